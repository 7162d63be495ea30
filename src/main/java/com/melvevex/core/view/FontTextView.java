/*
 * TextView that applies a typeface from FontTypefaceManager when built, chosen by the first
 * FontTextView styleable attribute, and can switch it later by font id.
 */
package com.melvevex.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.melvevex.zenfriend.R;

public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        super(context);
        onInitTypeface(context, null, 0);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInitTypeface(context, attrs, 0);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        onInitTypeface(context, attrs, defStyle);
    }

    private void onInitTypeface(Context context, AttributeSet attrs, int defStyle) {
        // Layout previews skip the lookup and keep the default typeface.
        if (isInEditMode()) {
            return;
        }

        int type = FontTypefaceManager.FontsList.CALLUNA_SANS_REGULAR.id;
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontTextView, defStyle, 0);
            // A missing attribute reads as 0, the regular font, and an id no font has makes the
            // constructor throw IllegalArgumentException.
            type = a.getInt(0, 0);
            a.recycle();
        }
        setTypeface(FontTypefaceManager.obtainTypeface(context, type));
    }

    /**
     * Goes through the shared cache, so repeated ids reuse one Typeface.
     */
    public void setTypeface(int fontId) {
        setTypeface(FontTypefaceManager.obtainTypeface(getContext(), fontId));
    }
}
