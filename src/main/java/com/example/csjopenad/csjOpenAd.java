/*
 * Connects an ad SDK to a UZModule page: jsmethod_init sets up the SDK and creates mTTAdNative.
 * Each jsmethod_load* call builds an AdSlot from the caller's parameters and passes it with a
 * listener to mTTAdNative, so init has to run before any load. Each call stores its module context
 * in mJsCallback, and listeners report ad events as JSON replies through sendResult or
 * onRewardVerify, always to whichever context was stored last. Banner, interstitial and feed
 * express ads all go through bindAdListener, where currentShow decides whether the SDK shows the
 * rendered ad or the view is put into the page using the banner placement fields. Splash and draw
 * feed views are inserted directly, while full-screen and reward videos are shown by the SDK as
 * soon as they are cached.
 */
package com.example.csjopenad;

import android.support.annotation.MainThread;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class csjOpenAd extends UZModule {
	private static final String TAG = "ContentValues";

	/**
	 * Context of the latest jsmethod call. Every event reply goes here, so a later call also
	 * receives events still arriving from an earlier ad; init clears it after replying.
	 */
	private UZModuleContext mJsCallback;
	/**
	 * Taken from TTAdSdk after TTAdSdk.init and used only in init, to request permissions.
	 */
	private TTAdManager ttAdManager;
	/**
	 * Created in init and used by every load method, so it is null until init has succeeded.
	 */
	private TTAdNative mTTAdNative;
	/**
	 * Frame name and placement are written by the banner, interstitial and feed loads and read
	 * later in onRenderSuccess, because rendering finishes after the load call has returned.
	 */
	private String bannerFrameName;
	/**
	 * Last view that onRenderSuccess put into the page; a dislike selection removes it.
	 */
	private View bannerView;
	/**
	 * Passed with bannerFrameName when the view goes into a named frame.
	 */
	private boolean bannerFixed;
	/**
	 * bannerX and bannerY become the left and top margins of the inserted view.
	 */
	private int bannerX;
	private int bannerY;
	/**
	 * The latest express ad from a banner, interstitial or feed load. Each load overwrites it.
	 */
	private TTNativeExpressAd mTTAd;
	/**
	 * Limits the express-ad onDownloadActive reply to one; nothing in this class sets it back to
	 * false.
	 */
	private boolean mHasShowDownloadActive = false;
	/**
	 * Holds "banner", "chaping" or "xxl"; only "chaping" changes what onRenderSuccess does.
	 */
	private String currentShow;
	/**
	 * Kept so onRewardVideoCached can show the ad that onRewardVideoAdLoad received.
	 */
	private TTRewardVideoAd mttRewardVideoAd;

	public csjOpenAd(UZWebView webView) {
		super(webView);
	}

	/*
	 * 初始化
	 */
	public void jsmethod_init(UZModuleContext moduleContext) {
		// Stored first so that both the error reply and the success reply below can use it.
		mJsCallback = moduleContext;

		String appId = moduleContext.optString("appId", "");

		// A missing or empty appId gets an error text in "result" and returns before TTAdSdk.init,
		// so mTTAdNative stays unset and later loads cannot work.
		if ("".equals(appId)) {
			JSONObject ret = new JSONObject();
			try {
				ret.put("result", "appId不能为空");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mJsCallback.success(ret, true);

			mJsCallback = null;
			return;
		}

		// Each option falls back to the default shown when the caller leaves it out; debug
		// defaults to true.
		String appName = moduleContext.optString("appName", "11");
		// 通知栏是否显示
		boolean allowShowNotify = moduleContext.optBoolean("allowShowNotify", true);
		// 是否显示锁屏广告
		boolean allowShowPage = moduleContext.optBoolean("allowShowPage", true);
		boolean debug = moduleContext.optBoolean("debug", true);
		boolean supportMulti = moduleContext.optBoolean("supportMulti", false);

		TTAdSdk.init(this.getContext(), new TTAdConfig.Builder().appId(
				appId)
				.useTextureView(false).supportMultiProcess(supportMulti)// 使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
				.appName(appName).titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK).allowShowNotify(allowShowNotify)// 允许sdk展示通知栏提示
				.allowShowPageWhenScreenLock(allowShowPage)// 允许sdk在锁屏页展示广告
				.debug(debug)// 打开debug log以方便排查问题
				.directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G)// 允许直接下载的网络状态集合
				.build());

		// 获得AdManager对象。此对象在SDK init后才会被实例化
		ttAdManager = TTAdSdk.getAdManager();
		// The manager is valid only after TTAdSdk.init above, so this call must come after it.
		ttAdManager.requestPermissionIfNecessary(this.getContext());

		// 获得TTAdNative，加载各类广告时不能为null，否则无法load广告
		mTTAdNative = TTAdSdk.getAdManager().createAdNative(this.getContext());

		JSONObject ret1 = new JSONObject();
		try {

			ret1.put("result", "success");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// init passes true here, while ad events pass false and may reply many times to one
		// context; the context is then dropped.
		mJsCallback.success(ret1, true);
		mJsCallback = null;
	}

	public void jsmethod_loadSplashAd(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;
		String codeId = moduleContext.optString("slotId", "837067473");
		int imgWidth = moduleContext.optInt("imgWidth", 1080);
		// The height is read from the key "imgHeigh", as spelled; the default size is 1080 by
		// 1920.
		int imgHeight = moduleContext.optInt("imgHeigh", 1920);
		AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setImageAcceptedSize(imgWidth,
				imgHeight).build();
		// The 3000 passed after the listener is the splash load timeout in milliseconds.
		mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
			@Override
			@MainThread
			public void onError(int code, String message) {
				// Errors and timeouts are only logged, so the page gets no reply when a splash
				// fails.
				Log.d(TAG, message);

			}

			@Override
			@MainThread
			public void onTimeout() {

			}

			@Override
			@MainThread
			public void onSplashAdLoad(TTSplashAd ad) {
				Log.d(TAG, "开屏广告请求成功");
				if (ad != null) {
					// Kept final so the skip and time-over handlers remove this same view.
					final View view = ad.getSplashView();

					// 将开屏广告放入窗口中，并监听开屏的事件
					FrameLayout libFrameLayout = new FrameLayout(getContext());
					RelativeLayout.LayoutParams framelayout_params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

					libFrameLayout.setLayoutParams(framelayout_params);

					RelativeLayout.LayoutParams layout_params1 = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

					// The splash view fills the current window until skip or time-over removes it.
					insertViewToCurWindow(view, layout_params1);

					ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
						@Override
						public void onAdClicked(View view, int type) {
							Log.d(TAG, "onAdClicked");
							sendResult("onAdClicked");
						}

						@Override
						public void onAdShow(View view, int type) {
							Log.d(TAG, "onAdShow");
							sendResult("onAdShow");
						}

						@Override
						public void onAdSkip() {
							Log.d(TAG, "onAdSkip");
							// Skip and time-over both report the event and then remove the view;
							// click and show leave it in place.
							sendResult("onAdSkip");
							removeViewFromCurWindow(view);
						}

						@Override
						public void onAdTimeOver() {
							Log.d(TAG, "onAdTimeOver");
							sendResult("onAdTimeOver");
							removeViewFromCurWindow(view);
						}
					});
				}
			}
		}, 3000);
	}

	public void jsmethod_loadBannerAd(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;
		String codeId = moduleContext.optString("slotId", "937067061");
		int expressViewWidth = moduleContext.optInt("expressViewWidth", 1080);
		// A height of 0 is the default here, with the width defaulting to 1080.
		int expressViewHeight = moduleContext.optInt("expressViewHeight", 0);

		// These are stored in fields because the view is inserted later, when rendering succeeds.
		bannerFrameName = moduleContext.optString("frameName");
		bannerFixed = moduleContext.optBoolean("fixed", true);
		bannerX = moduleContext.optInt("bannerX", 0);
		bannerY = moduleContext.optInt("bannerY", 0);

		// "banner" is not "chaping", so onRenderSuccess inserts the rendered view into the page.
		currentShow = "banner";

		AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(1)
				// 单位dp,设置期望个性化模板广告View的size,高度可设置为0,则高度会自适应
				.setExpressViewAcceptedSize(expressViewWidth, expressViewHeight).setImageAcceptedSize(640, 320)
				.build();
		mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int code, String message) {
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", "error");
					ret.put("errorCode", code);
					ret.put("errorMsg", message);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Banner errors send errorCode and errorMsg; the other loads send only the message
				// as result.
				mJsCallback.success(ret, false);
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
				// An empty or null list ends quietly, with no reply to the page.
				if (ads == null || ads.size() == 0) {
					return;
				}
				mTTAd = ads.get(0);
				// 30 * 1000 gives a 30000 ms slide interval for the banner.
				mTTAd.setSlideIntervalTime(30 * 1000);

				// The listener is bound before render() so that onRenderSuccess reaches it.
				bindAdListener(mTTAd);
				mTTAd.render();
			}

		});

	}

	public void jsmethod_loadFullScreenVideoAd(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;
		String codeId = moduleContext.optString("slotId", "929098431");
		int expressViewWidth = moduleContext.optInt("expressViewWidth", 1080);
		int expressViewHeight = moduleContext.optInt("expressViewHeight", 0);
		String orientation = moduleContext.optString("orientation", "HORIZONTAL");
		int orientationValue = TTAdConstant.HORIZONTAL;
		// The comparison is case sensitive: "VERTICAL" selects vertical, while "vertical" or any
		// other value stays horizontal.
		if ("VERTICAL".equals(orientation)) {
			orientationValue = TTAdConstant.VERTICAL;
		}

		AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setImageAcceptedSize(1080,
				1920)
				.setOrientation(orientationValue).build();

		mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

			@Override
			public void onError(int code, String message) {
				// Only the error message is sent, as result.
				sendResult(message);
			}

			// 视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，会有效减少视频播放前的缓冲。
			@Override
			public void onFullScreenVideoCached() {
				// The video is shown as soon as it is cached, with the GAME_GIFT_BONUS scene, and
				// the reference is then cleared.
				mttFullVideoAd.showFullScreenVideoAd(getContext(),
						TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
				mttFullVideoAd = null;
			}

			// A field of this listener object, so each load call keeps its own ad between the load
			// and cache callbacks.
			TTFullScreenVideoAd mttFullVideoAd;

			// 视频广告素材加载到
			@Override
			public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
				mttFullVideoAd = ad;
				// Every interaction callback is empty, so the page gets no events from a
				// full-screen video.
				mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

					@Override
					public void onAdShow() {

					}

					@Override
					public void onAdVideoBarClick() {

					}

					@Override
					public void onAdClose() {

					}

					@Override
					public void onVideoComplete() {

					}

					@Override
					public void onSkippedVideo() {

					}
				});

			}
		});

	}

	/*
	 * 插屏广告
	 */

	public void jsmethod_loadInteractionExpressAd(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;
		String codeId = moduleContext.optString("slotId", "937067499");
		int expressViewWidth = moduleContext.optInt("expressViewWidth", 1080);
		int expressViewHeight = moduleContext.optInt("expressViewHeight", 500);
		// count ads may be requested, but only the first one returned is rendered.
		int count = moduleContext.optInt("count", 1);
		bannerFrameName = moduleContext.optString("frameName");
		bannerFixed = moduleContext.optBoolean("fixed", true);
		bannerX = moduleContext.optInt("bannerX", 0);
		bannerY = moduleContext.optInt("bannerY", 0);

		// "chaping" makes onRenderSuccess call showInteractionExpressAd instead of inserting the
		// view.
		currentShow = "chaping";

		AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(count)
				// 单位dp,设置期望个性化模板广告View的size,高度可设置为0,则高度会自适应
				.setExpressViewAcceptedSize(expressViewWidth, expressViewHeight).setImageAcceptedSize(640, 320)
				.build();
		mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int code, String message) {
				sendResult(message);
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
				if (ads == null || ads.size() == 0) {
					return;
				}
				mTTAd = ads.get(0);
				bindAdListener(mTTAd);
				mTTAd.render();
			}

		});

	}

	/*
	 * Draw 信息流广告
	 */
	public void jsmethod_loadDrawFeedAd(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;
		String codeId = moduleContext.optString("slotId", "929098716");
		int expressViewWidth = moduleContext.optInt("expressViewWidth", 1080);
		int expressViewHeight = moduleContext.optInt("expressViewHeight", 0);
		int count = moduleContext.optInt("count", 1);
		bannerFrameName = moduleContext.optString("frameName");
		// This path sets neither currentShow nor bannerX and bannerY; the view below is inserted
		// without margins.
		bannerFixed = moduleContext.optBoolean("fixed", true);

		AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920)
				.setAdCount(count)
				.build();
		mTTAdNative.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
			@Override
			public void onError(int code, String message) {
				// Errors appear as a short toast on the device and are not sent to the page.
				Log.d(TAG, message);
				showToast(message);

			}

			@Override
			public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
				if (ads == null || ads.isEmpty()) {
					return;
				}
				// Every returned ad gets the click activity and the video listener, but only the
				// first is displayed.
				for (TTDrawFeedAd ad : ads) {
					//设置广告被点击时的动作：通常建议选择当前页面或者activity
					ad.setActivityForDownloadApp(getContext());
					//设置广告视频播放的监听
					ad.setDrawVideoListener(new TTDrawFeedAd.DrawVideoListener(){
						@Override
						public void onClickRetry(){
							//点击视频重试
							Log.d("drawss", "onClickRetry!");
						}
						@Override
						public void onClick(){
							//视频被点击回调
							Log.d("drawss", "onClick!");
						}
					});
				}
				// Only the displayed first ad is allowed to interrupt video play.
				ads.get(0).setCanInterruptVideoPlay(true);
				RelativeLayout.LayoutParams layout_params1 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				
				// The first ad's view fills the current window directly, without going through
				// bindAdListener.
				insertViewToCurWindow(ads.get(0).getAdView(), layout_params1);
			}
		});

	}

	private void initAdViewAndAction(TTDrawFeedAd ad){
		Button action_list_item = new Button(getContext());
		action_list_item.setText(ad.getButtonText());
		Button adTitle = new Button(getContext());
		adTitle.setText(ad.getTitle());
		
		List<View> clickViews = new ArrayList<>();

		//增加title点击视图事件
		clickViews.add(adTitle);

		List<View> creativeViews = new ArrayList<>();
		creativeViews.add(action_list_item);
	}
	
	/*
	 * 信息流模板广告
	 */
	public void jsmethod_loadXxlAd(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;
		String codeId = moduleContext.optString("slotId", "937067204");
		int expressViewWidth = moduleContext.optInt("expressViewWidth", 1080);
		int expressViewHeight = moduleContext.optInt("expressViewHeight", 0);
		int count = moduleContext.optInt("count", 1);
		bannerFrameName = moduleContext.optString("frameName");
		bannerFixed = moduleContext.optBoolean("fixed", true);
		bannerX = moduleContext.optInt("bannerX", 0);
		bannerY = moduleContext.optInt("bannerY", 0);

		// onRenderSuccess inserts the feed view into the page like a banner.
		currentShow = "xxl";

		AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true)
				.setAdCount(count)
				.setExpressViewAcceptedSize(expressViewWidth, expressViewHeight).setImageAcceptedSize(640, 320)
				.build();
		mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int code, String message) {
				sendResult(message);
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
				if (ads == null || ads.size() == 0) {
					return;
				}
				// As with the other express loads, only the first ad is kept, and it overwrites
				// any ad stored before.
				mTTAd = ads.get(0);

				bindAdListener(mTTAd);
				mTTAd.render();
			}

		});

	}

	private void bindAdListener(TTNativeExpressAd ad) {
		// Click and show are sent as results; a render failure sends nothing.
		ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
			@Override
			public void onAdClicked(View view, int type) {
				sendResult("onAdClicked");
			}

			@Override
			public void onAdShow(View view, int type) {
				sendResult("onAdShow");
			}

			@Override
			public void onRenderFail(View view, String msg, int code) {
			}

			@Override
			public void onRenderSuccess(View view, float width, float height) {
				// The rendered view is not shown here for interstitials. The SDK shows the ad that
				// was rendered. Any other value of currentShow inserts the rendered view into the
				// page.
				if ("chaping".equals(currentShow)) {
					ad.showInteractionExpressAd(getContext());
				} else {
					bannerView = view;
					RelativeLayout.LayoutParams layout_params1 = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

					// Margins are in pixels, so bannerX 0 and bannerY 200 put the view's top edge
					// 200 px below the top of its container.
					layout_params1.setMargins(bannerX, bannerY, 0, 0);

					// An empty frame name puts the view in the current window; otherwise it goes
					// into the named frame with bannerFixed.
					if ("".equals(bannerFrameName)) {
						insertViewToCurWindow(bannerView, layout_params1);
					} else {
						insertViewToCurWindow(bannerView, layout_params1, bannerFrameName, bannerFixed);
					}
				}
			}
		});

		// 绑定不喜欢回调
		bindDislike(ad, false);
		// Download callbacks are attached only to ads whose interaction type is download.
		if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
			ad.setDownloadListener(new TTAppDownloadListener() {
				@Override
				public void onIdle() {
				}

				@Override
				public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
					// The first active download sends a reply and later progress callbacks are
					// ignored; pause, failure, finish and install are sent every time.
					if (!mHasShowDownloadActive) {
						mHasShowDownloadActive = true;
						sendResult("onDownloadActive");
					}
				}

				@Override
				public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
					sendResult("onDownloadPaused");
				}

				@Override
				public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
					sendResult("onDownloadFailed");
				}

				@Override
				public void onInstalled(String fileName, String appName) {
					sendResult("onInstalled");
				}

				@Override
				public void onDownloadFinished(long totalBytes, String fileName, String appName) {
					sendResult("onDownloadFinished");
				}

			});
		}
	}

	private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
		
		// Sends the chosen text as result and removes bannerView, the view last inserted by
		// onRenderSuccess.
		ad.setDislikeCallback(getContext(), new TTAdDislike.DislikeInteractionCallback() {
			@Override
			public void onSelected(int position, String value) {
				sendResult(value);
				removeViewFromCurWindow(bannerView);
			}

			@Override
			public void onCancel() {

			}
		});
	}

	private void bindDownloadListener(TTBannerAd ad) {
		// This listener only sets mHasShowDownloadActive and sends nothing to the page.
		ad.setDownloadListener(new TTAppDownloadListener() {
			@Override
			public void onIdle() {
			}

			@Override
			public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
				if (!mHasShowDownloadActive) {
					mHasShowDownloadActive = true;
				}
			}

			@Override
			public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
			}

			@Override
			public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
			}

			@Override
			public void onInstalled(String fileName, String appName) {
			}

			@Override
			public void onDownloadFinished(long totalBytes, String fileName, String appName) {
			}
		});
	}

	/**
	 * 激励视频广告
	 */

	public void jsmethod_loadRewardVideoAd(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;
		
		String codeId = moduleContext.optString("slotId", "937067213");
		int adCount = moduleContext.optInt("adCount");
		int imgWidth = moduleContext.optInt("imgWidth", 1080);
		int imgHeight = moduleContext.optInt("imgHeigh", 1920);
		// The reward name, amount, user id and mediaExtra all go into the AdSlot below.
		String rewardName = moduleContext.optString("rewardName", "金币");
		int rewardCount = moduleContext.optInt("rewardAmount", 10); //给用户的奖励数量
		String userId = moduleContext.optString("userId", "user11");
		String mediaExtra = moduleContext.optString("mediaExtra", ""); //附加参数，可选
		String orientation = moduleContext.optString("orientation", "HORIZONTAL");
		
		
		int orientationValue = TTAdConstant.HORIZONTAL;
		// As in the full-screen load, only the exact text "VERTICAL" selects vertical play.
		if ("VERTICAL".equals(orientation)) {
			orientationValue = TTAdConstant.VERTICAL;
		}

		AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(adCount)
				.setImageAcceptedSize(imgWidth, imgHeight)
				.setRewardName(rewardName) // 奖励的名称
				.setRewardAmount(rewardCount) // 给用户的奖励数量
				.setUserID(userId)//用户id
				.setOrientation(orientationValue)//设置期望视频播放的方向，为TTAdConstant.HORIZONTAL或TTAdConstant.VERTICAL
				.setMediaExtra(mediaExtra) //附加参数，可选
				.build();
		mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
			
			@Override
			public void onError(int code, String message) {
				sendResult(message);

			}

			@Override
			public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
				mttRewardVideoAd = ad;
				// Each playback event is sent as a result string; closing is reported as
				// "rewardedVideoAdDidClose".
				mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

					@Override
					public void onAdShow() {
						sendResult("onAdShow");
					}

					@Override
					public void onAdVideoBarClick() {
						sendResult("onAdVideoBarClick");
					}

					@Override
					public void onAdClose() {
						sendResult("rewardedVideoAdDidClose");
					}

					@Override
					public void onVideoComplete() {
						sendResult("onVideoComplete");
					}

					@Override
					public void onSkippedVideo() {
						sendResult("onSkippedVideo");
					}

					@Override
					public void onVideoError() {
						sendResult("onVideoError");
					}

					@Override
					public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
						// The flag and the amount are turned into strings before they are sent, so
						// true and 10 arrive as "true" and "10".
						csjOpenAd.this.onRewardVerify(String.valueOf(rewardVerify), String.valueOf(rewardAmount),
								rewardName);
					}

				});
				// Unlike the express path, every download event is sent here, including each
				// onDownloadActive call.
				mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
					@Override
					public void onIdle() {
					}

					@Override
					public void onDownloadActive(long totalBytes, long currBytes, String fileName, String
							appName) {
						sendResult("onDownloadActive");
					}

					@Override
					public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String
							appName) {
						sendResult("onDownloadPaused");
					}

					@Override
					public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String
							appName) {
						sendResult("onDownloadFailed");
					}

					@Override
					public void onInstalled(String fileName, String appName) {
						sendResult("onInstalled");
					}

					@Override
					public void onDownloadFinished(long totalBytes, String fileName, String appName) {
						sendResult("onDownloadFinished");
					}
				});
			}

			@Override
			public void onRewardVideoCached() {
				sendResult("onRewardVideoCached");
				// The video is shown immediately after "onRewardVideoCached" is sent, so the page
				// cannot delay playback.
				mttRewardVideoAd.showRewardVideoAd(getContext());
			}
		});
	}
    
	/**
	 * showToast 短时提示
	 * 
	 * @param txt 提示内容
	 */
	private void showToast(String txt) {
		// Shown for the short toast duration on the module's context.
		Toast toast = Toast.makeText(getContext(), txt, Toast.LENGTH_SHORT);
		toast.show();
	}
	
	private void sendResult(String txt) {
		// For example, sendResult("onAdShow") sends {"result":"onAdShow"}.
		JSONObject ret1 = new JSONObject();
		try {
			ret1.put("result", txt);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// false lets the same context receive further events from the same ad.
		mJsCallback.success(ret1, false);
	}

	public void onRewardVerify(String verify, String amount, String name) {
		// For example, verify "true", amount "10" and name "金币" produce result
		// "rewardedVideoAdServerRewardDidSucceed" with those three values as strings.
		JSONObject ret1 = new JSONObject();
		try {
			ret1.put("result", "rewardedVideoAdServerRewardDidSucceed");
			ret1.put("verify", verify);
			ret1.put("amount", amount);
			ret1.put("name", name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mJsCallback.success(ret1, false);
	}

}
