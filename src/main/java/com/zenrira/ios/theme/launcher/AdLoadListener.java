/*
 * Reacts to an AppLovin interstitial load: on failure it opens the MobileCore offer wall for the
 * clicking fragment's activity, with no callback, and a received ad is left alone.
 */
package com.zenrira.ios.theme.launcher;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.ironsource.mobilcore.MobileCore;

 class AdLoadListener implements AppLovinAdLoadListener {

    final AppClickListener clickListener;

     AdLoadListener(AppClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void failedToReceiveAd(int code) {
            MobileCore.showOfferWall(clickListener.fragment.getActivity(), null);
    }

    @Override
    public void adReceived(AppLovinAd ad) {
    }
}
