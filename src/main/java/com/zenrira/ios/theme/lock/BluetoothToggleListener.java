/*
 * Toggles Bluetooth on click, reading the adapter's enabled state rather than the view, and marks
 * the button with the requested state.
 */
package com.zenrira.ios.theme.lock;

import android.bluetooth.BluetoothAdapter;
import android.view.View;

class BluetoothToggleListener
  implements View.OnClickListener
{
  final LockscreenActivity activity;
  final BluetoothAdapter bluetoothAdapter;

  BluetoothToggleListener(LockscreenActivity activity, BluetoothAdapter bluetoothAdapter)
  {
    this.activity = activity;
    this.bluetoothAdapter = bluetoothAdapter;
  }

  @Override
  public void onClick(View view)
  {
    // enable() and disable() only start the change, so the selection shows the requested state,
    // not a confirmed one.
    if (this.bluetoothAdapter.isEnabled()) {
      this.bluetoothAdapter.disable();
      view.setSelected(false);
    } else {
      this.bluetoothAdapter.enable();
      view.setSelected(true);
    }
  }
}
