/*
 * Drives status bar views found in the host activity, which the helper classes in this package
 * update. BatteryReceiver and the wifi receiver arrive through broadcasts added by
 * registerReceivers, and SignalListener through the telephony listener added in start.
 * MinuteTicker calls updateClock each minute, and updateClock hands the text to ClockUpdater on
 * the UI thread. Until start runs, batteryWidth is 0, so battery updates draw a zero-width bar.
 * unregisterReceivers removes both broadcast receivers and the signal listener.
 */
package com.zenrira.ios.theme.statusbar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrira.ios.theme.R;

import java.util.Calendar;

public class StatusBarController {
    /**
     * Full width in pixels of the battery fill bar, set in start to 27 dp.
     */
    private int batteryWidth;
    TextView operatorName;
    Activity activity;
    private View batteryIcon;
    TextView clock;
    boolean use24Hour;
    private TextView batteryLevelText;
    private boolean showClock;
    private ImageView wifiIcon;
    private boolean wifiVisible;
    int batteryLevel;
    /**
     * Stops repeated start calls from adding the signal listener twice; unregisterReceivers clears
     * it so the next start adds it again.
     */
    private boolean signalListening = false;

    private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

    private BroadcastReceiver wifiReceiver = new WifiReceiver(this);

    private PhoneStateListener signalListener = new SignalListener(this);

    private MinuteTicker ticker;

	public StatusBarController(Activity activity) {
		this(activity, true);
	}

    /**
     * Must run after the activity's content view holds the status bar views, because each lookup
     * result is cast and used directly.
     */
    public StatusBarController(Activity activity, boolean showClock) {
        this.activity = activity;
        this.showClock = showClock;

        Typeface tf = Typeface.createFromAsset(this.activity.getAssets(), "fonts/big.ttf");

        operatorName = (TextView) this.activity.findViewById(R.id.operator_name);
        operatorName.setTypeface(tf);
        wifiIcon = (ImageView) this.activity.findViewById(R.id.wifi_icon);

        batteryLevelText = (TextView) this.activity.findViewById(R.id.battery_level);
        batteryLevelText.setTypeface(tf);
        batteryIcon = this.activity.findViewById(R.id.battery_icon);

        clock = (TextView) this.activity.findViewById(R.id.clock);
        if (this.showClock) {
            clock.setTypeface(tf);
        } else {
            clock.setVisibility(View.GONE);
        }
    }

    /**
     * Lights bars 1 to level and dims the rest, so level 3 lights bars 1 to 3 and level 0 dims all
     * five.
     */
    void updateSignalBars(int level) {
        ((ImageView)(activity.findViewById(R.id.signal_level_1))).setImageResource(level >= 1 ? R.drawable.signal_on : R.drawable.signal_off);
        ((ImageView)(activity.findViewById(R.id.signal_level_2))).setImageResource(level >= 2 ? R.drawable.signal_on : R.drawable.signal_off);
        ((ImageView)(activity.findViewById(R.id.signal_level_3))).setImageResource(level >= 3 ? R.drawable.signal_on : R.drawable.signal_off);
        ((ImageView)(activity.findViewById(R.id.signal_level_4))).setImageResource(level >= 4 ? R.drawable.signal_on : R.drawable.signal_off);
        ((ImageView)(activity.findViewById(R.id.signal_level_5))).setImageResource(level >= 5 ? R.drawable.signal_on : R.drawable.signal_off);
    }

    final void updateBattery(int level, boolean charging) {
        batteryLevelText.setText(Integer.toString(batteryLevel) + "%");
        View batteryIconBg = activity.findViewById(R.id.battery_icon_bg);
        LinearLayout.LayoutParams batteryIconBgParams = (LinearLayout.LayoutParams)(batteryIconBg.getLayoutParams());
        // Multiplying before dividing keeps integer precision: 54 * 37 / 100 = 19, whereas
        // dividing 37 / 100 first would give 0.
        batteryIconBgParams.width = batteryWidth * level / 100;
        batteryIconBg.setLayoutParams(batteryIconBgParams);

        if(charging)
            ((ImageView)(activity.findViewById(R.id.battery_charge))).setImageResource(R.drawable.battery_charge_on);
        else
            ((ImageView)(activity.findViewById(R.id.battery_charge))).setImageResource(R.drawable.battery_charge);
    }

 
    void setWifiVisible(boolean yes) {
        wifiVisible = yes;
        wifiIcon.setVisibility(wifiVisible ? View.VISIBLE : View.GONE);
    }
    

    /**
     * ACTION_BATTERY_CHANGED is sticky, so registering at once delivers the current battery state
     * to BatteryReceiver.
     */
    public void registerReceivers() {
        activity.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        activity.registerReceiver(wifiReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }
    

    /**
     * Each unregister is caught separately, so a receiver that was never registered does not stop
     * the other receiver or the signal listener from being removed.
     */
    public void unregisterReceivers() {
        try {
            activity.unregisterReceiver(batteryReceiver);
        } catch (IllegalArgumentException e) {
            // receiver was not registered
        }
        try {
            activity.unregisterReceiver(wifiReceiver);
        } catch (IllegalArgumentException e) {
            // receiver was not registered
        }
        ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).listen(signalListener, PhoneStateListener.LISTEN_NONE);
        signalListening = false;
    }
    

    public void start() {
    	if (!signalListening) {
    	    TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
    	    phone.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        	signalListening = true;
        }

        SharedPreferences prefs = activity.getSharedPreferences ("jugu", Context.MODE_PRIVATE);

        float density = activity.getResources().getDisplayMetrics().densityDpi;
        // densityDpi / DENSITY_DEFAULT (160) converts 27 dp to pixels; for example, 27 * 480 / 160
        // = 81 at 480 dpi.
        batteryWidth = (int)(27.0f * (density / DisplayMetrics.DENSITY_DEFAULT));

        if (showClock) {
        	// Any value other than "24" selects 12-hour display, and a missing preference defaults
        	// to 24-hour.
        	String value = prefs.getString(activity.getString(R.string.preferences_time_format_key), "24");
            use24Hour = value.equals("24");

        	updateClock();
            // Only the first start() with the clock shown launches the ticker thread.
            if (ticker == null) {
                ticker = new MinuteTicker(this);
                ticker.start();
            }
        }
    }

    public void updateClock() {
        // The hour field matches the format: HOUR_OF_DAY runs 0 to 23, and HOUR runs 0 to 11, with
        // ClockUpdater showing 0 as 12.
        int hour = (use24Hour) ? Calendar.getInstance().get(Calendar.HOUR_OF_DAY) : Calendar.getInstance().get(Calendar.HOUR);
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        int amPm = Calendar.getInstance().get(Calendar.AM_PM);
        // The values are read on the calling thread, which may be MinuteTicker's, and the text
        // view is set on the UI thread through ClockUpdater.
        activity.runOnUiThread(new ClockUpdater(this, hour, minute, amPm));
    }
}
