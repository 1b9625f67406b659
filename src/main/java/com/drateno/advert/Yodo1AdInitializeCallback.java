package com.drateno.advert;

/**
 * Result of an adapter's init call, handed in by the caller.
 */
public interface Yodo1AdInitializeCallback {
    void onInitializeSuccess(String advertCode);

    /**
     * The tests see errorCode 5 when a needed id is absent from the online parameters.
     */
    void onInitializeFailed(int errorCode, int platformErrorCode, String errorMsg, String advertCode);
}
