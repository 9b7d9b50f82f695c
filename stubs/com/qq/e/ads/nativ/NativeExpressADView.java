/*
 * Stand-in for the ad SDK that gdtYlh drives (an ad service, not rebuilt): only the members that
 * gdtYlh calls, with plain placeholder ads.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;

import standin.AdBox;

/** A template ad's view, of the asked size; its ad is a video that plays 5 s once rendered. */
public class NativeExpressADView extends AdBox {
	static final int VIDEO_MS = 5000;

	/** The ad's data. */
	public static class BoundData {
		/** 2 is a video ad. */
		public int getAdPatternType() {
			return 2;
		}

		public int getECPM() {
			return 100;
		}

		public String getTitle() {
			return "广告标题";
		}

		public String getDesc() {
			return "广告描述";
		}
	}

	private final BoundData boundData = new BoundData();
	private final NativeExpressAD.NativeExpressADListener listener;
	private NativeExpressMediaListener mediaListener;

	NativeExpressADView(Context context, ADSize adSize, final NativeExpressAD.NativeExpressADListener listener) {
		super(context, 0xFF00838F, adSize.width, adSize.height, "关闭");
		this.listener = listener;
		onTap(() -> listener.onADClicked(this));
		onControl(() -> listener.onADClosed(this));
		whenShown(() -> listener.onADExposure(this));
	}

	public BoundData getBoundData() {
		return boundData;
	}

	public void setMediaListener(NativeExpressMediaListener listener) {
		mediaListener = listener;
	}

	/** Lays the view out at its size, then answers onRenderSuccess and plays the video. */
	public void render() {
		View parent = (View) getParent();
		int width = parent != null && parent.getWidth() > 0 ? parent.getWidth()
				: getResources().getDisplayMetrics().widthPixels;
		measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		layout(getLeft(), getTop(), getLeft() + getMeasuredWidth(), getTop() + getMeasuredHeight());
		later(0, () -> {
			listener.onRenderSuccess(this);
			if (mediaListener != null) {
				mediaListener.onVideoInit(this);
				mediaListener.onVideoLoading(this);
				mediaListener.onVideoReady(this, VIDEO_MS);
				mediaListener.onVideoStart(this);
				later(VIDEO_MS, () -> mediaListener.onVideoComplete(this));
			}
		});
	}

	public void destroy() {
		closed = true;
	}
}
