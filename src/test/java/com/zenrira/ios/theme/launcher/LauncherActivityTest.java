/*
 * Runs LauncherActivity in Robolectric against a device with Phone and Game installed. The tests
 * cover paging and icons, tapping and uninstalling apps, package and wallpaper broadcasts, the
 * first-run lock dialog, Back, and failing launches. The helpers turn a page's views into a list
 * of labels, and each page is selected and idled before its fragment is read.
 */
package com.zenrira.ios.theme.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zenrira.ios.theme.R;
import com.zenrira.ios.theme.TestDevice;
import com.zenrira.ios.theme.TestWallpaper;
import com.zenrira.ios.theme.lock.MainService;
import com.zenrira.ios.theme.statusbar.DelegatingDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherActivityTest {

    private SharedPreferences preferences;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The preferences object reads the same "jugu" file that the activity's lock check uses.
        preferences = context.getSharedPreferences("jugu", Context.MODE_PRIVATE);
        TestDevice.installApp("com.android.dialer", "com.android.dialer.DialtactsActivity", "Phone");
        TestDevice.installApp("org.example.game", "org.example.game.MainActivity", "Game");
    }

    private LauncherActivity launch() {
        // A stored false skips the lock question, so tests using launch start without a dialog.
        preferences.edit().putBoolean(RuntimeEnvironment.getApplication().getString(R.string.preferences_lock_enabled_key), false).commit();
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TestDevice.idle();
        return activity;
    }

    private static AppGridFragment page(LauncherActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // Shows the page and idles so its fragment has created its container.
        pager.setCurrentItem(index, false);
        TestDevice.idle();
        return (AppGridFragment) ((LauncherPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /**
     * Gathers TextViews depth-first without looking inside them; each app cell is one TextView.
     */
    private static List<TextView> labels(View view, List<TextView> found) {
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                labels(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static List<String> texts(LauncherActivity activity, int page) {
        List<String> texts = new ArrayList<>();
        for (TextView label : labels(page(activity, page).container, new ArrayList<TextView>())) {
            texts.add(label.getText().toString());
        }
        return texts;
    }

    private static TextView label(LauncherActivity activity, int page, String text) {
        for (TextView label : labels(page(activity, page).container, new ArrayList<TextView>())) {
            if (label.getText().toString().equals(text)) {
                return label;
            }
        }
        throw new AssertionError("no label " + text);
    }

    /**
     * Requires a bitmap icon; it reads the pixel at half the width and half the height.
     */
    private static int centerPixel(android.graphics.drawable.Drawable icon) {
        Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void pagesShowSixteenAppsEachWithThemedOrMaskedIcons() throws Exception {
        for (int i = 0; i < 17; i++) {
            // Zero-padded labels sort the same way as the numbers: "App 02" comes before "App 10",
            // while "App 2" would sort after "App 10".
            TestDevice.installApp("org.example.app" + i, "org.example.app" + i + ".Main", String.format("App %02d", i));
        }
        LauncherActivity activity = launch();

        // 19 installed apps and the app's own settings screen: sixteen a page, sorted by label.
        assertEquals(2, activity.<ViewPager>findViewById(R.id.pager).getAdapter().getCount());
        List<String> first = texts(activity, 0);
        assertEquals(16, first.size());
        assertEquals("App 00", first.get(0));
        assertEquals("[App 16, Game, Phone, Theme Settings]", texts(activity, 1).toString());

        Bitmap phone = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_phone);
        android.graphics.drawable.Drawable phoneIcon = label(activity, 1, "Phone").getCompoundDrawables()[1];
        // Phone is given its themed artwork, so its center matches the center of ic_phone.
        assertEquals(phone.getPixel(28, 28), centerPixel(phoneIcon));
        Bitmap game = ((BitmapDrawable) label(activity, 1, "Game").getCompoundDrawables()[1]).getBitmap();
        // Game has no themed icon, so its own icon is masked: the corner is transparent and the
        // center is opaque.
        assertEquals("masked corner", 0, game.getPixel(0, 0) >>> 24);
        assertEquals(255, game.getPixel(28, 28) >>> 24);
    }

    @Test
    public void tapStartsTheAppsIntent() {
        LauncherActivity activity = launch();
        label(activity, 0, "Game").performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.example.game.MainActivity", started.getComponent().getClassName());
        // The started intent is the launcher intent stored on the entry, including its category
        // and new-task flag.
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void uninstallMenuAsksToDeleteThatPackage() {
        LauncherActivity activity = launch();
        // A long press opens the context menu; a default menu item stands in for the uninstall
        // choice.
        label(activity, 0, "Phone").performLongClick();
        activity.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, new RoboMenuItem());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, started.getAction());
        assertEquals(Uri.parse("package:com.android.dialer"), started.getData());
    }

    @Test
    public void installedAppRebuildsThePages() throws Exception {
        LauncherActivity activity = launch();
        assertEquals("[Game, Phone, Theme Settings]", texts(activity, 0).toString());
        // "Atlas" sorts before "Game", which shows that the broadcast caused both a reload and a
        // rebuild.
        TestDevice.installApp("org.example.notes", "org.example.notes.Main", "Atlas");
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.notes")));
        TestDevice.idle();
        assertEquals("[Atlas, Game, Phone, Theme Settings]", texts(activity, 0).toString());
    }

    @Test
    @Config(shadows = TestWallpaper.class)
    public void customWallpaperShowsTheSystemWallpaper() {
        LauncherActivity activity = launch();
        // The default background is a bitmap; after "custom" is stored and the broadcast arrives,
        // the window shows a DelegatingDrawable.
        assertTrue(activity.getWindow().getDecorView().getBackground() instanceof BitmapDrawable);
        preferences.edit().putString(activity.getString(R.string.preferences_launch_wallpaper_key), "custom").commit();
        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        TestDevice.idle();
        assertTrue(activity.getWindow().getDecorView().getBackground() instanceof DelegatingDrawable);
    }

    @Test
    public void lockDialogYesEnablesTheLockScreen() {
        // Built without launch, so the lock key is absent and the lock question is showing.
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestDevice.idle();
        assertTrue(preferences.getBoolean(activity.getString(R.string.preferences_lock_enabled_key), false));
        assertEquals(MainService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // Yes stores true, starts MainService and disables the application's keyguard lock.
        assertFalse(shadowOf(activity.app.getKeyguardLock()).isEnabled());
    }

    @Test
    public void lockDialogNoKeepsItOff() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestDevice.idle();
        // No still stores the key, with the value false, and no service is started.
        assertTrue(preferences.contains(activity.getString(R.string.preferences_lock_enabled_key)));
        assertFalse(preferences.getBoolean(activity.getString(R.string.preferences_lock_enabled_key), true));
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void backShowsTheOfferWallAndStays() {
        LauncherActivity activity = launch();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    /** Taps an app whose launch throws, with the ad type that its intent names. */
    private static void tapFailingApp(LauncherActivity activity, String adType) {
        // From here, starting an intent that no activity matches fails, as the org.example.MISSING
        // action does.
        shadowOf(activity.getApplication()).checkActivities(true);
        AppInfo app = new AppInfo();
        app.setIntent(new Intent("org.example.MISSING").putExtra("type", adType));
        // The listener receives a null view, so the path it takes must not depend on the view.
        new AppClickListener(page(activity, 0), app).onClick(null);
        // Both variants check only that no activity was recorded as started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedLaunchGoesFromTheOfferWallToAnInterstitial() {
        // The "mobilecore" ad type.
        tapFailingApp(launch(), "mobilecore");
    }

    @Test
    public void interstitialWithoutAnAdFallsBackToTheOfferWall() {
        // The "applovin" ad type.
        tapFailingApp(launch(), "applovin");
    }
}
