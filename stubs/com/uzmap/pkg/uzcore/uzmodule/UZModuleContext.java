/*
 * Stand-in for the app engine's call context: one script call's JSON params, and its callback,
 * which writes each result to the page's list of callbacks until a result deletes it.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import com.uzmap.pkg.uzcore.UZWebView;

import org.json.JSONObject;

public class UZModuleContext {
	private final UZWebView webView;
	private final String name;
	private final JSONObject params;
	private boolean deleted;

	/** name is the call as the page wrote it, "module.method". */
	public UZModuleContext(UZWebView webView, String name, JSONObject params) {
		this.webView = webView;
		this.name = name;
		this.params = params;
	}

	public String optString(String key) {
		return params.optString(key);
	}

	public String optString(String key, String fallback) {
		return params.optString(key, fallback);
	}

	public int optInt(String key) {
		return params.optInt(key);
	}

	public int optInt(String key, int fallback) {
		return params.optInt(key, fallback);
	}

	public boolean optBoolean(String key, boolean fallback) {
		return params.optBoolean(key, fallback);
	}

	public Context getContext() {
		return webView.activity;
	}

	public void success(JSONObject ret, boolean delete) {
		if (deleted) {
			return;
		}
		deleted = delete;
		webView.callbacks.add(name + " -> " + ret + (delete ? " (done)" : ""));
	}
}
