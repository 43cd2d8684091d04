package com.mx.talbetia.lord.ui.activity;

/**
 * The store was un-collected: handled as a collect is.
 */
class CancelCollectCallback extends AddCollectCallback {

	CancelCollectCallback(HomeStoreActivity activity, String tag) {
		super(activity, tag);
	}
}
