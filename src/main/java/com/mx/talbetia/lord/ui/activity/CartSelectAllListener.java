package com.mx.talbetia.lord.ui.activity;

import android.widget.CompoundButton;

import com.mx.talbetia.lord.data.AppData;

/**
 * The select-all box: ticked selects every row, unticked while all are selected clears them.
 * When CartHandler sets the box to follow the rows, the selection already agrees and nothing
 * changes.
 */
class CartSelectAllListener implements CompoundButton.OnCheckedChangeListener {

	private final HomeShopActivity activity;

	CartSelectAllListener(HomeShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (AppData.cartData == null) {
			return;
		}
		boolean allSelected = AppData.cartSelectedMap.size() == AppData.cartData.size();
		if (isChecked == allSelected) {
			return;
		}
		AppData.cartSelectedMap.clear();
		if (isChecked) {
			AppData.cartSelectedMap.putAll(AppData.cartGoodsMap);
		}
		activity.cartAdapter.notifyDataSetChanged();
		activity.cartHandler.sendEmptyMessage(0);
	}
}
