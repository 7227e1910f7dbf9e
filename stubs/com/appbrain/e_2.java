/*
 * Stand-in for the AppBrain ad SDK, which can't be had here: it initialises nothing and shows no ad.
 */
package com.appbrain;

import android.app.Activity;
import android.content.Context;

public class e_2 {

    private static final e_2 instance = new e_2();

    /** Called by the application at start. */
    public static void b(Context context) {
    }

    public static e_2 a() {
        return instance;
    }

    /** Shows an ad over the activity; here there is none. */
    public void a(Activity activity) {
    }
}
