/*
 * On any received broadcast, starts MainService only if the lock-enabled flag in the "jugu"
 * preferences is set, defaulting to off.
 */
package com.zenrira.ios.theme.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zenrira.ios.theme.R;

public class BootReceiver extends BroadcastReceiver {
	private SharedPreferences prefs;

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// Preferences are reread on every broadcast, so a missing key leaves the service stopped.
		prefs = context.getSharedPreferences("jugu", Context.MODE_PRIVATE);

		if (prefs.getBoolean(context.getString(R.string.preferences_lock_enabled_key), false)) {
			context.startService(new Intent(context, MainService.class));
		}
	}
}
