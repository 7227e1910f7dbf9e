/*
 * Robolectric tests for the status bar in LauncherActivity and LockscreenActivity. They feed it
 * system state through broadcasts and the telephony listener and read the results from its views.
 * A battery broadcast sets the percentage text, the fill width and the charge icon.
 * Signal-strength callbacks set up to five bars and the operator label, and Wi-Fi state broadcasts
 * show or hide the Wi-Fi icon. The clock follows the time-format preference and is hidden on the
 * lock screen, and a destroyed screen must stop updating and leave no battery or Wi-Fi receiver
 * registered.
 */
package com.zenrira.ios.theme.statusbar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrira.ios.theme.R;
import com.zenrira.ios.theme.TestDevice;
import com.zenrira.ios.theme.launcher.LauncherActivity;
import com.zenrira.ios.theme.lock.LockscreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class StatusBarTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = context.getSharedPreferences("jugu", Context.MODE_PRIVATE);

    @Before
    public void setUp() {
        // Each test starts with the lock turned off in the jugu preferences.
        preferences.edit().putBoolean(context.getString(R.string.preferences_lock_enabled_key), false).commit();
    }

    private static ActivityController<LauncherActivity> launcher() {
        // setup runs the activity to resumed, and idling then runs anything it posted to the main
        // looper before the views are read.
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        TestDevice.idle();
        return controller;
    }

    /**
     * Counts how many of the five level images show signal_on, so the result is 0 to 5.
     */
    private static int signalBarsOn(Activity activity) {
        int on = 0;
        for (int id : new int[] {R.id.signal_level_1, R.id.signal_level_2, R.id.signal_level_3, R.id.signal_level_4, R.id.signal_level_5}) {
            ImageView bar = activity.findViewById(id);
            on += shadowOf(bar.getDrawable()).getCreatedFromResId() == R.drawable.signal_on ? 1 : 0;
        }
        return on;
    }

    private static SignalStrength gsm(int asu) {
        // GSM RSSI in dBm is 2 * ASU - 113, so ASU 10 gives -93. ASU 99 means unknown and maps to
        // Integer.MAX_VALUE. All other cell types are left empty.
        int rssi = asu == 99 ? Integer.MAX_VALUE : 2 * asu - 113;
        return new SignalStrength(new CellSignalStrengthCdma(), new CellSignalStrengthGsm(rssi, 0, 0), new CellSignalStrengthWcdma(),
                new CellSignalStrengthTdscdma(), new CellSignalStrengthLte(), new CellSignalStrengthNr());
    }

    private static int chargeIcon(Activity activity) {
        return shadowOf(activity.<ImageView>findViewById(R.id.battery_charge).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void clockFollowsTheTimeFormatAndIsHiddenOnTheLockScreen() {
        Activity activity = launcher().get();
        // With no time-format preference the clock shows two-digit 24-hour time.
        assertTrue(activity.<TextView>findViewById(R.id.clock).getText().toString().matches("\\d\\d:\\d\\d"));

        preferences.edit().putString(context.getString(R.string.preferences_time_format_key), "12").commit();
        activity = launcher().get();
        // In 12-hour mode the hour has one or two digits and is followed by AM or PM.
        assertTrue(activity.<TextView>findViewById(R.id.clock).getText().toString().matches("\\d{1,2}:\\d\\d (AM|PM)"));
        StatusBarController bar = new StatusBarController(activity);
        // Hour 0 in the afternoon is shown as 12, not 0.
        new ClockUpdater(bar, 0, 5, java.util.Calendar.PM).run();
        assertEquals("12:05 PM", bar.clock.getText().toString());

        Activity lock = Robolectric.buildActivity(LockscreenActivity.class).setup().get();
        // A fresh lock screen hides the status bar clock.
        assertEquals(View.GONE, lock.findViewById(R.id.clock).getVisibility());
    }

    @Test
    public void batteryShowsLevelFillAndChargeIcon() {
        Activity activity = launcher().get();
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        TestDevice.idle();
        assertEquals("50%", activity.<TextView>findViewById(R.id.battery_level).getText().toString());
        // 27 dp at mdpi, half full.
        assertEquals(13, activity.findViewById(R.id.battery_icon_bg).getLayoutParams().width);
        assertEquals(R.drawable.battery_charge_on, chargeIcon(activity));

        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL));
        TestDevice.idle();
        assertEquals(27, activity.findViewById(R.id.battery_icon_bg).getLayoutParams().width);
        // A full battery still shows the charging icon.
        assertEquals(R.drawable.battery_charge_on, chargeIcon(activity));

        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 0)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        TestDevice.idle();
        assertEquals(0, activity.findViewById(R.id.battery_icon_bg).getLayoutParams().width);
        // Discharging switches to the plain battery_charge icon, and level 0 leaves no fill.
        assertEquals(R.drawable.battery_charge, chargeIcon(activity));
    }

    @Test
    public void operatorNameAndSignalBars() {
        Activity activity = launcher().get();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The listener the status bar registered with TelephonyManager, which the test calls
        // directly below.
        SignalListener listener = (SignalListener) shadowOf(telephony).getListener();

        listener.onSignalStrengthsChanged(gsm(10));
        // Before any operator name is set, the label reads No Network, while ASU 10 already gives
        // 4 bars.
        assertEquals("No Network", activity.<TextView>findViewById(R.id.operator_name).getText().toString());
        assertEquals(4, signalBarsOn(activity));

        shadowOf(telephony).setNetworkOperatorName("Carrier");
        // ASU 99 and 2 give no bars, 3 to 5 give 2, 6 and 7 give 3, 8 to 11 give 4, and 12 up to
        // 31 give 5. No row here yields exactly 1.
        int[][] asuToBars = {{99, 0}, {2, 0}, {3, 2}, {5, 2}, {6, 3}, {7, 3}, {8, 4}, {11, 4}, {12, 5}, {31, 5}};
        for (int[] pair : asuToBars) {
            listener.onSignalStrengthsChanged(gsm(pair[0]));
            assertEquals("ASU " + pair[0], pair[1], signalBarsOn(activity));
        }
        // The name set on the shadow shows up after the later signal callbacks.
        assertEquals("Carrier", activity.<TextView>findViewById(R.id.operator_name).getText().toString());
    }

    @Test
    public void wifiIconFollowsTheConnection() {
        Activity activity = launcher().get();
        View wifi = activity.findViewById(R.id.wifi_icon);
        // A connected Wi-Fi NetworkInfo in the state-change broadcast makes the icon visible. A
        // disconnected one hides it with GONE.
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        context.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, connected));
        TestDevice.idle();
        assertEquals(View.VISIBLE, wifi.getVisibility());

        NetworkInfo lost = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        context.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, lost));
        TestDevice.idle();
        assertEquals(View.GONE, wifi.getVisibility());
    }

    @Test
    public void receiversGoWithTheScreen() {
        // The activity is destroyed right after setup, so the operator name and signal set
        // afterwards must not reach its label.
        Activity activity = launcher().destroy().get();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkOperatorName("Carrier");
        shadowOf(telephony).setSignalStrength(gsm(10));
        assertNotEquals("Carrier", activity.<TextView>findViewById(R.id.operator_name).getText().toString());
        // A lock screen is also started and destroyed. Afterwards no battery or Wi-Fi receiver may
        // remain registered on the application.
        Robolectric.buildActivity(LockscreenActivity.class).setup().destroy();
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(wrapper.broadcastReceiver.getClass().getName(),
                    wrapper.broadcastReceiver instanceof BatteryReceiver || wrapper.broadcastReceiver instanceof WifiReceiver);
        }
    }
}
