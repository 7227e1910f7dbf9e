/*
 * Reloads the launcher's app list and then rebuilds its pages whenever a broadcast arrives,
 * without reading the intent.
 */
package com.zenrira.ios.theme.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PackageChangeReceiver extends BroadcastReceiver {

    final LauncherActivity activity;

    PackageChangeReceiver(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.loadApps(false);
        activity.populatePages();
    }
}
