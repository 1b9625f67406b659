package com.drateno.advert;

/**
 * Result of an adapter's reload (ad load) call, handed in by the caller.
 */
public interface Yodo1ReloadCallback {
    void onReloadSuccess(String advertCode);

    /**
     * The tests see errorCode 6 when reloading without the placement id.
     */
    void onReloadFailed(int errorCode, int platformErrorCode, String errorMsg, String advertCode);
}
