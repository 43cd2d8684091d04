package com.mx.talbetia.lord.ui.view;

import android.content.Context;
import android.content.Intent;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.data.StoreConfig;

import java.util.ArrayList;

/**
 * Opens a store or a category's product list from an entry of a loaded list.
 */
public class PageLauncher {

	/** Opens the store at index of list, or info when list is null. */
	public static void startDetail(int index, Context context, Class<?> target, String from,
			ArrayList<LinkedTreeMap<String, Object>> list, LinkedTreeMap<String, Object> info) {
		LinkedTreeMap<String, Object> shop = list == null ? info : entry(list, index);
		if (shop == null || shop.get("uid") == null) {
			return;
		}
		StoreConfig.uid = shop.get("uid").toString();
		Intent intent = new Intent(context, target);
		intent.putExtra("from", from);
		intent.putExtra("store_name", shop.get("app_name") == null ? "" : shop.get("app_name").toString());
		context.startActivity(intent);
	}

	/** Opens the product list of the category at index of list. */
	public static void startList(int index, Context context, Class<?> target, String from,
			ArrayList<LinkedTreeMap<String, Object>> list) {
		LinkedTreeMap<String, Object> type = entry(list, index);
		if (type == null || type.get("id") == null) {
			return;
		}
		Intent intent = new Intent(context, target);
		intent.putExtra("from", from);
		intent.putExtra("id", type.get("id").toString());
		intent.putExtra("name", type.get("name") == null ? "" : type.get("name").toString());
		context.startActivity(intent);
	}

	private static LinkedTreeMap<String, Object> entry(ArrayList<LinkedTreeMap<String, Object>> list, int index) {
		return list == null || index < 0 || index >= list.size() ? null : list.get(index);
	}
}
