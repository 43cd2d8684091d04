/*
 * A request task whose loading dialog depends on the caller's showLoading; everything else is done
 * by RequestTask.
 */
package com.mx.talbetia.lord.net.task.store;

import android.content.Context;
import android.view.ViewGroup;

import com.mx.talbetia.lord.task.net.RequestTask;

/** STOREINFO: the open store. */
public class StoreInfoTask extends RequestTask {

	public StoreInfoTask(String loadingText, Context context, ViewGroup loadingLay, String request, boolean showLoading) {
		super(loadingText, context, loadingLay, request, showLoading);
	}
}
