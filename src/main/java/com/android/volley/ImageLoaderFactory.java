package com.android.volley;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.scaling.ScaleUtils;
import com.android.volley.scaling.SizeImage;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Process-wide holder of one RequestQueue that every ImageLoader it creates shares. init must run
 * before any createNewImageLoader call, or those calls throw IllegalStateException.
 */
public class ImageLoaderFactory {

	private static ImageLoaderFactory ourInstance = new ImageLoaderFactory();
	private RequestQueue requestQueue;

	private ImageLoaderFactory() {}

	public static ImageLoaderFactory getInstance() {
		return ourInstance;
	}

	public void init(Context context){
		// Calling init again replaces the queue for later loaders only. Loaders built earlier keep
		// the queue they were given.
		requestQueue = Volley.newRequestQueue(context);
	}

	/**
	 * This function create new instance ImageLoader with RequestQueue from init function.
	 * @param size max size of the cache where they store the image.
	 * @return ImageLoader
	 */
	public synchronized ImageLoader createNewImageLoader(final int size) {
		if(requestQueue == null) throw new IllegalStateException("You must call init function!");
		return new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
			// With the default sizeOf, LruCache counts entries, so size is the number of bitmaps
			// kept, not bytes.
			private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(size);

			@Override
			public void putBitmap(String url, Bitmap bitmap) {
				mCache.put(url, bitmap);
			}

			@Override
			public Bitmap getBitmap(String url) {
				return mCache.get(url);
			}
		});
	}

	/**
	 * This function create new instance ImageLoader with RequestQueue from init function.
	 * @param size max size of the cache where they store the image.
	 * @param sizeImage Object SizeImage with set width and(or) height for the image
	 * @return ImageLoader
	 */
	public synchronized ImageLoader createNewImageLoader(final int size, final SizeImage sizeImage) {
		if(requestQueue == null) throw new IllegalStateException("You must call init function!");
		return new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
			private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(size);

			@Override
			public void putBitmap(String url, Bitmap bitmap) {
				// The scaled copy is what gets cached, so later hits already match the requested
				// size.
				bitmap = ScaleUtils.scaleBitmap(bitmap, sizeImage);
				if (bitmap != null) mCache.put(url, bitmap);
			}

			@Override
			public Bitmap getBitmap(String url) {
				// scaleBitmap returns a null input unchanged, so a cache miss still yields null.
				return ScaleUtils.scaleBitmap(mCache.get(url), sizeImage);
			}
		});
	}
}
