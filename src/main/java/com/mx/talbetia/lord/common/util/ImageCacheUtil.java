package com.mx.talbetia.lord.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * Reads a picture from the image loader's disk cache without fetching it.
 */
public class ImageCacheUtil {

	/** The cached bitmap of that picture, or null when it is not in the cache. */
	public static Bitmap getBitmap(String url, Context context) {
		if (url == null || url.length() == 0 || !ImageLoader.getInstance().isInited()) {
			return null;
		}
		File file = ImageLoader.getInstance().getDiskCache().get(url);
		if (file == null || !file.exists()) {
			return null;
		}
		return BitmapFactory.decodeFile(file.getPath());
	}
}
