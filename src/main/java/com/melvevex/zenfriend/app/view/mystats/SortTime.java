/*
 * Time windows for the stats screen, passed to the view with the stats.
 */
package com.melvevex.zenfriend.app.view.mystats;

public enum SortTime {
    ALL_TIME,
    LAST_MONTH,
    LAST_WEEK
}
