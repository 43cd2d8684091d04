package com.mx.talbetia.lord.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

// The cached JSON objects ({"code":...,"result":...}) read as a map. Gson takes only direct
// subclasses of TypeToken, so each name is its own one-line class.//

/** The door ad ("guang_gao"). */
class AdListTypeToken extends TypeToken<HashMap<String, Object>> {
	AdListTypeToken(Object owner) {
	}
}

/** The banner cache. */
class BannerTypeToken extends TypeToken<HashMap<String, Object>> {
	BannerTypeToken(Object owner) {
	}
}

/** The recommended brand cache. */
class BrandTypeToken extends TypeToken<HashMap<String, Object>> {
	BrandTypeToken(Object owner) {
	}
}

/** The store event cache. */
class StoreEventTypeToken extends TypeToken<HashMap<String, Object>> {
	StoreEventTypeToken(Object owner) {
	}
}
