/*
 * Stand-in for the ad SDK that csjOpenAd drives (an ad service, not rebuilt): only the members
 * that csjOpenAd calls, with plain placeholder ads.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import standin.AdBox;

/** A full-size video feed ad whose control is its action button. */
public class TTDrawFeedAd {
	public interface DrawVideoListener {
		void onClickRetry();

		void onClick();
	}

	private final AdBox view;
	private DrawVideoListener listener;

	TTDrawFeedAd(Context context) {
		view = new AdBox(context, 0xFF2E7D32, AdBox.MATCH_PARENT, AdBox.MATCH_PARENT, getButtonText());
		Runnable click = () -> {
			if (listener != null) {
				listener.onClick();
			}
		};
		view.onTap(click);
		view.onControl(click);
	}

	public View getAdView() {
		return view;
	}

	public void setDrawVideoListener(DrawVideoListener listener) {
		this.listener = listener;
	}

	/**
	 * Empty here; the real SDK uses this Activity to show its app-download confirmation.
	 */
	public void setActivityForDownloadApp(Activity activity) {
	}

	public void setCanInterruptVideoPlay(boolean canInterrupt) {
	}

	public String getButtonText() {
		return "立即下载";
	}

	public String getTitle() {
		return "广告";
	}
}
