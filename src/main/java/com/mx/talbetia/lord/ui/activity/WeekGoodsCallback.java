/*
 * Applies the store's weekly-recommendation reply. The list is kept on the activity, and the
 * recommendation block is hidden when the list is empty. Each of the first three goods is bound to
 * its own image, text, price and layout slot. A null reply clears recommendRequested instead.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.view.View;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.callback.TaskCallback;
import com.mx.talbetia.lord.net.task.store.WeekGoodsTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The store's picks of the week: up to three, in the recommendation slots; none hides the block.
 */
class WeekGoodsCallback implements TaskCallback {

	private final HomeStoreActivity activity;
	private final Context context;

	WeekGoodsCallback(HomeStoreActivity activity, WeekGoodsTask task, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onTaskDone(HashMap<String, Object> answer) {
		ArrayList<LinkedTreeMap<String, Object>> goods = TaskCallback.list(answer);
		if (goods == null) {
			activity.recommendRequested = false;
			return;
		}
		activity.recommendGoodsList = goods;
		activity.todaysRecommendLay.setVisibility(goods.isEmpty() ? View.GONE : View.VISIBLE);
		// Each slot is bound only when the list reaches it. Two goods fill the first two slots and
		// leave the third as it was, and goods past the third are not shown.
		if (goods.size() > 0) {
			activity.bindRecommendGoods(context, 0, activity.recommendGoodsImage, activity.recommendGoodsContent,
					activity.recommendGoodsPrice, activity.recommendGoodsLay, goods);
		}
		if (goods.size() > 1) {
			activity.bindRecommendGoods(context, 1, activity.recommendGoodsImage2, activity.recommendGoodsContent2,
					activity.recommendGoodsPrice2, activity.recommendGoodsLay2, goods);
		}
		if (goods.size() > 2) {
			activity.bindRecommendGoods(context, 2, activity.recommendGoodsImage3, activity.recommendGoodsContent3,
					activity.recommendGoodsPrice3, activity.recommendGoodsLay3, goods);
		}
	}
}
