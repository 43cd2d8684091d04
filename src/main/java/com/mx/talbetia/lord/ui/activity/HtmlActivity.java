/*
 * Reuses the plain screen layout, but hides its extras text and shows the web view in its place.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mx.store8273.R;

/**
 * Shows the page at "addressUrl".
 */
public class HtmlActivity extends PlainActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.screen_text).setVisibility(View.GONE);
		WebView webView = (WebView) findViewById(R.id.html_web);
		webView.setVisibility(View.VISIBLE);
		// A plain WebViewClient keeps clicked links loading inside this view.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("addressUrl"));
	}
}
