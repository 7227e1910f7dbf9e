package com.zenrira.ios.theme.lock;

import android.view.MotionEvent;
import android.view.View;

/** Tracks the controlCenterTouched flag while the control center panel is open. */
class PressStateTracker implements View.OnTouchListener {
	/** The lockscreen activity whose controlCenterTouched flag is updated on touch. */
	final LockscreenActivity activity;

	/** The constructor
	 *
	 * @param activity An instance of the {@link LockscreenActivity} that will use this
	 */
	PressStateTracker(LockscreenActivity activity) {
		this.activity = activity;
	}

	/** Sets the controlCenterTouched flag based on the current touch event state
	 * while the panel is open.
	 *
	 * @return false (events are not consumed)
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// This acts only while the panel is open. A down marks the touch as starting on the panel,
		// so the wrapper neither blocks it nor closes the panel.
		if (activity.controlCenterOpen) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				activity.controlCenterTouched = true;
				break;
			default:
				activity.controlCenterTouched = false;
			}
		}
		return false;
	}
}
