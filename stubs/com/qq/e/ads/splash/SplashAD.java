/*
 * Stand-in for the GDT ad SDK (not the SDK): a splash. It shows its view in the container, and
 * after its display time, posted on the main looper, takes the view away and reports dismissed.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final Activity activity;
    private final String appId;
    private final String posId;
    private final SplashADListener listener;
    private final int displayTime;

    public SplashAD(Activity activity, View skipContainer, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
        this.displayTime = fetchDelay;
    }

    public void fetchAndShowIn(ViewGroup container) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(4001, "app id or placement id is empty"));
            return;
        }
        View splashView = new View(activity);
        splashView.setBackgroundColor(Color.DKGRAY);
        splashView.setOnClickListener(v -> listener.onADClicked());
        container.addView(splashView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onADLoaded(SystemClock.elapsedRealtime() + displayTime);
        listener.onADPresent();
        listener.onADExposure();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            container.removeView(splashView);
            listener.onADDismissed();
        }, displayTime);
    }
}
