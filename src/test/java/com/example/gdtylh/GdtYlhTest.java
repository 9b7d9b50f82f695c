/*
 * Drives gdtYlh through its jsmethod_ calls, onKeyDown and its static dp and px helpers, on a
 * fresh Page per test with no init step. Each test checks the callback lines, where the views land
 * (the window or a named frame layer), and the text and timing of the splash countdown. Ids are
 * spliced from IDS into each params string.
 */
package com.example.gdtylh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.Page;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class GdtYlhTest {
	/**
	 * A JSON fragment in single quotes, which the JSONObject parse in Page.call accepts; "{" + IDS
	 * + "}" gives params with both ids.
	 */
	private static final String IDS = "'appId':'1101152570','posId':'7030020348049331'";
	private Page page;
	private gdtYlh module;

	@Before
	public void create() {
		page = new Page();
		module = new gdtYlh(page.webView);
	}

	private ViewGroup window() {
		return page.webView.window;
	}

	@Test
	public void showBeforeAnyLoadAsksForALoadAndAFailedLoadAnswersTheError() throws Exception {
		module.jsmethod_showRewardVideoAD(page.call("show", "{}"));
		module.jsmethod_loadRewardVideoAD(page.call("load", "{'posId':''}"));
		// A show before any load asks for a load first, and an empty posId fails with code 1.
		assertEquals("""
				show -> {"result":"请先请求视频"}
				load -> {"result":"error","errorCode":1,"errorMsg":"appId或posId为空"}
				""", page.got());
	}

	@Test
	public void rewardVideoLoadsThenShowsWithItsEvents() throws Exception {
		module.jsmethod_loadRewardVideoAD(page.call("load", "{" + IDS + "}"));
		// The load answers onVideoCached before show is called.
		assertEquals("load -> {\"result\":\"onVideoCached\"}\n", page.got());
		module.jsmethod_showRewardVideoAD(page.call("show", "{}"));
		assertEquals("""
				show -> {"result":"success"}
				show -> {"result":"onADShow"}
				""", page.got());
		page.tap("广告");
		page.idle(5000);
		page.tap("关闭");
		assertEquals("""
				show -> {"result":"onADClick"}
				show -> {"result":"onVideoComplete"}
				show -> {"result":"onADClose"}
				""", page.got());
	}

	@Test
	public void contentLoadsItsPageAndItsVideoButNotBelowPageOneOrWithoutAPosId() throws Exception {
		module.jsmethod_contentAD(page.call("content", "{" + IDS + ",'pageNumber':1}"));
		module.jsmethod_contentAD(page.call("none", "{" + IDS + ",'pageNumber':0}"));
		module.jsmethod_contentAD(page.call("none", "{'posId':''}"));
		// Both no-content answers come before the first call's onADVideoLoaded, so the video
		// answer is posted after them. Page 0 is refused just like a missing posId.
		assertEquals("""
				content -> {"result":"onContentADLoaded"}
				none -> {"result":"onNoContentAD"}
				none -> {"result":"onNoContentAD"}
				content -> {"result":"onADVideoLoaded"}
				""", page.got());
	}

	@Test
	public void splashShowsWithItsSkipViewUntilExposedThenCloses() throws Exception {
		module.jsmethod_fetchSplashAD(page.call("splash", "{" + IDS + "}"));
		assertEquals("splash -> {\"result\":\"success\"}\n", page.got());
		ViewGroup layout = (ViewGroup) window().getChildAt(0);
		TextView skip = page.find("点击跳过 5");
		assertSame(layout, skip.getParent());
		assertNotNull(skip.getBackground());
		// The skip view sits in the splash layout, inset 12 px from the window's right edge.
		assertEquals(window().getWidth() - 12, skip.getRight());
		page.tap("广告");
		page.idle(1000);
		assertEquals("""
				splash -> {"result":"onADClicked"}
				splash -> {"result":"onADExposure"}
				""", page.got());
		// The splash layout leaves the window once it is exposed, while its skip text keeps
		// counting.
		assertNull(layout.getParent());
		page.idle(1000);
		// The count starts at 5 and drops by one each second, so it reads 3 after 2000 ms;
		// onADClosed comes after 5000 ms in all (1000 + 1000 + 3000).
		assertEquals("点击跳过 3", skip.getText().toString());
		page.idle(3000);
		assertEquals("splash -> {\"result\":\"onADClosed\"}\n", page.got());
	}

	@Test
	public void splashSkipDismissesItAndAnEmptyPosIdAnswersTheError() throws Exception {
		module.jsmethod_fetchSplashAD(page.call("splash", "{" + IDS + "}"));
		page.got();
		// The skip is tapped by its starting text, and the close answer comes in the same idle.
		page.tap("点击跳过 5");
		module.jsmethod_fetchSplashAD(page.call("none", "{'posId':''}"));
		assertEquals("""
				splash -> {"result":"onADClosed"}
				none -> {"result":"error","errorCode":1,"errorMsg":"appId或posId为空"}
				""", page.got());
	}

	@Test
	public void interstitialIsShownOnceReceivedUntilClosed() throws Exception {
		module.jsmethod_interstitialAD(page.call("interstitial", "{" + IDS + "}"));
		page.got();
		page.tap("广告");
		// After the click and the close, no ad text is left.
		page.tap("关闭");
		// The second request then answers success and onADExposure; the first request's lines were
		// drained above.
		assertNull(page.find("广告"));
		module.jsmethod_interstitialAD(page.call("interstitial", "{" + IDS + "}"));
		assertEquals("""
				interstitial -> {"result":"onADClicked"}
				interstitial -> {"result":"onADClosed"}
				interstitial -> {"result":"success"}
				interstitial -> {"result":"onADExposure"}
				""", page.got());
	}

	@Test
	public void nativeAdIsInsertedRenderedAndPlaysItsVideo() throws Exception {
		// An empty nativeName puts the ad into the window at nativeY.
		module.jsmethod_nativeExpressAD(page.call("native",
				"{" + IDS + ",'nativeName':'','expressViewWidth':300,'expressViewHeight':120,'nativeY':40}"));
		// The render line echoes the requested 300 by 120 and carries id 1; onVideoReady gives the
		// play time, 5000, and no id.
		assertEquals("""
				native -> {"result":"onADLoaded"}
				native -> {"result":"onRenderSuccess","heigh":120,"width":300,"ecpm":100,"title":"广告标题","desc":"广告描述","id":1}
				native -> {"result":"onVideoInit","id":1}
				native -> {"result":"onVideoLoading","id":1}
				native -> {"result":"onVideoReady","time":5000}
				native -> {"result":"onVideoStart","id":1}
				""", page.got());
		// 5000 ms plays the video to its end.
		page.idle(5000);
		page.tap("广告");
		page.tap("关闭");
		assertEquals("""
				native -> {"result":"onVideoComplete","id":1}
				native -> {"result":"onADClicked","id":1}
				native -> {"result":"onADClosed","id":1}
				""", page.got());
		assertEquals(40, window().getChildAt(0).getTop());
		module.jsmethod_nativeExpressAD(page.call("native", "{" + IDS + ",'nativeName':'list','fixed':false}"));
		page.got();
		// A named frame with fixed false takes the ad into that frame's non-fixed layer.
		assertEquals(1, page.webView.frameLayer("list", false).getChildCount());
	}

	@Test
	public void closeNativeTakesOneBasedIdsAsTheyStoodAndEmptyClosesAll() throws Exception {
		for (int i = 0; i < 3; i++) {
			module.jsmethod_nativeExpressAD(page.call("native", "{" + IDS + ",'nativeName':''}"));
			page.got();
		}
		View second = window().getChildAt(1);
		// Ids count from 1 by position when the call is made: 1,3 closes the first and third
		// together, and the survivor becomes id 1.
		module.jsmethod_closeNativeExpressAD(page.call("close", "{'id':'1,3'}"));
		assertEquals(1, window().getChildCount());
		assertSame(second, window().getChildAt(0));
		assertEquals(1, module.getNativeViewId((com.qq.e.ads.nativ.NativeExpressADView) second));
		module.jsmethod_closeNativeExpressAD(page.call("close", "{'id':'2'}"));
		// So id 2 now matches nothing, an empty id closes everything there is, and a missing id
		// with nothing shown answers that none is showing.
		module.jsmethod_closeNativeExpressAD(page.call("close", "{'id':''}"));
		module.jsmethod_closeNativeExpressAD(page.call("close", "{}"));
		assertEquals("""
				close -> {"result":"success"}
				close -> {"result":"没有原生广告在展示"}
				close -> {"result":"success"}
				close -> {"result":"没有原生广告在展示"}
				""", page.got());
		assertEquals(0, window().getChildCount());
	}

	@Test
	public void bannerIsInsertedOnceThoughItRefreshesAndClosesOnce() throws Exception {
		module.jsmethod_loadBannerAd(page.call("banner", "{" + IDS + ",'expressViewWidth':320,'bannerX':5,'bannerY':300}"));
		// A full minute lets the banner refresh; it still gives one exposure and stays a single
		// child.
		page.idle(60 * 1000);
		assertEquals("""
				banner -> {"result":"success"}
				banner -> {"result":"onADExposure"}
				""", page.got());
		assertEquals(1, window().getChildCount());
		assertEquals(300, window().getChildAt(0).getTop());
		module.jsmethod_closeBannerAd(page.call("close", "{}"));
		// The second close finds nothing to close.
		module.jsmethod_closeBannerAd(page.call("close", "{}"));
		assertEquals("""
				close -> {"result":"success"}
				close -> {"result":"没有banner广告在展示"}
				""", page.got());
		assertEquals(0, window().getChildCount());
	}

	@Test
	public void bannerInANamedFrameGoesOnItsClickOrClose() throws Exception {
		module.jsmethod_loadBannerAd(page.call("banner", "{" + IDS + ",'frameName':'top'}"));
		page.got();
		// fixed was not given, so the banner went into the fixed layer of frame top.
		ViewGroup fixed = page.webView.frameLayer("top", true);
		assertEquals(1, fixed.getChildCount());
		page.tap("广告");
		// A click removes the banner from its frame.
		assertEquals(0, fixed.getChildCount());
		assertEquals("banner -> {\"result\":\"onADClicked\"}\n", page.got());
		module.jsmethod_loadBannerAd(page.call("banner", "{" + IDS + ",'frameName':'top'}"));
		page.got();
		page.tap("关闭");
		// So does a tap on its close, after which closeBannerAd has nothing left to close.
		assertEquals(0, fixed.getChildCount());
		module.jsmethod_closeBannerAd(page.call("close", "{}"));
		assertEquals("""
				banner -> {"result":"onADClosed"}
				close -> {"result":"没有banner广告在展示"}
				""", page.got());
	}

	@Test
	public void backAndHomeAreConsumedOtherKeysGoToTheActivity() {
		// Back and home are consumed even with nothing shown.
		assertTrue(module.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(module.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
		KeyEvent escape = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ESCAPE);
		assertFalse(module.onKeyDown(KeyEvent.KEYCODE_ESCAPE, escape));
		// An Activity that closes on a touch outside it takes escape as its own, and finishes.
		page.activity.setFinishOnTouchOutside(true);
		assertTrue(module.onKeyDown(KeyEvent.KEYCODE_ESCAPE, escape));
		assertTrue(page.activity.isFinishing());
	}

	@Test
	@Config(qualifiers = "440dpi")
	public void dpAndPxRoundOrTruncate() {
		// 440dpi is density 2.75. 10 dp is 27.5 px, which dip2px rounds to 28 and dp2px truncates
		// to 27; 300 px is 109.09 dp, which gives 109.
		assertEquals(28, gdtYlh.dip2px(page.activity, 10));
		assertEquals(27, gdtYlh.dp2px(page.activity, 10));
		assertEquals(109, gdtYlh.px2dip(page.activity, 300));
	}
}
