/*
 * A request task that always passes false for the loading sign, so no dialog appears; the caller
 * supplies the request JSON.
 */
package com.mx.talbetia.lord.net.task.favorite;

import android.content.Context;
import android.view.ViewGroup;

import com.mx.talbetia.lord.task.net.RequestTask;

/** FAVDEL: removes a collected store. */
public class CancelFavoriteTask extends RequestTask {

	public CancelFavoriteTask(String loadingText, Context context, ViewGroup loadingLay, String request) {
		super(loadingText, context, loadingLay, request, false);
	}
}
