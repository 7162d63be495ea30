/*
 * Holds a target image size in which either dimension may be null to mean unconstrained;
 * ScaleUtils requires at least one to be set.
 */
package com.melvevex.zenfriend.avm.utils.scaling;

import android.widget.ImageView;

public class SizeImage {

    private Integer reqWidth;

    private Integer reqHeight;

    public SizeImage(Integer reqWidth, Integer reqHeight) {
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
    }

    /**
     * Keeps only the larger intrinsic dimension of the view's drawable, and a tie goes to height.
     * With no drawable, both stay null, which validateSizeImage rejects.
     */
    public SizeImage(ImageView view) {
        if (view.getDrawable() != null) {
            int width = view.getDrawable().getIntrinsicWidth();
            int height = view.getDrawable().getIntrinsicHeight();
            if (width > height) {
                reqWidth = width;
                reqHeight = null;
            } else {
                reqHeight = height;
                reqWidth = null;
            }
        }
    }

    public Integer getReqWidth() {
        return reqWidth;
    }

    public Integer getReqHeight() {
        return reqHeight;
    }

    @Override
    public String toString() {
        // A width-only size of 400 prints as "400_null".
        return reqWidth + "_" + reqHeight;
    }
}
