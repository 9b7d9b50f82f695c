/*
 * Bridges script calls to an ad SDK. Each jsmethod_ entry reads appId, posId and other options
 * from its call context, builds an ad object and starts a load. SDK callbacks are reported back as
 * JSON objects whose "result" names the event, always through success(ret, false) so one context
 * can keep receiving events. Reward video is split into a load call and a show call that share
 * rewardVideoAD and showModuleContext. Native and banner views are inserted into the page and
 * tracked in nativeExpressADViewsAryList and bannerAd, so the close methods can find, remove and
 * destroy them.
 */
package com.example.gdtylh;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.contentad.ContentAD;
import com.qq.e.ads.contentad.ContentAdData;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one field per ad kind. A new call of the same kind overwrites that field, so later shows
 * and closes act on the object from the most recent call.
 */
public class gdtYlh extends UZModule {
	private RewardVideoAD rewardVideoAD;
	public UZModuleContext moduleContext;
	private SplashAD splashAD;
	private NativeExpressAD nativeExpressAD;
	private View splashAdView;
	private ContentAD contentAD;
	private UnifiedInterstitialAD iad;
	private NativeExpressADView nativeExpressADView;
	/**
	 * Set by jsmethod_showRewardVideoAD. The reward listener sends its show, click, complete and
	 * close events here, while its cache and error events go to the context of the load call.
	 */
	private UZModuleContext showModuleContext;
	/**
	 * Native views in the order they loaded. A view's index plus one is the id reported to scripts
	 * and accepted by jsmethod_closeNativeExpressAD, so removing an entry shifts the id of every
	 * later view down by one.
	 */
	private ArrayList<NativeExpressADView> nativeExpressADViewsAryList = new ArrayList<NativeExpressADView>();
	private ViewGroup container;
	private UnifiedBannerView bannerAd;
	public boolean canJump = false;
	private ImageView splashHolder;
	private boolean needStartDemoList = true;
	/**
	 * Context of the latest jsmethod_nativeExpressAD call. The shared mediaListener reports video
	 * events for every native view here, so after a second load, events from the first view also
	 * go to the second caller.
	 */
	private UZModuleContext mJsCallback;
	private TextView skipView;
	private int minSplashTimeWhenNoAD = 2000;
	private long fetchSplashADTime = 0;
	private String nativeFrameName;
	private boolean nativeFixed;
	private int nativeX;
	private int nativeY;

	public gdtYlh(UZWebView webView) {
		super(webView);
	}

	/**
	 * The outcome arrives through the listener: onVideoCached once the video can be shown, or an
	 * error object carrying errorCode and errorMsg, both on this call's context.
	 */
	public void jsmethod_loadRewardVideoAD(final UZModuleContext moduleContext){
		String msg = moduleContext.optString("msg");
		String appId = moduleContext.optString("appId", "YOUR_APP_ID");
		String posId = moduleContext.optString("posId", "YOUR_POS_ID_A");
		// Replacing the field here means a later jsmethod_showRewardVideoAD plays the most
		// recently loaded video.
		rewardVideoAD = new RewardVideoAD(moduleContext.getContext(), appId, posId, new RewardVideoADListener() {
			@Override
			public void onADLoad() {
			}

			@Override
			public void onVideoCached() {
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", "onVideoCached");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret, false);
			}

			@Override
			public void onADShow() {
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", "onADShow");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// showModuleContext is assigned only in jsmethod_showRewardVideoAD, so show must
				// have been called before the SDK raises this or any later playback event.
				showModuleContext.success(ret, false);
			}

			@Override
			public void onADExpose() {
			}

			@Override
			public void onReward() {
			}

			@Override
			public void onADClick() {
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", "onADClick");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				showModuleContext.success(ret, false);
			}

			@Override
			public void onVideoComplete() {
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", "onVideoComplete");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				showModuleContext.success(ret, false);
			}

			@Override
			public void onADClose() {
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", "onADClose");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				showModuleContext.success(ret, false);
			}

			@Override
			public void onError(AdError error) {
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", "error");
					ret.put("errorCode", error.getErrorCode());
					ret.put("errorMsg", error.getErrorMsg());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret, false);
			}
		});
		rewardVideoAD.loadAD();
	}
	//显示视频
	public void jsmethod_showRewardVideoAD(final UZModuleContext moduleContext){
		// Stored before showAD so the listener's playback events reach this caller.
		this.showModuleContext = moduleContext;
		String msg = "success";
		// The null check only tells whether a load was ever started. It does not tell whether
		// onVideoCached has fired. If no load was started, the reply carries a message asking for
		// a load first instead of "success".
		if(rewardVideoAD != null){
			rewardVideoAD.showAD();
		}else{
			msg = "请先请求视频";
		}

				// This reply goes out right after showAD is called. The show, click, complete and
				// close events follow on the same context through the listener.
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", msg);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret, false);
	}
	//内容联盟广告
	public void jsmethod_contentAD(final UZModuleContext moduleContext){
		String appId = moduleContext.optString("appId", "YOUR_APP_ID");
		String posId = moduleContext.optString("posId", "YOUR_POS_ID_A");
		int pageNumber = moduleContext.optInt("pageNumber", 1);
		int channel = moduleContext.optInt("channel", 105);
		boolean isManualOperation = moduleContext.optBoolean("isManualOperation", false);

		contentAD = new ContentAD(moduleContext.getContext(), appId, posId, new ContentAD.ContentADListener() {
	        @Override public void onContentADLoaded(List<ContentAdData> list) {
				ContentAdData contentAdData = list.get(0);
	          JSONObject ret = new JSONObject();
				try {
					ret.put("result", "onContentADLoaded");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret, false);
	        }

	        @Override public void onNoContentAD(int errorCode) {
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", "onNoContentAD");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret, false);
	        }

	        @Override public void onContentADStatusChanged(ContentAdData contentAdData) {
	        }

	        @Override public void onContentADError(ContentAdData contentAdData, int i) {

	        }

	        @Override public void onADVideoLoaded(ContentAdData contentAdData) {
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", "onADVideoLoaded");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret, false);
	        }
	      });
		// The load uses the page, channel and manual-operation flag exactly as passed. The replies
		// come from the listener above.
		contentAD.loadAD(pageNumber, channel, isManualOperation);
	}

	/**
	 * 拉取并展示开屏广告
	 */
	public void jsmethod_fetchSplashAD(final UZModuleContext moduleContext) {
		String msg = moduleContext.optString("msg");
		splashAdView = new View(moduleContext.getContext());
		// The last argument to the SplashAD constructor below, 3000 when the script gives none.
		int fetchDelay= moduleContext.optInt("fetchDelay",3000);
		String appId = moduleContext.optString("appId", "YOUR_APP_ID");
		String posId = moduleContext.optString("posId", "YOUR_POS_ID_A");
		// Used in onADPresent as the skip label's top margin, in pixels, because layout margins
		// are pixel values.
		int skipTop = moduleContext.optInt("skipTop",12);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			checkAndRequestPermission();
		}
		final Rect outSize = new Rect();
		Display display;
		// The default display's width, captured as final, is what onADPresent uses to push the
		// skip label toward the right edge.
		WindowManager wm = (WindowManager) moduleContext.getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
		display.getRectSize(outSize);
		int left = outSize.left;
		int top = outSize.top;
		int right = outSize.right;
		int bottom = outSize.bottom;
		final int width = outSize.width();
		// The label is handed to SplashAD as its skip view. It is added to the layout only in
		// onADPresent, so nothing shows on screen until an ad is present.
		skipView = new TextView(moduleContext.getContext());
		skipView.layout(200,10,20,20);
		skipView.setGravity(Gravity.CENTER);
		skipView.setBackground(getContext().getResources().getDrawable(R.drawable.background_circle));
		skipView.setPadding(8, 3, 8, 3);
		// 96 dp is converted to pixels with dip2px. The same conversion sizes the label's layout
		// in onADPresent.
		skipView.setWidth(dip2px(moduleContext.getContext(), 96));
		skipView.setTextSize(14);
		skipView.setTextColor(Color.WHITE);
		// At first the text is the raw pattern with its placeholder. onADTick replaces it with a
		// formatted countdown.
		skipView.setText(SKIP_TEXT);
		FrameLayout container=new FrameLayout(getContext());
		FrameLayout.LayoutParams containerParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		container.setLayoutParams(containerParams);
		final RelativeLayout layout = new RelativeLayout(mContext);
		RelativeLayout.LayoutParams layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);//子类高宽
		layout.addView(container);
		RelativeLayout.LayoutParams layout_params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);//子类高宽
		// The full-screen layout is inserted before the fetch. The ad renders into container
		// inside it, and the layout is removed again on exposure or when no ad comes.
		insertViewToCurWindow(layout, layout_params1);


		// The call context must be an Activity; any other context makes this cast throw
		// ClassCastException.
		Activity act = (Activity)moduleContext.getContext();

		splashAD = new SplashAD(act, skipView, appId, posId, new SplashADListener(){
		@Override
		public void onADDismissed() {
			Log.d("23","clickend");
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", "onADClosed");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// A dismissal gets a reply, but the overlay is removed only by onNoAD and
				// onADExposure.
				moduleContext.success(ret, false);
			}

			@Override
			public void onNoAD(AdError error) {
				Log.d("23","onNoAD");
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", "error");
					ret.put("errorCode", error.getErrorCode());
					ret.put("errorMsg", error.getErrorMsg());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret, false);
				removeViewFromCurWindow(layout);
			}

			@Override
			public void onADPresent() {

				Log.d("23","onADPresent");
				// The label is 96 dp wide and 60 px tall, with its right edge 12 px in from the
				// screen width. Example: width 1080 at density 3 gives 96 dp = 288 px and
				// leftMargin = 1080 - 12 - 288 = 780, so the label spans 780 to 1068.
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dip2px(moduleContext.getContext(), 96), 60);
				layoutParams.topMargin = skipTop;
				layoutParams.leftMargin = width-12 - dip2px(moduleContext.getContext(), 96);
				layoutParams.rightMargin = 8;
				layoutParams.bottomMargin = 8;
				// Added after the container, so the RelativeLayout draws it above the ad.
				layout.addView(skipView, layoutParams);
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", "success");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret, false);
			}

			@Override
			public void onADClicked() {
				Log.d("23","onADClicked");
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", "onADClicked");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret, false);
			}

			/**
			 * 倒计时回调，返回广告还将被展示的剩余时间。
			 *
			 * @param millisUntilFinished 剩余毫秒数
			 */
			@Override
			public void onADTick(long millisUntilFinished) {
				
				 Log.d("23","onADTick");
				// Rounds the remaining time to whole seconds: 2600 ms gives round(2.6f) = 3 and
				// 2400 ms gives 2. The number fills the %d in SKIP_TEXT.
				skipView.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
			}

			@Override
			public void onADExposure() {
				 Log.d("23","onADExposure");
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", "onADExposure");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret, false);
				removeViewFromCurWindow(layout);
			}
		}, fetchDelay);
		splashAD.fetchAndShowIn(container);
	}

	//插屏广告
	public void jsmethod_interstitialAD(final UZModuleContext moduleContext) {
		String msg = moduleContext.optString("msg");
		splashAdView = new View(moduleContext.getContext());
		int fetchDelay= moduleContext.optInt("fetchDelay",3000);
		String appId = moduleContext.optString("appId", "YOUR_APP_ID");
		String posId = moduleContext.optString("posId", "YOUR_POS_ID_B");
		// As in the splash method, the context must be an Activity for this cast.
		iad = new UnifiedInterstitialAD((Activity)moduleContext.getContext(), appId, posId, new UnifiedInterstitialADListener() {
			@Override
			public void onADReceive() {
				// iad is read when the callback runs, so it refers to whatever instance the field
				// holds at that moment.
				iad.show();
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", "success");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret, false);
			}

			@Override
			public void onNoAD(AdError error) {
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", "error");
					ret.put("errorCode", error.getErrorCode());
					ret.put("errorMsg", error.getErrorMsg());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret, false);
			}

			@Override
			public void onADOpened() {
			}

			@Override
			public void onADExposure() {
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", "onADExposure");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret, false);
			}

			@Override
			public void onADClicked() {
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", "onADClicked");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret, false);
			}

			@Override
			public void onADLeftApplication() {
			}

			@Override
			public void onADClosed() {
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", "onADClosed");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret, false);
			}
		});
		iad.loadAD();
	}
	//关闭原生广告
		public void jsmethod_closeNativeExpressAD(final UZModuleContext moduleContext){
		String msg = "没有原生广告在展示";
		String nativeAdIds = moduleContext.optString("id","");
		String[] idsAry = nativeAdIds.split(",");
		// An empty id closes every non-null view and then swaps in a fresh empty list. The list
		// field is always initialised, so the null check never sends an empty id to the else
		// branch.
		if(nativeAdIds.equals("") && nativeExpressADViewsAryList != null){
			for(int i=0;i<nativeExpressADViewsAryList.size();i++){
				NativeExpressADView nativeAdView = nativeExpressADViewsAryList.get(i);
				if(nativeAdView != null){
					removeViewFromCurWindow(nativeAdView);
					nativeAdView.destroy();
					msg = "success";
				}
			}
			nativeExpressADViewsAryList = new ArrayList<NativeExpressADView>();
		}else{
			ArrayList<NativeExpressADView> removeNativeAry = new ArrayList<NativeExpressADView>();
			for(int i=0;i<idsAry.length;i++){
				// Each part must parse as an int, or parseInt throws NumberFormatException. An id
				// of 0 or less passes the size check and reaches get(id-1), which throws
				// IndexOutOfBoundsException.
				int id = Integer.parseInt(idsAry[i]);
				// For positive ids this keeps get(id-1) in range. With three views, id 3 reads
				// index 2 and id 4 is skipped without error.
				if(nativeExpressADViewsAryList.size() >= id){
					NativeExpressADView nativeAdView = nativeExpressADViewsAryList.get(id-1);
					if(nativeAdView != null){
						removeNativeAry.add(nativeAdView);
						removeViewFromCurWindow(nativeAdView);
						nativeAdView.destroy();
						msg = "success";
					}
				}
			}
			// Removal waits until every id has been looked up, so all ids refer to positions as
			// they were before the call. With views A, B and C, closing "1,2" removes A and B;
			// removing inside the loop would have made id 2 hit C.
			for(int j=0;j<removeNativeAry.size();j++){
				NativeExpressADView adView = removeNativeAry.get(j);
				// remove(Object) drops the first list element equal to this view.
				nativeExpressADViewsAryList.remove(adView);
			}
		}

		JSONObject ret = new JSONObject();
		try {
			ret.put("result", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		moduleContext.success(ret, false);
	}
	//原生模板广告
	public void jsmethod_nativeExpressAD(final UZModuleContext moduleContext) {
		mJsCallback = moduleContext;
		String appId = moduleContext.optString("appId", "YOUR_APP_ID");
		String posId = moduleContext.optString("posId", "YOUR_POS_ID_B");
		final int expressViewWidth = moduleContext.optInt("expressViewWidth", ViewGroup.LayoutParams.MATCH_PARENT);
		final int expressViewHeight = moduleContext.optInt("expressViewHeight", ViewGroup.LayoutParams.WRAP_CONTENT);
		// nativeName defaults to "1", so the four-argument insert with a frame name is used unless
		// the script passes an empty string.
		nativeFrameName = moduleContext.optString("nativeName", "1");
		nativeFixed = moduleContext.optBoolean("fixed",true);
		// These locals, not the fields of the same name, are captured by the listener and become
		// the view's left and top margins in onADLoaded.
		int nativeX = moduleContext.optInt("nativeX",0);
		int nativeY = moduleContext.optInt("nativeY",0);
		nativeExpressAD = new NativeExpressAD(moduleContext.getContext(), new ADSize(expressViewWidth, expressViewHeight), appId, posId, new NativeExpressAD.NativeExpressADListener() {
			@Override
			public void onNoAD(AdError error) {
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", "error");
					ret.put("errorCode", error.getErrorCode());
					ret.put("errorMsg", error.getErrorMsg());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret, false);
			}

			@Override
			public void onADLoaded(List<NativeExpressADView> adViews) {
				// loadAD(1) asks for one ad, so only the first view is used.
				NativeExpressADView nativeExpressADView = adViews.get(0);
				nativeExpressADView.setTag(posId);
				int width = nativeExpressADView.getWidth();
				int height = nativeExpressADView.getHeight();
				// The view joins the list before render() so getNativeViewId can find it in the
				// render callbacks. Its id is its position after this add.
				nativeExpressADViewsAryList.add(nativeExpressADView);
				RelativeLayout.LayoutParams layout_params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);//子类高宽
				// 视频类广告需要监听播放事件
				if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
					nativeExpressADView.setMediaListener(mediaListener);
				}
				// Margins are in pixels, so nativeX and nativeY are pixel offsets from the
				// top-left of the insert target.
				layout_params1.setMargins(nativeX,nativeY, 0,0);
				if(nativeFrameName.length() < 1){
					insertViewToCurWindow(nativeExpressADView,layout_params1);
					nativeExpressADView.render();
				}else{
					insertViewToCurWindow(nativeExpressADView,layout_params1,nativeFrameName,nativeFixed);
					nativeExpressADView.render();
				}
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", "onADLoaded");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret, false);
			}

			@Override
			public void onRenderFail(NativeExpressADView nativeExpressADView) {
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", "onRenderFail");
					// The id is 0 if the view is no longer in the list, for example after it was
					// closed.
					int id = getNativeViewId(nativeExpressADView);
					ret.put("id", id);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret, false);
			}

			@Override
			public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
				// Pixel sizes are sent back in dp through px2dip, under the keys "heigh" and
				// "width" exactly as spelled. Example: 450 px at density 3 gives 450 / 3 + 0.5 =
				// 150.5, which becomes 150.
				int h = nativeExpressADView.getHeight();
				int w = nativeExpressADView.getWidth();
				int ecpm = nativeExpressADView.getBoundData().getECPM();
				String title = nativeExpressADView.getBoundData().getTitle();
				String desc = nativeExpressADView.getBoundData().getDesc();
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", "onRenderSuccess");
					ret.put("heigh", px2dip(moduleContext.getContext(), h));
					ret.put("width", px2dip(moduleContext.getContext(), w));
					ret.put("ecpm", ecpm);
					ret.put("title", title);
					ret.put("desc", desc);
					int id = getNativeViewId(nativeExpressADView);
					ret.put("id", id);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret, false);
			}

			@Override
			public void onADExposure(NativeExpressADView nativeExpressADView) {
			}

			@Override
			public void onADClicked(NativeExpressADView nativeExpressADView) {
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", "onADClicked");
					int id = getNativeViewId(nativeExpressADView);
					ret.put("id", id);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret, false);
			}

			@Override
			public void onADClosed(NativeExpressADView nativeExpressADView) {
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", "onADClosed");
					int id = getNativeViewId(nativeExpressADView);
					ret.put("id", id);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret, false);
			}

			@Override
			public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
			}

			@Override
			public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
			}

			@Override
			public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
			}
		});
		nativeExpressAD.loadAD(1);
	}

	/**
	 * Returns the 1-based list position of the view, the id jsmethod_closeNativeExpressAD takes,
	 * with the last match winning. A view not in the list yields 0.
	 */
	public int getNativeViewId(NativeExpressADView nativeExpressADView){
		int  id = 0;
		for(int j=0;j<nativeExpressADViewsAryList.size();j++){
			NativeExpressADView listView = nativeExpressADViewsAryList.get(j);
			if(listView.equals(nativeExpressADView)){
				id = j + 1;
			}
		}
		return id;
	}

	/**
	 * applyDimension multiplies by density and the cast truncates. 10 dp at density 2.75 is 27.5,
	 * which gives 27, whereas dip2px rounds the same input to 28.
	 */
	public static int dp2px(Context context, float dpValue) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
				context.getResources().getDisplayMetrics());
	}

	/**
	 * Adds 0.5 before truncating, which rounds positive values to the nearest dp. 100 px at
	 * density 3 is 33.33 + 0.5, which gives 33.
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * Reports to the context of the latest nativeExpressAD call, with the view's id.
	 */
	public void callBackNativeVideo(String eventName,NativeExpressADView nativeExpressADView){
		JSONObject ret = new JSONObject();
		try {
			ret.put("result", eventName);
			int id = getNativeViewId(nativeExpressADView);
			ret.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mJsCallback.success(ret, false);
	}

	/**
	 * One listener shared by every native view of the video pattern type. Each event goes to
	 * mJsCallback, and most events are tagged with the view's list id through callBackNativeVideo.
	 */
	private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
		@Override
		public void onVideoInit(NativeExpressADView adView) {
			callBackNativeVideo("onVideoInit",adView);
		}

		@Override
		public void onVideoLoading(NativeExpressADView adView) {
			callBackNativeVideo("onVideoLoading",adView);
		}

		@Override
		public void onVideoReady(NativeExpressADView adView, long videoDuration) {
			// Unlike the other video events, this reply carries the duration under "time" and no
			// view id.
			JSONObject ret = new JSONObject();
			try {
				ret.put("result", "onVideoReady");
				ret.put("time", videoDuration);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mJsCallback.success(ret, false);
		}

		@Override
		public void onVideoStart(NativeExpressADView adView) {
			callBackNativeVideo("onVideoStart",adView);
		}

		@Override
		public void onVideoPause(NativeExpressADView adView) {
			callBackNativeVideo("onVideoPause",adView);
		}

		@Override
		public void onVideoComplete(NativeExpressADView adView) {
			callBackNativeVideo("onVideoComplete",adView);
		}

		@Override
		public void onVideoError(NativeExpressADView adView, AdError error) {
		}

		@Override
		public void onVideoPageOpen(NativeExpressADView adView) {
		}

		@Override
		public void onVideoPageClose(NativeExpressADView adView) {
		}
	};

	/**
	 * Set on each jsmethod_loadBannerAd call and read in onADReceive, which decides where and how
	 * the banner is inserted.
	 */
	private String bannerFrameName;
	private boolean bannerFixed;
	private int bannerX;
	private int bannerY;
	//关闭bannerAd
	public void jsmethod_closeBannerAd(UZModuleContext moduleContext){
		String msg ="没有banner广告在展示";
		// bannerAd is null once a banner has been closed, clicked or replaced, so the reply is
		// then the no-banner message.
		if(bannerAd != null){
			removeViewFromCurWindow(bannerAd);
			bannerAd.destroy();
			bannerAd = null;
			msg = "success";
		}

		JSONObject ret = new JSONObject();
		try {
			ret.put("result", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		moduleContext.success(ret, false);
	}
	//加载bannerAd
	public void jsmethod_loadBannerAd(final UZModuleContext moduleContext) {
		String msg = moduleContext.optString("msg");
		splashAdView = new View(moduleContext.getContext());
		int fetchDelay= moduleContext.optInt("fetchDelay",3000);
		String appId = moduleContext.optString("appId", "YOUR_APP_ID");
		String posId = moduleContext.optString("posId","YOUR_POS_ID_B");
		final int expressViewWidth = moduleContext.optInt("expressViewWidth", 1080);
		final int expressViewHeight = moduleContext.optInt("expressViewHeight",0);

		bannerFrameName = moduleContext.optString("frameName");
		bannerFixed = moduleContext.optBoolean("fixed",true);
		bannerX = moduleContext.optInt("bannerX",0);
		bannerY = moduleContext.optInt("bannerY",0);

		// The previous banner is removed and destroyed before the field is given a new one.
		if(bannerAd != null){
			removeViewFromCurWindow(bannerAd);
			bannerAd.destroy();
			bannerAd= null;
		}
		// bannerState in the "banner" preferences file is reset to "1" on every load. onADReceive
		// sets it to "2" at its first arrival, so any later onADReceive for the same load skips
		// inserting. commit() returns after the write is done.
		SharedPreferences sp = moduleContext.getContext().getSharedPreferences("banner", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("bannerState","1");
		editor.commit();

		bannerAd = new UnifiedBannerView((Activity)moduleContext.getContext(),appId, posId,new UnifiedBannerADListener() {

			@Override
			public void onNoAD(AdError error) {
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", "error");
					ret.put("errorCode", error.getErrorCode());
					ret.put("errorMsg", error.getErrorMsg());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret, false);
			}

			@Override
			public void onADReceive() {
				SharedPreferences sp = moduleContext.getContext().getSharedPreferences("banner", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				// A missing key falls back to "111". Any value other than "2" lets the banner be
				// inserted.
				String bannerStatus = sp.getString("bannerState", "111");
				// 每次加载只插入一次 banner
				if(!"2".equals(bannerStatus)){
					editor.putString("bannerState","2");
					editor.commit();
					RelativeLayout.LayoutParams layout_params1 = new RelativeLayout.LayoutParams(expressViewWidth, expressViewHeight);//子类高宽

					layout_params1.setMargins(bannerX,bannerY, 0,0);
					// An empty frameName inserts into the main window. Otherwise the named frame
					// and the fixed flag are passed on.
					if("".equals(bannerFrameName)){
						insertViewToCurWindow(bannerAd,layout_params1);
					}else{
						insertViewToCurWindow(bannerAd,layout_params1,bannerFrameName,bannerFixed);
					}
					JSONObject ret = new JSONObject();
					try {
						ret.put("result", "success");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					moduleContext.success(ret, false);
				}
			}

			@Override
			public void onADExposure() {
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", "onADExposure");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret, false);
			}

			@Override
			public void onADClosed() {
				// Closing removes and destroys the banner and clears the field, so a later
				// jsmethod_closeBannerAd reports that no banner is showing.
				removeViewFromCurWindow(bannerAd);
				bannerAd.destroy();
				bannerAd = null;
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", "onADClosed");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret, false);
			}

			@Override
			public void onADClicked() {
				// A click ends the banner the same way a close does, before the reply is sent.
				removeViewFromCurWindow(bannerAd);
				bannerAd.destroy();
				bannerAd = null;
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", "onADClicked");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret, false);
			}

			@Override
			public void onADLeftApplication() {
			}

			@Override
			public void onADOpenOverlay() {
				JSONObject ret = new JSONObject();
				try {
					ret.put("result", "onADOpenOverlay");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret, false);
			}

			@Override
			public void onADCloseOverlay() {
			}
		});

		bannerAd.loadAD();

	}

	/**
	 * dip转为像素
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Back and home are consumed by returning true without forwarding. Every other key goes to the
	 * context's own onKeyDown.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_HOME) {
			return getContext().onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * Its single %d takes whole seconds from onADTick. Until the first tick, the label shows the
	 * pattern as is.
	 */
	private static final String SKIP_TEXT = "点击跳过 %d";

	@TargetApi(Build.VERSION_CODES.M)
	private void checkAndRequestPermission() {
		List<String> lackedPermission = new ArrayList<String>();
		if (lackedPermission.size() != 0) {
			String[] requestPermissions = new String[lackedPermission.size()];
			lackedPermission.toArray(requestPermissions);
		}
	}

	/**
	 * Returns false at the first denied result. An empty array returns true.
	 */
	private boolean hasAllPermissionsGranted(int[] grantResults) {
		for (int grantResult : grantResults) {
			if (grantResult == PackageManager.PERMISSION_DENIED) {
				return false;
			}
		}
		return true;
	}

}
