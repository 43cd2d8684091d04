/*
 * Applies each brand shop answer to the shared AppData.shopList and to the activity's views. A
 * null shopList marks a first page: the list and the adapter are built from a copy of the page,
 * and up to six recommended slots are bound from its head. Any other page is appended. Each answer
 * then ends the loading state through BottomScrollListener.pageDone.
 */
package com.mx.talbetia.lord.ui.activity;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.adapter.BrandShopAdapter;
import com.mx.talbetia.lord.callback.TaskCallback;
import com.mx.talbetia.lord.data.AppData;
import com.mx.talbetia.lord.task.net.mall.ShopListTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A page of the brand tab's shops: the first page fills the six recommended slots and starts the
 * list with the rest; later pages are added to the list.
 */
class BrandShopListCallback implements TaskCallback {

	private final HomeShopActivity activity;

	BrandShopListCallback(HomeShopActivity activity, ShopListTask task) {
		this.activity = activity;
	}

	@Override
	public void onTaskDone(HashMap<String, Object> answer) {
		ArrayList<LinkedTreeMap<String, Object>> page = TaskCallback.list(answer);
		// This is a first page. For example, a page of 8 shops fills all six slots, and all 8 also
		// appear in the list, because the whole page is copied.
		if (page != null && AppData.shopList == null) {
			AppData.shopList = new ArrayList<LinkedTreeMap<String, Object>>(page);
			activity.brandShopAdapter = new BrandShopAdapter(activity, AppData.shopList);
			activity.brandListView.setAdapter(activity.brandShopAdapter);
			if (page.size() > 0) {
				activity.bindRecommendBrand(0, activity.brandRecommendedImage1, activity.brandRecommendedName1, page);
			}
			if (page.size() > 1) {
				activity.bindRecommendBrand(1, activity.brandRecommendedImage2, activity.brandRecommendedName2, page);
			}
			if (page.size() > 2) {
				activity.bindRecommendBrand(2, activity.brandRecommendedImage3, activity.brandRecommendedName3, page);
			}
			if (page.size() > 3) {
				activity.bindRecommendBrand(3, activity.brandRecommendedImage4, activity.brandRecommendedName4, page);
			}
			if (page.size() > 4) {
				activity.bindRecommendBrand(4, activity.brandRecommendedImage5, activity.brandRecommendedName5, page);
			}
			if (page.size() > 5) {
				activity.bindRecommendBrand(5, activity.brandRecommendedImage6, activity.brandRecommendedName6, page);
			}
		} else if (page != null) {
			AppData.shopList.addAll(page);
			activity.brandShopAdapter.notifyDataSetChanged();
		} else if (AppData.shopList == null) {
			// A failed first request clears brandRequested, so the first page is no longer marked
			// as requested.
			activity.brandRequested = false;
		}
		// Only an empty page, not a failed one, shows the no-more text.
		BottomScrollListener.pageDone(activity.brandLoadingLay, activity.brandNoGoodsText, activity.brandRefreshView,
				page != null && page.isEmpty());
	}
}
