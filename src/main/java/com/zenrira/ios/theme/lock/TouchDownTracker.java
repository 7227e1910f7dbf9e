package com.zenrira.ios.theme.lock;

import android.view.MotionEvent;
import android.view.View;

/** Tracks touch-down state on the lockscreen when the control center is closed. */
class TouchDownTracker implements View.OnTouchListener {
	/** The lockscreen activity whose cameraTouched flag is updated on touch. */
	final LockscreenActivity activity;

	/** The constructor
	 *
	 * @param activity An instance of the {@link LockscreenActivity} that will use this
	 */
	TouchDownTracker(LockscreenActivity activity) {
		this.activity = activity;
	}

	/** Records whether a touch-down has occurred, for use by other intercepts.
	 *
	 * @return false (this listener does not consume events) */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (!activity.controlCenterOpen) {
			// Any action other than down clears the flag, including move. It therefore stays set
			// only until the next event after the down.
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				activity.cameraTouched = true;
				break;
			default:
				activity.cameraTouched = false;
			}
		}
		// Returning false lets the event continue to the view's other handling.
		return false;
	}
}
