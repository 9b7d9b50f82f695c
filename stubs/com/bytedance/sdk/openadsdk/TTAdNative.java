/*
 * Stand-in for the ad SDK that csjOpenAd drives (an ad service, not rebuilt): only the members
 * that csjOpenAd calls, with plain placeholder ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.content.pm.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

import standin.AdBox;

/** Loads ads. Every load answers later on the main thread: an error for an empty code id, else ads. */
public class TTAdNative {
	static final int BANNER_COLOR = 0xFF1565C0, INTERACTION_COLOR = 0xFF6A1B9A, FEED_COLOR = 0xFF00695C;

	public interface ErrorListener {
		void onError(int code, String message);
	}

	public interface SplashAdListener extends ErrorListener {
		void onTimeout();

		void onSplashAdLoad(TTSplashAd ad);
	}

	public interface NativeExpressAdListener extends ErrorListener {
		void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
	}

	public interface DrawFeedAdListener extends ErrorListener {
		void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
	}

	public interface FullScreenVideoAdListener extends ErrorListener {
		void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

		void onFullScreenVideoCached();
	}

	public interface RewardVideoAdListener extends ErrorListener {
		void onRewardVideoAdLoad(TTRewardVideoAd ad);

		void onRewardVideoCached();
	}

	private final Context context;

	TTAdNative(Context context) {
		this.context = context;
	}

	/**
	 * Here any slot with a non-empty code id gets ads at once, with no request made; the SDK
	 * fetches them over the network and can fail for other reasons.
	 */
	private static void load(final AdSlot slot, final ErrorListener listener, final Runnable deliver) {
		AdBox.post(0, () -> {
			if (slot.codeId.isEmpty()) {
				listener.onError(-1, "代码位ID为空");
			} else {
				deliver.run();
			}
		});
	}

	/**
	 * timeoutMs is ignored and onTimeout is never called here, whereas the SDK calls onTimeout
	 * when no splash ad arrives within that time.
	 */
	public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeoutMs) {
		load(slot, listener, () -> listener.onSplashAdLoad(new TTSplashAd(context)));
	}

	private void loadExpress(final AdSlot slot, final NativeExpressAdListener listener, final int color) {
		load(slot, listener, () -> {
			List<TTNativeExpressAd> ads = new ArrayList<TTNativeExpressAd>();
			do {
				ads.add(new TTNativeExpressAd(context, slot, color));
			} while (ads.size() < slot.adCount);
			listener.onNativeExpressAdLoad(ads);
		});
	}

	public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
		loadExpress(slot, listener, BANNER_COLOR);
	}

	public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
		loadExpress(slot, listener, INTERACTION_COLOR);
	}

	public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
		loadExpress(slot, listener, FEED_COLOR);
	}

	public void loadDrawFeedAd(final AdSlot slot, final DrawFeedAdListener listener) {
		load(slot, listener, () -> {
			List<TTDrawFeedAd> ads = new ArrayList<TTDrawFeedAd>();
			do {
				ads.add(new TTDrawFeedAd(context));
			} while (ads.size() < slot.adCount);
			listener.onDrawFeedAdLoad(ads);
		});
	}

	public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
		load(slot, listener, () -> {
			listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(slot));
			AdBox.post(0, listener::onFullScreenVideoCached);
		});
	}

	public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
		load(slot, listener, () -> {
			listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
			AdBox.post(0, listener::onRewardVideoCached);
		});
	}

	/** The short download that a tap on an app-download ad runs. */
	static void download(final TTAppDownloadListener listener) {
		AdBox.post(0, () -> {
			listener.onDownloadActive(1024, 512, "ad.apk", "广告应用");
			listener.onDownloadActive(1024, 1024, "ad.apk", "广告应用");
			listener.onDownloadFinished(1024, "ad.apk", "广告应用");
			listener.onInstalled("ad.apk", "广告应用");
		});
	}

	/** The ActivityInfo screen orientation of a video slot. */
	static int screenOrientation(AdSlot slot) {
		return slot.orientation == TTAdConstant.HORIZONTAL ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	}
}
