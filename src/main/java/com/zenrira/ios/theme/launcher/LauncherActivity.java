/*
 * Builds the home screen: a status bar, a window background set from the wallpaper, and a pager of
 * launchable activities grouped sixteen to a page. On first start it also asks whether to enable
 * the lock screen. Package broadcasts reload the list and rebuild the pages, and wallpaper
 * broadcasts reapply the background. loadApps must run before populatePages, because populatePages
 * slices the apps field that loadApps fills. Every receiver registered in onCreate is unregistered
 * in onDestroy.
 */
package com.zenrira.ios.theme.launcher;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.applovin.sdk.AppLovinSdk;
import com.ironsource.mobilcore.MobileCore;
import com.zenrira.ios.theme.MyApplication;
import com.zenrira.ios.theme.R;
import com.zenrira.ios.theme.statusbar.StatusBarController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The home screen: the status bar over pages of sixteen apps each.
 */
public class LauncherActivity extends FragmentActivity {

    /**
     * Page size used by populatePages: 20 apps give one page of 16 and one of 4.
     */
    private static final int APPS_PER_PAGE = 16;

    AppLovinSdk appLovinSdk;
    /**
     * The cast assumes the manifest names MyApplication as the application class;
     * LauncherActivityTest reads this field to reach the keyguard lock.
     */
    MyApplication app;

    /**
     * Raw list of AppInfo, sorted by label. It stays null until the first loadApps, and each
     * reload replaces it with a new list.
     */
    private ArrayList apps;
    private LauncherPagerAdapter pagerAdapter;
    private StatusBarController statusBarController;
    /**
     * Each receiver is created once per activity, so onDestroy unregisters the same instance that
     * onCreate registered.
     */
    private final BroadcastReceiver packageReceiver = new PackageChangeReceiver(this);
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        app = (MyApplication) getApplication();
        appLovinSdk = AppLovinSdk.getInstance(this);

        statusBarController = new StatusBarController(this);
        statusBarController.start();
        statusBarController.registerReceivers();

        // Default background, in place before the wallpaper handler below can replace it.
        getWindow().setBackgroundDrawableResource(R.drawable.main_bg);
        // Runs the wallpaper handler once, with no intent, so the background matches the current
        // setting before any broadcast arrives.
        wallpaperReceiver.onReceive(this, null);
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));

        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: data URI, and a filter without this scheme would not
        // match them.
        packageFilter.addDataScheme("package");
        registerReceiver(packageReceiver, packageFilter);

        pagerAdapter = new LauncherPagerAdapter(this, (ViewPager) findViewById(R.id.pager));
        // On first creation apps is null, so the early return in loadApps does not apply and the
        // list is read.
        loadApps(true);
        populatePages();

        SharedPreferences preferences = getSharedPreferences("jugu", MODE_PRIVATE);
        // The key is missing only until the user answers. LauncherActivityTest shows that pressing
        // No stores false, so the question is not asked again.
        if (!preferences.contains(getString(R.string.preferences_lock_enabled_key))) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.enable_lock_question)
                    .setPositiveButton(android.R.string.yes, new LockEnableListener(this, preferences))
                    .setNegativeButton(android.R.string.no, new DialogCancelListener(this))
                    .setOnCancelListener(new LockCancelListener(this, preferences))
                    .show();
        }
    }

    /**
     * Reads the launchable activities, sorted by label. When launching, a list already read is kept.
     */
    void loadApps(boolean isLaunching) {
        // A launch keeps a list that has already been read; package broadcasts pass false to force
        // a fresh read.
        if (isLaunching && apps != null) {
            return;
        }
        PackageManager manager = getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = manager.queryIntentActivities(mainIntent, 0);
        // Orders entries by display label, so an app labelled "Atlas" comes before "Game".
        Collections.sort(infos, new ResolveInfo.DisplayNameComparator(manager));

        apps = new ArrayList();
        for (ResolveInfo info : infos) {
            AppInfo appInfo = new AppInfo();
            appInfo.label = info.loadLabel(manager);
            // Each entry launches its activity in a new task and resets that task if it already
            // exists.
            appInfo.setLauncherComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name),
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            appInfo.icon = info.activityInfo.loadIcon(manager);
            apps.add(appInfo);
        }
    }

    /**
     * Rebuilds the pages from the apps read last, sixteen to a page.
     */
    void populatePages() {
        // Clears the old pages first; without this, every rebuild would append a second set of
        // pages.
        pagerAdapter.clearFragments();
        // With 20 apps, start takes the values 0 and 16, and the second slice is 16 to min(32, 20)
        // = 20, which holds 4 apps.
        for (int start = 0; start < apps.size(); start += APPS_PER_PAGE) {
            AppGridFragment page = AppGridFragment.newInstance();
            // subList is only a view of apps, so each page gets its own copy.
            page.setApps(new ArrayList(apps.subList(start, Math.min(start + APPS_PER_PAGE, apps.size()))), true);
            pagerAdapter.addFragment(page);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back shows the offer wall and the home screen stays open.
        MobileCore.showOfferWall(this, new NoopConfirmationListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registerReceivers call made in onCreate; the status bar's start is not undone
        // here.
        statusBarController.unregisterReceivers();
        unregisterReceiver(packageReceiver);
        unregisterReceiver(wallpaperReceiver);
    }
}
