/*
 * Draws one circle per adapter page plus a filled circle for the current page, all sized from one
 * radius. setViewPager registers the view as the pager's page-change listener; the three callbacks
 * update currentPage, pageOffset and scrollState, redraw, then pass the same event to the optional
 * outer listener. Without snap the filled circle slides with the scroll; with snap it moves only
 * on onPageSelected. Measuring and drawing read the page count from the pager's adapter, so no
 * pager or adapter means no circles.
 */
package com.melvevex.zenfriend.app.view.customviews.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of circles under a ViewPager, one per page; the current page's circle is filled. It
 * listens to the pager and hands the pager's events on to its own listener.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Translucent grey inside each circle; the stroke outlines it and the fill marks the current
     * page.
     */
    private static final int PAGE_COLOR = Color.argb(0x66, 0x80, 0x80, 0x80);
    private static final int FILL_COLOR = Color.rgb(0x3F, 0x51, 0xB5);
    private static final int STROKE_COLOR = Color.GRAY;

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private float radius;
    private boolean snap;
    private int currentPage;
    private float pageOffset;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Default radius is 4 dp; the outline is 1 dp wide.
        radius = 4 * density;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(PAGE_COLOR);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(STROKE_COLOR);
        strokePaint.setStrokeWidth(density);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(FILL_COLOR);
    }

    public void setViewPager(ViewPager viewPager) {
        // Drops the old pager's listener so a replaced pager no longer moves this indicator.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        // The page count may change the width, so a new layout pass is needed, not only a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * With snap on, the filled circle jumps when a page is selected; otherwise it follows the
     * scroll.
     */
    public void setSnap(boolean snap) {
        this.snap = snap;
        invalidate();
    }

    /**
     * Circle radius in pixels.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    /**
     * Moves the pager to the item; the indicator follows through the pager's events.
     */
    public void setCurrentItem(int item) {
        // setViewPager must have been called first; viewPager is used here without a null check.
        viewPager.setCurrentItem(item);
        currentPage = item;
        pageOffset = 0;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    private int getPageCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // positionOffset runs 0..1 from position towards the next page, e.g. halfway from page 2
        // to 3 draws the fill at 2.5.
        if (!snap) {
            currentPage = position;
            pageOffset = positionOffset;
            invalidate();
        }
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Without snap, a selection during a drag or settle is left to onPageScrolled; only an
        // idle pager, as on a direct jump, moves the circle here.
        if (snap || scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            pageOffset = 0;
            invalidate();
        }
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        float diameter = 2 * radius + strokePaint.getStrokeWidth();
        // E.g. 3 pages, radius 8 px, stroke 2 px: diameter 18, width 3*18 + 2*8 = 70 px plus
        // padding; gaps between circles are one radius.
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + count * diameter + Math.max(0, count - 1) * radius);
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + diameter);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // Centre to centre: one diameter plus a one-radius gap.
        float step = 3 * radius;
        float rowWidth = count * 2 * radius + (count - 1) * radius;
        // Centres the row inside the padding, then adds radius because cx is a circle centre; this
        // row width leaves out the stroke.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        for (int i = 0; i < count; i++) {
            float cx = left + i * step;
            canvas.drawCircle(cx, cy, radius, pagePaint);
            canvas.drawCircle(cx, cy, radius, strokePaint);
        }

        // Snap ignores pageOffset, so the fill sits exactly on a circle.
        float position = snap ? currentPage : currentPage + pageOffset;
        canvas.drawCircle(left + position * step, cy, radius, fillPaint);
    }
}
