package com.mx.talbetia.lord.ui.activity;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.adapter.HomeGoodsAdapter;
import com.mx.talbetia.lord.callback.TaskCallback;
import com.mx.talbetia.lord.data.AppData;
import com.mx.talbetia.lord.task.net.GoodsTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A page of the home goods: the first one, or the first this screen gets, starts the list and
 * the screen's adapter; later ones are added to it.
 */
class GoodsCallback implements TaskCallback {

	private final HomeShopActivity activity;

	GoodsCallback(HomeShopActivity activity, GoodsTask task) {
		this.activity = activity;
	}

	@Override
	public void onTaskDone(HashMap<String, Object> answer) {
		ArrayList<LinkedTreeMap<String, Object>> page = TaskCallback.list(answer);
		if (page != null && (AppData.goodsList == null || activity.homeGoodsAdapter == null)) {
			AppData.goodsList = new ArrayList<LinkedTreeMap<String, Object>>();
			activity.homeGoodsAdapter = new HomeGoodsAdapter(activity, AppData.goodsList);
			activity.homeGoodsList.setAdapter(activity.homeGoodsAdapter);
		}
		if (page != null) {
			AppData.goodsList.addAll(page);
			activity.homeGoodsAdapter.notifyDataSetChanged();
		} else if (AppData.goodsList == null) {
			activity.goodsRequested = false;
		}
		BottomScrollListener.pageDone(activity.loadingLay, activity.noGoodsText, activity.homeRefreshView,
				page != null && page.isEmpty());
	}
}
