/*
 * Keeps the running Application in a static field for code without a Context, and sets up the
 * image loader once per process start with one set of display options.
 */
package com.mx.talbetia.lord.common.exception;

import android.app.Application;

import com.mx.store8273.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: sets up the shared image loader that every screen's pictures go through.
 */
public class MyApplication extends Application {

	private static MyApplication instance;

	public ImageLoader imageLoader;
	public DisplayImageOptions imageOptions;
	// 店铺页用同一套显示参数//
	public DisplayImageOptions displayOptions;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this line has run.
		instance = this;
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.no_picture)
				.showImageForEmptyUri(R.drawable.no_picture)
				.showImageOnFail(R.drawable.no_picture)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		// Both fields point to the same options object.
		displayOptions = imageOptions;
		imageLoader = ImageLoader.getInstance();
		// An already set-up loader is torn down first so that init takes the configuration built
		// here.
		if (imageLoader.isInited()) {
			imageLoader.destroy();
		}
		imageLoader.init(new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(imageOptions).build());
	}
}
