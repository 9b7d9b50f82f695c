/*
 * Stand-in for the ad SDK that csjOpenAd drives (an ad service, not rebuilt): only the members
 * that csjOpenAd calls, with plain placeholder ads.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.AdPlayer;

public class TTFullScreenVideoAd {
	public interface FullScreenVideoAdInteractionListener {
		void onAdShow();

		void onAdVideoBarClick();

		void onAdClose();

		void onVideoComplete();

		void onSkippedVideo();
	}

	private final AdSlot slot;
	private FullScreenVideoAdInteractionListener listener;

	TTFullScreenVideoAd(AdSlot slot) {
		this.slot = slot;
	}

	public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
		this.listener = listener;
	}

	/** Plays the video over the Activity, in the slot's orientation. */
	public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
		// scene and sceneName are ignored here; the real SDK passes them on as the showing scene
		// for its statistics.
		new AdPlayer(activity, 0xFF37474F, true, TTAdNative.screenOrientation(slot), new AdPlayer.Events() {
			@Override
			public void shown() {
				listener.onAdShow();
			}

			@Override
			public void tapped() {
				listener.onAdVideoBarClick();
			}

			@Override
			public void skipped() {
				listener.onSkippedVideo();
			}

			@Override
			public void completed() {
				listener.onVideoComplete();
			}

			@Override
			public void closed() {
				listener.onAdClose();
			}
		});
	}
}
