/*
 * Holds a requested width and height; a null side is derived from the other when scaling keeps the
 * aspect ratio.
 */
package com.android.volley.scaling;

import android.widget.ImageView;

public class SizeImage {

	private Integer reqWidth;
	private Integer reqHeight;

	public SizeImage(Integer reqWidth, Integer reqHeight) {
		this.reqWidth = reqWidth;
		this.reqHeight = reqHeight;
	}

	public SizeImage(ImageView view){
		if(view.getDrawable() != null){
			int width = view.getDrawable().getIntrinsicWidth();
			int height = view.getDrawable().getIntrinsicHeight();
			// Only the larger intrinsic side is kept; a square keeps height, and with no drawable
			// both stay null.
			if(width > height) {
				this.reqWidth = width;
				this.reqHeight = null;
			}else{
				this.reqHeight = height;
				this.reqWidth = null;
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
		return reqWidth + "_" + reqHeight;
	}
}
