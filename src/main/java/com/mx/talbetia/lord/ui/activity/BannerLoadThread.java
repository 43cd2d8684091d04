package com.mx.talbetia.lord.ui.activity;

/**
 * Reads the banner cache off the UI thread, then has the pager built.
 */
class BannerLoadThread extends Thread {

	private final HomeShopActivity activity;

	BannerLoadThread(HomeShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadBannerData();
		activity.bannerHandler.sendEmptyMessage(BannerHandler.DATA_READ);
	}
}
