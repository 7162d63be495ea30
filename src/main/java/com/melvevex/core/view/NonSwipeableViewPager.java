/*
 * ViewPager whose touch paging can be switched off entirely. With position checking on, it stops
 * forward swipes from maxPosition onward while backward swipes still work. The three setters only
 * store flags, which both touch methods read on every event.
 */
package com.melvevex.core.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class NonSwipeableViewPager extends ViewPager {

    private final static String TAG = NonSwipeableViewPager.class.getName();

    private boolean enabled = true;
    private boolean checkPosition;
    private int maxPosition;
    private float lastX;
    private boolean lockScroll = true;

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!this.enabled) {
            return false;
        }

        // Past maxPosition the pager never intercepts, so child views keep the events; at exactly
        // maxPosition interception still follows ViewPager.
        if (this.getCurrentItem() > maxPosition && checkPosition) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!this.enabled) {
            return false;
        }

        // Each gesture starts locked. A move with falling x keeps it locked and is not passed to
        // ViewPager, while the first move with equal or rising x unlocks the rest of the gesture.
        // E.g. lastX 300 then x 280 stays locked, then x 320 unlocks.
        if (this.getCurrentItem() >= maxPosition && checkPosition) {

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = ev.getX();
                    lockScroll = true;
                    Log.d(TAG, "onTouchEvent ACTION_DOWN");
                    return super.onTouchEvent(ev);

                case MotionEvent.ACTION_MOVE:
                    if (!lockScroll) return super.onTouchEvent(ev);
                    lockScroll = lastX > ev.getX();
                    lastX = ev.getX();
                    break;
            }

            // Other actions, such as up or cancel, just follow the current lock state.
            lastX = ev.getX();
            Log.d(TAG, "onTouchEvent " + lockScroll);
            if (lockScroll) {
                return false;
            } else {
                return super.onTouchEvent(ev);
            }
        } else {
            return super.onTouchEvent(ev);
        }
    }

    public void setPagingEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMaxPosition(final int maxPosition) {
        this.maxPosition = maxPosition;
    }

    public void setCheckPosition(final boolean checkPosition) {
        this.checkPosition = checkPosition;
    }
}
