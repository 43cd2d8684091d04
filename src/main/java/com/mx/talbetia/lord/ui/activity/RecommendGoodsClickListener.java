/*
 * Click handler for one recommended-goods slot of the store screen. On a click it plays the press
 * animation on the slot and opens ProductListActivity with that entry's id and name, marked as
 * coming from the store recommendation.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.ui.view.ClickScaleAnimation;

import java.util.ArrayList;

/**
 * A pick of the week opens that goods in the product list.
 */
class RecommendGoodsClickListener implements View.OnClickListener {

	private final ArrayList<LinkedTreeMap<String, Object>> goodsList;
	private final int position;
	private final View goodsLay;
	private final Context context;

	RecommendGoodsClickListener(HomeStoreActivity activity, ArrayList<LinkedTreeMap<String, Object>> goodsList,
			int position, View goodsLay, Context context) {
		this.goodsList = goodsList;
		this.position = position;
		this.goodsLay = goodsLay;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		ClickScaleAnimation.start(goodsLay, 0.95f);
		Intent intent = new Intent(context, ProductListActivity.class);
		intent.putExtra("FROM_LAY", "store_recommend");
		// The entry is read from the shared list at click time, not at construction, so the list's
		// contents then decide what opens; a missing key becomes the string "null" through
		// String.valueOf rather than throwing.
		intent.putExtra("id", String.valueOf(goodsList.get(position).get("id")));
		intent.putExtra("name", String.valueOf(goodsList.get(position).get("name")));
		context.startActivity(intent);
	}
}
