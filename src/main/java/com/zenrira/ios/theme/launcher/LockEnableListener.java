/*
 * Handles acceptance of the lock-screen prompt: it stores the lock as enabled, turns off the
 * system keyguard through the activity's app object and starts MainService.
 */
package com.zenrira.ios.theme.launcher;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zenrira.ios.theme.R;
import com.zenrira.ios.theme.lock.MainService;

class LockEnableListener implements android.content.DialogInterface.OnClickListener {

    final LauncherActivity activity;
    final SharedPreferences preferences;

    LockEnableListener(LauncherActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        android.content.SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(activity.getString(R.string.preferences_lock_enabled_key), true);
        // commit is synchronous, so the flag is saved before the keyguard is disabled and the
        // service is started.
        editor.commit();
        activity.app.getKeyguardLock().disableKeyguard();
        activity.startService(new Intent(activity, MainService.class));
    }
}
