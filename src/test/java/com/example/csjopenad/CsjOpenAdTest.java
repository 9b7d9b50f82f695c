package com.example.csjopenad;

import static org.junit.Assert.assertEquals;

import com.example.Page;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CsjOpenAdTest {
	private Page page;
	private csjOpenAd module;

	@Before
	public void init() throws Exception {
		page = new Page();
		module = new csjOpenAd(page.webView);
		module.jsmethod_init(page.call("init", "{'appId':'5001121'}"));
		assertEquals("init -> {\"result\":\"success\"} (done)\n", page.got());
	}

	@Test
	public void initRefusesAnEmptyOrMissingAppId() throws Exception {
		module.jsmethod_init(page.call("init", "{'appId':''}"));
		module.jsmethod_init(page.call("init", "{}"));
		assertEquals("""
				init -> {"result":"appId不能为空"} (done)
				init -> {"result":"appId不能为空"} (done)
				""", page.got());
	}
}
