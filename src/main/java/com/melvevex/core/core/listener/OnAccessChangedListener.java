/*
 * Callback that reports whether monitoring is now switched on or off.
 */
package com.melvevex.core.core.listener;

public interface OnAccessChangedListener {
    void onAccessChanged(boolean isMonitorActivated);
}
