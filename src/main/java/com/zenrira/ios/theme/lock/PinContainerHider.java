/*
 * Runs after the PIN pad has slid away and hides it, but only while the activity's animating flag,
 * set by the animated slideView path, is true.
 */
package com.zenrira.ios.theme.lock;

import android.view.View;

class PinContainerHider
  implements Runnable
{
  final LockscreenActivity activity;

  PinContainerHider(LockscreenActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    if (activity.animating) {
      activity.pinContainer.setVisibility(View.GONE);
    }
  }
}
