/*
 * Pulling the brand tab down restarts its shop paging from the first page.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import com.mx.talbetia.lord.data.AppData;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

/** Pulled down: the brand tab's shops again from the first page. */
class BrandRefreshListener implements NewPullToRefreshView.OnHeaderRefreshListener {

	private final HomeShopActivity activity;

	BrandRefreshListener(HomeShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeaderRefresh(NewPullToRefreshView view) {
		// Null makes BrandShopListCallback treat the answer as a first page and rebuild the list
		// and the recommended slots from it.
		AppData.shopList = null;
		// Hidden so that bottom scrolls, which stop while it shows, can page again.
		activity.brandNoGoodsText.setVisibility(View.GONE);
		activity.requestShopListByType("0", "", "", null, false);
	}
}
