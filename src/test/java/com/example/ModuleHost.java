/*
 * Creates every module in MODULES by reflection against one shared UZWebView, then dispatches each
 * script line on its first word. Every step ends the same way: the main looper is idled, the
 * page's callbacks are printed and cleared, a toast is printed only if the shown count grew, and
 * the window is printed again. That reprint rebuilds the numbering that a later tap uses, so each
 * step sees the state left by the earlier ones.
 */
package com.example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The example host: does the engine's part and no more. It opens an Activity with a page, creates
 * each module once by its name, and runs the script of steps in the file that -Dscript names:
 * "module.method {json}" calls jsmethod_method, "wait ms" lets the main thread's clock run,
 * "tap n" clicks view n of the last printed window, "key code" hands a key down to the modules.
 * After each step it prints the callbacks the page got, a toast, and the window.
 * Not a test: run it alone, mvn -q test -Dtest=ModuleHost -Dscript=example/jobs.txt
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleHost {
	/**
	 * Each class needs a public constructor taking a UZWebView. Its simple name, case as written,
	 * is the prefix a script step uses, so csjOpenAd.init calls jsmethod_init on the first one.
	 */
	private static final String[] MODULES = { "com.example.csjopenad.csjOpenAd", "com.example.gdtylh.gdtYlh" };
	/**
	 * Clickable views in the depth-first order that print met them; entry n-1 is what tap n
	 * clicks.
	 */
	private final List<View> numbered = new ArrayList<View>();

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UZWebView page = new UZWebView(activity);
		// Keyed by simple name in MODULES order, so key steps reach the modules in that order; two
		// classes with one simple name would leave only the last.
		Map<String, Object> modules = new LinkedHashMap<String, Object>();
		for (String name : MODULES) {
			Class<?> module = Class.forName(name);
			modules.put(module.getSimpleName(), module.getConstructor(UZWebView.class).newInstance(page));
		}
		int toasts = 0;
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
			// Splits at the first space only, so JSON params that contain spaces stay whole in
			// step[1].
			String[] step = line.trim().split(" ", 2);
			if (step[0].isEmpty() || step[0].startsWith("#")) {
				continue;
			}
			System.out.println("> " + line.trim());
			if (step[0].equals("wait")) {
				shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(step[1])));
			} else if (step[0].equals("tap")) {
				// Tap numbers are 1-based and come from the last window print; a number past that
				// list throws.
				numbered.get(Integer.parseInt(step[1]) - 1).performClick();
			} else if (step[0].equals("key")) {
				int code = Integer.parseInt(step[1]);
				for (Map.Entry<String, Object> module : modules.entrySet()) {
					try {
						// getMethod finds only public methods; the printed result is what each
						// module's onKeyDown returned.
						Method onKeyDown = module.getValue().getClass().getMethod("onKeyDown", int.class, KeyEvent.class);
						System.out.println("  " + module.getKey() + ".onKeyDown -> "
								+ onKeyDown.invoke(module.getValue(), code, new KeyEvent(KeyEvent.ACTION_DOWN, code)));
					} catch (NoSuchMethodException e) {
						// this module takes no keys
					}
				}
			} else {
				// For "gdtYlh.loadBannerAd {...}" this calls jsmethod_loadBannerAd with a context
				// named gdtYlh.loadBannerAd and the parsed params, or {} when none follow. An
				// unknown module name gives null here, and the step then throws.
				String[] call = step[0].split("\\.");
				Object module = modules.get(call[0]);
				module.getClass().getMethod("jsmethod_" + call[1], UZModuleContext.class).invoke(module,
						new UZModuleContext(page, step[0], new JSONObject(step.length > 1 ? step[1] : "{}")));
			}
			shadowOf(getMainLooper()).idle();
			for (String callback : page.callbacks) {
				System.out.println("  " + callback);
			}
			page.callbacks.clear();
			// The toast count is cumulative, so only a step that raised it prints, and of several
			// toasts in one step only the latest is printed.
			if (ShadowToast.shownToastCount() > toasts) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
			}
			numbered.clear();
			System.out.println("  window:");
			print(activity.findViewById(android.R.id.content), "    ");
		}
	}

	/**
	 * Prints the tree depth-first, two spaces deeper per level. A clickable view gets the next
	 * number in front, as in "    [2] TextView 120x40 "跳过"", and a String tag is added in
	 * parentheses.
	 */
	private void print(View view, String indent) {
		String line = indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight();
		if (view.isClickable()) {
			numbered.add(view);
			line = indent + "[" + numbered.size() + "] " + line.trim();
		}
		if (view instanceof TextView) {
			line += " \"" + ((TextView) view).getText() + "\"";
		}
		if (view.getTag() instanceof String) {
			line += " (" + view.getTag() + ")";
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
