/*
 * Robolectric tests, drawing with native graphics, for the lock screen's picture handling and its
 * slide animation. The helper writes pictures to temporary files with a red left half and a blue
 * right half, so the place where red lands shows orientation and cropping. The tests check four
 * things. A custom wallpaper path saved in preferences comes back upright at 320 by 470.
 * BitmapUtil picks a sample size for each pair of limits. scaleAndCrop centres a small picture.
 * MarginAnimator ends on its target whether it runs on another thread or is cut short.
 */
package com.zenrira.ios.theme.lock;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.view.ViewGroup;

import com.zenrira.ios.theme.R;
import com.zenrira.ios.theme.TestDevice;
import com.zenrira.ios.theme.statusbar.BitmapUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** A picture whose left half is red and right half blue. */
    private File picture(int width, int height, Bitmap.CompressFormat format) throws Exception {
        // The whole bitmap is filled blue first. The clip then limits the red fill to columns 0 to
        // width / 2, so a 200-wide picture is red in columns 0 to 99.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(0, 0, width / 2, height);
        canvas.drawColor(Color.RED);
        // Any format other than PNG gets a .jpg suffix.
        File file = File.createTempFile("picture", format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
        return file;
    }

    /**
     * The thresholds are loose rather than exact red because the JPEG picture loses exact colours
     * when it is compressed.
     */
    private static boolean reddish(int color) {
        return Color.red(color) > 200 && Color.blue(color) < 60;
    }

    @Test
    public void customWallpaperIsTurnedUprightAndCroppedToTheScreen() throws Exception {
        // The picture is landscape, 200 by 100. With the rotate-90 tag it is 100 by 200 when
        // upright, before it is fitted to the screen.
        File file = picture(200, 100, Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(file.getPath());
        // The turn is stored only in the EXIF tag and the pixels stay landscape, so the activity
        // has to apply the rotation itself.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        context.getSharedPreferences("jugu", Context.MODE_PRIVATE).edit()
                .putString(context.getString(R.string.preferences_lock_wallpaper_key), "custom")
                .putString(context.getString(R.string.preferences_lock_wallpaper_custom_key), file.getPath()).commit();
        LockscreenActivity activity = Robolectric.buildActivity(LockscreenActivity.class).setup().get();
        Bitmap wallpaper = ((BitmapDrawable) activity.innerWrapper.getBackground()).getBitmap();
        assertEquals(320, wallpaper.getWidth());
        assertEquals(470, wallpaper.getHeight());
        // Turned a quarter clockwise, the red left half is on top.
        assertTrue(reddish(wallpaper.getPixel(160, 100)));
        // Row 370 is in the lower half, which after the turn comes from the blue right half.
        assertFalse(reddish(wallpaper.getPixel(160, 370)));
    }

    @Test
    public void sampleSizeKeepsWithinTheLimits() throws Exception {
        String path = picture(400, 300, Bitmap.CompressFormat.PNG).getPath();
        // Each row is first limit, second limit, expected inSampleSize for a 400 by 300 picture. A
        // -1 leaves that limit off, so the first row expects no subsampling. A limit of 7500 needs
        // 4, since 100 by 75 is 7500. A first limit of 150 gives 2, as 300 / 2 = 150.
        int[][] limitsToSize = {{-1, -1, 1}, {100, -1, 3}, {-1, 7500, 4}, {200, 7500, 4}, {150, 1000000, 2}};
        for (int[] limits : limitsToSize) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            BitmapUtil.decodeFileRotated(limits[0], limits[1], path, options);
            // The message names the row, so a failure shows which pair of limits broke.
            assertEquals(limits[0] + "," + limits[1], limits[2], options.inSampleSize);
        }
    }

    @Test
    public void smallPictureIsCenteredWithoutScalingUp() {
        Bitmap source = Bitmap.createBitmap(100, 300, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        // A 100 by 300 picture goes into a 200 by 200 target. It keeps its 100-pixel width,
        // centred in columns 50 to 149, and its height is cut to 200. Columns left of 50 stay
        // transparent.
        Bitmap result = BitmapUtil.scaleAndCrop(new Matrix(), source, 200, 200, false, false);
        assertEquals(200, result.getWidth());
        assertEquals(0, Color.alpha(result.getPixel(25, 100)));
        assertEquals(Color.RED, result.getPixel(100, 0));
        assertEquals(Color.RED, result.getPixel(149, 199));
    }

    @Test
    public void slideAnimationEndsOnItsTarget() throws Exception {
        LockscreenActivity activity = Robolectric.buildActivity(LockscreenActivity.class).setup().get();
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) activity.lockscreenLayout.getLayoutParams();
        boolean[] ended = new boolean[2];
        activity.animating = true;
        // The animator runs on its own thread while this thread keeps idling the main looper, so
        // anything the animator posts there gets run.
        Thread thread = new Thread(new MarginAnimator(activity, activity.lockscreenLayout, 0, 0, 101, -101, () -> ended[0] = true));
        thread.start();
        // The loop waits until the thread has ended and the end callback has also run, because the
        // callback can arrive after the thread stops.
        while (thread.isAlive() || !ended[0]) {
            TestDevice.idle();
            Thread.sleep(5);
        }
        assertEquals(101, margins.leftMargin);

        // A drag clears animating: the slide stops and lands on its target at once.
        activity.animating = false;
        new MarginAnimator(activity, activity.lockscreenLayout, 0, 0, -7, 7, () -> ended[1] = true).run();
        TestDevice.idle();
        assertEquals(-7, margins.leftMargin);
        assertTrue(ended[1]);
        // A fraction of 0.25 becomes 1 and -0.25 becomes -1: any nonzero fraction moves away from
        // zero instead of to the nearest integer.
        assertEquals(1, LockscreenActivity.roundAwayFromZero(0.25));
        assertEquals(-1, LockscreenActivity.roundAwayFromZero(-0.25));
    }
}
