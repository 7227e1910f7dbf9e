/*
 * Handles a tap on a launcher grid cell by starting the app's intent and, when there is no intent
 * or starting it throws, showing an ad instead. The ad network comes from the intent's "type"
 * extra, or is drawn at random when the extra is missing or "random". The MobileCore and AppLovin
 * paths each hand failure to their own listener, OfferWallCallback or AdLoadListener.
 */
package com.zenrira.ios.theme.launcher;

import android.view.View;

import com.appbrain.e_2;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.ironsource.mobilcore.MobileCore;

import java.util.Random;

class AppClickListener implements android.view.View.OnClickListener {

    final AppGridFragment fragment;
    final AppInfo app;

    AppClickListener(AppGridFragment fragment, AppInfo app) {
        this.fragment = fragment;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        if (app.intent != null) {
            try {
                fragment.startActivity(app.intent);
                // Returns only on success; an exception from startActivity falls through to the ad
                // path.
                return;
            } catch (Exception ex) {
            }
        }
        String type = null;

        if (app.intent != null) {
            type = app.intent.getStringExtra("type");
        }

        if ((type == null) || "random".equals(type)) {
            // Seven of the eight entries pick MobileCore, so the odds are 7 in 8 for MobileCore
            // and 1 in 8 for AppLovin.
            String chances[] = {"mobilecore", "mobilecore", "mobilecore", "mobilecore", "mobilecore", "mobilecore", "mobilecore", "applovin"};
            type = chances[new Random().nextInt(chances.length)];
        }

        if ((type != null) && type.equals("mobilecore")) {
            MobileCore.showOfferWall(fragment.getActivity(), new OfferWallCallback(this));
        } else
        if ((type != null) && type.equals("applovin")) {
            // The cast needs fragment.getActivity() to be a LauncherActivity for its appLovinSdk field.
            AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(((LauncherActivity) fragment.getActivity()).appLovinSdk, fragment.getActivity());
            interstitialAd.setAdLoadListener(new AdLoadListener(this));
            interstitialAd.show();
        } else {
            // Only an explicit type other than the two handled above reaches this call.
            e_2.a().a(fragment.getActivity());
        }
    }
}
