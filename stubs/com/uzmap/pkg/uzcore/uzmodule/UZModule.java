/*
 * Stand-in for the app engine's module base class: only what the two modules call. Views go into
 * the page's window or into one of its named frames.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {
	protected Activity mContext;
	private final UZWebView webView;

	public UZModule(UZWebView webView) {
		this.webView = webView;
		mContext = webView.activity;
	}

	public Activity getContext() {
		return mContext;
	}

	public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params) {
		webView.window.addView(view, params);
	}

	public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params, String frameName, boolean fixed) {
		webView.frameLayer(frameName, fixed).addView(view, params);
	}

	/** Takes the view out of whatever holds it; a view not shown, or null, is left alone. */
	public void removeViewFromCurWindow(View view) {
		if (view != null && view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
