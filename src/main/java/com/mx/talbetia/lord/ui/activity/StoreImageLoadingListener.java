package com.mx.talbetia.lord.ui.activity;

import android.widget.ImageView;

/**
 * The store screen's picture listener: the same as the main screen's.
 */
class StoreImageLoadingListener extends ImageLoadListener {

	StoreImageLoadingListener(HomeStoreActivity activity, ImageView.ScaleType scaleType) {
		super(activity, scaleType);
	}
}
