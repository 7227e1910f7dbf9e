/*
 * Shows the status bar's Wi-Fi icon while the broadcast reports a connected network and hides it
 * otherwise.
 */
package com.zenrira.ios.theme.statusbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

class WifiReceiver extends BroadcastReceiver {
    final StatusBarController statusBar;

    WifiReceiver(StatusBarController statusBar) {
        this.statusBar = statusBar;
    }

    /**
     * The Wi-Fi icon shows only while the broadcast's network info says connected.
     */
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        // A broadcast without network info counts as disconnected, so the icon is hidden.
        statusBar.setWifiVisible(info != null && info.isConnected());
    }
}
