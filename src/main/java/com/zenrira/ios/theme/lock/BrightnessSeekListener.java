/*
 * Applies a brightness seek bar to both the system brightness setting and the current window,
 * switching the system out of automatic mode first so the value takes effect.
 */
package com.zenrira.ios.theme.lock;

import android.provider.Settings;
import android.view.WindowManager;
import android.widget.SeekBar;

class BrightnessSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  final LockscreenActivity activity;

  BrightnessSeekListener(LockscreenActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    // Progress is read as a percentage and floored at 0.01 so the window never gets zero
    // brightness; 0 gives 0.01 (written as 2 on the 0-255 system scale) and 50 gives 0.5 (written
    // as 127).
    float f = Math.max(0.01F, progress / 100F);
    try
    {
      if (Settings.System.getInt(this.activity.getContentResolver(), 
        Settings.System.SCREEN_BRIGHTNESS_MODE) != Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
        Settings.System.putInt(this.activity.getContentResolver(), 
          Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
      }
      Settings.System.putInt(this.activity.getContentResolver(), 
        Settings.System.SCREEN_BRIGHTNESS, (int)(255.0F * f));
      // The window attribute makes the change visible on this screen at once, apart from the
      // system setting.
      WindowManager.LayoutParams lp = this.activity.getWindow()
        .getAttributes();
      lp.screenBrightness = f;
      this.activity.getWindow().setAttributes(lp);
    }
    catch (Settings.SettingNotFoundException e) {
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar)
  {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar)
  {
  }
}
