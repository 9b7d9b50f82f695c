/*
 * Stand-in for the ad SDK that gdtYlh drives (an ad service, not rebuilt): only the members that
 * gdtYlh calls, with plain placeholder ads.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import standin.AdBox;

/**
 * A splash shown in the app's container for 5 s, ticking every second; the app's skip view ends
 * it early. Its exposure is counted after one second on screen.
 */
public class SplashAD {
	static final int SHOW_MS = 5000;

	private final View skipView;
	private final String appId;
	private final String posId;
	private final SplashADListener listener;
	private final AdBox box;

	/**
	 * fetchDelayMs is ignored here, and the answer comes on the next main-thread turn; the real
	 * SDK waits at most that long for an ad.
	 */
	public SplashAD(Activity activity, View skipView, String appId, String posId, SplashADListener listener,
			int fetchDelayMs) {
		this.skipView = skipView;
		this.appId = appId;
		this.posId = posId;
		this.listener = listener;
		box = new AdBox(activity, 0xFFBF360C, AdBox.MATCH_PARENT, AdBox.MATCH_PARENT, null);
	}

	public void fetchAndShowIn(final ViewGroup container) {
		box.later(0, () -> {
			AdError error = AdError.ofEmptyId(appId, posId);
			if (error != null) {
				listener.onNoAD(error);
				return;
			}
			container.addView(box);
			box.onTap(listener::onADClicked);
			skipView.setOnClickListener(v -> dismiss());
			listener.onADPresent();
			box.later(1000, listener::onADExposure);
			tick(SHOW_MS);
		});
	}

	private void tick(final long millisUntilFinished) {
		if (millisUntilFinished <= 0) {
			dismiss();
			return;
		}
		listener.onADTick(millisUntilFinished);
		box.later(1000, () -> tick(millisUntilFinished - 1000));
	}

	private void dismiss() {
		if (!box.closed) {
			box.closed = true;
			listener.onADDismissed();
		}
	}
}
