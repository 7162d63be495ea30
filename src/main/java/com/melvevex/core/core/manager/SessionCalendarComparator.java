/*
 * Orders Calendars by year, then by day of year, ignoring the time of day. Two instants on the
 * same calendar day compare as 0, so a sorted map using this comparator keeps them under one key.
 * Each field is read in that Calendar's own time zone.
 */
package com.melvevex.core.core.manager;

import java.util.Calendar;
import java.util.Comparator;

public class SessionCalendarComparator implements Comparator<Calendar> {

    @Override
    public int compare(Calendar lhs, Calendar rhs) {
        if (lhs.get(Calendar.YEAR) < rhs.get(Calendar.YEAR)) {
            return -1;
        } else if (lhs.get(Calendar.YEAR) > rhs.get(Calendar.YEAR)) {
            return 1;
        } else if (lhs.get(Calendar.YEAR) == rhs.get(Calendar.YEAR)) {
            if (lhs.get(Calendar.DAY_OF_YEAR) < rhs.get(Calendar.DAY_OF_YEAR)) {
                return -1;
            } else if (lhs.get(Calendar.DAY_OF_YEAR) > rhs.get(Calendar.DAY_OF_YEAR)) {
                return 1;
            } else if (lhs.get(Calendar.DAY_OF_YEAR) == rhs.get(Calendar.DAY_OF_YEAR)) {
                return 0;
            }
        }
        return 0;
    }
}
