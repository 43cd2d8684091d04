package com.mx.talbetia.lord.ui.activity;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.data.AppData;

import java.util.ArrayList;

/** The brand tab's shops: the next page of SHOPLIST after the last shop's uid. */
class BrandScrollListener extends BottomScrollListener {

	private final HomeShopActivity activity;

	BrandScrollListener(HomeShopActivity activity) {
		super(activity.brandLoadingLay, activity.brandNoGoodsText);
		this.activity = activity;
	}

	@Override
	ArrayList<LinkedTreeMap<String, Object>> loaded() {
		return AppData.shopList;
	}

	@Override
	String idKey() {
		return "uid";
	}

	@Override
	void requestPageAfter(String lastId) {
		activity.requestShopListByType("0", lastId, "1", null, false);
	}
}
