/*
 * Lists three edit targets: duration, note, and date and time.
 */
package com.melvevex.zenfriend.activities.stats.edit;

public enum EditSessionCode {
    DURATION,
    NOTE,
    DATE_AND_TIME;
}
