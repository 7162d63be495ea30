/*
 * Maps a sound's internal name to its localized display text from string resources, ignoring
 * letter case.
 */
package com.melvevex.zenfriend.util;

import android.content.Context;

import com.melvevex.zenfriend.R;

public class SoundNames {

    /**
     * resourceName must not be null, since equalsIgnoreCase is called on it. The checks do not
     * return early, but the names differ, so at most one branch sets the result.
     */
    public static String getNameFromResource(String resourceName, Context context) {
        // This fixed placeholder is returned unchanged when no known name matches.
        String name = "rarara";

        if (resourceName.equalsIgnoreCase("Ding"))
            name = context.getString(R.string.ding);

        if (resourceName.equalsIgnoreCase("Energy"))
            name = context.getString(R.string.energy);

        if (resourceName.equalsIgnoreCase("Metallic"))
            name = context.getString(R.string.metallic);

        if (resourceName.equalsIgnoreCase("Monastery"))
            name = context.getString(R.string.monastery);

        if (resourceName.equalsIgnoreCase("Mountain"))
            name = context.getString(R.string.mountain);

        if (resourceName.equalsIgnoreCase("Natural"))
            name = context.getString(R.string.natural);

        if (resourceName.equalsIgnoreCase("Outside"))
            name = context.getString(R.string.outside);

        if (resourceName.equalsIgnoreCase("Patience"))
            name = context.getString(R.string.patience);

        if (resourceName.equalsIgnoreCase("Singing"))
            name = context.getString(R.string.singing);

        // Comparison is on the whole string, so "Tibetan Gong" and "Tibetan" select different
        // resources; "tibetan gong" also matches here.
        if (resourceName.equalsIgnoreCase("Tibetan Gong"))
            name = context.getString(R.string.tibetan_gong);

        if (resourceName.equalsIgnoreCase("Tibetan"))
            name = context.getString(R.string.tibetan);

        if (resourceName.equalsIgnoreCase("Water Drop"))
            name = context.getString(R.string.water_drop);

        if (resourceName.equalsIgnoreCase("Wisdom"))
            name = context.getString(R.string.wisdom);

        if (resourceName.equalsIgnoreCase("Woodblock"))
            name = context.getString(R.string.woodblock);

        return name;
    }


}
