package com.zenrira.ios.theme.lock;

import android.view.View;

/** Marks the control center closed, hides it and shows its button again. */
class ControlCenterHider implements Runnable {
	/** The lockscreen activity whose state will be reset. */
	final LockscreenActivity activity;

	/** The constructor
	 *
	 * @param activity An instance of the {@link LockscreenActivity} that will use this
	 */
	ControlCenterHider(LockscreenActivity activity) {
		this.activity = activity;
	}

	/** Restores the control center button and hides the control center panel. */
	@Override
	public void run() {
		// Clearing the flag makes the touch listeners that test controlCenterOpen treat the panel
		// as closed again.
		activity.controlCenterOpen = false;
		activity.controlCenter.setVisibility(View.GONE);
		activity.controlCenterButton.setVisibility(View.VISIBLE);
		// Redraws the wrapper after the visibility changes.
		activity.innerWrapper.invalidate();
	}
}
