package com.zenrira.ios.theme.lock;

import android.view.MotionEvent;
import android.view.View;

/** Consumes touch events on the wrapper when the control center is open and untouched. */
class TouchBlocker implements View.OnTouchListener {
	/** The lockscreen activity whose control center state is checked. */
	final LockscreenActivity activity;

	/** The constructor
	 *
	 * @param activity An instance of the {@link LockscreenActivity} that will use this
	 */
	TouchBlocker(LockscreenActivity activity) {
		this.activity = activity;
	}

	/** Blocks touches on the wrapper while the control center is open and not pressed. */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Returning true consumes the event. While the panel is open, touches that did not start
		// on it never reach the wrapper's handling.
		return activity.controlCenterOpen && !activity.controlCenterTouched;
	}
}
