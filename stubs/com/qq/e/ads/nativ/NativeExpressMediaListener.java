/*
 * Stand-in for the ad SDK that gdtYlh drives (an ad service, not rebuilt): only the members that
 * gdtYlh calls, with plain placeholder ads.
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeExpressMediaListener {
	void onVideoInit(NativeExpressADView adView);

	void onVideoLoading(NativeExpressADView adView);

	void onVideoReady(NativeExpressADView adView, long videoDuration);

	void onVideoStart(NativeExpressADView adView);

	void onVideoPause(NativeExpressADView adView);

	void onVideoComplete(NativeExpressADView adView);

	void onVideoError(NativeExpressADView adView, AdError error);

	void onVideoPageOpen(NativeExpressADView adView);

	void onVideoPageClose(NativeExpressADView adView);
}
