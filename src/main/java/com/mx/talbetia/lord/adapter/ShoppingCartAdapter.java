/*
 * Binds cart entries to rows whose check box adds or removes the entry in AppData.cartSelectedMap
 * under its "id" text, and whose minus and plus buttons, shown only when editMode is on, change
 * the entry's "num" in place. Every such change sends message 0 to the handler given at
 * construction. Callers must set editMode and then redraw, since visibility is decided only when a
 * row is bound.
 */
package com.mx.talbetia.lord.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.store8273.R;
import com.mx.talbetia.lord.data.AppData;

import java.util.ArrayList;

/**
 * The cart rows: a box that selects the row, name, price and count; in edit mode the count can
 * be changed. Each change is reported to the handler, which recomputes the totals.
 */
public class ShoppingCartAdapter extends MapListAdapter {

	private final Handler changeHandler;
	public boolean editMode = false;

	public ShoppingCartAdapter(Context context, ArrayList<LinkedTreeMap<String, Object>> list, Handler changeHandler) {
		super(context, list);
		this.changeHandler = changeHandler;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_cart, parent, false);
		final LinkedTreeMap<String, Object> goods = getItem(position);
		final String id = StoreProductAdapter.text(goods, "id");
		final CheckBox checkBox = (CheckBox) row.findViewById(R.id.item_check);
		// The box's state is read from the shared map on each bind, not kept in the view, because
		// a recycled row would otherwise show another entry's choice.
		checkBox.setChecked(AppData.cartSelectedMap.containsKey(id));
		checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// By the time the click listener runs the box has already toggled, so isChecked
				// gives the new state.
				if (checkBox.isChecked()) {
					AppData.cartSelectedMap.put(id, goods);
				} else {
					AppData.cartSelectedMap.remove(id);
				}
				changeHandler.sendEmptyMessage(0);
			}
		});
		((TextView) row.findViewById(R.id.item_name)).setText(StoreProductAdapter.text(goods, "name"));
		((TextView) row.findViewById(R.id.item_price)).setText(context.getString(R.string.currency_symbol) + StoreProductAdapter.text(goods, "price"));
		((TextView) row.findViewById(R.id.item_count)).setText("x" + count(goods));
		StoreProductAdapter.loadPicture(StoreProductAdapter.text(goods, "picture"), (ImageView) row.findViewById(R.id.item_image));
		View minus = row.findViewById(R.id.item_minus);
		View plus = row.findViewById(R.id.item_plus);
		minus.setVisibility(editMode ? View.VISIBLE : View.GONE);
		plus.setVisibility(editMode ? View.VISIBLE : View.GONE);
		minus.setOnClickListener(new CountClickListener(goods, -1));
		plus.setOnClickListener(new CountClickListener(goods, 1));
		return row;
	}

	/** The row's count ("num"). */
	public static int count(LinkedTreeMap<String, Object> goods) {
		// An entry without "num" counts as 1; a Gson number such as 3.0 gives 3.
		return goods.get("num") == null ? 1 : ((Number) goods.get("num")).intValue();
	}

	private class CountClickListener implements View.OnClickListener {
		private final LinkedTreeMap<String, Object> goods;
		private final int step;

		CountClickListener(LinkedTreeMap<String, Object> goods, int step) {
			this.goods = goods;
			this.step = step;
		}

		@Override
		public void onClick(View v) {
			// The count never falls below 1: at 1, minus gives max(1, 0) = 1. It is stored as a
			// double, the type Gson reads numbers as.
			goods.put("num", (double) Math.max(1, count(goods) + step));
			notifyDataSetChanged();
			changeHandler.sendEmptyMessage(0);
		}
	}
}
