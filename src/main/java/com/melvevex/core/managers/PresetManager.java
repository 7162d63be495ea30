/*
 * Keeps the saved presets and the selected one in an AVMApplicationCache, behind a lazily created
 * singleton, with currentPreset as an in-memory copy of the stored current preset. The list is
 * stored whole under one key and rewritten by saveList after each change. A missing or empty
 * stored list is shown as a one-item list holding the current preset. getCurrent falls back from
 * memory to cache to built-in presets, so it never returns null.
 */
package com.melvevex.core.managers;

import com.google.gson.reflect.TypeToken;
import com.melvevex.core.core.model.Preset;
import com.melvevex.zenfriend.Application;
import com.melvevex.zenfriend.avm.base.AVMApplicationCache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PresetManager {
    private final static String TAG = PresetManager.class.getName();

    private static PresetManager instance;
    private AVMApplicationCache cache = new AVMApplicationCache(PresetManager.class);
    private Preset currentPreset;

    public final static String KEY_CACHE_LIST = TAG + ".key_cache_LIST";
    public final static String KEY_CACHE_CURRENT = TAG + ".key_cache_CURRENT";
    public final static String KEY_CACHE_DEFAULT = TAG + ".key_cache_DEFAULT";
    public final static String KEY_WIZARD = TAG + ".key_WIZARD";

    public static PresetManager getInstance() {
        synchronized (PresetManager.class) {
            if (instance == null) {
                instance = new PresetManager();
            }
            return instance;
        }
    }


    public List<Preset> getPresetList() {
        List<Preset> list = cache.getList(KEY_CACHE_LIST, new TypeToken<List<Preset>>() {
        });
        // Side effect: loads or refreshes currentPreset.
        currentPreset = getCurrent();

        if (list == null || list.isEmpty()) {
            // This fallback list is not stored until something calls saveList.
            list = new ArrayList<>();
            list.add(currentPreset);
        }
        return list;
    }

    public void setDefault(Preset def) {
        currentPreset = def;
        cache.putObject(KEY_CACHE_CURRENT, currentPreset).commit();
    }

    public void saveNewDefault(Preset preset, String title) {
        Preset newPreset = new Preset(preset);
        newPreset.setTitle(title);
        // With nothing stored yet this list already holds the current preset, so the first save
        // stores two entries.
        List<Preset> presetList = getPresetList();
        presetList.add(newPreset);
        saveList(presetList);
        currentPreset = newPreset;
        cache.putObject(KEY_CACHE_CURRENT, currentPreset).commit();
    }

    public boolean removeIfContainsSame(Preset preset) {
        List<Preset> presetList = new CopyOnWriteArrayList<>(getPresetList());
        boolean isRemoved = true;
        // The last remaining preset is never removed: it is made current again and false is
        // returned.
        if (presetList.size() == 1) {
            isRemoved = false;
            currentPreset = presetList.get(0);
            setDefault(currentPreset);
        } else {
            // Matching relies on Preset.equals; with no match the list is still rewritten
            // unchanged.
            isRemoved = presetList.remove(preset);
            saveList(presetList);
        }
        return isRemoved;
    }

    public Preset getCurrent() {
        if (currentPreset == null) {
            currentPreset = cache.getObject(KEY_CACHE_CURRENT, Preset.class);
        }

        if (currentPreset == null) {
            // Built-in presets only apply here outside the full version; WIZARD replaces DEFAULT
            // when the wizard flag was set.
            if (!Application.getInstance().isFullVersion()) {
                currentPreset = Preset.DEFAULT;
                if (cache.getBoolean(KEY_WIZARD, false)){
                    currentPreset = Preset.WIZARD;
                }
            }
        }

        // Full version with nothing stored ends up here.
        if (currentPreset == null){
            currentPreset = Preset.DEFAULT;
        }

        return currentPreset;
    }

    public void setDefaultPreset() {
        // Only the stored value changes; getCurrent keeps returning the in-memory preset while
        // currentPreset is non-null.
        cache.putObject(KEY_CACHE_CURRENT, Preset.DEFAULT).commit();
    }

    public void setIsWizardPreset(boolean isWizard) {
        cache.putBoolean(KEY_WIZARD, isWizard).commit();
    }

    public void clearPresetList() {
        // Clears every key in this cache, including the current preset and wizard flag; nulling
        // currentPreset makes getCurrent reread from the cache.
        cache.clear().commit();
        currentPreset = null;
    }

    public void saveList(List<Preset> list) {
        cache.remove(KEY_CACHE_LIST);
        cache.putObject(KEY_CACHE_LIST, list).commit();
    }

    public void update(Preset preset) {
        List<Preset> presetList = getPresetList();
        // Found by Preset.equals; an unknown preset is ignored and nothing is saved.
        int location = presetList.indexOf(preset);
        if (location != -1) {
            presetList.set(location, preset);
            saveList(presetList);
        }
    }
}
