package com.zenrira.ios.theme.lock;

import android.media.AudioManager;
import android.view.View;

class RingerToggleListener
  implements View.OnClickListener
{
  final LockscreenActivity activity;
  final AudioManager audioManager;

  RingerToggleListener(LockscreenActivity activity, AudioManager audioManager)
  {
    this.activity = activity;
    this.audioManager = audioManager;
  }

  @Override
  public void onClick(View view)
  {
    if (this.audioManager.getRingerMode() == 2) {
      this.audioManager.setRingerMode(0);
      view.setSelected(true);
    }
    else {
      this.audioManager.setRingerMode(2);
      view.setSelected(false);
    }
  }
}
