/*
 * Shrinks every lowercase ASCII letter in a time string to 70% size, so unit letters such as h, m
 * and s render smaller than the digits.
 */
package com.melvevex.core.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeSpannableUtils {
    public static Spannable formatToSpannable(String time) {
        Spannable span = new SpannableString(time);
        Pattern pt = Pattern.compile("[a-z]");
        final int size = span.toString().length();
        for (int i = 0; i < size; i++) {
            // Each character is matched on its own, and the span covers just that one index.
            Matcher mat = pt.matcher(span.subSequence(i, i + 1));
            if (mat.matches()) {
                span.setSpan(new RelativeSizeSpan(0.7f), i, i + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return span;
    }
}
