/*
 * Takes the answer's first item, keeps it in AppData.buyEarly and fills the early-buy text, prices
 * and logo from it. It then hands the activity's countdown handler an end time, and the handler
 * redraws the time left from there.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Message;
import android.os.SystemClock;
import android.widget.ImageView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.store8273.R;
import com.mx.talbetia.lord.callback.TaskCallback;
import com.mx.talbetia.lord.data.AppData;
import com.mx.talbetia.lord.task.net.mall.BuyEarlyTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Early buy: the first item's text, prices and logo, and its countdown started.
 */
class BuyEarlyCallback implements TaskCallback {

	private final HomeShopActivity activity;

	BuyEarlyCallback(HomeShopActivity activity, BuyEarlyTask task) {
		this.activity = activity;
	}

	@Override
	public void onTaskDone(HashMap<String, Object> answer) {
		ArrayList<LinkedTreeMap<String, Object>> items = TaskCallback.list(answer);
		// An empty or failed answer clears earlyBuyRequested and leaves the views as they were.
		if (items == null || items.isEmpty()) {
			activity.earlyBuyRequested = false;
			return;
		}
		LinkedTreeMap<String, Object> item = items.get(0);
		AppData.buyEarly = item;
		String currency = activity.getResources().getString(R.string.currency_symbol);
		activity.earlyDescribeText.setText(String.valueOf(item.get("describe")));
		activity.earlyOriginalPriceText.setText(currency + item.get("price"));
		activity.earlyDiscountPriceText.setText(currency + item.get("dprice"));
		if (item.get("picture") != null) {
			activity.loadImage(item.get("picture").toString(), activity.earlyLogImage, ImageView.ScaleType.FIT_CENTER);
		}
		// "remain" is the seconds left when the server answered//
		long remain = item.get("remain") == null ? 0 : ((Double) item.get("remain")).longValue();
		// Dropping any pending tick keeps a single countdown running when the answer comes again.
		activity.countdownHandler.removeMessages(BuyEarlyHandler.TICK);
		// The end is fixed on the elapsed-realtime clock. A remain of 90 gives now plus 90000 ms,
		// so later ticks count down from the moment the answer arrived.
		activity.countdownHandler.sendMessage(Message.obtain(activity.countdownHandler, BuyEarlyHandler.TICK,
				SystemClock.elapsedRealtime() + remain * 1000));
	}
}
