/*
 * Drives csjOpenAd through its jsmethod_ calls on a fresh Page per test. Each test checks the
 * callback lines, where the views land (the page's window or the Activity content), the requested
 * orientation and the toasts. Ads are answered on the main looper, so every check follows
 * page.got(), a tap or an idle.
 */
package com.example.csjopenad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import com.example.Page;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CsjOpenAdTest {
	private Page page;
	private csjOpenAd module;

	@Before
	public void init() throws Exception {
		page = new Page();
		module = new csjOpenAd(page.webView);
		// Every test starts initialised, and asserting got() here also drains the init line, so
		// each test sees only its own callbacks.
		module.jsmethod_init(page.call("init", "{'appId':'5001121'}"));
		assertEquals("init -> {\"result\":\"success\"} (done)\n", page.got());
	}

	/**
	 * Holds one child while only the page shows; a second child is a view laid over the whole
	 * page.
	 */
	private ViewGroup content() {
		return page.activity.findViewById(android.R.id.content);
	}

	@Test
	public void initRefusesAnEmptyOrMissingAppId() throws Exception {
		// An empty appId and a missing one get the same answer.
		module.jsmethod_init(page.call("init", "{'appId':''}"));
		module.jsmethod_init(page.call("init", "{}"));
		assertEquals("""
				init -> {"result":"appId不能为空"} (done)
				init -> {"result":"appId不能为空"} (done)
				""", page.got());
	}

	@Test
	public void splashFillsTheWindowUntilItsTimeIsOver() throws Exception {
		module.jsmethod_loadSplashAd(page.call("splash", "{}"));
		assertEquals("splash -> {\"result\":\"onAdShow\"}\n", page.got());
		View splash = page.webView.window.getChildAt(0);
		assertEquals(page.webView.window.getWidth(), splash.getWidth());
		assertEquals(page.webView.window.getHeight(), splash.getHeight());
		page.tap("广告");
		// 5000 ms lets the splash's time run out after the click has already been reported.
		page.idle(5000);
		assertEquals("""
				splash -> {"result":"onAdClicked"}
				splash -> {"result":"onAdTimeOver"}
				""", page.got());
		assertEquals(0, page.webView.window.getChildCount());
	}

	@Test
	public void splashSkipRemovesItAndEndsIt() throws Exception {
		module.jsmethod_loadSplashAd(page.call("splash", "{}"));
		page.got();
		page.tap("跳过");
		page.idle(5000);
		assertEquals("splash -> {\"result\":\"onAdSkip\"}\n", page.got());
		assertEquals(0, page.webView.window.getChildCount());
	}

	@Test
	public void bannerIsInsertedAtItsPlaceReportsItsDownloadOnceAndGoesOnDislike() throws Exception {
		module.jsmethod_loadBannerAd(page.call("banner",
				"{'expressViewWidth':300,'expressViewHeight':60,'bannerX':10,'bannerY':200}"));
		assertEquals("banner -> {\"result\":\"onAdShow\"}\n", page.got());
		View banner = page.webView.window.getChildAt(0);
		assertEquals(10, banner.getLeft());
		assertEquals(200, banner.getTop());
		assertEquals(300, banner.getWidth());
		page.tap("广告");
		page.tap("广告");
		page.tap("关闭");
		// TTAdNative.download calls onDownloadActive twice per click, yet only the first click's
		// first call comes through here; finished and installed come on both clicks.
		assertEquals("""
				banner -> {"result":"onAdClicked"}
				banner -> {"result":"onDownloadActive"}
				banner -> {"result":"onDownloadFinished"}
				banner -> {"result":"onInstalled"}
				banner -> {"result":"onAdClicked"}
				banner -> {"result":"onDownloadFinished"}
				banner -> {"result":"onInstalled"}
				banner -> {"result":"不感兴趣"}
				""", page.got());
		assertEquals(0, page.webView.window.getChildCount());
	}

	@Test
	public void bannerGoesIntoItsNamedFrameAndAnEmptySlotAnswersTheError() throws Exception {
		module.jsmethod_loadBannerAd(page.call("banner", "{'frameName':'top','fixed':false}"));
		page.got();
		// With fixed false the banner goes into the non-fixed layer of frame top.
		assertEquals(1, page.webView.frameLayer("top", false).getChildCount());
		module.jsmethod_loadBannerAd(page.call("banner", "{'slotId':''}"));
		// Code -1 and this text are what TTAdNative answers for an empty code id, passed on
		// unchanged.
		assertEquals("banner -> {\"result\":\"error\",\"errorCode\":-1,\"errorMsg\":\"代码位ID为空\"}\n", page.got());
	}

	@Test
	public void dislikeRemovesTheLastRenderedView() throws Exception {
		module.jsmethod_loadBannerAd(page.call("banner", "{}"));
		module.jsmethod_loadXxlAd(page.call("feed", "{}"));
		page.got();
		// The feed, rendered after the banner, is child 1; the dislike removes it and keeps the
		// banner.
		View feed = page.webView.window.getChildAt(1);
		page.tap("关闭");
		assertEquals(1, page.webView.window.getChildCount());
		assertNull(feed.getParent());
	}

	@Test
	public void fullScreenVideoIsShownOverThePageUntilClosed() throws Exception {
		module.jsmethod_loadFullScreenVideoAd(page.call("video", "{}"));
		page.got();
		// The video is laid over the page rather than put into the window.
		assertEquals(2, content().getChildCount());
		page.idle(5000);
		page.tap("关闭");
		assertEquals(1, content().getChildCount());
	}

	@Test
	public void onlyVERTICALPlaysVertically() throws Exception {
		String[] orientations = { "VERTICAL", "vertical", "" };
		// Only the exact "VERTICAL" plays in portrait. TTAdNative.screenOrientation turns
		// HORIZONTAL into landscape, so "vertical" and "" reach the slot as HORIZONTAL.
		int[] played = { ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
				ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE };
		for (int i = 0; i < orientations.length; i++) {
			module.jsmethod_loadRewardVideoAd(page.call("reward", "{'orientation':'" + orientations[i] + "'}"));
			page.got();
			assertEquals(orientations[i], played[i], page.activity.getRequestedOrientation());
			// Skip and then close end each video before the next load.
			page.tap("跳过");
			page.tap("关闭");
		}
		module.jsmethod_loadFullScreenVideoAd(page.call("video", "{'orientation':'VERTICAL'}"));
		page.got();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.activity.getRequestedOrientation());
	}

	@Test
	public void interstitialIsShownBySdkNotInsertedIntoThePage() throws Exception {
		module.jsmethod_loadInteractionExpressAd(page.call("interstitial", "{}"));
		assertEquals("interstitial -> {\"result\":\"onAdShow\"}\n", page.got());
		// The interstitial is shown over the page and is not added to the window.
		assertEquals(0, page.webView.window.getChildCount());
		assertEquals(2, content().getChildCount());
	}

	@Test
	public void drawFeedFillsTheWindowAndAFailedLoadShowsAToast() throws Exception {
		module.jsmethod_loadDrawFeedAd(page.call("draw", "{'count':2}"));
		page.got();
		// A count of 2 still puts one view into the window, at the window's full height.
		assertEquals(1, page.webView.window.getChildCount());
		assertEquals(page.webView.window.getHeight(), page.webView.window.getChildAt(0).getHeight());
		module.jsmethod_loadDrawFeedAd(page.call("draw", "{'slotId':''}"));
		page.got();
		// A failed draw load shows its error as a toast.
		assertEquals("代码位ID为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedIsInsertedAtItsPlaceAlsoAfterAnInterstitial() throws Exception {
		module.jsmethod_loadXxlAd(page.call("feed", "{'bannerY':50}"));
		assertEquals("feed -> {\"result\":\"onAdShow\"}\n", page.got());
		assertEquals(50, page.webView.window.getChildAt(0).getTop());
		module.jsmethod_loadInteractionExpressAd(page.call("interstitial", "{}"));
		page.got();
		module.jsmethod_loadXxlAd(page.call("feed", "{}"));
		page.got();
		assertEquals(2, page.webView.window.getChildCount());
		// The feeds still go into the window, which now holds both, while the interstitial stays
		// over the page.
		assertEquals(2, content().getChildCount());
	}

	@Test
	public void rewardVideoReportsItsEventsAndTheRewardAsStrings() throws Exception {
		module.jsmethod_loadRewardVideoAd(page.call("reward", "{'rewardName':'金币','rewardAmount':20}"));
		page.idle(5000);
		page.tap("广告");
		page.tap("关闭");
		// Verify and amount arrive as strings, though rewardAmount was the number 20. Both
		// onDownloadActive calls of the click's download come through here, unlike with the
		// banner.
		assertEquals("""
				reward -> {"result":"onRewardVideoCached"}
				reward -> {"result":"onAdShow"}
				reward -> {"result":"onVideoComplete"}
				reward -> {"result":"rewardedVideoAdServerRewardDidSucceed","verify":"true","amount":"20","name":"金币"}
				reward -> {"result":"onAdVideoBarClick"}
				reward -> {"result":"onDownloadActive"}
				reward -> {"result":"onDownloadActive"}
				reward -> {"result":"onDownloadFinished"}
				reward -> {"result":"onInstalled"}
				reward -> {"result":"rewardedVideoAdDidClose"}
				""", page.got());
		// After the close, the window is again the top child of the content.
		assertSame(page.webView.window, content().getChildAt(content().getChildCount() - 1));
	}

	@Test
	public void skippedRewardVideoReportsItsSkipAndNoReward() throws Exception {
		module.jsmethod_loadRewardVideoAd(page.call("reward", "{}"));
		page.got();
		page.tap("跳过");
		page.idle(5000);
		// A skip gives onSkippedVideo alone, with no reward and no close line even after 5000 ms.
		assertEquals("reward -> {\"result\":\"onSkippedVideo\"}\n", page.got());
	}
}
