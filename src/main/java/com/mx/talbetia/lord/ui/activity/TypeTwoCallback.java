/*
 * Shows the sub-categories of the category selected on the main screen. The first reply creates
 * the detail list and its adapter and binds them; later replies refill that same list in place and
 * notify the adapter. The selected category's "img" then loads into the billboard. A null reply
 * changes nothing.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.ImageView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.adapter.CategoryDetailAdapter;
import com.mx.talbetia.lord.callback.TaskCallback;
import com.mx.talbetia.lord.task.net.mall.TypeTwoTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The selected category's sub-categories, under the billboard with that category's picture.
 */
class TypeTwoCallback implements TaskCallback {

	private final HomeShopActivity activity;

	TypeTwoCallback(HomeShopActivity activity, TypeTwoTask task) {
		this.activity = activity;
	}

	@Override
	public void onTaskDone(HashMap<String, Object> answer) {
		ArrayList<LinkedTreeMap<String, Object>> details = TaskCallback.list(answer);
		if (details == null) {
			return;
		}
		if (activity.categoryDetailList == null) {
			activity.categoryDetailList = new ArrayList<LinkedTreeMap<String, Object>>();
			activity.categoryDetailAdapter = new CategoryDetailAdapter(activity, activity.categoryDetailList);
			activity.categoryDetailListView.setAdapter(activity.categoryDetailAdapter);
		}
		// Clearing and refilling keeps the list object the adapter holds, so notifyDataSetChanged
		// is enough.
		activity.categoryDetailList.clear();
		activity.categoryDetailList.addAll(details);
		activity.categoryDetailAdapter.notifyDataSetChanged();
		// categoryAdapter.selected must index mallTypeList; an out-of-range index throws here,
		// after the list has already been refreshed.
		LinkedTreeMap<String, Object> selected = activity.mallTypeList.get(activity.categoryAdapter.selected);
		if (selected.get("img") != null) {
			activity.loadImage(selected.get("img").toString(), activity.billboardImage, ImageView.ScaleType.FIT_XY);
		}
	}
}
