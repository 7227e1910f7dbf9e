/*
 * Decodes image files at a reduced sample size and turns them upright from their EXIF orientation,
 * rotates bitmaps about their centre, and fits bitmaps to a target size by scaling and
 * centre-cropping. decodeFileRotated reads the bounds first, passes them to computeSampleSize,
 * decodes again, then calls rotateBitmap. rotateBitmap recycles its input whenever it returns a
 * new bitmap, and scaleAndCrop recycles its source when recycle is true.
 */
package com.zenrira.ios.theme.statusbar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.util.Log;

import java.io.IOException;

public class BitmapUtil {

    /**
     * Picks an inSampleSize from the bounds already in o; -1 for a limit means that limit is
     * ignored, and with both -1 the result is 1. For example, 4000x3000 bounds with maxNumOfPixels
     * 750000 give a lower bound of ceil(sqrt(16)) = 4.
     */
    private static int computeSampleSize(BitmapFactory.Options o, int minSideLength, int maxNumOfPixels) {
        double w = o.outWidth;
        double h = o.outHeight;
        int size = 1;
        // The sample size shrinks both sides, so the pixel ratio is taken under a square root, and
        // ceil rounds the reduction up.
        int lower_bound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        // This is the largest factor that keeps both sides at or above minSideLength; for example,
        // 4000x3000 with 1000 gives min(4, 3) = 3.
        int upper_bound = minSideLength == -1 ? 128 : (int) (Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength)));
        // When the side length limit allows less reduction than the lower bound, the lower bound wins,
        // so the result is never below lower_bound.
        if (upper_bound < lower_bound) {
            size = lower_bound;
        } else {
            // With only a pixel limit the lower bound is used; otherwise the side limit's upper
            // bound is used, even when a pixel limit is also set.
            if (maxNumOfPixels == -1 && minSideLength == -1) {
                size = 1;
            } else {
                if (minSideLength == -1) {
                    size = lower_bound;
                } else {
                    size = upper_bound;
                }
            }
        }
        return size;
    }

    /**
     * Returns null when the bounds pass reports -1 for width or height, when options.mCancel is
     * set, or when decoding runs out of memory. An options object that is passed in is changed in
     * place.
     */
    public static Bitmap decodeFileRotated(int minSideLength, int maxNumOfPixels, String path, BitmapFactory.Options options)
    {
        Bitmap decoded = null;
        try
        {
            int orientation = ExifInterface.ORIENTATION_NORMAL;
            if(options == null)
                options = new BitmapFactory.Options();

            try
            {
                ExifInterface exif = new ExifInterface(path);
                orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            }
            catch(IOException ignored) {
                // no readable EXIF data: keep the normal orientation
            }

            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if(!options.mCancel && options.outWidth != -1 && options.outHeight != -1)
            {
                // For 90 and 270 degree images the bounds are swapped, so the sample size is
                // computed against the upright width and height.
                if(orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270)
                {
                    int tmp = options.outWidth;
                    options.outWidth = options.outHeight;
                    options.outHeight = tmp;
                }
                options.inSampleSize = computeSampleSize(options, minSideLength, maxNumOfPixels);
                options.inJustDecodeBounds = false;
                decoded = BitmapFactory.decodeFile(path, options);
                if(orientation == ExifInterface.ORIENTATION_ROTATE_90)
                    decoded = rotateBitmap(decoded, 90, null);
                else
                    if(orientation == ExifInterface.ORIENTATION_ROTATE_180)
                        decoded = rotateBitmap(decoded, 180, null);
                else
                    if(orientation == ExifInterface.ORIENTATION_ROTATE_270)
                        decoded = rotateBitmap(decoded, 270, null);
            }
        }
        catch(OutOfMemoryError e)
        {
            Log.e("BitmapUtil", "Got oom exception ", e);
            decoded = null;
        }
        return decoded;
    }

    /**
     * Rotates about the centre using m, or a new Matrix when m is null. The bitmap is returned
     * unchanged for angle 0, a null bitmap, or an out-of-memory error.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int angle, Matrix m)
    {
        if(angle != 0 && bitmap != null)
        {
            if(m == null)
                m = new Matrix();
            m.setRotate(angle, bitmap.getWidth() / 2.0F, bitmap.getHeight() / 2.0F);
            try
            {
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                if(bitmap != rotated)
                {
                    // The input is recycled only when a distinct bitmap came back, because
                    // createBitmap may return the same instance.
                    bitmap.recycle();
                    bitmap = rotated;
                }
            }
            catch(OutOfMemoryError ex)
            {
                Log.e("BitmapUtil", "Got oom exception ", ex);
            }
        }
        return bitmap;
    }

    /**
     * The result is always destWidth x destHeight. m is overwritten with the scale and must be
     * non-null whenever a scale is applied.
     */
    public static Bitmap scaleAndCrop(Matrix m, Bitmap source, int destWidth, int destHeight, boolean allowScaleUp, boolean recycle)
    {
        Bitmap scaled = null;
        Bitmap result = null;
        int deltaWidth = source.getWidth() - destWidth;
        int deltaHeight = source.getHeight() - destHeight;
        // source smaller than the target and no upscaling: center it on a blank bitmap
        if(!allowScaleUp && (deltaWidth < 0 || deltaHeight < 0))
        {
            result = Bitmap.createBitmap(destWidth, destHeight, android.graphics.Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(result);
            int deltaXHalf = Math.max(0, deltaWidth / 2);
            int deltaYHalf = Math.max(0, deltaHeight / 2);
            // Takes the centred part of the source that is no larger than the target; for example,
            // a 200x100 source into 150x150 gives deltaXHalf 25 and src 25,0 to 175,100.
            Rect src = new Rect(deltaXHalf, deltaYHalf, deltaXHalf + Math.min(destWidth, source.getWidth()), deltaYHalf + Math.min(destHeight, source.getHeight()));
            // Continuing the example, dstX = 0 and dstY = (150 - 100) / 2 = 25, so that region is
            // drawn at 0,25 to 150,125.
            int dstX = (destWidth - src.width()) / 2;
            int dstY = (destHeight - src.height()) / 2;
            Rect dst = new Rect(dstX, dstY, destWidth - dstX, destHeight - dstY);
            c.drawBitmap(source, src, dst, null);
            if(recycle)
                source.recycle();
        } else
        {
            float bitmapWidthF = source.getWidth();
            float bitmapHeightF = source.getHeight();
            float bitmapAspect = bitmapWidthF / bitmapHeightF;
            float viewAspect = (float)destWidth / (float)destHeight;
            // An image wider than the target is scaled to destHeight, otherwise to destWidth, so
            // the other side overflows and is cropped below.
            if(bitmapAspect > viewAspect)
            {
                float scale = (float)destHeight / bitmapHeightF;
                // A scale between 0.9 and 1.0 leaves the source unscaled, so a slightly larger
                // bitmap is only cropped.
                if(scale < 0.9F || scale > 1.0F)
                    m.setScale(scale, scale);
                else
                    m = null;
            } else
            {
                float scale = (float)destWidth / bitmapWidthF;
                if(scale < 0.9F || scale > 1.0F)
                    m.setScale(scale, scale);
                else
                    m = null;
            }
            if(m != null)
                scaled = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
            else
                scaled = source;
            if(recycle && scaled != source)
                source.recycle();
            deltaWidth = Math.max(0, scaled.getWidth() - destWidth);
            deltaHeight = Math.max(0, scaled.getHeight() - destHeight);
            result = Bitmap.createBitmap(scaled, deltaWidth / 2, deltaHeight / 2, destWidth, destHeight);
            // scaled is recycled when it is an intermediate copy, or when it is the source and
            // recycle was requested, but never when it is the returned result.
            if(result != scaled && (recycle || scaled != source))
                scaled.recycle();
        }
        return result;
    }
}
