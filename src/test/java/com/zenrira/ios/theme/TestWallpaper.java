package com.zenrira.ios.theme;

import android.app.WallpaperManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's system wallpaper: Robolectric's own shadow of WallpaperManager names a class that
 * SDK 35 lacks, so tests that read the wallpaper use this one.
 */
@Implements(WallpaperManager.class)
public class TestWallpaper {

    @Implementation
    protected Drawable getDrawable() {
        return new ColorDrawable(0xFF336699);
    }
}
