/*
 * Reuses CategoryAdapter's rows with no row marked, and adds a click that passes the row's
 * position and the whole list to PageLauncher.startList for ProductListActivity.
 */
package com.mx.talbetia.lord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.ui.activity.ProductListActivity;
import com.mx.talbetia.lord.ui.view.PageLauncher;

import java.util.ArrayList;

/**
 * The selected category's sub-categories; a row opens its products.
 */
public class CategoryDetailAdapter extends CategoryAdapter {

	public CategoryDetailAdapter(Context context, ArrayList<LinkedTreeMap<String, Object>> list) {
		super(context, list);
		// -1 matches no position, so every row gets the unselected background.
		selected = -1;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		// Set on every bind so a recycled row opens its current position.
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PageLauncher.startList(position, context, ProductListActivity.class, "HOMESHOP", list);
			}
		});
		return row;
	}
}
