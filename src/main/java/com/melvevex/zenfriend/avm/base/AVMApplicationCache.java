/*
 * Wraps the app's SharedPreferences so each instance reads and writes one private preferences file
 * named after its owner class. Plain values are stored directly, and other objects are stored as
 * Gson JSON strings. Reads go straight to the file. Every put, remove and clear is queued on one
 * editor that commit() writes and then drops. Nothing reaches the file until commit() is called,
 * and BaseContext must already hold a context before the first read or write.
 */
package com.melvevex.zenfriend.avm.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * SharedPreferences with a Gson layer for objects and lists, one preferences file per owner
 * class. Writers are chained and take effect on commit().
 */
public class AVMApplicationCache {

    /**
     * True until the first launch is done (read by the splash, cleared by Home).
     */
    public static String KEY_CACHE_FIRST = AVMApplicationCache.class.getName() + ".key_CACHE_FIRST";

    /**
     * Cache for the state of the screens (BaseFragment, BaseMenuActivity).
     */
    public static AVMApplicationCache cacheGUI = new AVMApplicationCache(AVMApplicationCache.class);

    /**
     * One Gson instance is shared by every cache for both object and list conversions.
     */
    private static final Gson gson = new Gson();

    private final String name;
    /**
     * Holds the edits pending since the last commit(), or null when none are queued; chained
     * writers reuse it so they land in a single commit.
     */
    private SharedPreferences.Editor editor;

    public AVMApplicationCache(Class<?> owner) {
        this.name = owner.getName();
    }

    private SharedPreferences preferences() {
        return BaseContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The editor is created lazily, so reads alone never open one; every writer goes through this
     * method, so edits accumulate until commit().
     */
    private SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = preferences().edit();
        }
        return editor;
    }

    public boolean contains(String key) {
        return preferences().contains(key);
    }

    public int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences().getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public <T> T getObject(String key, Class<T> type) {
        String json = preferences().getString(key, null);
        // A missing key gives null, not a default or empty object.
        return json == null ? null : gson.fromJson(json, type);
    }

    public <T> List<T> getList(String key, TypeToken<List<T>> typeToken) {
        String json = preferences().getString(key, null);
        // The TypeToken carries the element type that a plain Class loses to erasure; for example,
        // new TypeToken<List<Preset>>(){} keeps Preset.
        return json == null ? null : gson.<List<T>>fromJson(json, typeToken.getType());
    }

    public AVMApplicationCache putInt(String key, int value) {
        editor().putInt(key, value);
        return this;
    }

    public AVMApplicationCache putLong(String key, long value) {
        editor().putLong(key, value);
        return this;
    }

    public AVMApplicationCache putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
        return this;
    }

    public AVMApplicationCache putString(String key, String value) {
        editor().putString(key, value);
        return this;
    }

    /**
     * Stores the object as JSON; null removes the key.
     */
    public AVMApplicationCache putObject(String key, Object value) {
        if (value == null) {
            editor().remove(key);
        } else {
            editor().putString(key, gson.toJson(value));
        }
        return this;
    }

    public AVMApplicationCache remove(String key) {
        editor().remove(key);
        return this;
    }

    public AVMApplicationCache clear() {
        editor().clear();
        return this;
    }

    /**
     * Clears every key of this cache at once.
     */
    public void clearCache() {
        // Edits queued before this call are still written, because SharedPreferences applies an
        // editor's clear() before its puts.
        clear().commit();
    }

    public void commit() {
        // With nothing queued there is no editor, so a commit() with no writes before it does
        // nothing.
        if (editor != null) {
            // Writes synchronously on the calling thread; clearing the field afterwards makes the
            // next write open a fresh editor.
            editor.commit();
            editor = null;
        }
    }
}
