/*
 * Helpers shared by the screen tests, which call loadBundledSkin before opening any screen. open
 * builds an activity through setup, started takes the last intent a screen started, and fling
 * feeds a synthetic swipe to a view's touch handling.
 */
package com.cyvevo.toolbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cyvevo.toolbox.remote.FileManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the screen tests share: the bundled skin, opening a screen, and swiping on it. */
final class Screens {

	private Screens() {
	}

	/** Loads the bundled skin with no network, as the loader does on a first offline run. */
	static void loadBundledSkin() {
		Context app = RuntimeEnvironment.getApplication();
		// With no active network, FileManager stores the bundled skin in the files directory.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		new FileManager(app).loadResources();
	}

	static <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The class of the activity that the screen started last, or null where it started none. */
	static String started(Activity activity) {
		// getNextStartedActivity removes the intent it returns, so each call sees only the
		// activities started since the previous call.
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/** A quick horizontal fling along the bottom edge of the view, where no control lies. */
	static void fling(View view, boolean toTheLeft) {
		// Keeping 2 px in from the bottom and side edges keeps every event inside the view's
		// bounds.
		float y = view.getHeight() - 2;
		float from = toTheLeft ? view.getWidth() - 2 : 2;
		float to = toTheLeft ? 2 : view.getWidth() - 2;
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_UP };
		for (int i = 0; i < actions.length; i++) {
			// Spreads four points evenly from start to end. On a 1080 px wide view, a left fling
			// gives x values of 1078, about 719, about 361, and 2.
			float x = from + (to - from) * i / (actions.length - 1);
			// The events are 10 ms apart, so on that view the 1076 px travel takes 30 ms, far
			// above the minimum speed a GestureDetector needs to report a fling.
			MotionEvent event = MotionEvent.obtain(t, t + 10 * i, actions[i], x, y, 0);
			view.dispatchTouchEvent(event);
			// The event is recycled into the shared pool once it has been dispatched.
			event.recycle();
		}
	}
}
