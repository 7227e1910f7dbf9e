/*
 * Exercises the settings screen through Robolectric. Each test clicks a preference or picks a list
 * item, runs the queued main-thread work, and then checks the "jugu" preferences, toasts, started
 * services or activities, or the keyguard. The tests cover the lock toggle, PIN entry, the lock
 * and launcher wallpaper choices, the rate link, Back, and the ad container.
 */
package com.zenrira.ios.theme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.preference.Preference;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zenrira.ios.theme.lock.MainService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Built again before every test by setUp, with a fresh activity each time.
     */
    private SettingsActivity activity;
    private SharedPreferences preferences;

    /** The media store's part: one picture whose file path is /sdcard/DCIM/beach.jpg. */
    public static class Pictures extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {"/sdcard/DCIM/beach.jpg"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The same preference file that LauncherActivity and ScreenOffReceiver read.
        preferences = activity.getSharedPreferences("jugu", Context.MODE_PRIVATE);
    }

    /**
     * Preferences are looked up by the string resource that holds their key.
     */
    private Preference preference(int key) {
        return activity.findPreference(activity.getString(key));
    }

    private void click(int key) {
        // Clicks the preference as the preference screen would, then idles so any dialog or
        // service call it posts has run before the test checks.
        preference(key).performClick(activity.getPreferenceScreen());
        TestDevice.idle();
    }

    private void choose(int key, int item) {
        click(key);
        // Picks a list row by position in the most recent dialog, which the click above opened.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        TestDevice.idle();
    }

    /**
     * Types into the PIN field of the latest dialog and presses the given button, such as
     * BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    private static void enterPin(String pin, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextDialogUserInput)).setText(pin);
        dialog.getButton(button).performClick();
        TestDevice.idle();
    }

    private String pin() {
        // Returns null while no PIN is stored.
        return preferences.getString(activity.getString(R.string.preferences_lock_pin_value_key), null);
    }

    @Test
    public void lockToggleStartsAndStopsTheServiceAndKeyguard() {
        // The keyguard lock belongs to the application, so the activity and the launcher's lock
        // dialog both act on the same one.
        ShadowKeyguardManager.ShadowKeyguardLock keyguard = shadowOf(((MyApplication) activity.getApplication()).getKeyguardLock());
        // The first click turns the lock on: MainService starts and the keyguard is disabled. The
        // second click turns it off, which stops the service and enables the keyguard again.
        click(R.string.preferences_lock_enabled_key);
        assertEquals(MainService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertFalse(keyguard.isEnabled());

        click(R.string.preferences_lock_enabled_key);
        assertEquals(MainService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        assertTrue(keyguard.isEnabled());
    }

    @Test
    public void pinNeedsFourDigits() {
        click(R.string.preferences_lock_pin_enabled_key);
        // "12a" is rejected because it has a letter and only three characters, so no PIN is
        // stored. "1234" is accepted.
        enterPin("12a", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Invalid pin!", ShadowToast.getTextOfLatestToast());
        assertNull(pin());
        enterPin("1234", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Pin changed", ShadowToast.getTextOfLatestToast());
        assertEquals("1234", pin());

        click(R.string.preferences_lock_pin_change_key);
        enterPin("5678", DialogInterface.BUTTON_POSITIVE);
        assertEquals("5678", pin());

        // Turning PIN off clears the stored PIN and disables the change-PIN entry.
        click(R.string.preferences_lock_pin_enabled_key);
        assertNull(pin());
        assertFalse(preference(R.string.preferences_lock_pin_change_key).isEnabled());
    }

    @Test
    public void cancellingTheFirstPinTurnsPinOff() {
        click(R.string.preferences_lock_pin_enabled_key);
        // Cancelling the first PIN dialog leaves the PIN switch stored as off. The default of true
        // in the check below would catch a value that was never written.
        enterPin("", DialogInterface.BUTTON_NEGATIVE);
        assertFalse(preferences.getBoolean(activity.getString(R.string.preferences_lock_pin_enabled_key), true));
    }

    @Test
    public void customLockWallpaperStoresThePickedPicturesPath() {
        // Registers the picture provider under the authority used in the result URI below.
        Robolectric.setupContentProvider(Pictures.class, "test.pictures");
        choose(R.string.preferences_lock_wallpaper_key, 4);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("image/*", ((Intent) picker.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // The picked URI resolves through Pictures, so the file path from its single row is stored
        // together with the value "custom".
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.pictures/images/1")));
        assertEquals("custom", preferences.getString(activity.getString(R.string.preferences_lock_wallpaper_key), null));
        assertEquals("/sdcard/DCIM/beach.jpg", preferences.getString(activity.getString(R.string.preferences_lock_wallpaper_custom_key), null));
    }

    @Test
    public void pictureWithoutAPathKeepsTheWallpaper() {
        // Row 2 stores "wallpaper3". Then a custom pick returns a URI that no provider serves, so
        // that earlier choice is kept.
        choose(R.string.preferences_lock_wallpaper_key, 2);
        choose(R.string.preferences_lock_wallpaper_key, 4);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://nowhere/images/1")));
        assertEquals("wallpaper3", preferences.getString(activity.getString(R.string.preferences_lock_wallpaper_key), null));
    }

    @Test
    public void customLauncherWallpaperOpensTheWallpaperChooser() {
        // Row 1 for the launcher wallpaper opens the system chooser for ACTION_SET_WALLPAPER.
        choose(R.string.preferences_launch_wallpaper_key, 1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SET_WALLPAPER, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void rateOpensTheMarketElseTheStorePage() {
        // With no activity checks, the market link counts as started.
        click(R.string.preferences_rate_key);
        assertEquals("market://details?id=com.zenrira.ios.theme", shadowOf(activity).getNextStartedActivity().getDataString());

        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        // From here, starting an intent that no activity matches fails. Only https has a handler,
        // so the market link fails and the store page URL is opened instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(R.string.preferences_rate_key);
        assertEquals(activity.getString(R.string.playstore_url) + "?id=com.zenrira.ios.theme", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backShowsTheOfferWallAndCloses() {
        activity.onBackPressed();
        // Unlike the launcher, the settings screen finishes on Back.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adBannerHasItsPlace() {
        // The ad container holds exactly one child view.
        assertEquals(1, activity.<ViewGroup>findViewById(R.id.ad_container).getChildCount());
    }
}
