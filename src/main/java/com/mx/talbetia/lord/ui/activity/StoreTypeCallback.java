/*
 * Applies the store-category reply. The list is kept on the activity, and the category layout is
 * hidden for an empty list and shown otherwise. A null reply clears categoryRequested instead.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.view.View;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.callback.TaskCallback;
import com.mx.talbetia.lord.net.task.store.StoreTypeTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The store's categories, one gallery item each; none hides the gallery.
 */
class StoreTypeCallback implements TaskCallback {

	private final HomeStoreActivity activity;
	private final Context context;

	StoreTypeCallback(HomeStoreActivity activity, StoreTypeTask task, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onTaskDone(HashMap<String, Object> answer) {
		ArrayList<LinkedTreeMap<String, Object>> categories = TaskCallback.list(answer);
		if (categories == null) {
			activity.categoryRequested = false;
			return;
		}
		activity.categoryList = categories;
		activity.categoryLay.setVisibility(categories.isEmpty() ? View.GONE : View.VISIBLE);
		// Runs for an empty list too, binding a gallery whose layout was just hidden.
		activity.bindCategoryGallery(context, categories, activity.categoryGallery);
	}
}
