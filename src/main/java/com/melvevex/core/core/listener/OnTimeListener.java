package com.melvevex.core.core.listener;

/**
 * Timer callbacks: onSecond reports the milliseconds passed, onDelaySecond the beginning-bell
 * delay still to run (as a negative value).
 */
public interface OnTimeListener {
    void onSecond(long elapsedMillis);
    void onDelaySecond(long millisUntilFinished);
    void onEndTimer();
}
