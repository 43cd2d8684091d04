/*
 * Refresh listener for the store home list. A pull drops the cached new-goods list, hides the "no
 * goods" text and asks the activity for the NEWGOOD list again, starting from id "0".
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import com.mx.talbetia.lord.data.GlobalData;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

/** Pulled down: the store's new goods again from the first page. */
class StoreHomeRefreshListener implements NewPullToRefreshView.OnHeaderRefreshListener {

	private final HomeStoreActivity activity;

	StoreHomeRefreshListener(HomeStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeaderRefresh(NewPullToRefreshView view) {
		GlobalData.newGoodsList = null;
		activity.noGoodsText.setVisibility(View.GONE);
		activity.requestGoodList(activity, "0", "", "NEWGOOD", null, false);
	}
}
