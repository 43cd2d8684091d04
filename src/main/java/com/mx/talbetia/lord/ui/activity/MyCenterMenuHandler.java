package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.mx.store8273.R;
import com.mx.talbetia.lord.data.AppData;
import com.mx.talbetia.lord.ui.popup.SettingsPopupWindow;

/**
 * The settings popup's pick. Log out forgets the token and puts the My page (its order counts
 * included), the cart and the tab icons back in the guest state.
 */
class MyCenterMenuHandler extends Handler {

	private final HomeShopActivity activity;

	MyCenterMenuHandler(HomeShopActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != SettingsPopupWindow.LOG_OUT) {
			return;
		}
		AppData.userInfo = null;
		activity.orderStatus = null;
		activity.orderStatusRequested = false;
		activity.setUpText.setText(R.string.the_login);
		activity.accountNumText.setText(R.string.tourists);
		activity.headImage.setImageResource(R.drawable.head);
		activity.statePayNumText.setText("0");
		activity.stateDeliveryNumText.setText("0");
		activity.stateGoodsNumText.setText("0");
		activity.stateEvaluationNumText.setText("0");
		activity.stateRefundNumText.setText("0");
		activity.cartEditorLay.setVisibility(View.GONE);
		activity.cartBottomLay.setVisibility(View.GONE);
		activity.cartListView.setVisibility(View.GONE);
		activity.cartEmptyLay.setVisibility(View.VISIBLE);
		// restyles the tabs, the cart icon included, with the My tab still selected//
		activity.new TabPageChangeListener().onPageSelected(4);
	}
}
