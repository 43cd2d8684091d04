/*
 * A request task that leaves the loading dialog to the caller's showLoading flag and otherwise
 * behaves as RequestTask.
 */
package com.mx.talbetia.lord.task.net.mall;

import android.content.Context;
import android.view.ViewGroup;

import com.mx.talbetia.lord.task.net.RequestTask;

/** BUYEARLY: the early-buy items. */
public class BuyEarlyTask extends RequestTask {

	public BuyEarlyTask(String loadingText, Context context, ViewGroup loadingLay, String request, boolean showLoading) {
		super(loadingText, context, loadingLay, request, showLoading);
	}
}
