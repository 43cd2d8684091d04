package com.mx.talbetia.lord.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.mx.talbetia.lord.common.exception.MyApplication;

/**
 * The app's preferences: login account, head picture, cart counts and the cached JSON.
 */
public class PreferenceUtil {

	public static final String NAME = "store8273";
	private static final PreferenceUtil INSTANCE = new PreferenceUtil();

	public static PreferenceUtil getInstance() {
		return INSTANCE;
	}

	public SharedPreferences getPreferences() {
		return MyApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}
}
