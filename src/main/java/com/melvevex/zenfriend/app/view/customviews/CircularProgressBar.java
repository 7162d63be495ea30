/*
 * Draws a progress ring: a full faint circle as the track and an arc over it whose sweep follows
 * progress. init reads stroke width, progress, color, min and max from the CircleProgressBar
 * attributes. The only constructor takes an AttributeSet, so the view is meant to be inflated from
 * layout XML. onMeasure makes the view square and sizes the oval that onDraw uses, and each setter
 * updates its paint or field and then invalidates to trigger a redraw.
 */
package com.melvevex.zenfriend.app.view.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.melvevex.zenfriend.R;

public class CircularProgressBar extends View
{
    private Paint backgroundPaint;
    private Paint foregroundPaint;
    private float strokeWidth = 4;
    private RectF rectF;
    private float progress = 0;
    private int min = 0;
    private int max = 100;
    /**
     * -90 starts the arc at twelve o'clock, because canvas angles start at three o'clock and
     * increase clockwise.
     */
    private int startAngle = -90;
    private int color = Color.DKGRAY;

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
       rectF  = new RectF();
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, 0, 0);
        try
        {
            // Indices into the CircleProgressBar styleable
            strokeWidth = typedArray.getDimension(3, strokeWidth);
            progress = typedArray.getFloat(2, progress);
            color = typedArray.getInt(4, color);
            min = typedArray.getInt(1, min);
            max = typedArray.getInt(0, max);
        }
        finally
        {
            // Recycling in finally returns the TypedArray even if one of the reads above throws.
            typedArray.recycle();
        }
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The track uses the same color at 30% of its alpha: DKGRAY has alpha 255, and 255 × 0.3 =
        // 76.5, which rounds to 77.
        backgroundPaint.setColor(adjustAlpha(color, 0.3f));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);

        foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        foregroundPaint.setColor(color);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeWidth(strokeWidth);
    }

    public void setProgress(float progress)
    {
        // Progress is stored without clamping, and onDraw reads it as a fraction of a full turn.
        this.progress = progress;
        invalidate();
    }

    public void setProgressColor(int color)
    {
        this.color = color;
        foregroundPaint.setColor(color);
        invalidate();
        requestLayout();
    }

    public void setTrackColor(int color)
    {
        this.color = color;
        backgroundPaint.setColor(color);
        invalidate();
        requestLayout();
    }

    private int adjustAlpha(int color, float factor)
    {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int widthSize = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The smaller side is used for both dimensions so the ring stays round in a non-square
        // slot.
        int d = Math.min(widthSize, height);
        setMeasuredDimension(d, d);
        // The oval is inset by half the stroke so the stroke, which is centered on the oval's
        // edge, stays inside the view: d = 100 and stroke 4 give an oval from 2 to 98.
        rectF.set(0 + strokeWidth / 2, 0 + strokeWidth / 2, d - strokeWidth / 2, d - strokeWidth / 2);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        canvas.drawOval(rectF, backgroundPaint);

        // Progress 0.25 sweeps 90 degrees and 1.0 sweeps the full circle.
        float angle = 360 * progress;
        // useCenter is false, so only the outline of the arc is stroked, with no wedge drawn to
        // the center.
        canvas.drawArc(rectF, startAngle, angle, false, foregroundPaint);
    }
}
