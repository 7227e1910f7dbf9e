package com.zenrira.ios.theme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.zenrira.ios.theme.launcher.LauncherActivity;
import com.zenrira.ios.theme.lock.LockscreenActivity;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test public void launcher() { Robolectric.buildActivity(LauncherActivity.class).setup(); shadowOf(Looper.getMainLooper()).idle(); }
    @Test public void settings() { Robolectric.buildActivity(SettingsActivity.class).setup(); }
    @Test public void lock() { Robolectric.buildActivity(LockscreenActivity.class).setup(); }
}
