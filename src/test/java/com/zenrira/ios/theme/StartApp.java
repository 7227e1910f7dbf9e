/*
 * Starts one screen of the app in Robolectric and reports what it shows. It installs five sample
 * apps, starts the launcher, settings, or lock screen as chosen by the screen property, and prints
 * each pager page's texts, the screen text, and any open dialog. It then saves a screenshot
 * through TestDevice. Any text the helpers find is printed; nothing is asserted.
 */
package com.zenrira.ios.theme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrira.ios.theme.lock.MainService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in its host here, Robolectric: `mvn -B test -Dtest=StartApp` shows the home
 * screen; -Dscreen=settings or -Dscreen=lock starts that screen instead. It prints what the
 * screen shows and saves a screenshot to target/start-SCREEN.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Defaults to "launcher" when -Dscreen is not given.
        String screen = System.getProperty("screen", "launcher");
        // Sample apps, so the launcher has entries and at least one page.
        TestDevice.installApp("com.android.dialer", "com.android.dialer.DialtactsActivity", "Phone");
        TestDevice.installApp("com.android.contacts", "com.android.contacts.activities.PeopleActivity", "Contacts");
        TestDevice.installApp("com.android.settings", "com.android.settings.Settings", "Settings");
        TestDevice.installApp("com.android.calculator2", "com.android.calculator2.Calculator", "Calculator");
        TestDevice.installApp("org.example.game", "org.example.game.MainActivity", "Game");
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());

        Activity activity;
        if (screen.equals("lock")) {
            // The lock screen starts only while the lock-enabled flag is true, so the flag is
            // written first.
            app.getSharedPreferences("jugu", Activity.MODE_PRIVATE).edit()
                    .putBoolean(app.getString(R.string.preferences_lock_enabled_key), true).commit();
            // The service is created and started before the screen-off broadcast is sent. Idling
            // then lets the broadcast run, and start builds whatever activity the application
            // started next.
            Robolectric.buildService(MainService.class).create().startCommand(0, 1);
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            TestDevice.idle();
            activity = start(shadowOf(app).getNextStartedActivity());
        } else {
            // Settings is resolved as this package's LAUNCHER activity and the home screen as its
            // HOME activity, each through the package manager.
            String category = screen.equals("settings") ? Intent.CATEGORY_LAUNCHER : Intent.CATEGORY_HOME;
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(category).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            activity = start(intent.setClassName(app, info.activityInfo.name));
        }
        System.out.println("Started: " + activity.getClass().getName());
        ViewPager pager = activity.findViewById(R.id.pager);
        // The lock and settings screens have no pager, so the loop is skipped. Each page is shown
        // and idled first, so its fragment has a view to read.
        for (int page = 0; pager != null && page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            TestDevice.idle();
            Fragment fragment = ((com.zenrira.ios.theme.launcher.LauncherPagerAdapter) pager.getAdapter()).getItem(page);
            System.out.println("Page " + (page + 1) + ": " + texts(fragment.getView(), new ArrayList<>()));
        }
        if (pager != null) {
            // Returns to the first page so the screenshot shows it.
            pager.setCurrentItem(0, false);
        }
        System.out.println("Screen text: " + texts(activity.getWindow().getDecorView(), new ArrayList<>()));
        // Prints the dialog message only if the latest dialog is an AlertDialog that is still
        // showing, such as the launcher's lock question.
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
            System.out.println("Dialog: " + shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        }
        System.out.println("Screenshot: " + TestDevice.screenshot(activity, "start-" + screen).getAbsolutePath());
    }

    private static Activity start(Intent intent) throws Exception {
        // Loads the activity class named by the intent's component; setup then takes it through
        // create, start and resume.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Collects text depth-first in view order, skipping hidden and empty TextViews.
     */
    private static List<String> texts(View view, List<String> found) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
