/*
 * Robolectric tests that drive LockscreenActivity with touch events and clicks and check both the
 * views and the device settings it changes. Each test sets its preferences through lock(), which
 * commits them to the jugu file and then starts the activity. The touch helpers dispatch through
 * the decor view, and waitFor idles the main looper until an animation settles. The thresholds are
 * tested one pixel either side: unlock at 192 of 320 px, camera at 306 of 470, and the control
 * center only above 168 of its 240 px. Other tests cover the clock and date format, the sliding
 * text, the wallpaper choice, the PIN pad, the quick toggles and the app shortcuts.
 */
package com.zenrira.ios.theme.lock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenrira.ios.theme.R;
import com.zenrira.ios.theme.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LockscreenActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by lock() and used by the touch and press helpers, so lock() must run first.
     */
    private LockscreenActivity activity;

    /** Starts the lock screen with the given preferences, as pairs of key and value. */
    private LockscreenActivity lock(Object... settings) {
        SharedPreferences.Editor editor = context.getSharedPreferences("jugu", Context.MODE_PRIVATE).edit();
        // Settings alternate a string resource id and a value. An odd count makes settings[i + 1]
        // throw, and any value that is not a Boolean is cast to String.
        for (int i = 0; i < settings.length; i += 2) {
            String key = context.getString((Integer) settings[i]);
            if (settings[i + 1] instanceof Boolean) {
                editor.putBoolean(key, (Boolean) settings[i + 1]);
            } else {
                editor.putString(key, (String) settings[i + 1]);
            }
        }
        // The commit is synchronous and comes before the activity is built, so the activity reads
        // the new values during setup.
        editor.commit();
        activity = Robolectric.buildActivity(LockscreenActivity.class).setup().get();
        return activity;
    }

    private void touch(int action, float x, float y) {
        // Down and event times are zero and there is no meta state. The decor view routes the
        // event to the view under the point.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void drag(float x0, float y0, float x1, float y1) {
        // A drag is one down, a single move straight to the end point and an up there, so the
        // listener sees the whole distance in one step.
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        touch(MotionEvent.ACTION_MOVE, x1, y1);
        touch(MotionEvent.ACTION_UP, x1, y1);
    }

    /** Drags up from the middle of a handle to a height that gives the listener this distance. */
    private void dragUp(int handle, int y) {
        View view = activity.findViewById(handle);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Starts at the handle's centre in window coordinates and ends at the absolute height y,
        // with x unchanged.
        drag(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2, at[0] + view.getWidth() / 2, y);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 400 rounds of 10 ms, about four seconds, idling the main looper each round.
        // The assert after the loop turns a timeout into a test failure.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            TestDevice.idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static ViewGroup.MarginLayoutParams margins(View view) {
        return (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    }

    private void press(String digits) {
        for (char digit : digits.toCharArray()) {
            // Clicks every touchable in the pad whose label equals the digit. Every touchable is
            // cast to Button.
            for (Object button : activity.findViewById(R.id.pin_btn_container).getTouchables()) {
                if (((Button) button).getText().toString().equals(String.valueOf(digit))) {
                    ((Button) button).performClick();
                }
            }
        }
    }

    @Test
    public void clockAndDateInTheChosenFormat() throws Exception {
        // A zone where it is half past noon now: the 12-hour clock shows 12, not 0.
        TimeZone zone = TimeZone.getDefault();
        // 45,000,000 ms is 12 h 30 min. An offset of that amount minus the time already past
        // midnight UTC makes local time about 12:30.
        TimeZone.setDefault(new SimpleTimeZone((int) (45000000 - System.currentTimeMillis() % 86400000), "Noon"));
        lock(R.string.preferences_time_format_key, "12");
        TextView clock = activity.findViewById(R.id.clock_big);
        waitFor(() -> clock.getText().length() > 0);
        assertTrue(clock.getText().toString().matches("12:\\d\\d"));
        assertEquals("PM", activity.<TextView>findViewById(R.id.period).getText().toString());
        assertEquals(DateFormat.format("EEEE, MMMM d", new Date()).toString(), activity.<TextView>findViewById(R.id.date).getText().toString());
        TimeZone.setDefault(zone);

        lock(R.string.preferences_time_format_key, "24");
        TextView clock24 = activity.findViewById(R.id.clock_big);
        waitFor(() -> clock24.getText().length() > 0);
        assertTrue(clock24.getText().toString().matches("\\d\\d:\\d\\d"));
        // In 24-hour mode the AM/PM label is removed from the layout.
        assertEquals(View.GONE, activity.findViewById(R.id.period).getVisibility());
    }

    @Test
    public void slideTextSweeps() throws Exception {
        lock();
        android.widget.ImageView slideText = activity.findViewById(R.id.slide_text);
        // Waits for a first drawable and then for a different object to replace it, which shows
        // the sweep keeps swapping the image.
        waitFor(() -> slideText.getDrawable() != null);
        android.graphics.drawable.Drawable first = slideText.getDrawable();
        waitFor(() -> slideText.getDrawable() != first);
        // The current frame is exactly as wide as slideTextBitmap.
        assertEquals(activity.slideTextBitmap.getWidth(), slideText.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void chosenWallpaper() {
        lock(R.string.preferences_lock_wallpaper_key, "wallpaper3");
        assertEquals(R.drawable.main_bg3, shadowOf(activity.innerWrapper.getBackground()).getCreatedFromResId());
    }

    @Test
    public void slideOfSixtyPercentUnlocksWithVibrationAndSound() throws Exception {
        MediaPlayer[] played = new MediaPlayer[1];
        // Every sound the shadow player loads reports 150 ms. The create listener keeps the player
        // the activity makes, so its playing state can be checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played[0] = player);
        lock(R.string.preferences_vibrate_key, true, R.string.preferences_sound_key, true);
        // 192 px is 60% of the 320 px width. At 191 px the slide falls short, the activity stays,
        // and the layout slides back to 0.
        drag(10, 200, 10 + 191, 200);
        assertFalse(activity.isFinishing());
        waitFor(() -> margins(activity.lockscreenLayout).leftMargin == 0);

        // At 192 px the slide unlocks: the activity finishes, vibrates for 50 ms and plays the
        // sound.
        drag(10, 200, 10 + 192, 200);
        assertTrue(activity.isFinishing());
        assertEquals(50, shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertTrue(played[0].isPlaying());
    }

    @Test
    public void pinPadUnlocksOnlyWithThePin() throws Exception {
        lock(R.string.preferences_lock_pin_enabled_key, true, R.string.preferences_lock_pin_value_key, "1234");
        // With a PIN set, a long slide opens the PIN pad instead of finishing. The lock layout
        // moves fully off to 320 and the PIN container slides to 0.
        drag(10, 200, 300, 200);
        assertTrue(activity.pinEntryOpen);
        waitFor(() -> margins(activity.lockscreenLayout).leftMargin == 320 && margins(activity.pinContainer).leftMargin == 0);

        // A wrong fourth digit shows a toast and clears the entered digits. After that, three
        // correct digits stay recorded.
        press("1235");
        assertEquals("Wrong pin!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.pinSteps.isEmpty());
        press("123");
        assertEquals(3, activity.pinSteps.size());

        // Cancel closes the pad, returns the layout to 0, hides the container and drops the
        // partial entry.
        activity.findViewById(R.id.cancel_btn).performClick();
        assertFalse(activity.pinEntryOpen);
        waitFor(() -> margins(activity.lockscreenLayout).leftMargin == 0 && activity.pinContainer.getVisibility() == View.GONE);
        assertTrue(activity.pinSteps.isEmpty());

        drag(10, 200, 300, 200);
        // The right PIN finishes the activity even when typed without waiting for the slide to
        // settle.
        press("1234");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void swipeUpPastSixtyFivePercentOpensTheCamera() throws Exception {
        lock();
        int half = activity.findViewById(R.id.camera_btn).getHeight() / 2;
        // 65% of 470 is 305.5, so a swipe measured as 305 snaps back to a top margin of 0 and
        // starts nothing.
        dragUp(R.id.camera_btn, 470 - 305 - half);
        waitFor(() -> margins(activity.innerWrapper).topMargin == 0);
        assertNull(shadowOf(activity).getNextStartedActivity());

        dragUp(R.id.camera_btn, 470 - 306 - half);
        // At 306 the camera capture intent starts and the wrapper moves up its full 470 px.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(-470, margins(activity.innerWrapper).topMargin);
    }

    @Test
    public void controlCenterOpensPastSeventyPercentAndCloses() throws Exception {
        lock();
        int half = activity.findViewById(R.id.control_center_btn).getHeight() / 2;
        // The panel is 240 px high: it stays open once its top is more than 168 px above the bottom.
        dragUp(R.id.control_center_btn, 470 - 168 + half);
        // Exactly 168 does not open the panel, and the panel is hidden again once it slides back.
        assertFalse(activity.controlCenterOpen);
        waitFor(() -> activity.controlCenter.getVisibility() == View.GONE);

        dragUp(R.id.control_center_btn, 470 - 169 + half);
        assertTrue(activity.controlCenterOpen);
        // When open, the panel rests with its top 240 px above the 470 px bottom.
        waitFor(() -> margins(activity.controlCenter).topMargin == 470 - 240);

        // A tap at y 100, above the panel's top at 230, closes the panel and brings back the
        // handle.
        drag(160, 100, 160, 100);
        waitFor(() -> !activity.controlCenterOpen && activity.controlCenter.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.controlCenterButton.getVisibility());

        dragUp(R.id.control_center_btn, 100);
        assertTrue(activity.controlCenterOpen);
        // The back key also closes an open panel.
        activity.onBackPressed();
        waitFor(() -> !activity.controlCenterOpen);
    }

    @Test
    public void togglesChangeTheDeviceAndShowIt() throws Exception {
        // The flash feature is declared and automatic brightness mode 1 is set, both before the
        // activity starts.
        shadowOf(context.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_FLASH, true);
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
        lock();
        View air = activity.findViewById(R.id.air_btn);
        // The airplane toggle writes airplane_mode_on and marks its button selected.
        air.performClick();
        assertEquals(1, Settings.System.getInt(context.getContentResolver(), "airplane_mode_on"));
        assertTrue(air.isSelected());

        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi and Bluetooth are checked against their starting state, so each toggle must flip
        // whatever state it finds.
        boolean wifiWas = wifi.isWifiEnabled();
        activity.findViewById(R.id.wifi_btn).performClick();
        assertEquals(!wifiWas, wifi.isWifiEnabled());
        assertEquals(!wifiWas, activity.findViewById(R.id.wifi_btn).isSelected());

        android.bluetooth.BluetoothAdapter bluetooth = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        boolean bluetoothWas = bluetooth.isEnabled();
        activity.findViewById(R.id.bt_btn).performClick();
        assertEquals(!bluetoothWas, bluetooth.isEnabled());

        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        activity.findViewById(R.id.silent_btn).performClick();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertTrue(activity.findViewById(R.id.silent_btn).isSelected());

        // A slider value of 50 gives system brightness 127, half of 255 rounded down, and a window
        // brightness of 0.5.
        activity.<SeekBar>findViewById(R.id.brightness_slider).setProgress(50);
        assertEquals(127, Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(0.5f, activity.getWindow().getAttributes().screenBrightness, 0.001f);

        View flash = activity.findViewById(R.id.flash_btn);
        flash.performClick();
        assertTrue(flash.isSelected());
        flash.performClick();
        assertFalse(flash.isSelected());
        // The torch is left on before onDestroy and must be off afterwards, as the click listener
        // reports.
        flash.performClick();
        activity.onDestroy();
        assertFalse(((FlashlightToggle) shadowOf(flash).getOnClickListener()).isTorchOn(null));
    }

    @Test
    public void appButtonsStartTheMatchingAppOrSaySo() throws Exception {
        lock();
        activity.findViewById(R.id.calc_btn).performClick();
        // With no matching app installed, the calculator and clock clicks only show a toast. The
        // camera button still starts the capture intent for a result.
        assertEquals("No calculator app found.", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.stopwatch_btn).performClick();
        assertEquals("No clock app found.", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.camera_btn2).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        // Installs one app of each kind so the three buttons each resolve to a package.
        TestDevice.installApp("com.android.calculator2", "com.android.calculator2.Calculator", "Calculator");
        TestDevice.installApp("com.android.deskclock", "com.android.deskclock.DeskClock", "Clock");
        TestDevice.installApp("com.android.camera2", "com.android.camera.CameraLauncher", "Camera");
        for (int button : new int[] {R.id.calc_btn, R.id.stopwatch_btn, R.id.camera_btn2}) {
            activity.findViewById(button).performClick();
        }
        // Started activities are read back newest first, so the order is the reverse of the
        // clicks.
        assertEquals("com.android.camera2", shadowOf(activity).getNextStartedActivity().getPackage());
        assertEquals("com.android.deskclock", shadowOf(activity).getNextStartedActivity().getPackage());
        assertEquals("com.android.calculator2", shadowOf(activity).getNextStartedActivity().getPackage());
        // Starting an app leaves the control center hidden.
        assertEquals(View.GONE, activity.controlCenter.getVisibility());
    }
}
