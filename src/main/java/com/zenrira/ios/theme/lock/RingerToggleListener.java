/*
 * Flips the ringer between normal and silent on click, using the audio manager's mode rather than
 * the view's state.
 */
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
    // Vibrate counts as not normal, so a click from vibrate mode goes to normal and deselects the
    // button.
    if (this.audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
      this.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
      view.setSelected(true);
    }
    else {
      this.audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
      view.setSelected(false);
    }
  }
}
