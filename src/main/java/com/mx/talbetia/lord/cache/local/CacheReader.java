package com.mx.talbetia.lord.cache.local;

import com.mx.talbetia.lord.common.util.PreferenceUtil;

/**
 * The banner and brand JSON kept in the app's preferences, like the "guang_gao" ad.
 */
public class CacheReader {

	public static String getBannerJson() {
		return PreferenceUtil.getInstance().getPreferences().getString("banner_json", "");
	}

	public static String getBrandJson() {
		return PreferenceUtil.getInstance().getPreferences().getString("brand_json", "");
	}
}
