package com.mx.talbetia.lord.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mx.store8273.R;

/**
 * Effects and dialogs that the main screen shares.
 */
public class ViewEffects {

	public static void clickScale(View view, float scale) {
		ClickScaleAnimation.start(view, scale);
	}

	/** The customer service's phone and address, with a button that dials the phone. */
	public static void showServiceDialog(final Context context, final String phone, String address) {
		new AlertDialog.Builder(context)
				.setTitle(R.string.after_sales_service)
				.setMessage(phone + "\n" + address)
				.setPositiveButton(R.string.service_dial, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
					}
				})
				.show();
	}
}
