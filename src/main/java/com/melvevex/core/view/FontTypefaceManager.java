/*
 * Loads typefaces from asset font files and caches each by numeric id for the life of the process,
 * so every font view shares one Typeface per id. FontsList maps an id to a font whose lowercased
 * enum name is the asset file name.
 */
package com.melvevex.core.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

import java.util.Locale;

public class FontTypefaceManager {

    private static final SparseArray<Typeface> mTypefaces = new SparseArray<Typeface>(11);

    public enum FontsList {
        CALLUNA_SANS_REGULAR(0),
        CALLUNA_SANS_BLACK(1),
        CALLUNA_SANS_BLACK_ITALIC(2),
        CALLUNA_SANS_BOLD(3),
        CALLUNA_SANS_BOLD_ITALIC(4),
        CALLUNA_SANS_ITALIC(5),
        CALLUNA_SANS_LIGHT(6),
        CALLUNA_SANS_SEMI_BOLD(7),
        CALLUNA_SANS_SEMI_BOLD_ITALIC(8);

        int id;

        FontsList(int value) {
            this.id = value;
        }

        /**
         * Linear scan over the constants; returns null for an id none of them has.
         */
        public static FontsList getFontType(int id) {
            FontsList[] list = FontsList.values();
            for (FontsList font : list) {
                if (font.id == id) {
                    return font;
                }
            }
            return null;
        }
    }

    public static Typeface obtainTypeface(Context context, int id) throws IllegalArgumentException {
        // On a miss the typeface is created and stored; an unknown id throws before anything is
        // cached.
        Typeface typeface = mTypefaces.get(id);
        if (typeface == null) {
            typeface = createTypeface(context, id);
            mTypefaces.put(id, typeface);
        }
        return typeface;
    }

    private static Typeface createTypeface(Context context, int type) throws IllegalArgumentException {
        FontsList fontsList = FontsList.getFontType(type);
        if (fontsList == null) throw new IllegalArgumentException("Unknown `typeface` attribute value " + type);
        // Locale.ROOT keeps the lowercasing independent of the device locale; id 3, for example,
        // loads fonts/calluna_sans_bold.otf.
        return Typeface.createFromAsset(context.getAssets(),
                String.format(Locale.ROOT, "fonts/%s.otf", fontsList.name().toLowerCase(Locale.ROOT)));
    }
}
