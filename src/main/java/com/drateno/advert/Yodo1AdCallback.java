package com.drateno.advert;

/**
 * Show events of an ad, handed in by the caller. Event codes: 0 closed, 2 clicked, 4 shown,
 * 5 rewarded.
 */
public interface Yodo1AdCallback {
    /**
     * advertCode is the adapter's channel code as the tests see it, "gdt" or "Toutiao".
     */
    void onEvent(int eventCode, String advertCode);

    void onAdError(int errorCode, String errorMsg, String advertCode);
}
