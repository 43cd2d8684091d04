/*
 * Applies the category answer to HomeShopActivity by kind. HomePage binds up to five hot-market
 * slots in order. Any other kind builds the category list, wires its item clicks and selects the
 * first category. Both paths keep the list as mallTypeList, which CategoryItemClickListener reads
 * by position.
 */
package com.mx.talbetia.lord.ui.activity;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.adapter.CategoryAdapter;
import com.mx.talbetia.lord.callback.TaskCallback;
import com.mx.talbetia.lord.task.net.mall.MallTypeTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The categories: for "HomePage" the five hot-market slots, for "MallType" the category list with
 * the first category selected.
 */
class MallTypeCallback implements TaskCallback {

	private final HomeShopActivity activity;
	private final String kind;

	MallTypeCallback(HomeShopActivity activity, MallTypeTask task, String kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void onTaskDone(HashMap<String, Object> answer) {
		ArrayList<LinkedTreeMap<String, Object>> types = TaskCallback.list(answer);
		// An empty or failed answer changes nothing, mallTypeList included.
		if (types == null || types.isEmpty()) {
			return;
		}
		activity.mallTypeList = types;
		if ("HomePage".equals(kind)) {
			// Slot 1 needs no size check because the list is not empty. For example, three types
			// fill slots 1 to 3 and leave slots 4 and 5 as they were.
			activity.bindBrandStreet(0, activity.hotMarketName1, activity.hotMarketDescribe1, activity.hotMarketLogImage1, types);
			if (types.size() > 1) {
				activity.bindBrandStreet(1, activity.hotMarketName2, activity.hotMarketDescribe2, activity.hotMarketLogImage2, types);
			}
			if (types.size() > 2) {
				activity.bindBrandStreet(2, activity.hotMarketName3, activity.hotMarketDescribe3, activity.hotMarketLogImage3, types);
			}
			if (types.size() > 3) {
				activity.bindBrandStreet(3, activity.hotMarketName4, activity.hotMarketDescribe4, activity.hotMarketLogImage4, types);
			}
			if (types.size() > 4) {
				activity.bindBrandStreet(4, activity.hotMarketName5, activity.hotMarketDescribe5, activity.hotMarketLogImage5, types);
			}
		} else {
			activity.categoryAdapter = new CategoryAdapter(activity, types);
			activity.categoryListView.setAdapter(activity.categoryAdapter);
			activity.categoryListView.setOnItemClickListener(new CategoryItemClickListener(activity));
			// The first category is selected here with true; taps in CategoryItemClickListener
			// pass false.
			activity.selectCategory(true, types.get(0).get("id").toString());
		}
	}
}
