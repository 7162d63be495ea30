/*
 * Decides whether a supporter term has ended by comparing its end time with the current time.
 */
package com.melvevex.zenfriend.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SupporterTermUtil {

    public static final String FORMAT_ISO_FULL = "yyyy-MM-dd HH:mm:ss";

    /**
     * Unparseable text prints a stack trace and returns false, so a bad date counts as not ended.
     */
    public static boolean isTermOut(String date)
    {
        // Uses the default locale and the pattern above.
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_ISO_FULL, Locale.getDefault());

        try {
            return isTermOut(sdf.parse(date));
        }
        catch(ParseException e)
        {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean isTermOut(Date date)
    {
        Date today = new Date();
        // True only when the end time is strictly before now; an equal instant counts as not
        // ended.
        return date.compareTo(today) < 0;
    }


}
