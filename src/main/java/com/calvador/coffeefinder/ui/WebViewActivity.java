/*
 * Shows a web page for a restaurant in a WebView, with the address and the action-bar title taken
 * from the "url" and "restaurant" intent extras. onCreate only sets the layout, and onPostCreate
 * does the rest: it sets the title, configures the WebView and loads the URL. The loading spinner
 * stays visible and the WebView hidden until the WebViewClient's onPageFinished swaps them.
 */
package com.calvador.coffeefinder.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.calvador.findastarbucks.R;

public class WebViewActivity extends BaseAdActivity {
	@BindView(R.id.toolbar)
	Toolbar mToolbar;

	@BindView(R.id.webview)
	WebView mWebView;

	@BindView(R.id.loading_spinner)
	ProgressBar mProgressBar;

	private WebViewClient mWebViewClient = new WebViewClient() {

		@Override
		public void onPageFinished(WebView view, String url) {
			// Both fields are null-checked because WebViewActivity_ViewBinding.unbind sets them to
			// null, and a page can still finish loading after that.
			if (mProgressBar != null) {
				mProgressBar.setVisibility(View.GONE);
			}
			if (mWebView != null) {
				mWebView.setVisibility(View.VISIBLE);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_webview);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// Initialize action bar
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Get parameters from intent
		Intent intent = getIntent();
		String restaurant = intent.getStringExtra("restaurant");
		String url = intent.getStringExtra("url");

		// Set the title of the action bar
		getSupportActionBar().setTitle(restaurant);

		// This must run before loadUrl so that the client is installed and the spinner is showing
		// when loading starts; otherwise onPageFinished would never reach mWebViewClient.
		initWebView();

		// Load the URL
		mWebView.loadUrl(url);
	}

	private void initWebView() {
		// Hook up listeners and initialize settings
		mWebView.setWebViewClient(mWebViewClient);
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(false);

		// Make initial states consistent
		mProgressBar.setVisibility(View.VISIBLE);
		// INVISIBLE, unlike GONE, keeps the WebView's space in the layout while the page loads.
		mWebView.setVisibility(View.INVISIBLE);
	}
}
