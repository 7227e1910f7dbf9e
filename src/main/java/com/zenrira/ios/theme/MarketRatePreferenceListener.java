package com.zenrira.ios.theme;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

class MarketRatePreferenceListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity activity;

	MarketRatePreferenceListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		String thisPackageName = activity.getApplicationContext()
				.getPackageName();

		try {
			marketIntent.setData(Uri.parse("market://details?id="
					+ thisPackageName));
			activity.startActivity(marketIntent);
		} catch (ActivityNotFoundException anfe) {
			marketIntent.setData(Uri.parse(activity
					.getString(R.string.playstore_url)
					+ "?id=" + thisPackageName));
			// This second startActivity sits outside the try, so its ActivityNotFoundException is
			// not caught here.
			activity.startActivity(marketIntent);
		}
		return false;
	}
}
