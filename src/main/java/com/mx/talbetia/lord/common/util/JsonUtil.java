package com.mx.talbetia.lord.common.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * JSON in and out. Objects read as Object come back as Gson's LinkedTreeMap, numbers as Double.
 */
public class JsonUtil {

	private static final Gson GSON = new Gson();

	public static String toJson(Object object) {
		return GSON.toJson(object);
	}

	/** Returns null when the text is not JSON of that type. */
	public static <T> T fromJson(String json, TypeToken<?> typeToken) {
		try {
			return GSON.fromJson(json, typeToken.getType());
		} catch (RuntimeException e) {
			return null;
		}
	}
}
