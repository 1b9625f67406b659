/*
 * Stand-in for the GDT ad SDK (not the SDK): a banner view. Its load needs the app id that
 * GDTADManager was started with and a placement id; it reports exposure when it goes on screen
 * and a click when clicked.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked());
    }

    public void setRefresh(int refreshInterval) {
    }

    public void loadAD() {
        if (TextUtils.isEmpty(GDTADManager.getInstance().getAppId()) || TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(4001, "app id or placement id is empty"));
            return;
        }
        listener.onADReceive();
    }

    public void destroy() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onADExposure();
    }
}
