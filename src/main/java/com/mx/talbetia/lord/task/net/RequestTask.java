/*
 * Posts one JSON string to AppConfig.serverUrl on a background thread and parses the reply into a
 * map. The callbacks are the execute arguments; all of them receive the same answer on the UI
 * thread after any loading dialog is closed. An I/O failure and a reply that is not a JSON object
 * both arrive as null.
 */
package com.mx.talbetia.lord.task.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.mx.talbetia.lord.callback.TaskCallback;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.data.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Every request: posts its JSON to the mall server and hands the answer to the callbacks on the
 * UI thread, with a loading sign while it runs when asked. loadingLay is taken for the callers' sake
 * and not used: the sign is a dialog.
 */
public class RequestTask extends AsyncTask<TaskCallback, Void, HashMap<String, Object>> {

	private final String loadingText;
	private final Context context;
	private final String request;
	private final boolean showLoading;
	private TaskCallback[] callbacks;
	private ProgressDialog loadingDialog;

	public RequestTask(String loadingText, Context context, ViewGroup loadingLay, String request, boolean showLoading) {
		this.loadingText = loadingText;
		this.context = context;
		this.request = request;
		this.showLoading = showLoading;
	}

	@Override
	protected void onPreExecute() {
		// A dialog needs a live activity window, so with any other context, or a finishing
		// activity, no sign is shown.
		if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
			loadingDialog = ProgressDialog.show(context, null, loadingText == null ? "" : loadingText);
		}
	}

	@Override
	protected HashMap<String, Object> doInBackground(TaskCallback... taskCallbacks) {
		// Kept for onPostExecute, which runs later on the UI thread.
		callbacks = taskCallbacks;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.serverUrl).openConnection();
			// Timeouts are in milliseconds; going past either throws an IOException and the answer
			// becomes null.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(request.getBytes(StandardCharsets.UTF_8));
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// For a 4xx or 5xx status getInputStream throws, so those replies also end as null.
			try (InputStream in = connection.getInputStream()) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					body.write(buffer, 0, n);
				}
			}
			// JsonUtil returns null rather than throwing when the body is not a JSON object.
			return JsonUtil.fromJson(body.toString("UTF-8"), new TypeToken<HashMap<String, Object>>() {});
		} catch (IOException e) {
			Log.w("RequestTask", "request failed: " + request, e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(HashMap<String, Object> answer) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		for (TaskCallback callback : callbacks) {
			callback.onTaskDone(answer);
		}
	}
}
