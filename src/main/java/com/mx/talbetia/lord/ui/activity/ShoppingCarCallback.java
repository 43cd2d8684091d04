/*
 * Applies the cart reply to the main screen's cart tab. Each item goes into the global cart maps
 * under its id, both as known and as selected, so a fresh list starts fully checked. The item
 * count is saved with the stored phone account as key, a new adapter is bound, and either the list
 * layouts or the empty layout are shown. Message 0 goes to the cart handler last, once the adapter
 * is in place. A null reply changes nothing.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.store8273.R;
import com.mx.talbetia.lord.adapter.ShoppingCartAdapter;
import com.mx.talbetia.lord.callback.TaskCallback;
import com.mx.talbetia.lord.common.util.PreferenceUtil;
import com.mx.talbetia.lord.data.AppData;
import com.mx.talbetia.lord.task.net.cart.ShoppingCarTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The user's cart: every row selected, the totals computed, the empty layout when there is
 * nothing; the count is kept under the account's key, which the cart tab's icon reads.
 */
class ShoppingCarCallback implements TaskCallback {

	private final HomeShopActivity activity;

	ShoppingCarCallback(HomeShopActivity activity, ShoppingCarTask task) {
		this.activity = activity;
	}

	@Override
	public void onTaskDone(HashMap<String, Object> answer) {
		ArrayList<LinkedTreeMap<String, Object>> items = TaskCallback.list(answer);
		if (items == null) {
			return;
		}
		AppData.cartData = items;
		for (LinkedTreeMap<String, Object> item : items) {
			// An item without "id" throws here; a repeated id keeps the last item, and ids from
			// earlier replies are not removed by this loop.
			AppData.cartGoodsMap.put(item.get("id").toString(), item);
			AppData.cartSelectedMap.put(item.get("id").toString(), item);
		}
		String account = PreferenceUtil.getInstance().getPreferences().getString("phone_account", "");
		PreferenceUtil.getInstance().getPreferences().edit().putInt(account, items.size()).apply();
		activity.cartAdapter = new ShoppingCartAdapter(activity, items, activity.cartHandler);
		activity.cartListView.setAdapter(activity.cartAdapter);
		// Resetting the label makes every reload leave edit mode, as CartMyTest checks after
		// switching tabs.
		activity.cartEditorText.setText(R.string.editor);
		int shown = items.isEmpty() ? View.GONE : View.VISIBLE;
		activity.cartEditorLay.setVisibility(shown);
		activity.cartBottomLay.setVisibility(shown);
		activity.cartListView.setVisibility(shown);
		activity.cartEmptyLay.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
		activity.cartHandler.sendEmptyMessage(0);
	}
}
