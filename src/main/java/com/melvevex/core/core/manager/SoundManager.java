/*
 * Builds once, by reflection over the R.raw fields, a catalogue of bell sounds grouped by resource
 * name. Each name ending in a digit gives a group key without that digit. Each group collects its
 * variants suffixed 1 to 3 in that order and gets a display name of capitalised underscore parts,
 * each followed by a space. Mountain and Woodblock are listed first. getSound picks a variant by
 * its 1-based count.
 */
package com.melvevex.core.core.manager;

import android.content.Context;
import android.util.Log;

import com.melvevex.core.core.model.Sound;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.BaseContext;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class SoundManager {

    private static final String TAG = SoundManager.class.getName();

    /**
     * Only suffixes 1 through this value are looked up, so a variant numbered higher is never
     * collected.
     */
    private static final int MAX_BELL_COUNT = 3;

    /**
     * Carries the trailing space because the display names built in createSoundMap end with one.
     */
    private static final String MOUNTAIN = "Mountain ";

    private static final String WOODBLOCK = "Woodblock ";

    private static SoundManager instance;

    private Context context = BaseContext.getContext();

    private Map<String, List<Sound>> soundMap = new LinkedHashMap<>();

    private SoundManager() {
        soundMap = createSoundMap();
    }

    public static SoundManager getInstance() {
        synchronized (SoundManager.class) {
            if (instance == null) {
                instance = new SoundManager();
            }
            return instance;
        }
    }

    public List<String> getSoundNamesList() {
        List<String> soundList = new ArrayList<>();
        soundList.addAll(soundMap.keySet());
        return soundList;
    }

    /**
     * count 0 means no sound and returns null; otherwise count n returns the nth variant found, so
     * name must be a listed key and count at most that group's size.
     */
    public Sound getSound(String name, int count) {
        Log.d(TAG, String.format("getSound name = %s; count = %s;", name, count));
        if (count == 0) {
            return null;
        }
        return soundMap.get(name).get(count - 1);
    }

    private Map<String, List<Sound>> createSoundMap() {
        TreeMap<String, List<Sound>> tempSoundMap = new TreeMap<>();

        // Matches names of at least two characters ending in a digit; only the last character is
        // stripped, so "bell12" yields the key "bell1".
        Pattern p = Pattern.compile(".+[0-9]");

        Field[] rawFields = R.raw.class.getFields();

        Set<String> keys = new HashSet<>();

        for (Field field : rawFields) {
            String key = field.getName();
            if (p.matcher(key).matches()) {
                keys.add(key.substring(0, key.length() - 1));
            }
        }

        for (String key : keys) {
            List<Sound> soundVariations = new ArrayList<>();

            for (int i = 1; i <= SoundManager.MAX_BELL_COUNT; i++) {
                p = Pattern.compile(key + Integer.toString(i));
                for (Field field : rawFields) {
                    if (p.matcher(field.getName()).matches()) {
                        Sound sound = new Sound();
                        sound.setName(key);
                        // The id is looked up by resource name in the app's package.
                        sound.setId(context.getResources()
                                .getIdentifier(field.getName(), "raw", context.getPackageName()));
                        sound.setAvailable(true);
                        soundVariations.add(sound);
                    }
                }
            }


            String soundName = "";
            String[] splits = key.split("_");

            for (String split : splits) {
                // Capitalises each underscore-separated part: "big_bell" becomes "Big Bell ",
                // trailing space included.
                split = split.substring(0, 1).toUpperCase().concat(split.substring(1, split.length()));
                soundName = soundName.concat(split + " ");
            }

            tempSoundMap.put(soundName, soundVariations);
        }


        // Mountain and Woodblock come first, the rest follow in alphabetical order
        LinkedHashMap<String, List<Sound>> soundMap = new LinkedHashMap<>();

        // If either group is absent, its key is still added, with a null list.
        soundMap.put(MOUNTAIN, tempSoundMap.get(MOUNTAIN));
        soundMap.put(WOODBLOCK, tempSoundMap.get(WOODBLOCK));

        tempSoundMap.remove(MOUNTAIN);
        tempSoundMap.remove(WOODBLOCK);

        // The remaining groups follow in the TreeMap's alphabetical key order.
        soundMap.putAll(tempSoundMap);

        return soundMap;
    }
}
