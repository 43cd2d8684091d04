/*
 * Plugs the store home list into BottomScrollListener. The loading layout and "no goods" text go
 * to the base class, and the loaded list is the shared new-goods list that
 * StoreHomeRefreshListener clears. A further page is requested after the last id the base class
 * passes in.
 */
package com.mx.talbetia.lord.ui.activity;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.data.GlobalData;

import java.util.ArrayList;

/** The store home list: the next page of NEWGOOD. */
class StoreHomeScrollListener extends BottomScrollListener {

	private final HomeStoreActivity activity;

	StoreHomeScrollListener(HomeStoreActivity activity) {
		super(activity.loadingLay, activity.noGoodsText);
		this.activity = activity;
	}

	@Override
	ArrayList<LinkedTreeMap<String, Object>> loaded() {
		return GlobalData.newGoodsList;
	}

	@Override
	void requestPageAfter(String lastId) {
		activity.requestGoodList(activity, lastId, "1", "NEWGOOD", null, false);
	}
}
