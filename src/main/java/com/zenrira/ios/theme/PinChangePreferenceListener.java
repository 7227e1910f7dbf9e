/*
 * Shows a dialog asking for a four-digit PIN. OK goes to PinDialogOkListener, which validates and
 * saves the PIN; Cancel goes to PinDialogCancelListener, which unchecks the PIN option when no PIN
 * is stored. SettingsActivity and PinDialogOkListener also call onPreferenceClick directly with
 * null, so the preference argument is never read.
 */
package com.zenrira.ios.theme;

import android.app.AlertDialog;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class PinChangePreferenceListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity activity;

	PinChangePreferenceListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {

		// Any exception while inflating or showing the dialog is swallowed and reported as an
		// unhandled click by returning false.
		try {
			
			LayoutInflater li = this.activity.getLayoutInflater();
			View promptsView = li.inflate(R.layout.prompt, null);

			// set prompt.xml to be the layout file of the alertdialog builder 
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
			alertDialogBuilder.setView(promptsView);

			TextView infoTextView = (TextView)promptsView.findViewById(R.id.textView1);
			infoTextView.setText("Please enter the desired unlock pin code (4 digits)");
			// setup a dialog window
			final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
			// setCancelable(false) stops the back key from dismissing the dialog, so the user must
			// press OK or Cancel and one of those listeners always runs.
			alertDialogBuilder
			.setCancelable(false)
			.setPositiveButton("OK",new PinDialogOkListener(this, userInput))
			.setNegativeButton("Cancel",new PinDialogCancelListener(this));

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
		} catch (Exception ex) {
			return false;
		}
		return true;
	}
}
