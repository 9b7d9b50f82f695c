/*
 * Stand-in for the ad SDK that csjOpenAd drives (an ad service, not rebuilt): only the members
 * that csjOpenAd calls, with plain placeholder ads.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import standin.AdBox;

/**
 * A template ad: a box of the slot's size whose close control is the dislike. It serves app
 * downloads, so a tap also runs a download.
 */
public class TTNativeExpressAd {
	public interface ExpressAdInteractionListener {
		void onAdClicked(View view, int type);

		void onAdShow(View view, int type);

		void onRenderFail(View view, String msg, int code);

		void onRenderSuccess(View view, float width, float height);
	}

	private final AdSlot slot;
	private final AdBox view;
	private ExpressAdInteractionListener listener;
	private TTAppDownloadListener downloadListener;
	private TTAdDislike.DislikeInteractionCallback dislike;
	private boolean shownBySdk;

	TTNativeExpressAd(Context context, AdSlot slot, int color) {
		this.slot = slot;
		view = new AdBox(context, color, slot.expressWidth, slot.expressHeight, "关闭");
		view.onTap(() -> {
			listener.onAdClicked(view, getInteractionType());
			if (downloadListener != null) {
				TTAdNative.download(downloadListener);
			}
		});
		view.onControl(() -> {
			if (shownBySdk) {
				view.close();
			}
			if (dislike != null) {
				dislike.onSelected(0, "不感兴趣");
			}
		});
		view.whenShown(() -> listener.onAdShow(view, getInteractionType()));
	}

	public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
		this.listener = listener;
	}

	/** Answers onRenderSuccess later with the view and its size in dp. */
	public void render() {
		view.later(0, () -> listener.onRenderSuccess(view, slot.expressWidth > 0 ? slot.expressWidth : AdBox.OWN_WIDTH,
				slot.expressHeight > 0 ? slot.expressHeight : AdBox.OWN_HEIGHT));
	}

	public int getInteractionType() {
		return TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
	}

	public void setDownloadListener(TTAppDownloadListener listener) {
		downloadListener = listener;
	}

	/**
	 * Here the Activity is ignored and no dislike dialog opens: the close control calls onSelected
	 * with reason 0 at once, where the real SDK lets the user choose a reason in a dialog over
	 * that Activity.
	 */
	public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
		dislike = callback;
	}

	/** Shows the ad as an interstitial over the Activity. */
	public void showInteractionExpressAd(Activity activity) {
		shownBySdk = true;
		view.showOver(activity);
	}

	/** The stand-in serves one ad a slot: there is nothing to rotate. */
	public void setSlideIntervalTime(int intervalMs) {
	}
}
