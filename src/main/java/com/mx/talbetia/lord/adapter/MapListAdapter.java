/*
 * Base for the adapters: keeps the caller's list itself, not a copy, so later changes to it show
 * after notifyDataSetChanged, and maps each position straight to that list.
 */
package com.mx.talbetia.lord.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

/**
 * The adapters' common part: a list of JSON entries, one row each.
 */
public abstract class MapListAdapter extends BaseAdapter {

	protected final Context context;
	protected final ArrayList<LinkedTreeMap<String, Object>> list;

	protected MapListAdapter(Context context, ArrayList<LinkedTreeMap<String, Object>> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public LinkedTreeMap<String, Object> getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so an id follows the row and not the entry.
		return position;
	}
}
