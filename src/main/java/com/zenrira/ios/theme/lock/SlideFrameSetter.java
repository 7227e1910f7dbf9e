/*
 * Carries one pre-rendered frame to the UI thread and sets it on the activity's slide-text image
 * view; SlideTextAnimator posts one per frame.
 */
package com.zenrira.ios.theme.lock;

import android.graphics.Bitmap;

class SlideFrameSetter
  implements Runnable
{
  final SlideTextAnimator owner;
  final Bitmap frame;

  SlideFrameSetter(SlideTextAnimator owner, Bitmap frame)
  {
    this.owner = owner;
    this.frame = frame;
  }

  @Override
  public void run()
  {
    this.owner.activity.slideTextView.setImageBitmap(this.frame);
  }
}
