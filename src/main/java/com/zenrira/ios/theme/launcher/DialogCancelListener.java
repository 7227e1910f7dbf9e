/*
 * Dialog button handler that cancels its dialog, so any cancel listener on that dialog runs as it
 * would for a back press.
 */
package com.zenrira.ios.theme.launcher;

import android.content.DialogInterface;

class DialogCancelListener implements android.content.DialogInterface.OnClickListener {

    final LauncherActivity activity;

    DialogCancelListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }
}
