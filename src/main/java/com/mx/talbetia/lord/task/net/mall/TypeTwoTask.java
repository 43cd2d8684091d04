/*
 * A request task that runs with no loading dialog, as it always passes false; the caller gives the
 * request JSON.
 */
package com.mx.talbetia.lord.task.net.mall;

import android.content.Context;
import android.view.ViewGroup;

import com.mx.talbetia.lord.task.net.RequestTask;

/** TYPETWO: a category's sub-categories. */
public class TypeTwoTask extends RequestTask {

	public TypeTwoTask(String loadingText, Context context, ViewGroup loadingLay, String request) {
		super(loadingText, context, loadingLay, request, false);
	}
}
