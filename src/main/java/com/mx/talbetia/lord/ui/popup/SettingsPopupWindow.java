/*
 * Settings menu popup, sized to its content and focusable. Its one handled item, log out, closes
 * the popup and sends LOG_OUT to the handler it was given, which does the rest.
 */
package com.mx.talbetia.lord.ui.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mx.store8273.R;

/**
 * The My page's settings menu; a pick is sent to the handler (LOG_OUT).
 */
public class SettingsPopupWindow extends PopupWindow {

	public static final int LOG_OUT = 1;

	public SettingsPopupWindow(Context context, final Handler handler) {
		super(LayoutInflater.from(context).inflate(R.layout.settings_popup, null),
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		setBackgroundDrawable(new ColorDrawable(0xffffffff));
		getContentView().findViewById(R.id.popup_logout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closed first, so the menu is gone by the time the handler's message is handled.
				dismiss();
				handler.sendEmptyMessage(LOG_OUT);
			}
		});
	}
}
