/*
 * Stores the order-count answer on the activity as orderStatus and writes its five counts to the
 * My page. MyCenterMenuHandler resets both on log out.
 */
package com.mx.talbetia.lord.ui.activity;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.callback.TaskCallback;
import com.mx.talbetia.lord.task.net.mall.OrderStatusTask;

import java.util.HashMap;

/**
 * The user's order counts by state: unpaid, to deliver, on the road, to evaluate, refund.
 */
class OrderStatusCallback implements TaskCallback {

	private final HomeShopActivity activity;

	OrderStatusCallback(HomeShopActivity activity, OrderStatusTask task) {
		this.activity = activity;
	}

	@Override
	public void onTaskDone(HashMap<String, Object> answer) {
		LinkedTreeMap<String, Object> counts = TaskCallback.map(answer);
		// A failed answer clears orderStatusRequested and leaves the counts that are already
		// shown.
		if (counts == null) {
			activity.orderStatusRequested = false;
			return;
		}
		activity.orderStatus = counts;
		// Each count shows String.valueOf of the raw value. A missing key reads "null", and a
		// number that Gson parsed as a double, such as 3.0, keeps its decimal.
		activity.statePayNumText.setText(String.valueOf(counts.get("unpay")));
		activity.stateDeliveryNumText.setText(String.valueOf(counts.get("wait")));
		activity.stateGoodsNumText.setText(String.valueOf(counts.get("road")));
		activity.stateEvaluationNumText.setText(String.valueOf(counts.get("evaluate")));
		activity.stateRefundNumText.setText(String.valueOf(counts.get("refund")));
	}
}
