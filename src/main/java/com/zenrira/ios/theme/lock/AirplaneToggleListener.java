/*
 * Toggles airplane mode when the control-center button is clicked, using the button's selected
 * state as the current mode.
 */
package com.zenrira.ios.theme.lock;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class AirplaneToggleListener
  implements View.OnClickListener
{
  final LockscreenActivity activity;

  AirplaneToggleListener(LockscreenActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // Selected means on, so a selected view writes 0 and broadcasts false, and the view is flipped
    // only after both.
    Settings.System.putInt(this.activity.getContentResolver(), 
      Settings.System.AIRPLANE_MODE_ON, view.isSelected() ? 0 : 1);

    Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
    intent.putExtra("state", !view.isSelected());
    this.activity.sendBroadcast(intent);

    view.setSelected(!view.isSelected());
  }
}
