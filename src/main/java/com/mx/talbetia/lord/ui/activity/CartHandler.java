/*
 * Recomputes the cart totals from AppData.cartSelectedMap whenever a message arrives, stores them
 * on the activity and writes them to the bottom bar. Any message does this, because its what and
 * obj are not read.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.store8273.R;
import com.mx.talbetia.lord.adapter.ShoppingCartAdapter;
import com.mx.talbetia.lord.data.AppData;

/**
 * A cart row changed: the totals of the selected rows (price, count, balance and integral) and
 * the select-all box are computed again.
 */
class CartHandler extends Handler {

	private final HomeShopActivity activity;

	CartHandler(HomeShopActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		float sumPrice = 0;
		int buyCount = 0, sumBalance = 0, sumIntegral = 0;
		// Rebuilt from scratch each time, so the ids of rows no longer selected drop out.
		activity.selectedIds.clear();
		for (LinkedTreeMap<String, Object> goods : AppData.cartSelectedMap.values()) {
			int count = ShoppingCartAdapter.count(goods);
			activity.selectedIds.add(goods.get("id").toString());
			// Each total is the unit value times the count: a price of 12.5 with a count of 3 adds
			// 37.5.
			sumPrice += Float.parseFloat(goods.get("price").toString()) * count;
			buyCount += count;
			sumBalance += number(goods, "balance") * count;
			sumIntegral += number(goods, "integral") * count;
		}
		activity.cartSumPrice = sumPrice;
		activity.cartBuyCount = buyCount;
		activity.cartSumBalance = sumBalance;
		activity.cartSumIntegral = sumIntegral;
		activity.cartSumPriceText.setText(activity.getString(R.string.currency_symbol) + String.format("%.2f", sumPrice));
		activity.cartSumIntegralText.setText(String.valueOf(sumIntegral));
		activity.cartBuyNumText.setText("Buy (" + buyCount + ")");
		// The box is ticked only when every cart row is selected; a null cartData leaves it
		// unticked.
		activity.cartSelectAllBox.setChecked(AppData.cartData != null
				&& AppData.cartSelectedMap.size() == AppData.cartData.size());
	}

	private static int number(LinkedTreeMap<String, Object> goods, String key) {
		// A missing key counts as 0, and a value such as 3.7 truncates to 3.
		return goods.get(key) == null ? 0 : (int) Double.parseDouble(goods.get(key).toString());
	}
}
