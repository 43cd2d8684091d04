/*
 * Stand-in for the camera scanner SDK's screen: no camera, it shows what it was opened with.
 */
package com.mx.talbetia.sdk.qrcode.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class BarCodeTestActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		StringBuilder shown = new StringBuilder("Scanner stand-in");
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			for (String key : extras.keySet()) {
				shown.append('\n').append(key).append(": ").append(extras.get(key));
			}
		}
		text.setText(shown);
		setContentView(text);
	}
}
