/*
 * A request task with the loading sign fixed to false, so it never shows a dialog; the request
 * comes from the caller.
 */
package com.mx.talbetia.lord.task.net.mall;

import android.content.Context;
import android.view.ViewGroup;

import com.mx.talbetia.lord.task.net.RequestTask;

/** ORDERSTATUS: the user's order counts. */
public class OrderStatusTask extends RequestTask {

	public OrderStatusTask(String loadingText, Context context, ViewGroup loadingLay, String request) {
		super(loadingText, context, loadingLay, request, false);
	}
}
