/*
 * Stand-in for the ironSource mobileCore ad SDK, which can't be had here: with no ad network, no
 * offer wall is ever ready.
 */
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {

    public static void showOfferWall(Activity activity, CallbackResponse callback) {
        if (callback != null) {
            callback.onConfirmation(CallbackResponse.TYPE.OFFERWALL_NOT_READY);
        }
    }

    public static void refreshOffers() {
    }
}
