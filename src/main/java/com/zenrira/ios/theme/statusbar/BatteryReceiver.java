/*
 * Receives battery broadcasts, stores the reported level on the shared StatusBarController and has
 * it redraw the battery display; both charging and full status count as charging.
 */
package com.zenrira.ios.theme.statusbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

class BatteryReceiver extends BroadcastReceiver {
    final StatusBarController statusBar;
    
    BatteryReceiver(StatusBarController statusBar) {
        this.statusBar = statusBar;
    }
    
    public void onReceive(Context context, Intent intent) {
        // A missing level extra reads as 0, which draws an empty battery bar.
        statusBar.batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        boolean charging = (status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL);
        statusBar.updateBattery(statusBar.batteryLevel, charging);
    }

};
