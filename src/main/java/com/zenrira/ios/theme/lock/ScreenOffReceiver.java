/*
 * Handles screen broadcasts for the lock screen. It reads the lock-enabled flag from the "jugu"
 * preferences and, if the flag is set, disables the system keyguard. On screen-off it also starts
 * LockscreenActivity. If the flag is off, nothing changes.
 */
package com.zenrira.ios.theme.lock;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zenrira.ios.theme.R;

public class ScreenOffReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		final SharedPreferences prefs = context.getSharedPreferences("jugu", Context.MODE_PRIVATE);
		final boolean enabled = prefs.getBoolean(context.getString(R.string.preferences_lock_enabled_key), false);
		// A new keyguard lock is created on every broadcast, but it is used only when the lock is
		// enabled.
		KeyguardManager.KeyguardLock keyGuardLock = ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("keyguard");
		if (enabled) {
			keyGuardLock.disableKeyguard();
		}
		
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF) && enabled) {
			final Intent i = new Intent(context, LockscreenActivity.class);
			// setFlags replaces any earlier flags. The addFlags calls that follow reuse an
			// existing LockscreenActivity, and NEW_TASK is needed because a receiver's context is
			// not an activity.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		}
	}

}
