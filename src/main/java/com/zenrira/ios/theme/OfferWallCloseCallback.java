/*
 * Callback handed to the offer wall on back press; whatever confirmation type arrives, it finishes
 * the settings activity.
 */
package com.zenrira.ios.theme;

import com.ironsource.mobilcore.CallbackResponse;

class OfferWallCloseCallback implements CallbackResponse {
	final SettingsActivity activity;

	OfferWallCloseCallback(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirmation(CallbackResponse.TYPE type) {
		this.activity.finish();
	}
}
