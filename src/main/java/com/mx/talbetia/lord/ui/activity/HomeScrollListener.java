/*
 * Gives BottomScrollListener the shared home goods and asks for the page after the last entry's
 * id. It keeps the default id key, unlike the brand tab's uid.
 */
package com.mx.talbetia.lord.ui.activity;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.data.AppData;

import java.util.ArrayList;

/** The home goods list: the next page of GOODS. */
class HomeScrollListener extends BottomScrollListener {

	private final HomeShopActivity activity;

	HomeScrollListener(HomeShopActivity activity) {
		super(activity.loadingLay, activity.noGoodsText);
		this.activity = activity;
	}

	@Override
	ArrayList<LinkedTreeMap<String, Object>> loaded() {
		return AppData.goodsList;
	}

	@Override
	void requestPageAfter(String lastId) {
		activity.requestGoods(lastId, "1", "", null, false);
	}
}
