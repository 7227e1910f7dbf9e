package com.zenrira.ios.theme.lock;

import android.view.View;

/** Forwards a click to the activity's back handling. */
class BackButtonListener implements View.OnClickListener {
	/** The lockscreen activity whose {@code onBackPressed} handler is called. */
	final LockscreenActivity activity;

	/** The constructor
	 *
	 * @param activity An instance of the {@link LockscreenActivity} that will use this
	 */
	BackButtonListener(LockscreenActivity activity) {
		this.activity = activity;
	}

	/** Calls {@code onBackPressed} on the activity. */
	@Override
	public void onClick(View view) {
		// The button does exactly what the activity does on back.
		activity.onBackPressed();
	}
}
