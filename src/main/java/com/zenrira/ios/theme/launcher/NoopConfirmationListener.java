/*
 * MobileCore callback whose onConfirmation ignores every response type.
 */
package com.zenrira.ios.theme.launcher;

import com.ironsource.mobilcore.CallbackResponse;

class NoopConfirmationListener implements CallbackResponse {

    final LauncherActivity activity;

    NoopConfirmationListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmation(com.ironsource.mobilcore.CallbackResponse.TYPE ctype) {
    }
}
