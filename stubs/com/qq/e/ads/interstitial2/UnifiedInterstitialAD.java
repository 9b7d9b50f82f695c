/*
 * Stand-in for the ad SDK that gdtYlh drives (an ad service, not rebuilt): only the members that
 * gdtYlh calls, with plain placeholder ads.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

import standin.AdBox;

/** An interstitial shown over the Activity until its close control is tapped. */
public class UnifiedInterstitialAD {
	private final Activity activity;
	private final String appId;
	private final String posId;
	private final UnifiedInterstitialADListener listener;
	private final AdBox box;

	public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
		this.activity = activity;
		this.appId = appId;
		this.posId = posId;
		this.listener = listener;
		box = new AdBox(activity, 0xFF4A148C, 300, 250, "关闭");
		box.onTap(listener::onADClicked);
		box.onControl(() -> {
			box.close();
			listener.onADClosed();
		});
		box.whenShown(listener::onADExposure);
	}

	public void loadAD() {
		box.later(0, () -> {
			AdError error = AdError.ofEmptyId(appId, posId);
			if (error != null) {
				listener.onNoAD(error);
			} else {
				listener.onADReceive();
			}
		});
	}

	public void show() {
		box.showOver(activity);
		box.later(0, listener::onADOpened);
	}
}
