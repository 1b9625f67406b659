/*
 * Records the callbacks of the three ad interfaces it implements as strings that a test can
 * compare, and keeps error messages out of that record. A test reads and resets the record with
 * take. The constructor's flag decides whether each line is also echoed to standard output.
 */
package com.drateno.advert.adapter;

import com.drateno.advert.Yodo1AdCallback;
import com.drateno.advert.Yodo1AdInitializeCallback;
import com.drateno.advert.Yodo1ReloadCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes every callback of an adapter as one line, "method code channel"; printing, it adds the
 * message.
 */
class CallbackLog implements Yodo1AdCallback, Yodo1AdInitializeCallback, Yodo1ReloadCallback {
    private final List<String> lines = new ArrayList<>();
    private final boolean print;

    CallbackLog(boolean print) {
        this.print = print;
    }

    /** The lines taken since the last call. */
    List<String> take() {
        // Copies before clearing, so the returned list keeps its lines and later callbacks go only
        // into the log.
        List<String> taken = new ArrayList<>(lines);
        lines.clear();
        return taken;
    }

    private void add(String line, String message) {
        lines.add(line);
        if (print) {
            // With a message, a printed line reads like onAdError 3 gdt "no fill".
            System.out.println("    " + line + (message == null ? "" : " \"" + message + "\""));
        }
    }

    @Override
    public void onEvent(int eventCode, String advertCode) {
        add("onEvent " + eventCode + " " + advertCode, null);
    }

    @Override
    public void onAdError(int errorCode, String errorMsg, String advertCode) {
        add("onAdError " + errorCode + " " + advertCode, errorMsg);
    }

    @Override
    public void onInitializeSuccess(String advertCode) {
        add("onInitializeSuccess " + advertCode, null);
    }

    @Override
    public void onInitializeFailed(int errorCode, int platformErrorCode, String errorMsg, String advertCode) {
        // platformErrorCode is dropped here and in onReloadFailed, so failures that differ only in
        // it give equal lines.
        add("onInitializeFailed " + errorCode + " " + advertCode, errorMsg);
    }

    @Override
    public void onReloadSuccess(String advertCode) {
        add("onReloadSuccess " + advertCode, null);
    }

    @Override
    public void onReloadFailed(int errorCode, int platformErrorCode, String errorMsg, String advertCode) {
        add("onReloadFailed " + errorCode + " " + advertCode, errorMsg);
    }
}
