/*
 * Lists the supported interface languages, each giving a Locale, a two-letter code and a fixed
 * display name not drawn from resources. SettingsManager stores these by name(), so renaming a
 * constant breaks stored values.
 */
package com.melvevex.core.core.settings.language;

import java.util.Locale;

public enum Language {
    ENGLISH {
        @Override
        public Locale getLocale() {
            return Locale.ENGLISH;
        }

        @Override
        public String getCode() {
            return "en";
        }

        @Override
        public String getName() {
            return "English";
        }
    },

    DEUTSCH {
        @Override
        public Locale getLocale() {
            // Unlike ENGLISH, this locale carries a country as well as a language.
            return Locale.GERMANY;
        }

        @Override
        public String getCode() {
            return "de";
        }

        @Override
        public String getName() {
            return "Deutsch";
        }
    };

    public abstract Locale getLocale();

    public abstract String getCode();

    public abstract String getName();

}
