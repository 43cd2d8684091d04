/*
 * Signs in with a phone number and a password. The click handler checks both fields, builds a
 * LOGIN request with the merchant id, and runs it with this activity as the callback. The answer's
 * token and the typed phone go into a new AppData.userInfo, the phone is also saved to preferences
 * as phone_account, and the screen closes. Without a token, the screen stays open and shows a
 * toast.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.store8273.R;
import com.mx.talbetia.lord.callback.TaskCallback;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.common.util.PreferenceUtil;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.data.AppData;
import com.mx.talbetia.lord.task.net.RequestTask;

import java.util.HashMap;

/**
 * Sign-in: a phone and a password; the server's token becomes AppData.userInfo.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, TaskCallback {

	private EditText phoneEdit, passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		((TextView) findViewById(R.id.title_name)).setText(R.string.the_login);
		phoneEdit = (EditText) findViewById(R.id.login_phone);
		passwordEdit = (EditText) findViewById(R.id.login_password);
		findViewById(R.id.left_return_btn).setOnClickListener(this);
		findViewById(R.id.login_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The back button only closes the screen; any other click is handled as the login button.
		if (v.getId() == R.id.left_return_btn) {
			finish();
			return;
		}
		// The phone is trimmed but the password is sent as typed, so spaces in the password count.
		String phone = phoneEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		if (phone.length() == 0 || password.length() == 0) {
			Toast.makeText(this, R.string.toast_reminder_login, Toast.LENGTH_SHORT).show();
			return;
		}
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("mid", AppConfig.merchantId);
		param.put("phone", phone);
		param.put("password", password);
		HashMap<String, Object> request = new HashMap<String, Object>();
		request.put("request", "LOGIN");
		request.put("param", param);
		// The body is JSON with request set to LOGIN and a param map.
		new RequestTask("", this, null, JsonUtil.toJson(request), true).execute(new TaskCallback[] { this });
	}

	@Override
	public void onTaskDone(HashMap<String, Object> answer) {
		LinkedTreeMap<String, Object> user = TaskCallback.map(answer);
		if (user == null || user.get("token") == null) {
			Toast.makeText(this, R.string.toast_reminder_login_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		// The phone is read from the field again, so any edit made while the request ran is what
		// gets stored.
		String phone = phoneEdit.getText().toString().trim();
		AppData.userInfo = new HashMap<String, String>();
		AppData.userInfo.put("token", user.get("token").toString());
		AppData.userInfo.put("phone", phone);
		PreferenceUtil.getInstance().getPreferences().edit().putString("phone_account", phone).apply();
		finish();
	}
}
