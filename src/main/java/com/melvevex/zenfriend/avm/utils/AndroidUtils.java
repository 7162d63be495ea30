/*
 * Static Android helpers that open external screens (web pages, the phone dialer, PDF viewers),
 * style TextView text with spans, and convert or resize bitmaps. The bitmap helpers cover circular
 * cropping, drawable-to-bitmap conversion, PNG, JPEG and Base64 conversion, and two-pass sampled
 * decoding. In that decoding, a bounds-only decode feeds a sample-size calculation before the real
 * decode. openWebsite, callToPhone and openPDFStorage catch launch exceptions instead of letting
 * them propagate.
 */
package com.melvevex.zenfriend.avm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AndroidUtils {

    private AndroidUtils() {
    }

    public static void openWebsite(Activity activity, String url) {
        try {
            if (url == null || url.equals("")) {
                return;
            } else if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = String.format("http://%s", url);
            }
            Intent callWebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(callWebIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setTextColor(TextView textView, String text, String str, int color) {
        Spannable word = new SpannableString(text);
        // Only the first occurrence of str is coloured, and str must occur in text, because a
        // missing match gives a start index of -1.
        word.setSpan(new ForegroundColorSpan(color), text.indexOf(str),
                text.indexOf(str) + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(word);
    }

    public static void setLineForTextView(TextView textView) {
        SpannableString spanString = new SpannableString(textView.getText());
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        textView.setText(spanString);
    }

    public static void callToPhone(Activity activity, String phone) {
        try {
            // ACTION_CALL dials immediately and needs the call permission; any failure, including
            // a denied permission, is printed rather than thrown.
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(String.format("tel:%s", phone)));
            activity.startActivity(callIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openPDF(String path, Context context) {
        // Tries a local PDF viewer first and falls back to the online viewer only when the local
        // launch throws.
        if (!openPDFStorage(path, context)) {
            openPDFWeb(path, context);
        }
    }

    public static void openPDFWeb(String path, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The path is URL-encoded and passed as the viewer's url query parameter, so in this
        // fallback it is treated as a web address.
        intent.setDataAndType(Uri.parse("http://docs.google.com/viewer?url=" + Uri.encode(path)), "text/html");
        context.startActivity(intent);
    }

    public static boolean openPDFStorage(String path, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Toast.makeText(context, "Pdf reader not found", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    public static Bitmap getCircularBitmap(Bitmap bitmap) {
        Bitmap output;
        // The output is a square whose side is the shorter source dimension; for example, 200x100
        // gives 100x100.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            output = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        } else {
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        float r = 0;

        if (bitmap.getWidth() > bitmap.getHeight()) {
            // The division is done on integers before the float assignment, so an odd side of 101
            // gives a radius of 50.
            r = bitmap.getHeight() / 2;
        } else {
            r = bitmap.getWidth() / 2;
        }
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawCircle(r, r, r, paint);
        // SRC_IN keeps source pixels only where the circle was drawn, which masks the bitmap to
        // the disc. Drawing at the full source rect clips anything beyond the square, so the
        // top-left part is kept.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public static boolean isLandscape(Bitmap bitmap) {
        return bitmap.getWidth() > bitmap.getHeight();
    }
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable hands back its own bitmap instead of being redrawn.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // Other drawables are rendered at their intrinsic size, which must be positive for
        // createBitmap to succeed.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    public static byte[] drawableToPngBytes(Drawable drawable) {
        Bitmap bitmap = drawableToBitmap(drawable);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

        return stream.toByteArray();
    }

    public static String encodeTobase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        // Base64.DEFAULT inserts line breaks in the output; decodeBase64 reads with the same flag.
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);

        Log.i("TEST", imageEncoded);
        return imageEncoded;
    }


    public static Bitmap decodeBase64(String encodedImage) {
        byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
        // Returns null when the decoded bytes are not an image BitmapFactory can read.
        return BitmapFactory.decodeByteArray(decodedString , 0, decodedString .length);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // Images already within the requested size keep a sample size of 1. Otherwise the smaller
        // rounded ratio is used so neither side drops far below its target. For example, a
        // 4000x3000 image asked for at 1000x1000 gives ratios 4 and 3, so the result is 3.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmapFromResource(String fileName, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the dimensions into options, so no pixels are allocated before
        // the sample size is known.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(fileName, options);
    }

    public static Bitmap decodeSampledBitmapFromResource(Bitmap inBitmap, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inBitmap = inBitmap;
        options.inJustDecodeBounds = true;
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return inBitmap;
    }

    public static void setBlackAndWhite(ImageView imageView) {
        setBlackAndWhite(imageView, 155);
    }

    public static void setBlackAndWhite(ImageView imageView, float brightness) {
        // Each colour channel becomes the mean of R, G and B (0.33 each) plus the offset
        // brightness - 255, and alpha is kept. The default 155 gives an offset of -100, so white
        // maps to about 252 - 100 = 152.
        float a = brightness - 255;
        float[] matrix = { .33f, .33f, .33f, 0, a, .33f,
                .33f, .33f, 0, a, .33f, .33f, .33f, 0, a, 0, 0, 0, 1, 0 };
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(matrix);
        imageView.setColorFilter(colorMatrixColorFilter);
    }

    public static Bitmap createScaledBitmapFromStream(InputStream is, int maxWidthDp, int maxHeightDp, Resources res,
                                                      int rawResourceId) {
        // The 32768-byte buffer and the mark let the stream be rewound after the bounds pass. If
        // that pass reads past the mark limit, reset throws IOException and the raw resource is
        // decoded instead.
        BufferedInputStream bis = new BufferedInputStream(is, 32768);
        try {
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inPreferredConfig = Bitmap.Config.RGB_565; // Loses alpha

            if (maxWidthDp > 0 && maxHeightDp > 0) {
                // Decode bounds to calculate desired output size
                BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
                boundsOptions.inJustDecodeBounds = true;
                bis.mark(32768);
                BitmapFactory.decodeStream(bis, null, boundsOptions);
                bis.reset();

                // Calculate inSampleSize
                final int height = boundsOptions.outHeight;
                final int width = boundsOptions.outWidth;
                // A whole-number ratio is taken for each side and the smaller is kept, with a
                // floor of 1. For example, a 1200x800 image with limits of 300x300 gives min(4, 2)
                // = 2.
                int scale = Math.max(1, Math.min(width / maxWidthDp, height / maxHeightDp));
                bmOptions.inSampleSize = scale;
            }

            // Decode with final config
            return BitmapFactory.decodeStream(bis, null, bmOptions);
        } catch (IOException e) {
            e.printStackTrace();
            return BitmapFactory.decodeResource(res, rawResourceId);
        } finally {
            try {
                // Closing the buffered wrapper also closes the caller's stream.
                bis.close();
            } catch (IOException ignored) {}

        }
    }

    public static BitmapFactory.Options generateSizeOptions(Bitmap bitmap, int maxWidthDp, int maxHeightDp) {
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();

        // Calculate inSampleSize
        final int height = bitmap.getHeight();
        final int width = bitmap.getWidth();
        // Both limits must be non-zero, or the integer division throws; the scale follows the same
        // rule as createScaledBitmapFromStream.
        int scale = Math.max(1, Math.min(width / maxWidthDp, height / maxHeightDp));

        bmOptions.inSampleSize = scale;
        return bmOptions;
    }



}
