/*
 * Stand-in for the Toutiao ad SDK (not the SDK): a splash. It reports show once its view is on
 * screen and its listener is set, then time over after its display time, posted on the main
 * looper.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {
    private static final long DISPLAY_TIME_MS = 3000;
    private static final int INTERACTION_TYPE_BROWSER = 2;

    private final View splashView;
    private AdInteractionListener listener;
    private boolean shown;

    TTSplashAd(Context context) {
        splashView = new View(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                showWhenReady();
            }
        };
        splashView.setBackgroundColor(Color.DKGRAY);
        splashView.setOnClickListener(v -> listener.onAdClicked(v, INTERACTION_TYPE_BROWSER));
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        showWhenReady();
    }

    private void showWhenReady() {
        if (shown || listener == null || !splashView.isAttachedToWindow()) {
            return;
        }
        shown = true;
        listener.onAdShow(splashView, INTERACTION_TYPE_BROWSER);
        new Handler(Looper.getMainLooper()).postDelayed(listener::onAdTimeOver, DISPLAY_TIME_MS);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
