/*
 * Part of the two ad SDK stand-ins, not an SDK class: the plain placeholder that stands for an
 * ad's view. A solid, clickable box with the word 广告 and, when given one, a small control with a
 * word on it, in another colour. Its events run later on the main thread and stop once it is
 * closed.
 */
package standin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdBox extends FrameLayout {
	/** The box's own size in dp, taken for a width or height of 0 or WRAP_CONTENT. */
	public static final int OWN_WIDTH = 320, OWN_HEIGHT = 100;
	public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
	private final int widthDp, heightDp;
	/** The close or skip control, null when the box has none. */
	public final TextView control;
	/** Set when the ad is closed or destroyed: it sends nothing more. */
	public boolean closed;

	/** widthDp and heightDp as asked: MATCH_PARENT fills the parent, 0 or WRAP_CONTENT is the own size. */
	public AdBox(Context context, int color, int widthDp, int heightDp, String controlWord) {
		super(context);
		this.widthDp = widthDp;
		this.heightDp = heightDp;
		setBackgroundColor(color);
		setClickable(true);
		TextView word = new TextView(context);
		word.setText("广告");
		word.setTextSize(24);
		word.setTextColor(Color.WHITE);
		addView(word, new LayoutParams(-2, -2, Gravity.CENTER));
		if (controlWord == null) {
			control = null;
			return;
		}
		control = new TextView(context);
		control.setText(controlWord);
		control.setTextColor(Color.WHITE);
		control.setBackgroundColor(0xFF212121);
		control.setPadding(px(8), px(4), px(8), px(4));
		addView(control, new LayoutParams(-2, -2, Gravity.TOP | Gravity.RIGHT));
	}

	public int px(int dp) {
		return Math.round(dp * getResources().getDisplayMetrics().density);
	}

	private int size(int dp, int own, int spec) {
		if (dp == MATCH_PARENT && MeasureSpec.getMode(spec) != MeasureSpec.UNSPECIFIED) {
			return MeasureSpec.getSize(spec);
		}
		return px(dp > 0 ? dp : own);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(MeasureSpec.makeMeasureSpec(size(widthDp, OWN_WIDTH, widthSpec), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(size(heightDp, OWN_HEIGHT, heightSpec), MeasureSpec.EXACTLY));
	}

	/** Runs r on the main thread after ms, as an SDK's answers come. */
	public static void post(long ms, Runnable r) {
		new Handler(Looper.getMainLooper()).postDelayed(r, ms);
	}

	/** Like post, unless the ad is closed by then. */
	public void later(long ms, final Runnable r) {
		post(ms, () -> {
			if (!closed) {
				r.run();
			}
		});
	}

	/** Runs r once the box is on screen, the first time only. */
	public void whenShown(final Runnable r) {
		addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				removeOnAttachStateChangeListener(this);
				later(0, r);
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
			}
		});
	}

	/** A tap on the box is the ad's click. */
	public void onTap(final Runnable r) {
		setOnClickListener(v -> {
			if (!closed) {
				r.run();
			}
		});
	}

	public void onControl(final Runnable r) {
		control.setOnClickListener(v -> {
			if (!closed) {
				r.run();
			}
		});
	}

	/** Shows the box over the Activity, on top of its content. */
	public void showOver(Activity activity) {
		activity.addContentView(this, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
	}

	/** Closes the ad and takes its view away. */
	public void close() {
		closed = true;
		if (getParent() instanceof ViewGroup) {
			((ViewGroup) getParent()).removeView(this);
		}
	}
}
