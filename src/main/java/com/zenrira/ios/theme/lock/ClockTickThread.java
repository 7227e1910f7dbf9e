package com.zenrira.ios.theme.lock;

import java.util.Date;

/** A thread that wakes once a minute to have the lockscreen refresh its clock. */
public class ClockTickThread extends Thread {
	/** The lockscreen activity whose clock is updated on the UI thread. */
	final LockscreenActivity activity;

	public ClockTickThread(final LockscreenActivity act) {
		activity  = act;
	}

	/** Posts a clock update to the UI thread, then sleeps until one second past the
	 * next full minute, for as long as the {@link LockscreenActivity} is not finishing.
	 */
	@Override
	public void run() {
		try {
			// Finishing is checked only after each sleep, so the thread can outlive the activity
			// by up to a minute. An interrupt ends it.
			while (!activity.isFinishing()){
				// The first update is posted at once, then once per minute.
				activity.runOnUiThread(new ClockTickRunnable(this));
				// This sleeps until one second past the next full minute. At 20.5 s into a minute
				// it sleeps 60000 - 20500 + 1000 = 40500 ms.
				Thread.sleep(60000 - (new Date().getTime() % 60000) + 1000);
			}
		} catch (InterruptedException e) {
		}
	}
}
