/*
 * Reads and writes user settings in an AVMApplicationCache scoped to this class, behind a lazily
 * created singleton. The two enum settings are stored as ordinals and read back by indexing
 * values(), the language by its constant name, and the comments flag as a boolean that defaults to
 * true. Each setter commits at once. applyCurrentLanguage copies the stored language's locale into
 * the app resources, so it must run after setLanguage for a change to show.
 */
package com.melvevex.core.core.settings;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.melvevex.core.core.settings.language.Language;
import com.melvevex.zenfriend.avm.base.AVMApplicationCache;
import com.melvevex.zenfriend.avm.base.BaseContext;

public class SettingsManager {
    private final static String TAG = SettingsManager.class.getName();

    private static SettingsManager instance;
    private AVMApplicationCache cache = new AVMApplicationCache(SettingsManager.class);

    public final static String KEY_TIMER_BACKGROUND_COVER = TAG + ".key_TIMER_BACKGROUND_COVER";
    public final static String KEY_AFTER_SESSION = TAG + ".key_AFTER_SESSION";
    public final static String KEY_LANGUAGE = TAG + ".key_LANGUAGE";
    public final static String KEY_ARE_COMMENTS_ENABLED = TAG + ".key_ARE_COMMENTS_ENABLED";

    private SettingsManager() {
    }

    public static SettingsManager getInstance() {
        synchronized (SettingsManager.class) {
            if (instance == null) {
                instance = new SettingsManager();
            }
            return instance;
        }
    }

    public TimerBackgroundCover getTimerBackgroundCover() {
        // Default 0 maps to SHOW_TIMER; a stored ordinal at or beyond the current constant count
        // throws ArrayIndexOutOfBoundsException.
        int num = cache.getInt(KEY_TIMER_BACKGROUND_COVER, 0);
        return TimerBackgroundCover.values()[num];
    }

    public void setTimerBackgroundCover(TimerBackgroundCover cover) {
        cache.putInt(KEY_TIMER_BACKGROUND_COVER, cover.ordinal()).commit();
    }

    public AfterSessionBehavior getAfterSessionBehavior() {
        // Default 0 maps to PUBLIC_FEED, the first constant.
        int num = cache.getInt(KEY_AFTER_SESSION, 0);
        return AfterSessionBehavior.values()[num];
    }

    public void setAfterSessionBehavior(AfterSessionBehavior afterSessionBehavior) {
        cache.putInt(KEY_AFTER_SESSION, afterSessionBehavior.ordinal()).commit();
    }

    public Boolean getAreCommentsEnabled() {
        return cache.getBoolean(KEY_ARE_COMMENTS_ENABLED, true);
    }

    public void setAreCommentsEnabled(Boolean areCommentsEnabled) {
        cache.putBoolean(KEY_ARE_COMMENTS_ENABLED, areCommentsEnabled).commit();
    }

    public Language getLanguage() {
        // valueOf throws IllegalArgumentException if the stored name no longer matches a constant.
        return Language.valueOf(cache.getString(KEY_LANGUAGE, Language.ENGLISH.name()));
    }

    public void setLanguage(Language language) {
        cache.putString(KEY_LANGUAGE, language.name()).commit();
    }

    @SuppressWarnings("deprecation")
    public void applyCurrentLanguage() {
        Resources res = BaseContext.getContext().getResources();
        Configuration conf = res.getConfiguration();
        // Mutates the shared Configuration object, then pushes it back; passing null metrics keeps
        // the current display metrics.
        conf.locale = getLanguage().getLocale();
        res.updateConfiguration(conf, null);
    }
}
