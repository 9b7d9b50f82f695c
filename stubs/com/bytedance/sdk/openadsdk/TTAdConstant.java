/*
 * Stand-in for the ad SDK that csjOpenAd drives (an ad service, not rebuilt): only the members
 * that csjOpenAd calls, with plain placeholder ads.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
	public static final int TITLE_BAR_THEME_DARK = 1;
	public static final int NETWORK_STATE_WIFI = 4;
	public static final int NETWORK_STATE_3G = 3;
	public static final int HORIZONTAL = 2;
	public static final int VERTICAL = 1;
	public static final int INTERACTION_TYPE_DOWNLOAD = 4;

	public enum RitScenes {
		GAME_GIFT_BONUS
	}
}
