/*
 * Intercepts the lock wallpaper list so that choosing "custom" opens an image chooser instead of
 * saving the value directly.
 */
package com.zenrira.ios.theme;

import android.content.Intent;
import android.preference.Preference;

class CustomWallpaperPickerListener implements Preference.OnPreferenceChangeListener {
	final SettingsActivity activity;

	CustomWallpaperPickerListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// Returning false keeps the old value; SettingsActivity.onActivityResult sets "custom"
		// itself once an image path resolves, and request code 1 must match its case 1.
		if (((String)newValue).equals("custom")) {
			Intent intent = new Intent().setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			this.activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
			return false;
		}
		return true;
	}
}
