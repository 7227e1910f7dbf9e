/*
 * Handles OK in the PIN dialog. Exactly four digits are saved as a string under the PIN value key,
 * with commit, and "Pin changed" is shown. Anything else shows "Invalid pin!" and reopens the
 * dialog, so the user is asked again until the input is valid or they cancel.
 */
package com.zenrira.ios.theme;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

class PinDialogOkListener implements DialogInterface.OnClickListener {
	final PinChangePreferenceListener pinChangeListener;
	final EditText pinInput;

	PinDialogOkListener(PinChangePreferenceListener pinChangeListener, EditText pinInput) {
		this.pinChangeListener = pinChangeListener;
		this.pinInput = pinInput;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// get user input
		String pinInputString = pinInput.getText().toString();
		// For example, "0123" passes and keeps its leading zero because it is stored as a string,
		// while "123" fails the length check and "12a4" fails the pattern.
		if (pinInputString.length() == 4 && pinInputString.matches("([0-9]{4})")) {
			Toast toast = Toast.makeText(this.pinChangeListener.activity, "Pin changed",
					Toast.LENGTH_SHORT);
			toast.show();
			SharedPreferences sharedPreferences = pinChangeListener.activity
					.getSharedPreferences("jugu", Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(pinChangeListener.activity
					.getString(R.string.preferences_lock_pin_value_key),
					pinInputString);
			editor.commit();
		} else {
			Toast toast = Toast.makeText(this.pinChangeListener.activity, "Invalid pin!",
					Toast.LENGTH_SHORT);
			toast.show();
			// Reopens the dialog through the activity's shared listener; null is fine because that
			// listener ignores its argument.
			pinChangeListener.activity.pinChangeClickListener.onPreferenceClick(null);
		}
	}
}
