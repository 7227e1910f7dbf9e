/*
 * When the lock-screen prompt is cancelled, records the lock as disabled in the given preferences
 * under a key taken from a string resource of the activity.
 */
package com.zenrira.ios.theme.launcher;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.zenrira.ios.theme.R;

class LockCancelListener implements android.content.DialogInterface.OnCancelListener {

    final LauncherActivity activity;
    final SharedPreferences preferences;

    LockCancelListener(LauncherActivity activity, SharedPreferences sharedpreferences) {
        this.activity = activity;
        preferences = sharedpreferences;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface) {
        android.content.SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(activity.getString(R.string.preferences_lock_enabled_key), false);
        // commit writes synchronously, so the value is stored before onCancel returns.
        editor.commit();
    }
}
