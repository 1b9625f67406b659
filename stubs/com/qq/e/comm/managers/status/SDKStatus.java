/* Stand-in for the GDT ad SDK (not the SDK): answers the stand-in's own version. */
package com.qq.e.comm.managers.status;

public class SDKStatus {

    public static String getIntegrationSDKVersion() {
        return "stand-in-1.0";
    }
}
