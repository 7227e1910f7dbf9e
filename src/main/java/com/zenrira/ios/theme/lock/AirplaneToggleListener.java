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
    Settings.System.putInt(this.activity.getContentResolver(), 
      "airplane_mode_on", view.isSelected() ? 0 : 1);

    Intent intent = new Intent("android.intent.action.AIRPLANE_MODE");
    intent.putExtra("state", !view.isSelected());
    this.activity.sendBroadcast(intent);

    view.setSelected(!view.isSelected());
  }
}
