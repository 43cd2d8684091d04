/*
 * A request task passing the caller's showLoading through unchanged; the dialog, request and
 * answer handling are RequestTask's.
 */
package com.mx.talbetia.lord.net.task.store;

import android.content.Context;
import android.view.ViewGroup;

import com.mx.talbetia.lord.task.net.RequestTask;

/** WEEK: the store's picks of the week. */
public class WeekGoodsTask extends RequestTask {

	public WeekGoodsTask(String loadingText, Context context, ViewGroup loadingLay, String request, boolean showLoading) {
		super(loadingText, context, loadingLay, request, showLoading);
	}
}
