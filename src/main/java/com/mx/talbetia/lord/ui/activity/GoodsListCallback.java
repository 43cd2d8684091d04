package com.mx.talbetia.lord.ui.activity;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.adapter.StoreProductAdapter;
import com.mx.talbetia.lord.callback.TaskCallback;
import com.mx.talbetia.lord.data.GlobalData;
import com.mx.talbetia.lord.net.task.store.GoodsListTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A page of the store's goods: "NEWGOOD" into the store home list, "GLIST" into all goods. The
 * first page starts the list, later ones are added to it.
 */
class GoodsListCallback implements TaskCallback {

	private final HomeStoreActivity activity;
	private final boolean newGoods;
	private final Context context;

	GoodsListCallback(HomeStoreActivity activity, String from, Context context, GoodsListTask task, boolean needLoading) {
		this.activity = activity;
		this.newGoods = "NEWGOOD".equals(from);
		this.context = context;
	}

	@Override
	public void onTaskDone(HashMap<String, Object> answer) {
		ArrayList<LinkedTreeMap<String, Object>> page = TaskCallback.list(answer);
		HomeStoreActivity a = activity;
		ArrayList<LinkedTreeMap<String, Object>> list = newGoods ? GlobalData.newGoodsList : GlobalData.allGoodsList;
		if (page != null && list == null) {
			list = new ArrayList<LinkedTreeMap<String, Object>>();
			StoreProductAdapter adapter = new StoreProductAdapter(context, list);
			if (newGoods) {
				GlobalData.newGoodsList = list;
				a.headerGoodsAdapter = adapter;
				a.homeListView.setAdapter(adapter);
			} else {
				GlobalData.allGoodsList = list;
				a.allGoodsAdapter = adapter;
				a.allGoodsListView.setAdapter(adapter);
			}
		}
		if (page != null) {
			list.addAll(page);
			(newGoods ? a.headerGoodsAdapter : a.allGoodsAdapter).notifyDataSetChanged();
		} else if (list == null && newGoods) {
			a.newGoodsRequested = false;
		} else if (list == null) {
			a.allGoodsRequested = false;
		}
		boolean empty = page != null && page.isEmpty();
		if (newGoods) {
			BottomScrollListener.pageDone(a.loadingLay, a.noGoodsText, a.homeRefreshView, empty);
		} else {
			BottomScrollListener.pageDone(a.allGoodsLoadingLay, a.allGoodsNoGoodsText, a.allGoodsRefreshView, empty);
		}
	}
}
