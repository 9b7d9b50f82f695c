/*
 * Part of the two ad SDK stand-ins, not an SDK class: a full-screen video player over the
 * Activity, standing for a video ad's player. The video plays 5 s. A tap on it is the ad's click.
 * Its control skips while playing (when the ad may be skipped), and closes it after.
 */
package standin;

import android.app.Activity;

public class AdPlayer {
	public static final int PLAY_MS = 5000;

	/** What the player tells its ad; each SDK stand-in reports what it needs. */
	public abstract static class Events {
		public void shown() {
		}

		public void tapped() {
		}

		public void skipped() {
		}

		public void completed() {
		}

		public void closed() {
		}
	}

	private final AdBox box;
	private boolean playing = true;

	/** orientation is the ActivityInfo screen orientation the video plays in, kept until closed. */
	public AdPlayer(final Activity activity, int color, final boolean skippable, int orientation, final Events events) {
		final int before = activity.getRequestedOrientation();
		activity.setRequestedOrientation(orientation);
		box = new AdBox(activity, color, AdBox.MATCH_PARENT, AdBox.MATCH_PARENT, skippable ? "跳过" : "关闭");
		box.onTap(events::tapped);
		box.onControl(() -> {
			if (playing && skippable) {
				stop();
				events.skipped();
			} else {
				box.close();
				activity.setRequestedOrientation(before);
				events.closed();
			}
		});
		box.whenShown(events::shown);
		box.later(PLAY_MS, () -> {
			if (playing) {
				stop();
				events.completed();
			}
		});
		box.showOver(activity);
	}

	private void stop() {
		playing = false;
		box.control.setText("关闭");
	}
}
