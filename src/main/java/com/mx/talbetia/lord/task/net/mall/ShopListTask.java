package com.mx.talbetia.lord.task.net.mall;

import android.content.Context;
import android.view.ViewGroup;

import com.mx.talbetia.lord.task.net.RequestTask;

/** SHOPLIST: the shops, of one type when type is given. */
public class ShopListTask extends RequestTask {

	public ShopListTask(String loadingText, Context context, ViewGroup loadingLay, String request, String type, boolean showLoading) {
		super(loadingText, context, loadingLay, request, showLoading);
	}
}
