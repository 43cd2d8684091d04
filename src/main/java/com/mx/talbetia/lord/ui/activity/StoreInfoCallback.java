/*
 * Applies the store-information reply. The map is kept on the activity. With the tag
 * "contactseller" it is bound to the contact-seller page's views, which also get the intro,
 * address, phone and keeper name, each only when present. Any other tag, null included, binds it
 * to the store header's views and its brand picture. A null reply clears homeRequested instead.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.callback.TaskCallback;
import com.mx.talbetia.lord.net.task.store.StoreInfoTask;

import java.util.HashMap;

/**
 * The open store's information, bound to the page its tag names: "storehome" or "contactseller".
 */
class StoreInfoCallback implements TaskCallback {

	private final HomeStoreActivity activity;
	private final String tag;

	StoreInfoCallback(HomeStoreActivity activity, StoreInfoTask task, String tag, Context context) {
		this.activity = activity;
		this.tag = tag;
	}

	@Override
	public void onTaskDone(HashMap<String, Object> answer) {
		LinkedTreeMap<String, Object> info = TaskCallback.map(answer);
		if (info == null) {
			// 下次进入页面再请求//
			activity.homeRequested = false;
			return;
		}
		activity.storeInfo = info;
		if ("contactseller".equals(tag)) {
			activity.bindStoreInfo(activity.contactLogo, activity.contactNameText, activity.contactFansText,
					activity.contactAllBabyText, activity.contactNewText, activity.contactDiscountText,
					activity.contactBroadcastText, activity.contactCollectText, info);
			setIfPresent(activity.contactIntroText, info, "info");
			setIfPresent(activity.contactAddressText, info, "address");
			setIfPresent(activity.contactTelephoneText, info, "phone");
			setIfPresent(activity.contactShopkeeperText, info, "app_name");
		} else {
			activity.bindStoreInfo(activity.headerLogo, activity.headerNameText, activity.headerFansText,
					activity.headerAllBabyText, activity.headerNewText, activity.headerDiscountText,
					activity.headerBroadcastText, activity.collectText, info);
			// A non-string value is never equal to "", so it passes this check and is loaded
			// through toString.
			if (info.get("brand") != null && !info.get("brand").equals("")) {
				activity.loadImage(info.get("brand").toString(), activity.headerImage, ImageView.ScaleType.FIT_XY);
			}
		}
	}

	/**
	 * Leaves the text as it was when the key is missing or maps to the empty string, so an earlier
	 * store's value can remain shown.
	 */
	private static void setIfPresent(TextView text, LinkedTreeMap<String, Object> info, String key) {
		if (info.get(key) != null && !info.get(key).equals("")) {
			text.setText(info.get(key).toString());
		}
	}
}
