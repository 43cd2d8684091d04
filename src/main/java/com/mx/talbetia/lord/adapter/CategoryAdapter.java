/*
 * Shows each entry's "name" in a plain text row and marks the row whose position equals the public
 * selected field, which callers set before redrawing.
 */
package com.mx.talbetia.lord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.store8273.R;

import java.util.ArrayList;

/**
 * The category names, the selected one marked.
 */
public class CategoryAdapter extends MapListAdapter {

	public int selected = 0;

	public CategoryAdapter(Context context, ArrayList<LinkedTreeMap<String, Object>> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.item_text, parent, false));
		row.setText(StoreProductAdapter.text(getItem(position), "name"));
		// Both the selected state and the background are set on every bind, so a recycled row
		// never keeps the mark of the position it showed before.
		row.setSelected(position == selected);
		row.setBackgroundColor(position == selected ? 0xff66d5de : 0x00000000);
		return row;
	}
}
