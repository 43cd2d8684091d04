/*
 * Pulling the home list down drops AppData.goodsList, so GoodsCallback rebuilds the list from the
 * answer. It also hides the no-more text, which would otherwise stop bottom paging.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import com.mx.talbetia.lord.data.AppData;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

/** Pulled down: the home goods again from the first page. */
class HomeRefreshListener implements NewPullToRefreshView.OnHeaderRefreshListener {

	private final HomeShopActivity activity;

	HomeRefreshListener(HomeShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeaderRefresh(NewPullToRefreshView view) {
		AppData.goodsList = null;
		activity.noGoodsText.setVisibility(View.GONE);
		activity.requestGoods("", "", "", null, false);
	}
}
