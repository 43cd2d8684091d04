package com.mx.talbetia.lord.task.net;

import android.content.Context;
import android.view.ViewGroup;

/** GOODS: the mall's goods, a page at a time. */
public class GoodsTask extends RequestTask {

	public GoodsTask(String loadingText, Context context, ViewGroup loadingLay, String request, boolean showLoading) {
		super(loadingText, context, loadingLay, request, showLoading);
	}
}
