/*
 * Stand-in for the ad SDK that gdtYlh drives (an ad service, not rebuilt): only the members that
 * gdtYlh calls, with plain placeholder ads.
 */
package com.qq.e.ads.contentad;

/** One item of a content page. */
public class ContentAdData {
	final boolean video;

	ContentAdData(boolean video) {
		this.video = video;
	}
}
