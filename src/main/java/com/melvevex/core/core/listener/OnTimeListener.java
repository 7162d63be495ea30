package com.melvevex.core.core.listener;

/**
 * Countdown callbacks; ticks report the milliseconds still left.
 */
public interface OnTimeListener {
    void onSecond(long elapsedMillis);
    void onDelaySecond(long millisUntilFinished);
    void onEndTimer();
}
