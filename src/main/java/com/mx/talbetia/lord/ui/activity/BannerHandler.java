package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * On the UI thread: builds the banner pager and its dots once the data is read (DATA_READ), and
 * moves the pager to the index each rotation step was sent for (ROTATE).
 */
class BannerHandler extends Handler {

	static final int DATA_READ = 0;
	static final int ROTATE = 1;
	private final HomeShopActivity activity;

	BannerHandler(HomeShopActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == DATA_READ) {
			activity.buildBannerViews();
			activity.buildPointViews();
			activity.bannerPager.setAdapter(activity.bannerAdapter);
			activity.bannerPager.setOnPageChangeListener(activity.new BannerPageChangeListener());
		} else if (msg.what == ROTATE && activity.bannerAdapter != null) {
			// the swipe listener's sync must not take back the step the rotation has counted since//
			int counted = activity.bannerIndex.get();
			activity.bannerPager.setCurrentItem(msg.arg1);
			activity.bannerIndex.compareAndSet(msg.arg1, counted);
		}
	}
}
