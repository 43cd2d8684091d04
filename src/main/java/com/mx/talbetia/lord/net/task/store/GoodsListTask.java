package com.mx.talbetia.lord.net.task.store;

import android.content.Context;
import android.view.ViewGroup;

import com.mx.talbetia.lord.task.net.RequestTask;

/** NEWGOOD or GLIST, as from says: the store's new or all goods, a page at a time. */
public class GoodsListTask extends RequestTask {

	public GoodsListTask(String loadingText, Context context, ViewGroup loadingLay, String from, String request, boolean showLoading) {
		super(loadingText, context, loadingLay, request, showLoading);
	}
}
