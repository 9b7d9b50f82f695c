/*
 * Stand-in for the ad SDK that gdtYlh drives (an ad service, not rebuilt): only the members that
 * gdtYlh calls, with plain placeholder ads.
 */
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
	void onADReceive();

	void onNoAD(AdError error);

	void onADOpened();

	void onADExposure();

	void onADClicked();

	void onADLeftApplication();

	void onADClosed();
}
