/*
 * Binds goods rows and holds the two helpers the other adapters share: text turns a missing key
 * into an empty string, and loadPicture sends every picture through the application's image loader
 * with its shared options.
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
import com.mx.talbetia.lord.common.exception.MyApplication;

import java.util.ArrayList;

/**
 * Goods rows: picture, name and price (the discount price when it is not zero).
 */
public class StoreProductAdapter extends MapListAdapter {

	public StoreProductAdapter(Context context, ArrayList<LinkedTreeMap<String, Object>> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false);
		LinkedTreeMap<String, Object> goods = getItem(position);
		((TextView) row.findViewById(R.id.item_name)).setText(text(goods, "name"));
		String price = text(goods, "dprice");
		// A "dprice" of "" or "0.0" falls back to "price"; a "dprice" of "12.5" is shown as it is.
		if (price.length() == 0 || Float.parseFloat(price) == 0) {
			price = text(goods, "price");
		}
		((TextView) row.findViewById(R.id.item_price)).setText(context.getString(R.string.currency_symbol) + price);
		loadPicture(text(goods, "picture"), (ImageView) row.findViewById(R.id.item_image));
		return row;
	}

	static String text(LinkedTreeMap<String, Object> entry, String key) {
		// Any value is printed with toString, so a Gson number 5 reads as "5.0".
		return entry.get(key) == null ? "" : entry.get(key).toString();
	}

	static void loadPicture(String url, ImageView image) {
		MyApplication.getInstance().imageLoader.displayImage(url, image, MyApplication.getInstance().imageOptions);
	}
}
