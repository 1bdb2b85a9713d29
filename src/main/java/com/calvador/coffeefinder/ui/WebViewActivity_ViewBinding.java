/*
 * Fills WebViewActivity's toolbar, web view and spinner fields by looking up views by ID, and
 * clears them again in unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.calvador.coffeefinder.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.calvador.findastarbucks.R;

public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
	private WebViewActivity target;

	@UiThread
	public WebViewActivity_ViewBinding(WebViewActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
		// The base class binds its own fields first.
		super(target, source);

		this.target = target;

		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
		target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'mProgressBar'", ProgressBar.class);
	}

	@Override
	public void unbind() {
		WebViewActivity target = this.target;
		// A second unbind throws, because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolbar = null;
		target.mWebView = null;
		target.mProgressBar = null;

		// The base class's fields are cleared after this class's fields.
		super.unbind();
	}
}
