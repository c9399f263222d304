/*
 * Gives each screen in the sequence swipe and Back navigation. onCreate attaches a GestureDetector
 * to the subclass's base view, and its SwipeListener turns a mostly horizontal fling into starting
 * the subclass's next or previous activity. onBackPressed starts the back activity where one is
 * given and otherwise keeps the platform default. getBaseView is called from onCreate, so it must
 * already return a view when super.onCreate runs.
 */
package com.cyvevo.toolbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Base of every screen in the swipe sequence. A fling to the left opens the next screen, a fling
 * to the right the previous one, and Back opens the back screen where one is given.
 */
public abstract class SwipeToSwitchActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses set their layout first, so the base view can be found here.
		final GestureDetector detector = new GestureDetector(this, new SwipeListener());
		// Returning the detector's result claims the gesture for this view once onDown has
		// accepted the down event.
		getBaseView().setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return detector.onTouchEvent(event);
			}
		});
	}

	protected abstract View getBaseView();

	protected abstract Class<?> getPreviousActivity();

	protected abstract Class<?> getNextActivity();

	/**
	 * Null by default, which leaves Back to the platform's own handling unless a subclass
	 * overrides this.
	 */
	protected Class<?> getBackActivity() {
		return null;
	}

	@Override
	public void onBackPressed() {
		if (getBackActivity() != null) {
			startActivity(new Intent(this, getBackActivity()));
		} else {
			super.onBackPressed();
		}
	}

	private class SwipeListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			// Taking the down event is what lets the rest of the gesture reach onFling.
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// e1 is null when the detector never saw the gesture's down event, and then there is
			// no start point to measure from.
			if (e1 == null) return false;
			float dx = e2.getX() - e1.getX();
			// Only flings that travel further across than up or down count, and a tie is ignored;
			// for example, dx -30 with dy 40 returns false.
			if (Math.abs(dx) <= Math.abs(e2.getY() - e1.getY())) return false;
			// A negative dx means the finger moved left, which opens the next screen. A null
			// target means the subclass has no screen that way, so the fling is left unhandled.
			Class<?> target = dx < 0 ? getNextActivity() : getPreviousActivity();
			if (target == null) return false;
			startActivity(new Intent(SwipeToSwitchActivity.this, target));
			return true;
		}
	}
}
