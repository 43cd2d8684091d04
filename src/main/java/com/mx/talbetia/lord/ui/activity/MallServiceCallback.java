/*
 * Keeps the service answer's phone and address as strings in a fresh AppData.mallService. A failed
 * answer leaves the old map in place.
 */
package com.mx.talbetia.lord.ui.activity;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.callback.TaskCallback;
import com.mx.talbetia.lord.data.AppData;

import java.util.HashMap;

/**
 * Keeps the customer service's phone and address in AppData.mallService.
 */
class MallServiceCallback implements TaskCallback {

	MallServiceCallback(HomeShopActivity activity) {
	}

	@Override
	public void onTaskDone(HashMap<String, Object> answer) {
		LinkedTreeMap<String, Object> service = TaskCallback.map(answer);
		if (service == null) {
			return;
		}
		AppData.mallService = new HashMap<String, String>();
		// A missing field becomes the text "null" through String.valueOf.
		AppData.mallService.put("phone", String.valueOf(service.get("phone")));
		AppData.mallService.put("address", String.valueOf(service.get("address")));
	}
}
