package com.zenrira.ios.theme.lock;

/** Runnable dispatched to the UI thread on each clock tick. */
class ClockTickRunnable implements Runnable {
	/** The clock tick thread that posted this action. */
	final ClockTickThread thread;

	/** The constructor
	 *
	 * @param thr The {@link ClockTickThread} that posted this action
	 */
	ClockTickRunnable(final ClockTickThread thr){
		thread = thr;
	}

	/** Triggers the lockscreen clock to refresh. */
	@Override
	public void run() {
		// This is posted through runOnUiThread, so updateClock runs on the UI thread and may touch
		// views.
		thread.activity.updateClock();
	}
}
