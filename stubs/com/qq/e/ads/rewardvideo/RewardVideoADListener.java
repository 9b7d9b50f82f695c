/*
 * Stand-in for the ad SDK that gdtYlh drives (an ad service, not rebuilt): only the members that
 * gdtYlh calls, with plain placeholder ads.
 */
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
	void onADLoad();

	void onVideoCached();

	void onADShow();

	void onADExpose();

	void onReward();

	void onADClick();

	void onVideoComplete();

	void onADClose();

	void onError(AdError error);
}
