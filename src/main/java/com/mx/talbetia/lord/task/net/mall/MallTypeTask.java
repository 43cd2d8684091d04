/*
 * A request task forwarding showLoading, so whether a dialog appears is up to the caller;
 * RequestTask does the rest.
 */
package com.mx.talbetia.lord.task.net.mall;

import android.content.Context;
import android.view.ViewGroup;

import com.mx.talbetia.lord.task.net.RequestTask;

/** MALLTYPE: the categories. */
public class MallTypeTask extends RequestTask {

	public MallTypeTask(String loadingText, Context context, ViewGroup loadingLay, String request, boolean showLoading) {
		super(loadingText, context, loadingLay, request, showLoading);
	}
}
