/*
 * Stand-in for the ad SDK that gdtYlh drives (an ad service, not rebuilt): only the members that
 * gdtYlh calls, with plain placeholder ads.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

import standin.AdBox;

/** A banner as wide as it is laid out and of its own height, refreshed every 30 s until destroyed. */
public class UnifiedBannerView extends AdBox {
	static final int REFRESH_MS = 30 * 1000;

	private final String appId;
	private final String posId;
	private final UnifiedBannerADListener listener;

	public UnifiedBannerView(Activity activity, String appId, String posId, final UnifiedBannerADListener listener) {
		super(activity, 0xFF1B5E20, MATCH_PARENT, 0, "关闭");
		this.appId = appId;
		this.posId = posId;
		this.listener = listener;
		onTap(listener::onADClicked);
		onControl(listener::onADClosed);
		whenShown(listener::onADExposure);
	}

	public void loadAD() {
		later(0, () -> {
			AdError error = AdError.ofEmptyId(appId, posId);
			if (error != null) {
				listener.onNoAD(error);
				return;
			}
			receive();
		});
	}

	private void receive() {
		listener.onADReceive();
		later(REFRESH_MS, this::receive);
	}

	public void destroy() {
		closed = true;
	}
}
