/*
 * Stand-in for the ad SDK that gdtYlh drives (an ad service, not rebuilt): only the members that
 * gdtYlh calls, with plain placeholder ads.
 */
package com.qq.e.ads.contentad;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.AdBox;

/** Pages of content items; the first item of a page is a video. */
public class ContentAD {
	static final int PAGE_SIZE = 10;

	public interface ContentADListener {
		void onContentADLoaded(List<ContentAdData> list);

		void onNoContentAD(int errorCode);

		void onContentADStatusChanged(ContentAdData contentAdData);

		void onContentADError(ContentAdData contentAdData, int errorCode);

		void onADVideoLoaded(ContentAdData contentAdData);
	}

	private final String appId;
	private final String posId;
	private final ContentADListener listener;

	public ContentAD(Context context, String appId, String posId, ContentADListener listener) {
		this.appId = appId;
		this.posId = posId;
		this.listener = listener;
	}

	/** Pages start at 1; a page below 1 has no content. */
	public void loadAD(final int page, int channel, boolean manualOperation) {
		AdBox.post(0, () -> {
			AdError error = AdError.ofEmptyId(appId, posId);
			if (error != null || page < 1) {
				listener.onNoContentAD(error != null ? error.getErrorCode() : 2);
				return;
			}
			final List<ContentAdData> items = new ArrayList<ContentAdData>();
			while (items.size() < PAGE_SIZE) {
				items.add(new ContentAdData(items.isEmpty()));
			}
			listener.onContentADLoaded(items);
			AdBox.post(0, () -> listener.onADVideoLoaded(items.get(0)));
		});
	}
}
