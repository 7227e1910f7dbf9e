/*
 * For the launch wallpaper list, choosing "custom" also opens the system wallpaper chooser.
 * Because onPreferenceChange always returns true, every value, "custom" included, is saved.
 */
package com.zenrira.ios.theme;

import android.content.Intent;
import android.preference.Preference;

class WallpaperPreferenceListener implements Preference.OnPreferenceChangeListener {
	final SettingsActivity activity;
	
	WallpaperPreferenceListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		if (((String)newValue).equals("custom")) {
			Intent i = new Intent(Intent.ACTION_SET_WALLPAPER);
			this.activity.startActivity(Intent.createChooser(i, "pick wall"));
		}
		return true;
	}
}
