/*
 * Lists the shops after the first RECOMMENDED entries of one shared list by shifting every row
 * position by that offset, so these rows and the recommended slots read the same list. Each row
 * shows the shop's "app_name", "info" and "pic" through StoreProductAdapter's helpers, and a click
 * hands the whole list and the shifted index to PageLauncher.startDetail.
 */
package com.mx.talbetia.lord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.store8273.R;
import com.mx.talbetia.lord.ui.activity.HomeStoreActivity;
import com.mx.talbetia.lord.ui.view.PageLauncher;

import java.util.ArrayList;

/**
 * The brand tab's shops after the six recommended ones; a row opens its store.
 */
public class BrandShopAdapter extends MapListAdapter {

	/** The recommended slots show the first shops of the list. */
	public static final int RECOMMENDED = 6;

	public BrandShopAdapter(Context context, ArrayList<LinkedTreeMap<String, Object>> shops) {
		super(context, shops);
	}

	@Override
	public int getCount() {
		// With 10 shops this gives 4 rows; with 6 or fewer it gives 0 rather than a negative
		// count.
		return Math.max(0, list.size() - RECOMMENDED);
	}

	@Override
	public LinkedTreeMap<String, Object> getItem(int position) {
		return list.get(position + RECOMMENDED);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false);
		LinkedTreeMap<String, Object> shop = getItem(position);
		((TextView) row.findViewById(R.id.item_name)).setText(StoreProductAdapter.text(shop, "app_name"));
		((TextView) row.findViewById(R.id.item_price)).setText(StoreProductAdapter.text(shop, "info"));
		StoreProductAdapter.loadPicture(StoreProductAdapter.text(shop, "pic"), (ImageView) row.findViewById(R.id.item_image));
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The index is shifted again because the full list is passed: row 0 of 10 shops
				// opens list entry 6.
				PageLauncher.startDetail(position + RECOMMENDED, context, HomeStoreActivity.class, "HOMESHOP", list, null);
			}
		});
		return row;
	}
}
