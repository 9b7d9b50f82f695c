/*
 * Stand-in for the ad SDK that gdtYlh drives (an ad service, not rebuilt): only the members that
 * gdtYlh calls, with plain placeholder ads.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;

import standin.AdBox;
import standin.AdPlayer;

/** A reward video: load, then show it full screen over the Activity. */
public class RewardVideoAD {
	private final Context context;
	private final String appId;
	private final String posId;
	private final RewardVideoADListener listener;
	private boolean loaded;

	public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
		this.context = context;
		this.appId = appId;
		this.posId = posId;
		this.listener = listener;
	}

	public void loadAD() {
		AdBox.post(0, () -> {
			AdError error = AdError.ofEmptyId(appId, posId);
			if (error != null) {
				listener.onError(error);
				return;
			}
			loaded = true;
			listener.onADLoad();
			AdBox.post(0, listener::onVideoCached);
		});
	}

	/** Shows a loaded video; nothing is shown before the load has answered. */
	public void showAD() {
		if (!loaded) {
			return;
		}
		Activity activity = (Activity) context;
		new AdPlayer(activity, 0xFF283593, false, activity.getRequestedOrientation(), new AdPlayer.Events() {
			@Override
			public void shown() {
				listener.onADShow();
				listener.onADExpose();
			}

			@Override
			public void tapped() {
				listener.onADClick();
			}

			@Override
			public void completed() {
				listener.onReward();
				listener.onVideoComplete();
			}

			@Override
			public void closed() {
				listener.onADClose();
			}
		});
	}
}
