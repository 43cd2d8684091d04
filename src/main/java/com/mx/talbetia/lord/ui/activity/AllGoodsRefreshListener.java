/*
 * Drops the loaded all-goods pages, hides the no-goods text, then asks GLIST again with an empty
 * last id.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import com.mx.talbetia.lord.data.GlobalData;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

/** Pulled down: all the store's goods again from the first page. */
class AllGoodsRefreshListener implements NewPullToRefreshView.OnHeaderRefreshListener {

	private final HomeStoreActivity activity;

	AllGoodsRefreshListener(HomeStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeaderRefresh(NewPullToRefreshView view) {
		// Clearing comes before the request, so the list is already empty while it runs.
		GlobalData.allGoodsList = null;
		activity.allGoodsNoGoodsText.setVisibility(View.GONE);
		activity.requestGoodList(activity, "", "", "GLIST", null, false);
	}
}
