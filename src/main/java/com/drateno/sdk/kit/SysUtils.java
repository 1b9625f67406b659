package com.drateno.sdk.kit;

import android.content.Context;

public class SysUtils {

    /**
     * The app's label, as its package manager shows it.
     */
    public static String getAppName(Context context) {
        // Nothing is cached, so each call asks the package manager again.
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }
}
