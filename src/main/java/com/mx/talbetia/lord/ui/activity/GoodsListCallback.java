/*
 * Applies a page of store goods to one of two shared lists in GlobalData, chosen once from the
 * from tag: newGoodsList with the store home list, or allGoodsList with the all-goods list. A null
 * list marks a first page, so the list and its adapter are created and set on the activity before
 * the page is appended. Each answer then ends the matching loading state through
 * BottomScrollListener.pageDone.
 */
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
		// Any tag other than NEWGOOD, null included, selects the all-goods list.
		this.newGoods = "NEWGOOD".equals(from);
		this.context = context;
	}

	@Override
	public void onTaskDone(HashMap<String, Object> answer) {
		ArrayList<LinkedTreeMap<String, Object>> page = TaskCallback.list(answer);
		ArrayList<LinkedTreeMap<String, Object>> list = newGoods ? GlobalData.newGoodsList : GlobalData.allGoodsList;
		if (page != null && list == null) {
			// The adapter is given the same list that the append below fills.
			list = new ArrayList<LinkedTreeMap<String, Object>>();
			StoreProductAdapter adapter = new StoreProductAdapter(context, list);
			if (newGoods) {
				GlobalData.newGoodsList = list;
				activity.headerGoodsAdapter = adapter;
				activity.homeListView.setAdapter(adapter);
			} else {
				GlobalData.allGoodsList = list;
				activity.allGoodsAdapter = adapter;
				activity.allGoodsListView.setAdapter(adapter);
			}
		}
		if (page != null) {
			list.addAll(page);
			(newGoods ? activity.headerGoodsAdapter : activity.allGoodsAdapter).notifyDataSetChanged();
		} else if (list == null && newGoods) {
			// A failed first page clears the matching requested flag; a failed later page leaves
			// it set.
			activity.newGoodsRequested = false;
		} else if (list == null) {
			activity.allGoodsRequested = false;
		}
		boolean empty = page != null && page.isEmpty();
		if (newGoods) {
			BottomScrollListener.pageDone(activity.loadingLay, activity.noGoodsText, activity.homeRefreshView, empty);
		} else {
			BottomScrollListener.pageDone(activity.allGoodsLoadingLay, activity.allGoodsNoGoodsText,
					activity.allGoodsRefreshView, empty);
		}
	}
}
