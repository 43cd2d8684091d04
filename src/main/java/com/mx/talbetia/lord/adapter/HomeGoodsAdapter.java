package com.mx.talbetia.lord.adapter;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

/**
 * The home goods list: the same rows as a store's goods.
 */
public class HomeGoodsAdapter extends StoreProductAdapter {

	public HomeGoodsAdapter(Context context, ArrayList<LinkedTreeMap<String, Object>> list) {
		super(context, list);
	}
}
