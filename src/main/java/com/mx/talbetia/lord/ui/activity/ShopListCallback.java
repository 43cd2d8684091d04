/*
 * Fills the main screen's brand street from the shop-list reply. The list is kept on the activity,
 * the first seven shops' pictures go into the seven logo slots in order, and the second and third
 * shops' names go into the two name texts. A null reply clears the activity's requested flag
 * instead.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.ImageView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.callback.TaskCallback;
import com.mx.talbetia.lord.task.net.mall.ShopListTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Brand street: the first seven shops in the slots, names in slots 2 and 3.
 */
class ShopListCallback implements TaskCallback {

	private final HomeShopActivity activity;

	ShopListCallback(HomeShopActivity activity, ShopListTask task) {
		this.activity = activity;
	}

	@Override
	public void onTaskDone(HashMap<String, Object> answer) {
		ArrayList<LinkedTreeMap<String, Object>> shops = TaskCallback.list(answer);
		if (shops == null) {
			// 下次进入首页再请求//
			activity.brandStreetRequested = false;
			return;
		}
		activity.brandStreetList = shops;
		ImageView[] logs = { activity.brandLog1, activity.brandLog2, activity.brandLog3, activity.brandLog4,
				activity.brandLog5, activity.brandLog6, activity.brandLog7 };
		// Bounded by both sizes: with four shops only the first four logos load and the other
		// three keep whatever they showed. A shop without "pic" also leaves its slot as it was.
		for (int i = 0; i < logs.length && i < shops.size(); i++) {
			if (shops.get(i).get("pic") != null) {
				activity.loadImage(shops.get(i).get("pic").toString(), logs[i], ImageView.ScaleType.FIT_CENTER);
			}
		}
		if (shops.size() > 1 && shops.get(1).get("app_name") != null) {
			activity.brandName2Text.setText(shops.get(1).get("app_name").toString());
		}
		if (shops.size() > 2 && shops.get(2).get("app_name") != null) {
			activity.brandName3Text.setText(shops.get(2).get("app_name").toString());
		}
	}
}
