package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.callback.TaskCallback;
import com.mx.talbetia.lord.common.exception.MyApplication;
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
		HomeStoreActivity a = activity;
		if ("contactseller".equals(tag)) {
			a.bindStoreInfo(a.contactLogo, a.contactNameText, a.contactFansText, a.contactAllBabyText, a.contactNewText,
					a.contactDiscountText, a.contactBroadcastText, a.contactCollectText, info);
			setIfPresent(a.contactIntroText, info, "info");
			setIfPresent(a.contactAddressText, info, "address");
			setIfPresent(a.contactTelephoneText, info, "phone");
			setIfPresent(a.contactShopkeeperText, info, "app_name");
		} else {
			a.bindStoreInfo(a.headerLogo, a.headerNameText, a.headerFansText, a.headerAllBabyText, a.headerNewText,
					a.headerDiscountText, a.headerBroadcastText, a.collectText, info);
			if (info.get("brand") != null && !info.get("brand").equals("")) {
				MyApplication.getInstance().imageLoader.displayImage(info.get("brand").toString(), a.headerImage,
						MyApplication.getInstance().displayOptions, new StoreImageLoadingListener(a, ImageView.ScaleType.FIT_XY));
			}
		}
	}

	private static void setIfPresent(TextView text, LinkedTreeMap<String, Object> info, String key) {
		if (info.get(key) != null && !info.get(key).equals("")) {
			text.setText(info.get(key).toString());
		}
	}
}
