/*
 * Wraps one Robolectric Activity and its UZWebView so that tests can build call contexts, move the
 * main thread's clock, drain the callbacks the page collected, and find and click views by their
 * text.
 */
package com.example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.time.Duration;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;

/** The page as the example host joins it to the modules: an Activity with a UZWebView. */
public class Page {
	public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	public final UZWebView webView = new UZWebView(activity);

	/** The context of a call to method with these params (JSON, single quotes allowed). */
	public UZModuleContext call(String method, String params) throws JSONException {
		return new UZModuleContext(webView, method, new JSONObject(params));
	}

	/** Lets ms of the main thread's clock pass, running what falls due. */
	public void idle(long ms) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The callbacks the page got since the last look, one line each. */
	public String got() {
		// idle(0) first runs what the calls posted for now, so their answers are already in the
		// list.
		idle(0);
		StringBuilder lines = new StringBuilder();
		for (String callback : webView.callbacks) {
			lines.append(callback).append('\n');
		}
		webView.callbacks.clear();
		return lines.toString();
	}

	/** The view in the Activity that shows this text, or null. */
	public TextView find(String text) {
		return find(activity.findViewById(android.R.id.content), text);
	}

	/**
	 * Matches exact text depth-first and takes the first match, so when two views show one text
	 * the earlier child wins.
	 */
	private static TextView find(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return (TextView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps what shows this text: the text itself when it is clickable, else the ad box it is on. */
	public void tap(String text) {
		View view = find(text);
		// Climbs from the text to its nearest clickable ancestor. The text must be on screen;
		// otherwise view is null and this throws.
		while (!view.isClickable()) {
			view = (View) view.getParent();
		}
		view.performClick();
		// Runs what the click posted before returning.
		idle(0);
	}
}
