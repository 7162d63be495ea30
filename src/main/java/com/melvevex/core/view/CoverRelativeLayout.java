/*
 * Lays a full-size image over its children after ten seconds without a touch, when the timer
 * background setting asks for a cover, and removes it when the image is tapped. The constructor
 * reads the setting and builds both fade animations. onFinishInflate then adds the image as the
 * last child so it draws above the inflated views; the layout must therefore be inflated from XML
 * before the timer fires. start() restarts the countdown on a Handler bound to the creating
 * thread, and touches, window focus and taps on the cover all call it.
 */
package com.melvevex.core.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melvevex.core.core.settings.SettingsManager;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.BaseContext;

public class CoverRelativeLayout extends RelativeLayout {

    private final static String TAG = CoverRelativeLayout.class.getName();

    private final Handler handler = new Handler();
    private Runnable runnable;
    private ImageView coverImageView;

    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    private boolean isStarting;      // start when resume
    private boolean isCoverShowing;  // fade in cover image on timer
    /**
     * Final cover opacity: 0.5 for DIM_SCREEN, 1 for TURN_BLACK, otherwise left at 0.
     */
    private float coverAlpha;

    public CoverRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Any setting other than DIM_SCREEN or TURN_BLACK leaves isCoverShowing false, so start()
        // never schedules the cover.
        switch (SettingsManager.getInstance().getTimerBackgroundCover()) {
            case DIM_SCREEN:
                isCoverShowing = true;
                coverAlpha = 0.5f;
                Log.d(TAG, "dim screen");
                break;
            case TURN_BLACK:
                isCoverShowing = true;
                coverAlpha = 1f;
                Log.d(TAG, "turn black");
                break;
            case SHOW_TIMER:
                isCoverShowing = false;
                Log.d(TAG, "show timer");
                break;
        }

        // Shows the cover and fades it in; fill-after keeps it at coverAlpha once the animation
        // ends.
        runnable = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "runnable");
                coverImageView.setVisibility(VISIBLE);
                coverImageView.startAnimation(fadeInAnimation);
            }
        };

        // Touch-downs that reach the layout itself restart the countdown; returning false leaves
        // the event unconsumed.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.d(TAG, "onTouch cover viewGroup");
                    start();
                }
                return false;
            }
        });

        // Built after the switch so both animations use the chosen coverAlpha.
        fadeInAnimation = new AlphaAnimation(0f, coverAlpha);
        fadeInAnimation.setDuration(500);
        fadeInAnimation.setInterpolator(new AccelerateInterpolator());
        fadeInAnimation.setFillAfter(true);

        fadeOutAnimation = new AlphaAnimation(coverAlpha, 0f);
        fadeOutAnimation.setDuration(500);
        fadeOutAnimation.setInterpolator(new DecelerateInterpolator());
        fadeOutAnimation.setFillAfter(true);
    }

    public void start() {
        if (isCoverShowing) {
            // Removing the pending callback first keeps at most one countdown queued, so each call
            // pushes the cover back by a full 10000 ms.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 10000);

            if (!isStarting) {
                isStarting = true;
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Losing focus cancels the pending cover; regaining it restarts a full countdown only if
        // start() ran before.
        if (hasWindowFocus) {
            if (isStarting) {
                start();
            }
        } else {
            handler.removeCallbacks(runnable);
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initCover();
    }

    private void initCover() {
        Log.d(TAG, "initCover");
        coverImageView = new ImageView(getContext());
        coverImageView.setImageDrawable(BaseContext.getContext().getResources().getDrawable(R.drawable.img_cover));
        // Stays GONE, neither drawing nor taking touches, until the runnable shows it.
        coverImageView.setVisibility(GONE);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        coverImageView.setLayoutParams(layoutParams);
        addView(coverImageView);

        coverImageView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A tap on the cover hides it at once, moves it back to the end of the child list
                // so it stays topmost, restarts the countdown, and consumes the touch so views
                // below never get it.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.d(TAG, "onTouch cover imageView");
                    view.startAnimation(fadeOutAnimation);

                    coverImageView.setVisibility(GONE);
                    CoverRelativeLayout.this.removeView(coverImageView);
                    CoverRelativeLayout.this.addView(coverImageView);
                    invalidate();

                    start();
                    return true;
                }
                return false;
            }
        });

        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                Log.d(TAG, "onAnimationStart");
            }

            // Repeats the same hide and re-add once the fade-out finishes.
            public void onAnimationEnd(Animation animation) {
                Log.d(TAG, "onAnimationEnd");
                coverImageView.setVisibility(GONE);
                CoverRelativeLayout.this.removeView(coverImageView);
                CoverRelativeLayout.this.addView(coverImageView);
                invalidate();
            }

            public void onAnimationRepeat(Animation animation) {
                Log.d(TAG, "onAnimationRepeat");
            }
        });
    }
}
