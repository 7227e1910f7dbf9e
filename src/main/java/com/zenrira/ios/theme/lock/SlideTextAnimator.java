/*
 * Background loop rendering the slide-to-unlock shimmer: each frame copies the slide text into a
 * new bitmap, keeps only the pixels under the unlock mask shifted 10 pixels further right, and
 * posts the result to the UI thread through SlideFrameSetter every 80 ms. Between sweeps it checks
 * resumeState, running sweeps back to back while resumed, sleeping 2 s while paused and returning
 * once destroyed.
 */
package com.zenrira.ios.theme.lock;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

class SlideTextAnimator
  implements Runnable
{
  final LockscreenActivity activity;

  SlideTextAnimator(LockscreenActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    // One frame per 10 pixels of text width, so a 300-pixel image gives 30, plus the extra frame
    // from starting at -1.
    int frames = this.activity.slideTextBitmap.getWidth() / 10;
    while (true) {
      // while paused wait between sweeps, once destroyed stop
      if (this.activity.resumeState <= 0) {
        if (this.activity.resumeState < 0) {
          return;
        }
        try
        {
          Thread.sleep(2000L);
        }
        catch (InterruptedException e) {
          return;
        }
      }
      for (int i = -1; i < frames; i++)
      {
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(
          this.activity.slideTextBitmap.getWidth(), 
          this.activity.slideTextBitmap.getHeight(), 
          Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        Paint paint = new Paint();
        paint.setFilterBitmap(false);

        canvas.drawBitmap(this.activity.slideTextBitmap, 0.0F, 0.0F, paint);

        // DST_IN keeps the drawn text only where the mask is opaque; the mask starts at x = -20
        // for i = -1 and moves 10 pixels per frame.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(this.activity.unlockMask, 
          (i - 1) * 10, 0.0F, paint);
        paint.setXfermode(null);

        this.activity.runOnUiThread(new SlideFrameSetter(this, bitmap));
        try
        {
          Thread.sleep(80L);
        }
        catch (InterruptedException e)
        {
          break;
        }
      }
    }
  }
}
