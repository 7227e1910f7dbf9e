/*
 * Toggles Wi-Fi on click from the manager's reported state and marks the button with the requested
 * state.
 */
package com.zenrira.ios.theme.lock;

import android.net.wifi.WifiManager;
import android.view.View;

class WifiToggleListener
  implements View.OnClickListener
{
  final LockscreenActivity activity;
  final WifiManager wifiManager;

  WifiToggleListener(LockscreenActivity activity, WifiManager wifiManager)
  {
    this.activity = activity;
    this.wifiManager = wifiManager;
  }

  @Override
  public void onClick(View view)
  {
    // Only the fully enabled state counts as on, so a click while Wi-Fi is enabling or disabling
    // requests enable.
    if (this.wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
      this.wifiManager.setWifiEnabled(false);
      view.setSelected(false);
    } else {
      this.wifiManager.setWifiEnabled(true);
      view.setSelected(true);
    }
  }
}
