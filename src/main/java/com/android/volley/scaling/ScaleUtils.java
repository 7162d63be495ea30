package com.android.volley.scaling;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Static helpers that fit a bitmap to a SizeImage whose width or height may be null.
 */
public class ScaleUtils {

	/**
	 * Scale bitmap for the size in sizeImage.
	 * If width and height in sizeImage are both null then IllegalStateException is thrown.
	 * If the bitmap already has the requested size then origin bitmap is returned.
	 * @param bitmap origin image
	 * @param sizeImage Object SizeImage with set width and(or) height for the image
	 * @return if argument are null then return origin bitmap, else then return scaled bitmap
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, SizeImage sizeImage){
		// A null bitmap or null sizeImage is returned unchanged, without validation.
		if(bitmap == null || sizeImage == null) return bitmap;

		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// Throws IllegalStateException when both requested dimensions are null. This runs before
		// the comparisons below unbox them.
		ScaleUtils.validateSizeImage(sizeImage);
		// if width and height are equal original image dimensions then skip resizing
		if(sizeImage.getReqHeight() != null){
			if(sizeImage.getReqWidth() == null){
				if(bitmap.getHeight() == sizeImage.getReqHeight()) return bitmap;
			}else{
				if(bitmap.getWidth() == sizeImage.getReqWidth() && bitmap.getHeight() == sizeImage.getReqHeight()) return bitmap;
			}
		}else{
			// Here reqHeight is null, so validation guarantees reqWidth is set and the unboxing
			// cannot fail.
			if(bitmap.getWidth() == sizeImage.getReqWidth()) return bitmap;
		}
		// never resize zero-size images
		if(w == 0 || h == 0) return bitmap;

		// calculate dimension for resize without break proportion
		int bWidht = w, bHight = h;
		if(sizeImage.getReqHeight() == null){
			if(sizeImage.getReqWidth() != null){
				bWidht = sizeImage.getReqWidth();
				// Integer math keeps proportions and truncates: 400x300 with reqWidth 200 gives
				// height 300*200/400 = 150.
				bHight = h * bWidht / w;
			}
		}else{
			if(sizeImage.getReqWidth() == null){
				bHight = sizeImage.getReqHeight();
				bWidht = w * bHight / h;
			}else{
				// With both dimensions set, proportions are not kept and the image is stretched to
				// exactly that size.
				bHight = sizeImage.getReqHeight();
				bWidht = sizeImage.getReqWidth();
			}
		}
		return ScaleUtils.getResizedBitmap(bitmap, bHight, bWidht);
	}

	/**
	 * Validate parameter sizeImage.
	 * @param sizeImage Object SizeImage with set width and(or) height for the image
	 */
	public static void validateSizeImage(SizeImage sizeImage) {
		if(sizeImage == null) return;
		if(sizeImage.getReqHeight() == null && sizeImage.getReqWidth() == null)
			throw new IllegalStateException("Illegal sizeImage argument");
	}

	/**
	 * Resize bitmap for size from sizeImage
	 * @param bitmap origin image
	 * @param sizeImage Object SizeImage with set width and(or) height for the image
	 * @return Resized bitmap
	 */
	private static Bitmap getResizedBitmap(Bitmap bitmap, SizeImage sizeImage) {
		if(sizeImage == null || bitmap == null) return bitmap;
		ScaleUtils.validateSizeImage(sizeImage);
		return ScaleUtils.getResizedBitmap(bitmap, sizeImage.getReqHeight(), sizeImage.getReqWidth());
	}

	/**
	 * Resize bitmap for size from arguments
	 * @param bitmap origin image
	 * @param reqHeight requested height
	 * @param reqWidth requested width
	 * @return Resized bitmap, or null if there is not enough memory
	 */
	private static Bitmap getResizedBitmap(Bitmap bitmap, int reqHeight, int reqWidth) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		// Each axis gets its own factor, e.g. width 400 to 200 gives 0.5.
		float scaleWidth = ((float) reqWidth) / width;
		float scaleHeight = ((float) reqHeight) / height;
		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BITMAP
		matrix.postScale(scaleWidth, scaleHeight);

		Bitmap resizedBitmap = null;
		try{
			// "RECREATE" THE NEW BITMAP
			resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
		}catch (OutOfMemoryError e){
			// Running out of memory yields null instead of an error, so callers of scaleBitmap can
			// receive null.
			return null;
		}
		return resizedBitmap;
	}

	/**
	 * Calculate decrease coefficient width or height for the sizeImage
	 * @param bWidth bitmap width
	 * @param bHeight bitmap height
	 * @param sizeImage Object SizeImage with set width and(or) height for the image
	 * @return Decrease coefficient
	 */
	public static int calculateDecreaseSizeCoefficient(int bWidth, int bHeight, SizeImage sizeImage){
		// sizeImage must be non-null here, because validateSizeImage lets null through and the
		// fields are read next.
		ScaleUtils.validateSizeImage(sizeImage);
		int decSizeCoeff = 1;

		// Only a single requested dimension produces a coefficient. With both set it stays 1.
		// Integer division floors, e.g. width 1000 with reqWidth 300 gives 3.
		if(sizeImage.getReqHeight() == null){
			if(sizeImage.getReqWidth() != null){
				if(bWidth > sizeImage.getReqWidth()){
					decSizeCoeff = bWidth / sizeImage.getReqWidth();
				}
			}
		}else{
			if(sizeImage.getReqWidth() == null){
				if(bHeight > sizeImage.getReqHeight()){
					decSizeCoeff = bHeight / sizeImage.getReqHeight();
				}
			}
		}
		return decSizeCoeff;
	}

	/**
	 * If only width or only height of the sizeImage is set then return true only if
	 * the decrease coefficient for the bitmap is greater than 1; if width and height of the sizeImage not
	 * null then return true only if bitmap.getWidth() >= sizeImage.getWidth() and
	 * bitmap.getHeight() >= sizeImage.getHeight();
	 * @param bitmap image
	 * @param sizeImage Object SizeImage with set width and(or) height for the image
	 * @return boolean
	 */
	public static boolean compareBitmapWithSize(Bitmap bitmap, SizeImage sizeImage){
		// A null sizeImage means no size requirement, so it counts as satisfied.
		if(sizeImage == null) return true;
		ScaleUtils.validateSizeImage(sizeImage);
		if(bitmap == null) return false;

		if(sizeImage.getReqHeight() != null && sizeImage.getReqWidth() != null){
			// If either dimension is too small this falls through. With both set the coefficient
			// is then 1, so the result is false.
			if(bitmap.getWidth() >= sizeImage.getReqWidth() && bitmap.getHeight() >= sizeImage.getReqHeight()){
				return true;
			}
		}

		int bWidth = bitmap.getWidth();
		int bHeight = bitmap.getHeight();
		// With a single dimension this is true only when the bitmap is at least twice that size:
		// width 599 against 300 gives 1, so false.
		return ScaleUtils.calculateDecreaseSizeCoefficient(bWidth, bHeight, sizeImage) > 1;
	}


}
