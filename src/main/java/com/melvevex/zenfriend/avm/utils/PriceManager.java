/*
 * Turns a numeric amount into a display string with a currency symbol, exactly two decimals and
 * thousands grouping. The enum limits the codes known here to USD and EUR and maps raw codes onto
 * them. The public getPriceFormat overloads chain into the String-code version, which, like
 * doubleToPrice, builds a fresh DecimalFormat on each call, so no formatter state is shared
 * between calls.
 */
package com.melvevex.zenfriend.avm.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class PriceManager {

    public enum CurrencyCode {
        USD("USD"), EUR("EUR");

        private String currencyCode;

        CurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        /**
         * Any code other than exactly "USD", including null or an unknown code, maps to EUR.
         */
        public static CurrencyCode getCode(String currencyCode) {
            if (USD.currencyCode.equals(currencyCode)) {
                return USD;
            }
            return EUR;
        }

        /**
         * Case-sensitive match against the stored codes; null gives false because
         * String.equals(null) is false.
         */
        public static boolean contains(String currency) {
            CurrencyCode[] values = CurrencyCode.values();
            for (CurrencyCode currencyCode : values) {
                if (currencyCode.currencyCode.equals(currency)) {
                    return true;
                }
            }
            return false;
        }
    }

    public static String getPriceFormat(CurrencyCode currencyCode, double price) {
        // Defaults the grouping separator to a plain space.
        return getPriceFormat(currencyCode, price, ' ');
    }

    public static String getPriceFormat(CurrencyCode currencyCode, double price, char groupingSeparator) {
        return getPriceFormat(currencyCode.currencyCode, price, groupingSeparator);
    }

    public static String getPriceFormat(String currencyCode, double price, char groupingSeparator) {
        DecimalFormat decFormat = new DecimalFormat();
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(groupingSeparator);
        decFormat.setGroupingSize(3);
        decFormat.setGroupingUsed(true);
        decFormat.setDecimalFormatSymbols(symbols);
        // Currency.getInstance throws for a string that is not a valid ISO 4217 code, so unknown
        // codes fail here before any formatting.
        Currency currency = Currency.getInstance(currencyCode);
        decFormat.setCurrency(currency);
        // Codes in the enum get their symbol for the default locale; any other valid code gets its
        // English-locale symbol.
        if (CurrencyCode.contains(currencyCode)) {
            // The symbol goes into the pattern as literal text, and the pattern forces two
            // fraction digits and groups by three: with a US default locale, USD and 1234.5 give
            // "$ 1 234.50". The integer part has no mandatory digit, so 0.5 gives "$ .50".
            decFormat.applyPattern(decFormat.getCurrency().getSymbol() + " ##,###.00");
        } else {
            decFormat.applyPattern(decFormat.getCurrency().getSymbol(Locale.ENGLISH) + " ##,###.00");
        }
        return decFormat.format(price);
    }

    static String doubleToPrice(double amount, char currencySymbol) {
        Locale locale;
        // The euro uses French-locale symbols; with grouping forced to '.' below, 1234.5 with '€'
        // gives "€1.234,50". Every other symbol uses the en-EN locale.
        if (currencySymbol == '€') {
            locale = new Locale("fr", "FR");
        } else {
            locale = new Locale("en", "EN");
        }
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
        symbols.setGroupingSeparator('.');
        DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getNumberInstance(locale);
        numberFormat.applyPattern(currencySymbol + "##,###.00");
        // Symbols are set after the pattern, so the separators they define are the ones that
        // appear in the output.
        numberFormat.setDecimalFormatSymbols(symbols);
        return numberFormat.format(amount);
    }

}
