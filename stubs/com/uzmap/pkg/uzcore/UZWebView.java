/*
 * Stand-in for the app engine's page, so that the modules run without the engine. It is not the
 * engine: it holds the page's Activity, its window, its named frames, and the callbacks the page
 * got.
 */
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UZWebView {
	public final Activity activity;
	/** The page's window: the Activity's content view. */
	public final RelativeLayout window;
	/** Every callback the page got, one line each: "module.method -> {json}", " (done)" when deleted. */
	public final List<String> callbacks = new ArrayList<String>();
	private final Map<String, RelativeLayout[]> frames = new HashMap<String, RelativeLayout[]>();

	public UZWebView(Activity activity) {
		this.activity = activity;
		window = new RelativeLayout(activity);
		activity.setContentView(window);
	}

	/** The named frame's fixed layer, or its scrolling page; the frame is made on first use. */
	public ViewGroup frameLayer(String name, boolean fixed) {
		RelativeLayout[] layers = frames.get(name);
		if (layers == null) {
			RelativeLayout frame = new RelativeLayout(activity);
			frame.setTag(name);
			ScrollView scroll = new ScrollView(activity);
			layers = new RelativeLayout[] { new RelativeLayout(activity), new RelativeLayout(activity) };
			scroll.addView(layers[0], new ViewGroup.LayoutParams(-1, -2));
			frame.addView(scroll, new RelativeLayout.LayoutParams(-1, -1));
			frame.addView(layers[1], new RelativeLayout.LayoutParams(-1, -1));
			window.addView(frame, new RelativeLayout.LayoutParams(-1, -1));
			frames.put(name, layers);
		}
		return layers[fixed ? 1 : 0];
	}
}
