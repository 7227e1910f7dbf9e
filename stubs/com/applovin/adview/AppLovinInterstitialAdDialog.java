/*
 * Stand-in for the AppLovin ad SDK, which can't be had here: with no ad network, no ad is ever
 * received, and the load listener is told so.
 */
package com.applovin.adview;

import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinInterstitialAdDialog {

    /** The error code passed on when no ad could be had. */
    public static final int NO_AD = -1;

    private AppLovinAdLoadListener adLoadListener;

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        adLoadListener = listener;
    }

    public void show() {
        if (adLoadListener != null) {
            adLoadListener.failedToReceiveAd(NO_AD);
        }
    }
}
