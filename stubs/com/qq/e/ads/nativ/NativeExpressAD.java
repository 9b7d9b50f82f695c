/*
 * Stand-in for the ad SDK that gdtYlh drives (an ad service, not rebuilt): only the members that
 * gdtYlh calls, with plain placeholder ads.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.AdBox;

/**
 * Answers each load later on the main thread, with onNoAD when appId or posId is empty and
 * otherwise with count placeholder views, fetching nothing from the ad service as the real SDK
 * does.
 */
public class NativeExpressAD {
	public interface NativeExpressADListener {
		void onNoAD(AdError error);

		void onADLoaded(List<NativeExpressADView> adViews);

		void onRenderFail(NativeExpressADView adView);

		void onRenderSuccess(NativeExpressADView adView);

		void onADExposure(NativeExpressADView adView);

		void onADClicked(NativeExpressADView adView);

		void onADClosed(NativeExpressADView adView);

		void onADLeftApplication(NativeExpressADView adView);

		void onADOpenOverlay(NativeExpressADView adView);

		void onADCloseOverlay(NativeExpressADView adView);
	}

	private final Context context;
	private final ADSize adSize;
	private final String appId;
	private final String posId;
	private final NativeExpressADListener listener;

	public NativeExpressAD(Context context, ADSize adSize, String appId, String posId, NativeExpressADListener listener) {
		this.context = context;
		this.adSize = adSize;
		this.appId = appId;
		this.posId = posId;
		this.listener = listener;
	}

	/** Answers onADLoaded later with count ad views. */
	public void loadAD(final int count) {
		AdBox.post(0, () -> {
			AdError error = AdError.ofEmptyId(appId, posId);
			if (error != null) {
				listener.onNoAD(error);
				return;
			}
			List<NativeExpressADView> adViews = new ArrayList<NativeExpressADView>();
			while (adViews.size() < count) {
				adViews.add(new NativeExpressADView(context, adSize, listener));
			}
			listener.onADLoaded(adViews);
		});
	}
}
