/*
 * A request task that forwards the caller's showLoading, so the dialog is the caller's choice;
 * RequestTask does the rest.
 */
package com.mx.talbetia.lord.net.task.store;

import android.content.Context;
import android.view.ViewGroup;

import com.mx.talbetia.lord.task.net.RequestTask;

/** STORETYPE: the store's categories. */
public class StoreTypeTask extends RequestTask {

	public StoreTypeTask(String loadingText, Context context, ViewGroup loadingLay, String request, boolean showLoading) {
		super(loadingText, context, loadingLay, request, showLoading);
	}
}
