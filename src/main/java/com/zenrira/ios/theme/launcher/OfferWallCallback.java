/*
 * Follows up a MobileCore offer-wall request made by AppClickListener. When the wall is not ready,
 * has no connection or fails to show, an AppLovin interstitial is shown instead; any other
 * response refreshes the offers.
 */
package com.zenrira.ios.theme.launcher;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;

class OfferWallCallback implements com.ironsource.mobilcore.CallbackResponse {

    final AppClickListener parent;

    OfferWallCallback(AppClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirmation(com.ironsource.mobilcore.CallbackResponse.TYPE ctype) {
        if (ctype == TYPE.OFFERWALL_NOT_READY || ctype == TYPE.OFFERWALL_NO_CONNECTION || ctype == TYPE.OFFERWALL_SHOW_ERROR) {
            // Needs the fragment's activity to be a LauncherActivity; no load listener is set, so
            // a failed interstitial ends here.
            AppLovinInterstitialAdDialog applovin = AppLovinInterstitialAd.create(((LauncherActivity) parent.fragment.getActivity()).appLovinSdk, parent.fragment.getActivity());
            applovin.show();
        } else {
            MobileCore.refreshOffers();
        }
    }
}
