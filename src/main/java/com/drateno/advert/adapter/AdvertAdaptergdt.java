/*
 * Adapts the com.qq.e ad SDK to the AdapterAdvertBase contract for splash, interstitial, rewarded
 * video and banner ads. Placement ids come from Yodo1OnlineConfigAgent under the channel code.
 * initSdk should run first, since the interstitial, video and splash objects are built with the
 * APP_ID it stores. Each ad type follows init, then reload, then show: reload stores a reload
 * callback and starts an SDK load, the SDK listener sets the loaded flag kept in the base class
 * and reports back, and show stores a show callback that later listener events feed with numeric
 * event codes. Interstitials use a native express path when a native id is configured and the
 * unified V2 object otherwise, while banners prefer the V2 id over the V1 id.
 */
package com.drateno.advert.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;
import com.drateno.advert.AdapterAdvertBase;
import com.drateno.advert.AdvertInfoData;
import com.drateno.advert.Yodo1AdCallback;
import com.drateno.advert.Yodo1AdInitializeCallback;
import com.drateno.advert.Yodo1ReloadCallback;
import com.drateno.advert.banner.Yodo1BannerAlign;
import com.drateno.advert.onlineconfig.Yodo1OnlineConfigAgent;
import com.drateno.onlineconfig.Yodo1OnlineConfig;
import com.drateno.sdk.kit.YLog;

import java.util.List;

/**
 * Holds at most one SDK object or view per ad type at a time. Initialized, loaded and callback
 * state lives in the base class and is read and written through its setters and getters.
 */
public class AdvertAdaptergdt extends AdapterAdvertBase {
    private static final String TAG = "[AdvertAdaptergdt] ";
    private static final String KEY_APP_ID = "ad_gdt_app_id";
    private static final String KEY_POS_ID_SPLASH = "ad_gdt_splash_id";
    private static final String KEY_POS_ID_INTERSTITIAL = "ad_gdt_interstitial_id";
    private static final String KEY_POS_ID_INTERSTITIAL_V2 = "ad_gdt_interstitial_id_v2";
    private static final String KEY_POS_ID_VIDEO = "ad_gdt_video_id";
    private static final String KEY_POS_ID_BANNER = "ad_gdt_banner_id";
    private static final String KEY_POS_ID_BANNER_V2 = "ad_gdt_banner_id_v2";
    private static final String CHANNEL_CODE = "gdt";
    /**
     * APP_ID and the placement ids are static, so every instance shares them and each init call
     * overwrites them with the latest config values.
     */
    private static String APP_ID;
    private static String INTERSTITIAL_ID;
    private static String INTERSTITIAL_V2_ID;
    private static String SPLASH_ID;
    /**
     * Set only on the native interstitial path of initInterstitialAd: full width in portrait, 340
     * wide in landscape, auto height in both. Each native reload and show reuses it.
     */
    private ADSize adSize;
    private static String VIDEO_ID;
    private RewardVideoAD rewardVideoAd;
    /**
     * Holds the first view from the last successful native load. It is null until a load succeeds,
     * and the previous view is destroyed before it is replaced.
     */
    private NativeExpressADView nativeExpressAdView;
    /**
     * Full-size layer added to the activity's content view during native interstitial init. Loaded
     * views are placed in it, and it is emptied and hidden on close.
     */
    private RelativeLayout container;

    private UnifiedBannerView unifiedBannerView;
    private UnifiedInterstitialAD interstitialAdV2;


    /**
     * Passed unchanged to Yodo1BannerAlign when the V2 banner is shown; setBannerAlign replaces
     * it.
     */
    private int align = 34;
    /**
     * Milliseconds handed to SplashAD. showSplashAdvert recomputes it on each call from a value in
     * seconds, so "5" gives 5000.
     */
    private int fetchDelay = 3000;

    /**
     * Chosen in initBannerAd. Show, hide and remove act on the view only when this is true,
     * because only the V2 path builds a view.
     */
    private boolean isUseBannerV2 = false;

    /**
     * 根据网络状态（0 自动，1 WiFi，2 移动网络）返回视频播放策略（1 自动播放，2 不自动播放）
     */
    public static int getVideoPlayPolicy(int networkState, Context context) {
        if (networkState == 1) {
            return 1;
        }
        // In auto mode the current Wi-Fi connection decides: connected gives 1, anything else
        // gives 2, so auto mode on mobile data returns 2.
        if (networkState == 0) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getNetworkInfo can return null, for example on a device without Wi-Fi; that case
            // falls through to 2.
            NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (netInfo != null && netInfo.isConnected()) {
                return 1;
            }
            return 2;
        }
        if (networkState == 2) {
            return 2;
        }
        // Any other state, such as 3 or -1, returns 0.
        return 0;
    }

    /**
     * Both version getters return the same SDK integration version.
     */
    @Override
    public String getSDKVesion() {
        return SDKStatus.getIntegrationSDKVersion();
    }

    @Override
    public String getSdkVersion() {
        return SDKStatus.getIntegrationSDKVersion();
    }

    @Override
    public String getAdapterVersion() {
        // Fixed adapter version string, also reported through getAdvertInfoData.
        return "4.294.1164.2";
    }

    @Override
    public String getAdvertCode() {
        return CHANNEL_CODE;
    }

    @Override
    public void onCreateApplication(Application application) {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

        // The native view is destroyed and set to null, so a later show reports the not-cached
        // error instead of adding a destroyed view to this activity's container.
        if (nativeExpressAdView != null) {
            nativeExpressAdView.destroy();
            nativeExpressAdView = null;
        }

        // Closed, destroyed and nulled. Until initInterstitialAd runs again, show reports the
        // not-cached error on the V2 path and reload sends no request.
        if (interstitialAdV2 != null) {
            interstitialAdV2.close();
            interstitialAdV2.destroy();
            interstitialAdV2 = null;
        }
        // A later initInterstitialAd builds the interstitial again for the next activity.
        setInterInitialized(false);

        // The banner view is destroyed and dropped with its loaded flag; a later initBannerAd
        // builds and loads a new one.
        if (unifiedBannerView != null) {
            unifiedBannerView.destroy();
            unifiedBannerView = null;
            setBannerLoaded(false);
            setBannerInitialized(false);
        }
    }

    /**
     * A null callback returns before any config is read, so initialization never happens without
     * one. A repeat call after success reports success again without re-reading config.
     */
    @Override
    public void initSdk(final Activity activity, final Yodo1AdInitializeCallback callback) {
        if (callback == null) {
            return;
        }
        if (isInitialized()) {
            callback.onInitializeSuccess(getAdvertCode());
            return;
        }


        // APP_ID is looked up under the interstitial, then video, then banner config, stopping at
        // the first non-empty value. For example, if only the banner entry holds it, the third
        // lookup supplies it.
        APP_ID = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_InterstitialAd, CHANNEL_CODE, KEY_APP_ID);
        if (TextUtils.isEmpty(APP_ID)) {
            APP_ID = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_VideoAd, CHANNEL_CODE, KEY_APP_ID);
        }
        if (TextUtils.isEmpty(APP_ID)) {
            APP_ID = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_BannerAd, CHANNEL_CODE, KEY_APP_ID);
        }

        // When no entry is set, the initialized flag stays false, so the next call repeats all
        // three lookups.
        if (TextUtils.isEmpty(APP_ID)) {
            YLog.d(TAG + "Initialize sdk failure, APP_ID is null.");
            callback.onInitializeFailed(5, 0, "APP_ID is null", getAdvertCode());
            return;
        }

        // SDK 初始化
        YLog.d(TAG + "Initialize sdk successful, APP_ID: " + APP_ID);
        // The SDK manager is initialized before the flag is set and success is reported, so code
        // reacting to the callback finds the SDK ready.
        GDTADManager.getInstance().initWith(activity, APP_ID);
        setInitialized(true);
        callback.onInitializeSuccess(getAdvertCode());
    }

    /**
     * Returns silently when already initialized or when the callback is null, so a repeat call
     * fires no callback at all.
     */
    @Override
    public void initInterstitialAd(final Activity activity, Yodo1AdInitializeCallback callback) {
        if (isInterInitialized() || callback == null) {
            return;
        }
        // 插屏广告 位置id
        INTERSTITIAL_ID = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_InterstitialAd, CHANNEL_CODE, KEY_POS_ID_INTERSTITIAL);
        // Both ids are read, and init fails only when both are empty. A config with only the V2 id
        // still succeeds.
        INTERSTITIAL_V2_ID = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_InterstitialAd, CHANNEL_CODE, KEY_POS_ID_INTERSTITIAL_V2);

        if (TextUtils.isEmpty(INTERSTITIAL_ID) && TextUtils.isEmpty(INTERSTITIAL_V2_ID)) {
            YLog.d(TAG + "Initialize interstitial ad failure, INTERSTITIAL_ID and INTERSTITIAL_V2_ID is null");
            callback.onInitializeFailed(5, 0, "INTERSTITIAL_ID is null", getAdvertCode());
            return;
        }

        // 初始化插屏广告

        YLog.d(TAG + "Initialize interstitial ad successful, INTERSTITIAL_ID: " + INTERSTITIAL_ID + ", INTERSTITIAL_V2_ID: " + INTERSTITIAL_V2_ID);

        // A non-empty native id that is not the literal text "null" selects the native express
        // path, even when a V2 id is also set.
        if (isNativeInterstitialAd()) {
            // The container fills the content view and stays attached there. onADLoaded makes it
            // visible again and onADClosed hides it, so native views appear above the activity's
            // own content.
            FrameLayout rootView = activity.findViewById(android.R.id.content);
            container = new RelativeLayout(activity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            container.setLayoutParams(params);
            rootView.addView(container);

            // Orientation is read only once, here. adSize keeps the size chosen at init even if
            // the device rotates later.
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                YLog.d(TAG + "initInterstitialAd 竖屏广告");
                adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
            } else {
                YLog.d(TAG + "initInterstitialAd 横屏广告");
                adSize = new ADSize(340, ADSize.AUTO_HEIGHT);
            }
        } else {
            // The V2 object is built once and reused for each load and show. Its policy call
            // passes state 1, which always yields policy 1.
            interstitialAdV2 = new UnifiedInterstitialAD(activity, APP_ID, INTERSTITIAL_V2_ID, adInterstitialV2Listener);
            VideoOption videoOption = new VideoOption.Builder().build();
            interstitialAdV2.setVideoOption(videoOption);
            interstitialAdV2.setVideoPlayPolicy(getVideoPlayPolicy(1, activity));
        }
        // Marked initialized on both paths. Neither path starts a load here;
        // reloadInterstitialAdvert does that.
        setInterInitialized(true);
        callback.onInitializeSuccess(getAdvertCode());
    }

    /**
     * 是否显示原生插页式广告
     */
    private boolean isNativeInterstitialAd() {
        // Reads the static INTERSTITIAL_ID, so the result follows the latest init. A config value
        // of "null" counts as unset.
        return !TextUtils.isEmpty(INTERSTITIAL_ID) && !TextUtils.equals(INTERSTITIAL_ID, "null");
    }

    @Override
    public boolean interstitialAdvertIsLoaded(Activity activity) {
        return isInterLoaded();
    }

    /**
     * The callback is stored before any branch runs, so render, exposure, click and close events
     * from this show reach it.
     */
    @Override
    public void showIntersititalAdvert(Activity activity, Yodo1AdCallback callback) {
        // 当对应类型的广告发生了对应事件时，需要回调到游戏侧作处理
        YLog.d(TAG + "Show interstitial ad...");
        setInterstitialCallback(callback);
        if (isNativeInterstitialAd()) {
            // The native view is sized, centered, detached from any earlier parent, added to the
            // container and then rendered. The render outcome arrives at onRenderSuccess or
            // onRenderFail.
            if (nativeExpressAdView != null) {
                nativeExpressAdView.setAdSize(adSize);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                nativeExpressAdView.setLayoutParams(params);
                // A view that still has a parent cannot be added to another ViewGroup; addView
                // throws in that case, so it is detached first.
                removeViewFromParent(nativeExpressAdView);
                container.addView(nativeExpressAdView);
                nativeExpressAdView.render();
            } else {
                if (callback != null) {
                    // 这个插页位置没有广告填充，广告展示失败，请加载下一条广告。
                    callback.onAdError(3, "The AD has not been cached successfully, try again later.", getAdvertCode());
                }
            }
        } else {
            if (interstitialAdV2 != null) {
                interstitialAdV2.showFullScreenAD(activity);
            } else {
                if (callback != null) {
                    // 这个插页位置没有广告填充，广告展示失败，请加载下一条广告。
                    callback.onAdError(3, "The AD has not been cached successfully, try again later.", getAdvertCode());
                }
            }
        }
        // The loaded flag is cleared after every show attempt, including the error branches, so a
        // fresh reload is needed before interstitialAdvertIsLoaded returns true again.
        setInterLoaded(false);
    }

    /**
     * 移除视图
     */
    private void removeViewFromParent(View view) {
        // Does nothing for a null view, an unattached view, or a parent that is not a ViewGroup.
        if (view == null) {
            return;
        }
        ViewParent viewParent = view.getParent();
        if (viewParent == null) {
            return;
        }
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(view);
        }
    }

    @Override
    public void reloadInterstitialAdvert(Activity activity, Yodo1ReloadCallback callback) {
        // The flag is cleared before loading so a stale true is not reported while the new request
        // runs; a listener sets it back on success.
        YLog.d(TAG + "Loading interstitial ad...");
        setInterLoaded(false);
        setReloadInterCallback(callback);
        if (isNativeInterstitialAd()) {
            // A new NativeExpressAD is built on every reload with the adSize chosen at init, and
            // it reports to adInterstitialListener.
            NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, adSize, APP_ID, INTERSTITIAL_ID, adInterstitialListener);

            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayPolicy(0)// 设置视频自动播放策略
                    .setAutoPlayMuted(true)                // 设置视频自动播放静音
                    .build();
            nativeExpressAD.setVideoOption(videoOption);

            // Requests a single ad; onADLoaded keeps only the first entry of the returned list.
            nativeExpressAD.loadAD(1);
        } else {
            // On the V2 path, a missing object (for example after onDestroy) means no request is
            // sent and no reload callback fires.
            if (interstitialAdV2 != null) {
                interstitialAdV2.loadFullScreenAD();
            }
        }
    }

    // 广点通-原生模板插屏广告回调接口
    private NativeExpressAD.NativeExpressADListener adInterstitialListener = new NativeExpressAD.NativeExpressADListener() {
        // Native express interstitial events: load results go to the stored reload callback, while
        // render and display events go to the show callback. On no fill, the SDK's own error code
        // is forwarded next to the fixed code 6.
        @Override
        public void onNoAD(AdError adError) {
            // 广点通广告加载错误 回调接口
            YLog.d(TAG + "InterstitialAd onNoAD, errorCode: " + adError.getErrorCode() + ", errorMessage" + adError.getErrorMsg());
            setInterLoaded(false);
            if (getReloadInterCallback() != null) {
                getReloadInterCallback().onReloadFailed(6, adError.getErrorCode(), adError.getErrorMsg(), getAdvertCode());
            }
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
            // 广点通广告加载成功 回调接口
            YLog.d(TAG + "InterstitialAd onADLoaded, list size: " + (list == null ? 0 : list.size()));
            // A null or empty list returns early. The flag stays false from the reload and no
            // reload callback fires.
            if (list == null || list.size() == 0) {
                return;
            }
            if (getReloadInterCallback() != null) {
                getReloadInterCallback().onReloadSuccess(getAdvertCode());
            }
            // 广告成功加载，可以保存广告用于后面展示逻辑
            setInterLoaded(true);
            // The previous view is destroyed before it is replaced, and the container is made
            // visible and emptied, so the next show starts from a clean layer.
            if (nativeExpressAdView != null) {
                nativeExpressAdView.destroy();
            }
            if (container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
            }
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            nativeExpressAdView = list.get(0);
        }

        @Override
        public void onRenderFail(NativeExpressADView nativeExpressADView) {
            // 广点通广告加载渲染失败 回调接口
            YLog.d(TAG + "InterstitialAd onRenderFail");
            // Render failure goes to the show callback rather than the reload one, because
            // rendering starts inside showIntersititalAdvert.
            if (getInterstitialCallback() != null) {
                getInterstitialCallback().onAdError(6, "Interstitial Ad onRenderFail", getAdvertCode());
            }
        }

        @Override
        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
            // 广点通广告渲染成功 回调接口
            YLog.d(TAG + "InterstitialAd onRenderSuccess");
        }

        @Override
        public void onADExposure(NativeExpressADView nativeExpressADView) {
            // 广点通广告展现成功 回调接口
            YLog.d(TAG + "InterstitialAd onADExposure");
            // Exposure, click and close send codes 4, 2 and 0 here, and the other ad types in this
            // adapter use the same codes for the same events.
            if (getInterstitialCallback() != null) {
                getInterstitialCallback().onEvent(4, getAdvertCode());
            }
        }

        @Override
        public void onADClicked(NativeExpressADView nativeExpressADView) {
            // 广点通广告被点击 回调接口
            YLog.d(TAG + "InterstitialAd onADClicked");
            if (getInterstitialCallback() != null) {
                getInterstitialCallback().onEvent(2, getAdvertCode());
            }
        }

        @Override
        public void onADClosed(NativeExpressADView nativeExpressADView) {
            // 广点通广告被关闭 回调接口
            YLog.d(TAG + "InterstitialAd onAdClose");
            // The container is emptied and hidden only when it holds a view. It stays attached to
            // the content view for the next show.
            if (container != null && container.getChildCount() > 0) {
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
            if (getInterstitialCallback() != null) {
                getInterstitialCallback().onEvent(0, getAdvertCode());
            }
        }

        @Override
        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
            // 广点通广告离开应用时回调(点击跳转到其他应用后的回调)
            YLog.d(TAG + "InterstitialAd onADLeftApplication");
        }

        @Override
        public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
            // 广点通广告打开浮层时回调
            YLog.d(TAG + "InterstitialAd onADOpenOverlay");
        }

        @Override
        public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
            // 广点通广告关闭浮层时回调
            YLog.d(TAG + "InterstitialAd onADCloseOverlay");
        }
    };

    // 广点通-插屏广告回调接口
    private UnifiedInterstitialADListener adInterstitialV2Listener = new UnifiedInterstitialADListener() {
        // Unified V2 interstitial events: the load result goes to the reload callback and display
        // events go to the show callback.
        @Override
        public void onADReceive() {
            //广告数据加载成功回调
            YLog.d(TAG + "InterstitialAdV2 onADReceive");
            YLog.d(TAG + "InterstitialAdV2 interstitialADV@ id == " + INTERSTITIAL_V2_ID);
            // The flag is set before the reload callback runs, so a caller that checks
            // interstitialAdvertIsLoaded inside onReloadSuccess sees true.
            setInterLoaded(true);
            // 广告成功加载，可以保存广告用于后面展示逻辑

            if (getReloadInterCallback() != null) {
                getReloadInterCallback().onReloadSuccess(getAdvertCode());
            }
        }

        @Override
        public void onVideoCached() {
            //视频拉取成功回调
            YLog.d(TAG + "InterstitialAdV2 onVideoCached");
        }

        @Override
        public void onNoAD(AdError error) {
            // 广告加载失败回调
            YLog.d(TAG + "InterstitialAdV2 onNoAD, reason: " + error.getErrorCode() + " " + error.getErrorMsg());
            setInterLoaded(false);
            if (getReloadInterCallback() != null) {
                // Unlike the native listener, this one does not forward the SDK error code; 0 is
                // sent as the internal code.
                getReloadInterCallback().onReloadFailed(6, 0, error.getErrorMsg(), getAdvertCode());
            }
        }

        @Override
        public void onADOpened() {
            //全屏广告页面展现回调
            YLog.d(TAG + "InterstitialAdV2 onADOpened");
        }

        @Override
        public void onADExposure() {
            //全屏广告页面曝光回调
            YLog.d(TAG + "InterstitialAdV2 onADExposure");
            if (getInterstitialCallback() != null) {
                getInterstitialCallback().onEvent(4, getAdvertCode());
            }
        }

        @Override
        public void onADClicked() {
            //全屏广告点击回调
            YLog.d(TAG + "InterstitialAdV2 onADClicked");
            if (getInterstitialCallback() != null) {
                getInterstitialCallback().onEvent(2, getAdvertCode());
            }
        }

        @Override
        public void onADLeftApplication() {
            //广告离开应用回调
            YLog.d(TAG + "InterstitialAdV2 onADLeftApplication");
        }

        @Override
        public void onADClosed() {
            //全屏广告页面关闭回调
            YLog.d(TAG + "InterstitialAdV2 onADClosed");
            if (getInterstitialCallback() != null) {
                getInterstitialCallback().onEvent(0, getAdvertCode());
            }
        }

    };

    /**
     * The RewardVideoAD is built with the APP_ID stored by initSdk. Without a video id, init fails
     * and the flag stays false, so the next call tries again.
     */
    @Override
    public void initVideoAd(Activity activity, Yodo1AdInitializeCallback callback) {
        if (isVideoInitialized() || callback == null) {
            return;// 已初始化过
        }
        // 激励视频 位置id
        VIDEO_ID = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_VideoAd, CHANNEL_CODE, KEY_POS_ID_VIDEO);

        if (TextUtils.isEmpty(VIDEO_ID)) {
            YLog.d(TAG + "Initialize rewarded video ad failure, VIDEO_ID is null");
            callback.onInitializeFailed(5, 0, "VIDEO_ID is null", getAdvertCode());
            return;
        }
        YLog.d(TAG + "Initialize rewarded video ad successful, VIDEO_ID: " + VIDEO_ID);

        // 激励视频广告
        rewardVideoAd = new RewardVideoAD(activity, APP_ID, VIDEO_ID, videoListener);

        // 激励视频 初始化完成
        setVideoInitialized(true);
        callback.onInitializeSuccess(getAdvertCode());
    }

    /**
     * An ad is shown only when four conditions hold: the loaded flag is set, the ad object exists,
     * it has not been shown yet, and it is more than one second from expiry. Every other case
     * reports code 2 to the callback.
     */
    @Override
    public void showVideoAdvert(Activity activity, Yodo1AdCallback callback) {
        setVideoCallback(callback);
        YLog.d(TAG + "Showing rewarded video ad...");

        if (isVideoLoaded()) {
            if (rewardVideoAd != null) {
                if (!rewardVideoAd.hasShown()) {
                    long interval = 1000L;
                    // Example: with an expire timestamp of 60000, the ad shows while
                    // elapsedRealtime is below 59000 and is treated as expired from 59000 on.
                    if (SystemClock.elapsedRealtime() < (rewardVideoAd.getExpireTimestamp() - interval)) {
                        rewardVideoAd.showAD();
                    } else {
                        callback.onAdError(2, "激励视频广告已过期，请再次请求广告后进行广告展示！", getAdvertCode());
                    }
                } else {
                    // Only the already-shown branch clears the loaded flag; the expired branch
                    // leaves it set.
                    setVideoLoaded(false);
                    callback.onAdError(2, "此条广告已经展示过，请再次请求广告后进行广告展示！", getAdvertCode());
                }
            } else {
                callback.onAdError(2, "成功加载广告后再进行广告展示", getAdvertCode());
            }
        } else {
            callback.onAdError(2, "成功加载广告后再进行广告展示", getAdvertCode());
        }
    }

    /**
     * Builds the ad object lazily when initVideoAd has not, using whatever APP_ID and VIDEO_ID are
     * currently set. The flag is cleared before loadAD, so only onVideoCached marks the ad ready.
     */
    @Override
    public void reloadVideoAdvert(Activity activity, Yodo1ReloadCallback callback) {
        setReloadVideoCallback(callback);
        YLog.d(TAG + "Loading rewarded video ad...");
        if (rewardVideoAd == null) {
            rewardVideoAd = new RewardVideoAD(activity, APP_ID, VIDEO_ID, videoListener);
        }
        setVideoLoaded(false);
        rewardVideoAd.loadAD();
    }

    @Override
    public boolean videoAdvertIsLoaded(Activity activity) {
        return isVideoLoaded();
    }

    /**
     * Readiness is tied to the video cache rather than the ad load: onADLoad does nothing, and
     * onVideoCached sets the flag and reports reload success.
     */
    private RewardVideoADListener videoListener = new RewardVideoADListener() {
        @Override
        public void onADLoad() {
            //广告加载成功
        }

        @Override
        public void onVideoCached() {
            setVideoLoaded(true);
            YLog.d(TAG + "RewardVideoAD onVideoCached");
            if (getReloadVideoCallback() != null) {
                getReloadVideoCallback().onReloadSuccess(getAdvertCode());
            }
        }

        @Override
        public void onADShow() {
            YLog.d(TAG + "RewardVideoAD onADShow");
            if (getVideoCallback() != null) {
                getVideoCallback().onEvent(4, getAdvertCode());
            }
        }

        @Override
        public void onADExpose() {
            YLog.d(TAG + "RewardVideoAD onADExpose");
        }

        @Override
        public void onReward() {
            YLog.d(TAG + "RewardVideoAD onReward");
            if (getVideoCallback() != null) {
                // The reward is sent as its own code 5, separate from the close event.
                getVideoCallback().onEvent(5, getAdvertCode());
            }
        }

        @Override
        public void onADClick() {
            YLog.d(TAG + "RewardVideoAD onADClick");
            if (getVideoCallback() != null) {
                getVideoCallback().onEvent(2, getAdvertCode());
            }
        }

        @Override
        public void onVideoComplete() {
            YLog.d(TAG + "RewardVideoAD onVideoComplete");
        }

        @Override
        public void onADClose() {
            // Closing clears the flag, so another reload is needed before the next show.
            setVideoLoaded(false);
            YLog.d(TAG + "RewardVideoAD onADClose");
            if (getVideoCallback() != null) {
                getVideoCallback().onEvent(0, getAdvertCode());
            }
        }

        @Override
        public void onError(AdError adError) {
            // Every error clears the flag and is reported through the reload callback, not the
            // show callback.
            setVideoLoaded(false);
            YLog.d(TAG + "RewardVideoAD onError, errorCode: " + adError.getErrorCode() + ", errorMessage: " + adError.getErrorMsg());
            if (getReloadVideoCallback() != null) {
                getReloadVideoCallback().onReloadFailed(6, adError.getErrorCode(), adError.getErrorMsg(), getAdvertCode());
            }
        }
    };

    @Override
    public void showSplashAdvert(final Activity activity, final Yodo1AdCallback callback) {
        // The SDK is initialized first; repeated calls succeed at once. If init fails the splash
        // callback gets the error.
        initSdk(activity, new Yodo1AdInitializeCallback() {
            @Override
            public void onInitializeSuccess(String channelCode) {
                // The splash id is read again on each call, so a config change applies to the next
                // splash.
                SPLASH_ID = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_SplashAd, CHANNEL_CODE, KEY_POS_ID_SPLASH);

                if (TextUtils.isEmpty(SPLASH_ID)) {
                    YLog.d(TAG + "Initialize splash ad failure, SPLASH_ID is null");
                    callback.onAdError(5, "splash_id is null", getAdvertCode());
                    return;
                }

                // Display time comes from online config in seconds and is scaled to milliseconds:
                // "3" gives 3000, and non-numeric text such as "abc" falls back to 3000.
                String fetchDelayStr = Yodo1OnlineConfig.getInstance().getConfigParam("Platform_SplashAdShowTime", "3");
                try {
                    fetchDelay = Integer.parseInt(fetchDelayStr) * 1000;
                } catch (NumberFormatException e) {
                    fetchDelay = 3000;
                    YLog.w("gdt fetchDelay exception, default data will be used");
                }

                YLog.d(TAG + "Showing splash ad...");
                // The splash is placed directly into the activity's content view, not into the
                // interstitial container.
                ViewGroup container = activity.findViewById(android.R.id.content);
                // A new SplashAD is created on each call and not kept in a field. fetchAndShowIn
                // loads and displays in one step and reports through this anonymous listener.
                new SplashAD(activity, container, APP_ID, SPLASH_ID, new SplashADListener() {
                    @Override
                    public void onADDismissed() {
                        YLog.d(TAG + "SplashAD onADDismissed");
                        callback.onEvent(0, getAdvertCode());
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        YLog.d(TAG + "SplashAD onNoAD, errorCode: " + adError.getErrorCode() + ", errorMessage" + adError.getErrorMsg());
                        callback.onAdError(3, adError.getErrorMsg(), getAdvertCode());
                    }

                    @Override
                    public void onADPresent() {
                        YLog.d(TAG + "SplashAD onADPresent");
                        callback.onEvent(4, getAdvertCode());
                    }

                    @Override
                    public void onADClicked() {
                        YLog.d(TAG + "SplashAD onADClicked");
                        callback.onEvent(2, getAdvertCode());
                    }

                    @Override
                    public void onADTick(long millisUntilFinished) {
                        YLog.d(TAG + "SplashAD onADTick, millisUntilFinished: " + millisUntilFinished);
                    }

                    @Override
                    public void onADExposure() {
                        YLog.d(TAG + "SplashAD onADExposure");
                    }

                    @Override
                    public void onADLoaded(long expireTimestamp) {
                        YLog.d(TAG + "SplashAD onADLoaded, expireTimestamp: " + expireTimestamp);
                    }
                }, fetchDelay).fetchAndShowIn(container);
            }

            @Override
            public void onInitializeFailed(int errorCode, int internalErrorCode, String adErrorMsg, String channelCode) {
                YLog.d(TAG + "SplashAD onInitializeFailed, adErrorMsg: " + adErrorMsg);
                // The init error code is passed through unchanged; for example, a missing APP_ID
                // arrives here as 5.
                callback.onAdError(errorCode, adErrorMsg, getAdvertCode());
            }
        });
    }

    /**
     * Returns silently when the banner is already initialized or the callback is null.
     */
    @Override
    public void initBannerAd(Activity activity, Yodo1AdInitializeCallback callback) {
        if (isBannerInitialized() || callback == null) {
            return;
        }

        String bannerInterval = Yodo1OnlineConfig.getInstance().getConfigParam("Platform_AdsRefreshInterval", "15");
        // Refresh interval in seconds from online config, default "15". Non-numeric text falls
        // back to 15.
        int refreshInterval;
        try {
            refreshInterval = Integer.parseInt(bannerInterval);
        } catch (NumberFormatException e) {
            refreshInterval = 15;
            YLog.w("gdt refreshInterval exception, default data will be used");
        }

        // V2 is tried first. V1 is used only when no V2 id is configured, and init fails only when
        // both ids are empty.
        if (initBannerAdV2(activity, refreshInterval)) {
            isUseBannerV2 = true;
            setBannerInitialized(true);
            callback.onInitializeSuccess(getAdvertCode());
            return;
        }

        if (initBannerAdV1(activity, refreshInterval)) {
            isUseBannerV2 = false;
            setBannerInitialized(true);
            callback.onInitializeSuccess(getAdvertCode());
            return;
        }

        callback.onInitializeFailed(5, 0, "BANNER ID is null", getAdvertCode());
    }

    /**
     * Succeeds when a V1 banner id is configured, returning true after logging it.
     */
    private boolean initBannerAdV1(Activity activity, int refreshInterval) {

        String bannerPosId = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_BannerAd, CHANNEL_CODE, KEY_POS_ID_BANNER);
        if (TextUtils.isEmpty(bannerPosId)) {
            return false;
        }

        YLog.d(TAG + "Initialize banner ad successful, bannerPosId: " + bannerPosId);

        return true;
    }

    /**
     * Builds, configures and loads the banner view only when none exists. If a view is already
     * present, it is kept, no new load starts, and true is still returned.
     */
    private boolean initBannerAdV2(Activity activity, int refreshInterval) {

        String bannerPosId = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_BannerAd, CHANNEL_CODE, KEY_POS_ID_BANNER_V2);
        if (TextUtils.isEmpty(bannerPosId)) {
            return false;
        }

        YLog.d(TAG + "Initialize banner(V2) ad successful, bannerPosId: " + bannerPosId);


        // 横幅 广告
        if (unifiedBannerView == null) {
            unifiedBannerView = new UnifiedBannerView(activity, bannerPosId, unifiedBannerAdListener);
            // refreshInterval is in seconds and comes from initBannerAd; it is 15 when config is
            // missing or not numeric.
            unifiedBannerView.setRefresh(refreshInterval);
            // Load results arrive at unifiedBannerAdListener, which sets or clears the loaded
            // flag.
            unifiedBannerView.loadAD();
        }
        return true;
    }

    /**
     * Sizes a banner to the full display width with a 6.4 to 1 ratio. For example, a
     * 1080-pixel-wide display gives 1080 / 6.4 = 168.75, rounded to 169 high. Returns null for a
     * null activity.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Activity activity) {
        if (activity == null) {
            return null;
        }
        Point outSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(outSize);
        int bannerWidth = outSize.x;
        int bannerHeight = Math.round(bannerWidth / 6.4F);
        return new FrameLayout.LayoutParams(bannerWidth, bannerHeight);
    }

    /**
     * Stores the callback. When a banner is loaded, it places the V2 view with the stored align
     * and reports code 4 at once; otherwise it reports error code 0 with an empty message.
     */
    @Override
    public void showBanner(final Activity activity, final Yodo1AdCallback callback) {
        setBannerCallback(callback);

        if (isBannerLoaded()) {
            YLog.d(TAG + "Showing banner ad...");

            if (isUseBannerV2) {
                // Placement is delegated to Yodo1BannerAlign with the current align value, so
                // setBannerAlign takes effect on the next show.
                Yodo1BannerAlign.setYodo1BannerLayoutForSize(activity, unifiedBannerView, align);
            }

            // 游戏测广告事件回调
            callback.onEvent(4, getAdvertCode());
            return;
        }
        callback.onAdError(0, "", getAdvertCode());
    }

    @Override
    public void removeBanner(Activity activity) {
        YLog.d(TAG + "Remove banner ad...");
        // Remove clears the loaded flag and destroys the V2 view; a later show then reports an
        // error until initBannerAd builds and loads a new one.
        setBannerLoaded(false);
        if (isUseBannerV2) {
            if (unifiedBannerView != null) {
                Yodo1BannerAlign.removeYodo1BannerLayout(activity, unifiedBannerView);
                unifiedBannerView.destroy();
                unifiedBannerView = null;
                setBannerInitialized(false);
            }
        }
    }

    /**
     * Hiding only detaches the view from the layout. The view stays alive and the loaded flag
     * stays set, so showBanner can place it again without a reload.
     */
    @Override
    public void hideBanner(Activity activity) {
        YLog.d(TAG + "Hide banner ad...");
        if (isUseBannerV2) {
            if (unifiedBannerView != null) {
                Yodo1BannerAlign.removeYodo1BannerLayout(activity, unifiedBannerView);
            }
        }
    }

    /**
     * Only stores the value; an already shown banner does not move until the next showBanner.
     */
    @Override
    public void setBannerAlign(Activity activity, int align) {
        this.align = align;
        YLog.d(TAG + "setBannerAlign align: " + align);
    }

    @Override
    public boolean hasLoadBanner() {
        return isBannerLoaded();
    }

    /**
     * The loaded flag follows the latest SDK result, so a later failure clears it even after an
     * earlier success. Close and click go to the stored banner callback.
     */
    private UnifiedBannerADListener unifiedBannerAdListener = new UnifiedBannerADListener() {
        @Override
        public void onNoAD(AdError adError) {
            YLog.d(TAG + "BannerAD V2 onNoAD, error code:" + adError.getErrorCode() + ", error message:" + adError.getErrorMsg());
            setBannerLoaded(false);
        }

        @Override
        public void onADReceive() {
            YLog.d(TAG + "BannerAD V2 onADReceiv");
            setBannerLoaded(true);
        }

        @Override
        public void onADExposure() {
            YLog.d(TAG + "BannerAD V2 onADExposure");
        }

        @Override
        public void onADClosed() {
            YLog.d(TAG + "BannerAD V2 onADClosed");
            if (getBannerCallback() != null) {
                getBannerCallback().onEvent(0, getAdvertCode());
            }
        }

        @Override
        public void onADClicked() {
            YLog.d(TAG + "BannerAD V2 onADClicked");
            if (getBannerCallback() != null) {
                getBannerCallback().onEvent(2, getAdvertCode());
            }
        }

        @Override
        public void onADLeftApplication() {
            //广告离开应用回调
            YLog.d(TAG + "BannerAD V2 onADLeftApplication");
        }

        @Override
        public void onADOpenOverlay() {
            //广告打开浮层
            YLog.d(TAG + "BannerAD V2 onADOpenOverlay");
        }

        @Override
        public void onADCloseOverlay() {
            //广告关闭浮层
            YLog.d(TAG + "BannerAD V2 onADCloseOverlay");
        }

    };

    /**
     * Builds a new info object on each call, listing four ad types and the Android permissions
     * this adapter declares.
     */
    @Override
    public AdvertInfoData getAdvertInfoData() {
        AdvertInfoData info = new AdvertInfoData();
        info.sdkVersion = getSdkVersion();
        info.adapterVersion = getAdapterVersion();
        info.adTypes = new Yodo1OnlineConfigAgent.AdvertType[]{
                Yodo1OnlineConfigAgent.AdvertType.Platform_BannerAd,
                Yodo1OnlineConfigAgent.AdvertType.Platform_InterstitialAd,
                Yodo1OnlineConfigAgent.AdvertType.Platform_VideoAd,
                Yodo1OnlineConfigAgent.AdvertType.Platform_SplashAd
        };
        info.permissions = new String[]{
                "android.permission.INTERNET",
                "android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.ACCESS_WIFI_STATE",
                "android.permission.REQUEST_INSTALL_PACKAGES",
        };

        return info;
    }

}
