/*
 * Stand-in for the page statistics SDK that the app reports to. It only logs, under the tag
 * "PageStats", each page start and end with the time spent on the page, and the app's exit.
 */
package com.mx.talbetia.sdk.stat;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;

public class PageStats {

	private static final PageStats INSTANCE = new PageStats();
	private final HashMap<String, Long> started = new HashMap<>();

	public static PageStats getInstance() {
		return INSTANCE;
	}

	public synchronized void onPageStart(String page, Context context) {
		started.put(page, SystemClock.elapsedRealtime());
		Log.i("PageStats", "start " + page);
	}

	public synchronized void onPageEnd(String page, Context context) {
		Long start = started.remove(page);
		long spent = start == null ? 0 : SystemClock.elapsedRealtime() - start;
		Log.i("PageStats", "end " + page + " after " + spent + " ms");
	}

	public synchronized void onAppExit() {
		Log.i("PageStats", "exit");
	}
}
