/*
 * Ties BottomScrollListener to the all-goods list: it hands over the activity's loading layout and
 * no-goods text, reads GlobalData.allGoodsList as the loaded list and asks for GLIST pages after a
 * given last id.
 */
package com.mx.talbetia.lord.ui.activity;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.data.GlobalData;

import java.util.ArrayList;

/** The all-goods list: the next page of GLIST. */
class AllGoodsScrollListener extends BottomScrollListener {

	private final HomeStoreActivity activity;

	AllGoodsScrollListener(HomeStoreActivity activity) {
		super(activity.allGoodsLoadingLay, activity.allGoodsNoGoodsText);
		this.activity = activity;
	}

	@Override
	ArrayList<LinkedTreeMap<String, Object>> loaded() {
		return GlobalData.allGoodsList;
	}

	@Override
	void requestPageAfter(String lastId) {
		activity.requestGoodList(activity, lastId, "1", "GLIST", null, false);
	}
}
