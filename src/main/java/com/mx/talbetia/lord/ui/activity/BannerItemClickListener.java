/*
 * Opens MallEventActivity for the banner at the position fixed at construction, passing its "id"
 * as text and "homeShop" as "from".
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * A banner opens its event, as the recommended picture does.
 */
class BannerItemClickListener implements View.OnClickListener {

	private final HomeShopActivity activity;
	private final int position;

	BannerItemClickListener(HomeShopActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Nothing opens when the banner list is not loaded yet, is shorter than this position, or
		// the entry has no id or an empty one.
		if (activity.eventBannerList == null || position >= activity.eventBannerList.size()
				|| activity.eventBannerList.get(position).get("id") == null
				|| activity.eventBannerList.get(position).get("id").equals("")) {
			return;
		}
		Intent intent = new Intent(activity, MallEventActivity.class);
		intent.putExtra("id", activity.eventBannerList.get(position).get("id").toString());
		intent.putExtra("from", "homeShop");
		activity.startActivity(intent);
	}
}
