/*
 * Stand-in for the ad SDK that csjOpenAd drives (an ad service, not rebuilt): only the members
 * that csjOpenAd calls, with plain placeholder ads.
 */
package com.bytedance.sdk.openadsdk;

/** The SDK's settings; the stand-in serves the same ads whatever they are. */
public class TTAdConfig {
	public static class Builder {
		public Builder appId(String appId) {
			return this;
		}

		public Builder useTextureView(boolean use) {
			return this;
		}

		public Builder supportMultiProcess(boolean support) {
			return this;
		}

		public Builder appName(String appName) {
			return this;
		}

		public Builder titleBarTheme(int theme) {
			return this;
		}

		public Builder allowShowNotify(boolean allow) {
			return this;
		}

		public Builder allowShowPageWhenScreenLock(boolean allow) {
			return this;
		}

		public Builder debug(boolean debug) {
			return this;
		}

		public Builder directDownloadNetworkType(int... networkTypes) {
			return this;
		}

		public TTAdConfig build() {
			return new TTAdConfig();
		}
	}
}
