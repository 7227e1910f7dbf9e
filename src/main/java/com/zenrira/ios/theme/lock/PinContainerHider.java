package com.zenrira.ios.theme.lock;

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
      activity.pinContainer.setVisibility(8);
    }
  }
}
