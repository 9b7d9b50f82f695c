/*
 * Stand-in for the ad SDK that csjOpenAd drives (an ad service, not rebuilt): only the members
 * that csjOpenAd calls, with plain placeholder ads.
 */
package com.bytedance.sdk.openadsdk;

/**
 * Only the callback is declared here; the SDK's TTAdDislike also has showDislikeDialog.
 */
public interface TTAdDislike {
	interface DislikeInteractionCallback {
		void onSelected(int position, String value);

		void onCancel();
	}
}
