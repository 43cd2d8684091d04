/*
 * An image-loader listener that sets the scale type only once the bitmap has arrived. Until then
 * the view keeps its own scale type. The owner argument is not kept.
 */
package com.mx.talbetia.lord.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Gives a loaded picture its scale type.
 */
class ImageLoadListener extends SimpleImageLoadingListener {

	private final ImageView.ScaleType scaleType;

	ImageLoadListener(Object owner, ImageView.ScaleType scaleType) {
		this.scaleType = scaleType;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Views that are not ImageViews are left as they are.
		if (view instanceof ImageView) {
			((ImageView) view).setScaleType(scaleType);
		}
	}
}
