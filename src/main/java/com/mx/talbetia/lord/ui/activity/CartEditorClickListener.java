package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import com.mx.store8273.R;
import com.mx.talbetia.lord.ui.view.ViewEffects;

/**
 * The cart's editor button: switches the rows into edit mode, where the counts change, and back.
 */
class CartEditorClickListener implements View.OnClickListener {

	private final HomeShopActivity activity;

	CartEditorClickListener(HomeShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.cartAdapter == null) {
			return;
		}
		ViewEffects.clickScale(activity.cartEditorLay, 0.9f);
		activity.cartAdapter.editMode = !activity.cartAdapter.editMode;
		activity.cartEditorText.setText(activity.cartAdapter.editMode ? R.string.finish : R.string.editor);
		activity.cartAdapter.notifyDataSetChanged();
	}
}
