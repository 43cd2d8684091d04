/*
 * Opens HtmlActivity with the link given at construction passed as the "addressUrl" extra, started
 * from the HomeShopActivity that owns the button.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * The door ad's button opens the ad's link.
 */
class AdLinkClickListener implements View.OnClickListener {

	private final HomeShopActivity activity;
	private final String link;

	AdLinkClickListener(HomeShopActivity activity, String link) {
		this.activity = activity;
		this.link = link;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, HtmlActivity.class);
		intent.putExtra("addressUrl", link);
		activity.startActivity(intent);
	}
}
