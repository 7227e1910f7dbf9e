package com.zenrira.ios.theme.lock;

import android.view.MotionEvent;
import android.view.View;

/** Reveals the control center on touch while the panel is closed. */
class ShowOnTouchListener implements View.OnTouchListener {
	/** The lockscreen activity hosting the control center and its button. */
	final LockscreenActivity activity;

	/** The constructor
	 *
	 * @param activity An instance of the {@link LockscreenActivity} that will use this
	 */
	ShowOnTouchListener(LockscreenActivity activity) {
		this.activity = activity;
	}

	/** While the panel is closed, a touch-down sets the controlCenterTouched flag, shows the control
	 * center and hides its button; any other action clears the flag. Does nothing when
	 * the panel is open.
	 *
	 * @return false (events are not consumed)
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (!activity.controlCenterOpen) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				activity.controlCenterTouched = true;
				// The panel is made visible on the down itself, so the following drag can slide it
				// into view.
				activity.controlCenter.setVisibility(View.VISIBLE);
				activity.controlCenterButton.setVisibility(View.GONE);
				break;
			default:
				// Any later action, including move, clears the flag.
				activity.controlCenterTouched = false;
			}
		}
		// Not consuming the event lets the swipe handling still see it.
		return false;
	}
}
