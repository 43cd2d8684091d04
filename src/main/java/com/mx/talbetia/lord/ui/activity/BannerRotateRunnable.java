package com.mx.talbetia.lord.ui.activity;

/**
 * Moves the banner on by one every step while the activity runs, once the pager is built.
 */
class BannerRotateRunnable implements Runnable {

	private final HomeShopActivity activity;

	BannerRotateRunnable(HomeShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.running) {
			if (activity.bannerPager.getAdapter() == null) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
				continue;
			}
			// advanceBannerIndex sleeps for the step itself//
			activity.advanceBannerIndex();
			activity.bannerHandler.obtainMessage(BannerHandler.ROTATE, activity.bannerIndex.get(), 0).sendToTarget();
		}
	}
}
