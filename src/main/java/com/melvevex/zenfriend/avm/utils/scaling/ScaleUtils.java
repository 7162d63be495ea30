/*
 * Resizes Android bitmaps to a target given as a SizeImage, in which width, height or both may be
 * set. scaleBitmap validates the target and returns the input unchanged when it already matches.
 * Otherwise it works out any missing dimension from the aspect ratio and hands off to a
 * Matrix-based resize. Two further public methods apply the same one-or-both-dimensions rules to
 * compute an integer downscale factor and to test whether a bitmap is at least as large as the
 * target.
 */
package com.melvevex.zenfriend.avm.utils.scaling;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ScaleUtils {

    /**
     * Resize bitmap using SizeImage constraints.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, SizeImage sizeImage) {
        if (bitmap == null || sizeImage == null) {
            return bitmap;
        }
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        int width = 0;
        int height = 0;
        // Throws IllegalStateException when both dimensions are null, which also guarantees that
        // reqWidth is non-null in the else branch below.
        validateSizeImage(sizeImage);
        // A bitmap that already matches is returned as is; only the dimensions that are given are
        // compared.
        if (sizeImage.getReqHeight() != null) {
            if (sizeImage.getReqWidth() == null) {
                if (bitmap.getHeight() == sizeImage.getReqHeight()) {
                    return bitmap;
                }
            } else if (bitmap.getWidth() == sizeImage.getReqWidth() && bitmap.getHeight() == sizeImage.getReqHeight()) {
                return bitmap;
            }
        } else {
            if (bitmap.getWidth() == sizeImage.getReqWidth()) {
                return bitmap;
            }
        }
        // Guards the divisions below.
        if (originalWidth == 0 || originalHeight == 0) {
            return bitmap;
        }
        if (sizeImage.getReqHeight() == null) {
            if (sizeImage.getReqWidth() != null) {
                width = sizeImage.getReqWidth();
                // Keeps the aspect ratio using integer math: 800x600 with reqWidth 400 gives
                // height 600*400/800 = 300.
                height = originalHeight * width / originalWidth;
            }
        } else {
            if (sizeImage.getReqWidth() == null) {
                height = sizeImage.getReqHeight();
                // 800x600 with reqHeight 300 gives width 800*300/600 = 400.
                width = originalWidth * height / originalHeight;
            } else {
                // With both given, the bitmap is stretched to exactly that size, so its aspect
                // ratio may change.
                height = sizeImage.getReqHeight();
                width = sizeImage.getReqWidth();
            }
        }
        // The callee takes height before width.
        return getResizedBitmap(bitmap, height, width);
    }

    public static void validateSizeImage(SizeImage sizeImage) {
        if (sizeImage == null) {
            return;
        }
        if (sizeImage.getReqHeight() == null && sizeImage.getReqWidth() == null) {
            throw new IllegalStateException("Illegal sizeImage argument");
        }
    }

    private static Bitmap getResizedBitmap(Bitmap source, SizeImage sizeImage) {
        if (sizeImage == null || source == null) {
            return source;
        }
        validateSizeImage(sizeImage);
        return getResizedBitmap(source, sizeImage.getReqHeight(), sizeImage.getReqWidth());
    }

    private static Bitmap getResizedBitmap(Bitmap source, int reqHeight, int reqWidth) {
        int originalWidth = source.getWidth();
        int originalHeight = source.getHeight();
        Matrix matrix = new Matrix();
        // The scale factors map the full source onto the requested size; 800 to 400 wide gives
        // 0.5.
        matrix.postScale((float) reqWidth / originalWidth, (float) reqHeight / originalHeight);
        int x = 0;
        int y = 0;
        int width = originalWidth;
        int height = originalHeight;
        try {
            // Filtering is off, so pixels are sampled without smoothing. The full source rectangle
            // is passed, so the matrix alone sets the output size.
            return Bitmap.createBitmap(source, x, y, width, height, matrix, false);
        } catch (OutOfMemoryError ex) {
            return null;
        }
    }

    /**
     * Calcuate and return decrease coefficient for original size from sizeImage target.
     * If height align with targetSize than will be use reqHeight
     * If width align with targetSize than will be use reqWidth
     */
    public static int calculateDecreaseSizeCoefficient(int originalWidth, int originalHeight, SizeImage sizeImage) {
        // A factor comes only from a single given dimension; with both set it stays 1. It uses
        // integer division and applies only when the original is larger: width 1000 with target
        // 300 gives 3, and width 250 gives 1.
        int coef = 1;
        validateSizeImage(sizeImage);
        if (sizeImage.getReqHeight() == null) {
            if (sizeImage.getReqWidth() != null) {
                int targetWidth = sizeImage.getReqWidth();
                if (originalWidth > targetWidth) {
                    coef = originalWidth / targetWidth;
                }
            }
        } else {
            if (sizeImage.getReqWidth() == null) {
                int targetHeight = sizeImage.getReqHeight();
                if (originalHeight > targetHeight) {
                    coef = originalHeight / targetHeight;
                }
            }
        }
        return coef;
    }

    /**
     * If height align with targetSize than will be use reqHeight
     * If width align with targetSize than will be use reqWidth
     *
     * @param bitmap    - target bitmap
     * @param sizeImage - target resolution/size
     */
    public static boolean compareBitmapWithSize(Bitmap bitmap, SizeImage sizeImage) {
        // No target means any bitmap qualifies; this check comes before validation, so null is
        // accepted here.
        if (sizeImage == null) {
            return true;
        }
        validateSizeImage(sizeImage);
        if (bitmap == null) {
            return false;
        }
        // With both dimensions set, each must be at least its target.
        if (sizeImage.getReqHeight() != null && sizeImage.getReqWidth() != null) {
            return bitmap.getWidth() >= sizeImage.getReqWidth() && bitmap.getHeight() >= sizeImage.getReqHeight();
        }
        // With one dimension given, only that one is compared, with the same at-least rule.
        if (sizeImage.getReqHeight() == null) {
            return bitmap.getWidth() >= sizeImage.getReqWidth();
        }
        return bitmap.getHeight() >= sizeImage.getReqHeight();
    }

}
