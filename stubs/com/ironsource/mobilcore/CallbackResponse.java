/*
 * Stand-in for the ironSource mobileCore ad SDK, which can't be had here.
 */
package com.ironsource.mobilcore;

public interface CallbackResponse {

    enum TYPE {
        OFFERWALL_NOT_READY,
        OFFERWALL_NO_CONNECTION,
        OFFERWALL_SHOW_ERROR
    }

    void onConfirmation(TYPE type);
}
