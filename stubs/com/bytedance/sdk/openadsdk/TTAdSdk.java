/*
 * Stand-in for the ad SDK that csjOpenAd drives (an ad service, not rebuilt): only the members
 * that csjOpenAd calls, with plain placeholder ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
	private static TTAdManager adManager;

	/**
	 * Both arguments go unused here, unlike the SDK's init, which sets up from them.
	 */
	public static void init(Context context, TTAdConfig config) {
		adManager = new TTAdManager();
	}

	/** Null until init. */
	public static TTAdManager getAdManager() {
		return adManager;
	}
}
