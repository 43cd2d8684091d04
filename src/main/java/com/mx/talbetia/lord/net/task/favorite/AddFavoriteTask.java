/*
 * A request task that never shows a loading dialog, since it always passes false; the request JSON
 * comes from the caller.
 */
package com.mx.talbetia.lord.net.task.favorite;

import android.content.Context;
import android.view.ViewGroup;

import com.mx.talbetia.lord.task.net.RequestTask;

/** AFAV: collects a store. */
public class AddFavoriteTask extends RequestTask {

	public AddFavoriteTask(String loadingText, Context context, ViewGroup loadingLay, String request) {
		super(loadingText, context, loadingLay, request, false);
	}
}
