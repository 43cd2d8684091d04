package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.callback.TaskCallback;

import java.util.HashMap;

/**
 * The store was collected: its information is asked again, so the button and the fan count follow
 * the server, on the page that the tag names.
 */
class AddCollectCallback implements TaskCallback {

	private final HomeStoreActivity activity;
	private final String tag;

	AddCollectCallback(HomeStoreActivity activity, String tag) {
		this.activity = activity;
		this.tag = tag;
	}

	@Override
	public void onTaskDone(HashMap<String, Object> answer) {
		if (TaskCallback.result(answer) != null) {
			activity.requestStoreInfo(activity, null, false, tag);
		}
	}
}
