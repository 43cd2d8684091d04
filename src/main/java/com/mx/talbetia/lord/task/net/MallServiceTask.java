package com.mx.talbetia.lord.task.net;

import android.content.Context;
import android.view.ViewGroup;

/** MALLSERVICE: the customer service's phone and address. */
public class MallServiceTask extends RequestTask {

	public MallServiceTask(String loadingText, Context context, ViewGroup loadingLay, String request) {
		super(loadingText, context, loadingLay, request, false);
	}
}
