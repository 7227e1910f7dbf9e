/*
 * Tests AppInfo's icon loading and equality. The helpers build an entry with a solid-colour icon,
 * load a 57 x 57 icon with or without the mask, and compare center pixels with the themed
 * drawables. Pixel (28, 28) is the center of a 57-pixel bitmap.
 */
package com.zenrira.ios.theme.launcher;

import static org.junit.Assert.*;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;

import com.zenrira.ios.theme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppInfoTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Decoded once per test instance and passed to loaded. Passing null instead tests the case
     * with no mask.
     */
    private final Bitmap mask = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_mask);

    private static AppInfo app(String label, String className) {
        AppInfo app = new AppInfo();
        app.label = label;
        app.icon = new ColorDrawable(0xFF123456);
        // Every entry built here launches a component in the org.example package; only the class
        // name changes.
        app.setLauncherComponent(new ComponentName("org.example", className), Intent.FLAG_ACTIVITY_NEW_TASK);
        return app;
    }

    private Bitmap loaded(AppInfo app, Bitmap mask) {
        // The result replaces the entry's icon with a bitmap drawable, which the cast below
        // depends on.
        app.loadIcon(context, 57, 57, mask);
        return ((BitmapDrawable) app.icon).getBitmap();
    }

    private int themedColor(int drawable) {
        return BitmapFactory.decodeResource(context.getResources(), drawable).getPixel(28, 28);
    }

    @Test
    public void firstMatchingClassNameGivesTheThemedIcon() {
        // The calculator's class name selects the ic_calc artwork in place of the solid colour.
        assertEquals(themedColor(R.drawable.ic_calc), loaded(app("Calc", "com.android.calculator2.Calculator"), mask).getPixel(28, 28));
        // Contacts is tested before camera, and weather ignores case.
        assertEquals(themedColor(R.drawable.ic_contacts), loaded(app("C", "camera.PeopleActivity"), mask).getPixel(28, 28));
        assertEquals(themedColor(R.drawable.ic_weather), loaded(app("W", "org.example.WeatherNow"), mask).getPixel(28, 28));
    }

    @Test
    public void ownIconIsMaskedOnlyForALauncherIntent() {
        Bitmap masked = loaded(app("Game", "org.example.Game"), mask);
        // With the mask, the corner becomes fully transparent (alpha 0) while the center keeps the
        // original opaque colour 0xFF123456.
        assertEquals(0, masked.getPixel(0, 0) >>> 24);
        assertEquals(0xFF123456, masked.getPixel(28, 28));

        AppInfo custom = app("Game", "org.example.Game");
        // A non-launcher intent set afterwards skips the mask, so even the corner keeps the
        // colour.
        custom.setIntent(new Intent("org.example.PLAY"));
        assertEquals(0xFF123456, loaded(custom, mask).getPixel(0, 0));
        assertEquals(0xFF123456, loaded(app("Game", "org.example.Game"), null).getPixel(0, 0));
    }

    @Test
    public void equalByLabelAndClassName() {
        AppInfo a = app("Game", "org.example.Game");
        AppInfo b = app("Game", "org.example.Game");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // Entries that differ in either the label or the class name are not equal.
        assertNotEquals(a, app("Other", "org.example.Game"));
        assertNotEquals(a, app("Game", "org.example.Other"));
        AppInfo noIntent = new AppInfo();
        noIntent.label = "Game";
        // An entry with no intent is not equal to one that has one, even with the same label.
        assertFalse(noIntent.equals(a));
    }
}
