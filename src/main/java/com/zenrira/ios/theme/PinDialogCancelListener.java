/*
 * Handles Cancel in the PIN dialog. If no PIN value is stored in the "jugu" preferences, it
 * unchecks the PIN-enabled checkbox, because PIN lock cannot stay on without a PIN.
 */
package com.zenrira.ios.theme;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;

class PinDialogCancelListener implements DialogInterface.OnClickListener {
	final PinChangePreferenceListener pinChangeListener;

	PinDialogCancelListener(PinChangePreferenceListener pinChangeListener) {
		this.pinChangeListener = pinChangeListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		CheckBoxPreference lockPinEnabledCheckBoxPreference = null;
		SharedPreferences sharedPreferences = this.pinChangeListener.activity
				.getSharedPreferences("jugu", Activity.MODE_PRIVATE);
		// A stored PIN means an existing PIN was being changed, so the checkbox stays on.
		// setChecked(false) persists to the same file, which makes
		// SettingsActivity.onSharedPreferenceChanged disable the change button.
		if (sharedPreferences
				.getString(this.pinChangeListener.activity
						.getString(R.string.preferences_lock_pin_value_key),
						null) == null) {
			lockPinEnabledCheckBoxPreference = (CheckBoxPreference) this.pinChangeListener.activity
					.findPreference(this.pinChangeListener.activity
							.getString(R.string.preferences_lock_pin_enabled_key));
			lockPinEnabledCheckBoxPreference.setChecked(false);
		}
		dialog.cancel();
	}
}
