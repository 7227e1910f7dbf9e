/*
 * On a broadcast, reads the wallpaper style from the "jugu" preferences file and, only when it is
 * "custom", sets the activity's window background to the current wallpaper wrapped in a
 * DelegatingDrawable.
 */
package com.zenrira.ios.theme.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zenrira.ios.theme.R;
import com.zenrira.ios.theme.statusbar.DelegatingDrawable;

class WallpaperReceiver extends BroadcastReceiver {

    final LauncherActivity activity;

    WallpaperReceiver(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences s = activity.getSharedPreferences("jugu", Context.MODE_PRIVATE);
        String wallStyle =  s.getString(activity.getString(R.string.preferences_launch_wallpaper_key), activity.getString(R.string.preferences_launch_wallpaper_default));

        // Any other style, including the default from resources, leaves the window background as
        // it is.
        if(wallStyle.equals("custom")) {
        activity.getWindow().setBackgroundDrawable(new DelegatingDrawable(activity.getWallpaper()));
        }
    }
}
