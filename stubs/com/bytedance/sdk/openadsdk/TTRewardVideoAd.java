/*
 * Stand-in for the ad SDK that csjOpenAd drives (an ad service, not rebuilt): only the members
 * that csjOpenAd calls, with plain placeholder ads.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.AdPlayer;

/** A video that rewards the slot's reward once played through; it serves an app download. */
public class TTRewardVideoAd {
	public interface RewardAdInteractionListener {
		void onAdShow();

		void onAdVideoBarClick();

		void onAdClose();

		void onVideoComplete();

		void onSkippedVideo();

		void onVideoError();

		void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
	}

	private final AdSlot slot;
	private RewardAdInteractionListener listener;
	private TTAppDownloadListener downloadListener;

	TTRewardVideoAd(AdSlot slot) {
		this.slot = slot;
	}

	public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
		this.listener = listener;
	}

	public void setDownloadListener(TTAppDownloadListener listener) {
		downloadListener = listener;
	}

	public void showRewardVideoAd(Activity activity) {
		new AdPlayer(activity, 0xFFAD1457, true, TTAdNative.screenOrientation(slot), new AdPlayer.Events() {
			@Override
			public void shown() {
				listener.onAdShow();
			}

			@Override
			public void tapped() {
				listener.onAdVideoBarClick();
				if (downloadListener != null) {
					TTAdNative.download(downloadListener);
				}
			}

			@Override
			public void skipped() {
				listener.onSkippedVideo();
			}

			@Override
			public void completed() {
				listener.onVideoComplete();
				listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
			}

			@Override
			public void closed() {
				listener.onAdClose();
			}
		});
	}
}
