package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mx.store8273.R;

/**
 * A screen whose own features are not in this app: the common title bar with its name and a back
 * button, and what it was opened with.
 */
public class PlainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plain_screen);
		((TextView) findViewById(R.id.title_name)).setText(getClass().getSimpleName().replace("Activity", ""));
		findViewById(R.id.left_return_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		StringBuilder shown = new StringBuilder();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			for (String key : extras.keySet()) {
				shown.append(key).append(": ").append(extras.get(key)).append('\n');
			}
		}
		((TextView) findViewById(R.id.screen_text)).setText(shown);
	}
}
