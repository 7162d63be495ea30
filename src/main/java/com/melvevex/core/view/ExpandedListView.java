/*
 * ListView that sets its own layout height to span all items, recomputing in onDraw whenever the
 * item count differs from the last fully measured count.
 */
package com.melvevex.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class ExpandedListView extends ListView {

    private ViewGroup.LayoutParams params;
    private int old_count = -1;

    public ExpandedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getCount() != old_count) {
            params = getLayoutParams();
            // While some items have no child view, height is estimated from the first child, e.g.
            // 10 items, child 40, divider 2 give 420. Once all are laid out, child heights plus
            // count-1 dividers are summed and old_count is stored, so resizing stops until the
            // count changes.
            if (getCount() != getChildCount()) {
                if (getChildAt(0) != null) {
                    params.height = getCount() * (getChildAt(0).getHeight() + getDividerHeight());
                }
            } else {
                old_count = getCount();
                int height = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    if (getChildAt(i) != null) {
                        height += getChildAt(i).getHeight();
                    }
                }
                height += Math.max(getCount() - 1, 0) * getDividerHeight();
                params.height = height;
            }

            // Height is kept at least 1.
            if (params.height == 0) {
                params.height = 1;
            }
            setLayoutParams(params);
        }
        super.onDraw(canvas);
    }
}
