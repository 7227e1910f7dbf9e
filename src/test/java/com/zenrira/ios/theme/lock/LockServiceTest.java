/*
 * Robolectric tests for how the lock service reacts to system broadcasts, with each reaction gated
 * by the lock-enabled flag in the jugu preferences. With the flag off, a screen-off broadcast
 * starts nothing and leaves the keyguard enabled, and boot completion starts no service. With the
 * flag on, screen-off starts exactly one LockscreenActivity and disables the keyguard, and boot
 * starts MainService.
 */
package com.zenrira.ios.theme.lock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import com.zenrira.ios.theme.R;
import com.zenrira.ios.theme.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Commits synchronously, so the next broadcast already sees the new flag.
     */
    private void lockEnabled(boolean enabled) {
        app.getSharedPreferences("jugu", Context.MODE_PRIVATE).edit()
                .putBoolean(app.getString(R.string.preferences_lock_enabled_key), enabled).commit();
    }

    @Test
    public void screenOffStartsTheLockScreenWhileEnabled() {
        // The service is started twice, with ids 1 and 2. The single started activity asserted
        // below shows that a second start adds no second screen-off reaction.
        Robolectric.buildService(MainService.class).create().startCommand(0, 1).startCommand(0, 2);
        // The shadow of this keyguard lock reports whether the service has disabled the keyguard.
        KeyguardManager.KeyguardLock keyguard = ((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("test");
        lockEnabled(false);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        TestDevice.idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(shadowOf(keyguard).isEnabled());

        lockEnabled(true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        TestDevice.idle();
        assertEquals(LockscreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Nothing else was started, despite the two start commands.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(shadowOf(keyguard).isEnabled());
    }

    @Test
    public void bootStartsTheServiceWhileEnabled() {
        lockEnabled(false);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestDevice.idle();
        // While disabled, boot completion starts no service at all.
        assertNull(shadowOf(app).getNextStartedService());

        lockEnabled(true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestDevice.idle();
        assertEquals(MainService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
