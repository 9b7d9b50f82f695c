/*
 * Stand-in for the ad SDK that csjOpenAd drives (an ad service, not rebuilt): only the members
 * that csjOpenAd calls, with plain placeholder ads.
 */
package com.bytedance.sdk.openadsdk;

/** What a load asks for. */
public class AdSlot {
	String codeId = "";
	int adCount = 1;
	int expressWidth;
	int expressHeight;
	int orientation = TTAdConstant.VERTICAL;
	String rewardName;
	int rewardAmount;

	public static class Builder {
		private final AdSlot slot = new AdSlot();

		public Builder setCodeId(String codeId) {
			slot.codeId = codeId;
			return this;
		}

		/**
		 * This setter and the image size, user id and media extra setters drop their argument
		 * here, whereas the SDK's AdSlot.Builder stores them on the slot it builds.
		 */
		public Builder setSupportDeepLink(boolean support) {
			return this;
		}

		public Builder setImageAcceptedSize(int width, int height) {
			return this;
		}

		/** In dp; a height of 0 is the ad's own height. */
		public Builder setExpressViewAcceptedSize(float width, float height) {
			slot.expressWidth = (int) width;
			slot.expressHeight = (int) height;
			return this;
		}

		public Builder setAdCount(int count) {
			slot.adCount = count;
			return this;
		}

		public Builder setOrientation(int orientation) {
			slot.orientation = orientation;
			return this;
		}

		public Builder setRewardName(String name) {
			slot.rewardName = name;
			return this;
		}

		public Builder setRewardAmount(int amount) {
			slot.rewardAmount = amount;
			return this;
		}

		public Builder setUserID(String userId) {
			return this;
		}

		public Builder setMediaExtra(String extra) {
			return this;
		}

		public AdSlot build() {
			return slot;
		}
	}
}
