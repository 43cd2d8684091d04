package com.mx.talbetia.lord.cache.event;

import com.mx.talbetia.lord.common.util.PreferenceUtil;

/**
 * The store event JSON kept in the app's preferences.
 */
public class EventCache {

	public static String getEventJson() {
		return PreferenceUtil.getInstance().getPreferences().getString("store_event_json", "");
	}
}
