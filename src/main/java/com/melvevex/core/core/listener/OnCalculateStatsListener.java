/*
 * Callback with no arguments; MyStatsManager calls onComplete after each finished statistics run.
 */
package com.melvevex.core.core.listener;

public interface OnCalculateStatsListener {
    void onComplete();
}
