package com.mx.talbetia.lord.callback;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Takes a request's answer on the UI thread.
 */
public interface TaskCallback {

	/** answer is the server's JSON object, or null when the request failed. */
	void onTaskDone(HashMap<String, Object> answer);

	/** The answer's "result" when its code is 1000, else null. */
	static Object result(HashMap<String, Object> answer) {
		if (answer == null || !(answer.get("code") instanceof Double)
				|| ((Double) answer.get("code")).intValue() != 1000) {
			return null;
		}
		return answer.get("result");
	}

	@SuppressWarnings("unchecked")
	static ArrayList<LinkedTreeMap<String, Object>> list(HashMap<String, Object> answer) {
		Object result = result(answer);
		return result instanceof ArrayList ? (ArrayList<LinkedTreeMap<String, Object>>) result : null;
	}

	@SuppressWarnings("unchecked")
	static LinkedTreeMap<String, Object> map(HashMap<String, Object> answer) {
		Object result = result(answer);
		return result instanceof LinkedTreeMap ? (LinkedTreeMap<String, Object>) result : null;
	}
}
