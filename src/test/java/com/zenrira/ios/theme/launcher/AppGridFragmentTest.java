/*
 * Checks the launcher grid's geometry on a small screen: each cell's width and height, and its
 * icon's width.
 */
package com.zenrira.ios.theme.launcher;

import static org.junit.Assert.*;

import android.content.Context;
import android.widget.TextView;

import com.zenrira.ios.theme.R;
import com.zenrira.ios.theme.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AppGridFragmentTest {

    @Test
    @Config(qualifiers = "w200dp-h320dp")
    public void cellsShareThePageAndIconsFitTheirCell() {
        Context context = RuntimeEnvironment.getApplication();
        // Storing false means the key exists, so LauncherActivity skips the lock question dialog.
        context.getSharedPreferences("jugu", Context.MODE_PRIVATE).edit()
                .putBoolean(context.getString(R.string.preferences_lock_enabled_key), false).commit();
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TestDevice.idle();
        AppGridFragment page = (AppGridFragment) ((LauncherPagerAdapter) activity.<android.support.v4.view.ViewPager>findViewById(R.id.pager).getAdapter()).getItem(0);
        // Looks up the first page's cell by its tag, app_0_0.
        TextView cell = (TextView) page.container.findViewWithTag("app_0_0");
        // A 200 x 300 page less the 8 px margins: cells of 184 / 4 by 284 / 4, icons 90 % of 46 wide.
        assertEquals(46, cell.getLayoutParams().width);
        assertEquals(71, cell.getLayoutParams().height);
        assertEquals(41, cell.getCompoundDrawables()[1].getBounds().width());
    }
}
