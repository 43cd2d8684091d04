/*
 * Serves two screens through two constructors. The HomeShopActivity one handles item clicks in the
 * category list. The HomeStoreActivity one handles a click on one gallery item.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.ui.view.ClickScaleAnimation;
import com.mx.talbetia.lord.ui.view.PageLauncher;

import java.util.ArrayList;

/**
 * A category tapped: on the category page it is selected and its sub-categories are asked; in a
 * store's gallery it opens that category's products.
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * Set only by the first constructor; the store fields are set only by the second.
	 */
	private HomeShopActivity shopActivity;
	private ArrayList<LinkedTreeMap<String, Object>> storeCategories;
	private int position;
	private View itemView;
	private Context context;

	CategoryItemClickListener(HomeShopActivity activity) {
		shopActivity = activity;
	}

	CategoryItemClickListener(HomeStoreActivity activity, ArrayList<LinkedTreeMap<String, Object>> categories,
			int position, View itemView, Context context) {
		this.storeCategories = categories;
		this.position = position;
		this.itemView = itemView;
		this.context = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row is marked as selected before the adapter is notified, so the redraw moves the
		// highlight to the tapped category.
		shopActivity.categoryAdapter.selected = position;
		shopActivity.categoryAdapter.notifyDataSetChanged();
		// The id is read at the same position in mallTypeList, the list the category adapter was
		// built from.
		shopActivity.selectCategory(false, shopActivity.mallTypeList.get(position).get("id").toString());
		// selectCategory emptied the old rows//
		if (shopActivity.categoryDetailAdapter != null) {
			shopActivity.categoryDetailAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		// Plays the item's press animation, then opens the product list at this position with the
		// whole category list and the HOMESTORE source.
		ClickScaleAnimation.start(itemView, 0.95f);
		PageLauncher.startList(position, context, ProductListActivity.class, "HOMESTORE", storeCategories);
	}
}
