package com.zenrira.ios.theme.statusbar;

import java.util.Date;

public class MinuteTicker extends Thread {
    final StatusBarController statusBar;

    public MinuteTicker(StatusBarController statusBar) {
        this.statusBar = statusBar;
    }

    /**
     * Sleep example: at 45 s past the minute it sleeps 60000 - 45000 + 1000 = 16000 ms and wakes 1
     * s after the next minute.
     */
    public void run() {
        // runs until the activity is finishing
        try {
            // isFinishing is checked only between sleeps, so the thread can outlive the activity
            // by up to about a minute.
            while (!statusBar.activity.isFinishing()) {
                // Update once per minute
                statusBar.updateClock();

                // sleep until just after the next full minute
                sleep(60000 - (new Date().getTime() % 60000) + 1000);
            }
        } catch (InterruptedException e) {
            // thread interrupted: stop ticking
        }
    }
}
