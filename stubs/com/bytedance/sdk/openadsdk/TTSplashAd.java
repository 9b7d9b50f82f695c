/*
 * Stand-in for the ad SDK that csjOpenAd drives (an ad service, not rebuilt): only the members
 * that csjOpenAd calls, with plain placeholder ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.AdBox;

/** A full-size splash that counts down 5 s from when it is on screen. */
public class TTSplashAd {
	public interface AdInteractionListener {
		void onAdClicked(View view, int type);

		void onAdShow(View view, int type);

		void onAdSkip();

		void onAdTimeOver();
	}

	private final AdBox view;
	private AdInteractionListener listener;

	TTSplashAd(Context context) {
		view = new AdBox(context, 0xFFE65100, AdBox.MATCH_PARENT, AdBox.MATCH_PARENT, "跳过");
		view.onTap(() -> listener.onAdClicked(view, TTAdConstant.INTERACTION_TYPE_DOWNLOAD));
		view.onControl(() -> {
			view.closed = true;
			listener.onAdSkip();
		});
		view.whenShown(() -> {
			listener.onAdShow(view, TTAdConstant.INTERACTION_TYPE_DOWNLOAD);
			view.later(5000, () -> {
				view.closed = true;
				listener.onAdTimeOver();
			});
		});
	}

	public View getSplashView() {
		return view;
	}

	public void setSplashInteractionListener(AdInteractionListener listener) {
		this.listener = listener;
	}
}
