/*
 * Runnable, posted to the UI thread by StatusBarController.updateClock, that writes its captured
 * time into the clock text.
 */
package com.zenrira.ios.theme.statusbar;

import java.util.Calendar;

class ClockUpdater implements Runnable {
    final StatusBarController statusBar;
    final int hour, minute, amPm;

    ClockUpdater(StatusBarController statusBar, int hour, int minute, int amPm) {
        this.statusBar = statusBar;
        this.hour = hour;
        this.minute = minute;
        this.amPm = amPm;
    }
    
    public void run() {
        if (statusBar.use24Hour) {
            statusBar.clock.setText(String.format("%02d:%02d", hour, minute));
        } else {
            // HOUR reads 0 at noon and midnight, so 0 is shown as 12; for example, 0:05 PM becomes
            // 12:05 PM.
            statusBar.clock.setText(String.format("%d:%02d %s", hour == 0 ? 12 : hour, minute, (amPm == Calendar.AM) ? "AM" : "PM"));
        }
    }
}
