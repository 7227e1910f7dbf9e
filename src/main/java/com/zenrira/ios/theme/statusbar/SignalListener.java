/*
 * Telephony listener that, on each signal strength change, refreshes the operator name label and
 * maps the GSM reading (ASU) to a count of 0 to 5 bars shown by StatusBarController.
 */
package com.zenrira.ios.theme.statusbar;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

public final class SignalListener extends PhoneStateListener {
    final StatusBarController statusBar;

    public SignalListener(StatusBarController statusBar) {
        this.statusBar = statusBar;
    }

    public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);

        String networkOperatorName = ((TelephonyManager) statusBar.activity.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
        // A null or empty operator name falls back to this fixed label.
        String text = "No Network";
        if (networkOperatorName != null && networkOperatorName.length() != 0) {
            text = networkOperatorName;
        }
        statusBar.operatorName.setText(text);

        int asu = signalStrength.getGsmSignalStrength(); // 99 means unknown

        // 99 is the unknown value, so it and weak readings of 0 to 2 show no bars; for example, an
        // ASU of 7 reaches the asu >= 6 branch and lights 3 bars.
        if (asu <= 2 || asu == 99) {
            statusBar.updateSignalBars(0);
        } else if (asu >= 12) {
            statusBar.updateSignalBars(5);
        } else if (asu >= 8) {
            statusBar.updateSignalBars(4);
        } else if (asu >= 6) {
            statusBar.updateSignalBars(3);
        } else if (asu >= 3) {
            statusBar.updateSignalBars(2);
        } else {
            statusBar.updateSignalBars(1);
        }
    }
};
