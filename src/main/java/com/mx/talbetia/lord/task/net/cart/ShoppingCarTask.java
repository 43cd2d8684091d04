/*
 * A request task that always passes false, so it runs without a loading dialog; the caller builds
 * the request JSON.
 */
package com.mx.talbetia.lord.task.net.cart;

import android.content.Context;
import android.view.ViewGroup;

import com.mx.talbetia.lord.task.net.RequestTask;

/** SHOPPINGCAR: the user's cart. */
public class ShoppingCarTask extends RequestTask {

	public ShoppingCarTask(String loadingText, Context context, ViewGroup loadingLay, String request) {
		super(loadingText, context, loadingLay, request, false);
	}
}
