/*
 * Connects the host ad framework's lifecycle and ad calls to the TTAdSdk library for splash,
 * banner, full-screen interstitial and rewarded video ads. doInit reads the app id from online
 * config, starts the SDK once and creates the shared TTAdNative loader. The init*Ad methods read
 * placement ids, and the reload* methods start loads. Listener fields store each loaded ad object,
 * and the show* methods display it and then clear it, so each loaded ad is shown at most once.
 * Callbacks set through the base class carry the load results and interaction events. doInit must
 * run before the banner and reload methods, because they use adNative, which is null until then.
 */
package com.drateno.advert.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.drateno.advert.AdapterAdvertBase;
import com.drateno.advert.AdvertInfoData;
import com.drateno.advert.Yodo1AdCallback;
import com.drateno.advert.Yodo1AdInitializeCallback;
import com.drateno.advert.Yodo1ReloadCallback;
import com.drateno.advert.banner.Yodo1BannerAlign;
import com.drateno.advert.onlineconfig.Yodo1OnlineConfigAgent;
import com.drateno.sdk.kit.SysUtils;
import com.drateno.sdk.kit.YLog;

import java.util.List;

/**
 * Adapter that maps the Drateno ad interface onto the Toutiao SDK for banner, interstitial
 * (full-screen video), rewarded video and splash ads. Placement ids and the app id come from
 * online config under the "Toutiao" channel code.
 */
public class AdvertAdaptertoutiao extends AdapterAdvertBase {
    private static final String TAG = "[AdvertAdaptertoutiao] ";

    /**
     * Serves both as the value returned by getAdvertCode and as the channel key for every
     * online-config lookup.
     */
    private static final String CHANNEL_CODE = "Toutiao";
    private static final String KEY_APP_ID = "ad_toutiao_appid";
    private static final String KEY_PLACEMENT_ID_BANNER = "ad_toutiao_banner_id";
    private static final String KEY_PLACEMENT_ID_INTERSTITIAL = "ad_toutiao_fullscreenvideo_id";
    private static final String KEY_PLACEMENT_ID_VIDEO = "ad_toutiao_video_id";
    private static final String KEY_PLACEMENT_ID_SPLASH = "ad_toutiao_splash_id";

    /**
     * Static, so it is shared by all adapter instances; get() throws until doInit sets it.
     */
    static boolean isInit = false;
    /**
     * Position value handed to Yodo1BannerAlign; stays 34 until setBannerAlign replaces it.
     */
    private int align = 34;
    /**
     * Makes showBanner attach bannerView to the layout only on its first successful call; later
     * calls only update its layout params and visibility.
     */
    boolean isAddBannerView = false;

    /**
     * Stored by doInit; bindDislike and the banner load-error path use it, so both depend on
     * doInit having succeeded.
     */
    private Activity activity;
    /**
     * Assigned only in onRenderSuccess, so it stays null until a banner has rendered, and the
     * show/hide/remove methods do nothing before that.
     */
    private View bannerView;
    /**
     * Created by doInit and replaced by showSplashAdvert with a loader bound to the splash
     * activity; the banner, interstitial and reward loads all go through whichever instance is
     * current.
     */
    private TTAdNative adNative;
    private FrameLayout mSplashContainer;

    /**
     * Set by nativeExpressAdListener from the first ad of a banner load; onDestroy releases it.
     */
    private TTNativeExpressAd nativeExpressAd;
    /**
     * Filled by rewardAdLister on load and set back to null in showVideoAdvert, which lets the
     * next reloadVideoAdvert request a new ad.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Filled by adInterstitialLister on load and cleared in showIntersititalAdvert after display.
     */
    private TTFullScreenVideoAd mttFullVideoAd;

    /**
     * Static placement ids written by the init methods and read when the AdSlot is built in the
     * matching reload method; a failed init leaves the last value unchanged.
     */
    private static String interstitialId;
    private static String videoId;

    /**
     * isCached turns true only in onRewardVideoCached; isLoading blocks duplicate reward loads.
     * showVideoAdvert resets both.
     */
    private boolean isCached = false;
    private boolean isLoading = false;

    /**
     * 1 for portrait and 2 for landscape, set by initInterstitialAd; until then it keeps the int
     * default of 0 when passed to setOrientation.
     */
    private int orientation;

    /**
     * Guard around the SDK manager: any path that reaches it before doInit gets a RuntimeException
     * instead of an uninitialized manager.
     */
    private static TTAdManager get() {
        if (!isInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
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
        // Only the banner ad object is destroyed here; the reward and full-screen ad references
        // are left as they are.
        if (nativeExpressAd != null) {
            nativeExpressAd.destroy();
        }
    }

    @Override
    public String getAdapterVersion() {
        // Fixed string reported through getAdvertInfoData.
        return "3.3.0.3.2";
    }

    @Override
    public String getSDKVesion() {
        // Calls TTAdSdk directly instead of through get(), so the isInit guard does not apply
        // here.
        return TTAdSdk.getAdManager().getSDKVersion();
    }

    @Override
    public String getSdkVersion() {
        return TTAdSdk.getAdManager().getSDKVersion();
    }

    @Override
    public String getAdvertCode() {
        return CHANNEL_CODE;
    }

    /**
     * Builds the SDK config from the given app id, with the app name taken from SysUtils; the
     * other settings are fixed flags.
     */
    private TTAdConfig buildConfig(Activity context, String appId) {
        return new TTAdConfig.Builder()
                .appId(appId)
                //是否使用TextureView播放视频
                .useTextureView(true)
                //应用名称
                .appName(SysUtils.getAppName(context))
                .titleBarTheme(1)
                //是否允许SDK弹出通知
                .allowShowNotify(true)
                //允许SDK在锁屏时弹出横幅
                .allowShowPageWhenScreenLock(true)
                //是否是调试模式
                .debug(false)
                //允许直接下载的网络状态
                .directDownloadNetworkType(4)
                //是否支持多进程
                .supportMultiProcess(false)
                .build();
    }

    /**
     * A null callback makes this return without initializing anything, so every caller must pass
     * one to get the SDK started.
     */
    private void doInit(Activity activity, Yodo1AdInitializeCallback yodo1AdInitializeCallback) {
        if(null == yodo1AdInitializeCallback){
            return;
        }
        //已经配置为isInitialized，就不再初始化
        if(isInitialized()){
            // Once the base class reports initialized, later calls report success again without
            // re-running TTAdSdk.init.
            yodo1AdInitializeCallback.onInitializeSuccess(getAdvertCode());
            return;
        }

        // The app id is looked up under the interstitial, then video, then splash config entries,
        // and the first non-empty value wins; for example, a config with only a splash entry still
        // initializes.
        String appId = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_InterstitialAd, CHANNEL_CODE, KEY_APP_ID);
        if (TextUtils.isEmpty(appId)) {
            appId = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_VideoAd, CHANNEL_CODE, KEY_APP_ID);
        }
        if (TextUtils.isEmpty(appId)) {
            appId = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_SplashAd, CHANNEL_CODE, KEY_APP_ID);
        }

        if (TextUtils.isEmpty(appId)) {
            YLog.d(TAG + "Initialize sdk failure, appId is null.");
            yodo1AdInitializeCallback.onInitializeFailed(5, 0, "appId is null", getAdvertCode());
            return;
        }

        // isInit has to be set before get() runs on the loader line, otherwise get() would throw
        // even though TTAdSdk.init has been called.
        this.activity = activity;
        isInit = true;
        TTAdSdk.init(activity, buildConfig(activity, appId));
        adNative = get().createAdNative(activity);
        YLog.d(TAG + "Initialize sdk successful, appId: " + appId);
        //配置适配平台当前可用
        setInitialized(true);
        yodo1AdInitializeCallback.onInitializeSuccess(getAdvertCode());
    }

    @Override
    public void showSplashAdvert(final Activity activity, final Yodo1AdCallback yodo1AdCallback) {
        YLog.d(TAG, "showSplashAdvert");
        doInit(activity, new Yodo1AdInitializeCallback() {
            @Override
            public void onInitializeSuccess(String channelCode) {
                String placementId = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_SplashAd, CHANNEL_CODE, KEY_PLACEMENT_ID_SPLASH);
                YLog.d(TAG, "showSplashAdvert onInitializeSuccess splashId: " + placementId);
                if (TextUtils.isEmpty(placementId)) {
                    YLog.d(TAG + "Initialize splash ad failure, splashId is null");
                    yodo1AdCallback.onAdError(5, "splashId is null", getAdvertCode());
                    return;
                }

                try {
                    // Replaces the shared adNative with one created for this activity, so later
                    // banner and video loads also use it.
                    adNative = get().createAdNative(activity);
                    // The decor view is cast to FrameLayout and, on load, cleared with
                    // removeAllViews, so the splash view replaces the window's whole content.
                    mSplashContainer = (FrameLayout) activity.getWindow().getDecorView();
                    //创建开屏广告请求参数AdSlot
                    AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId(placementId)
                            .setSupportDeepLink(true)
                            .setImageAcceptedSize(1080, 1920)
                            .build();
                    //请求开屏广告，超时时间3000毫秒
                    adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                        @Override
                        public void onError(int errCode, String errMsg) {
                            YLog.d(TAG + "SplashAd onError: " + errMsg);
                            // Both load errors and the 3000 ms timeout are reported with the same
                            // code 3, and only the message differs.
                            yodo1AdCallback.onAdError(3, errMsg, getAdvertCode());
                        }

                        @Override
                        public void onTimeout() {
                            YLog.d(TAG + "SplashAd onTimeout");
                            yodo1AdCallback.onAdError(3, "onTimeout ", getAdvertCode());
                        }

                        @Override
                        public void onSplashAdLoad(TTSplashAd ad) {
                            YLog.d(TAG + "SplashAd onSplashAdLoad");
                            //获取SplashView
                            View view = ad.getSplashView();
                            mSplashContainer.removeAllViews();
                            //把SplashView 添加到ViewGroup中
                            mSplashContainer.addView(view);
                            ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, int type) {
                                    YLog.d(TAG + "SplashAd onAdClicked");
                                    yodo1AdCallback.onEvent(2, getAdvertCode());
                                }

                                @Override
                                public void onAdShow(View view, int type) {
                                    YLog.d(TAG + "SplashAd onAdShow");
                                    yodo1AdCallback.onEvent(4, getAdvertCode());
                                }

                                @Override
                                public void onAdSkip() {
                                    YLog.d(TAG + "SplashAd onAdSkip");
                                    // Skipping and reaching the end of the display time both send
                                    // the same event 0, so the caller cannot tell them apart.
                                    yodo1AdCallback.onEvent(0, getAdvertCode());
                                }

                                @Override
                                public void onAdTimeOver() {
                                    YLog.d(TAG + "SplashAd onAdTimeOver");
                                    yodo1AdCallback.onEvent(0, getAdvertCode());
                                }
                            });
                        }
                    }, 3000);
                } catch (Exception e) {
                    YLog.d(TAG + " Exception: " + e.getMessage());
                    yodo1AdCallback.onAdError(3, e.getMessage(), getAdvertCode());
                }
            }

            @Override
            public void onInitializeFailed(int errorCode, int platformErrorCode, String errorMsg, String channelCode) {
                // An init failure is passed on as error code 0 with the channel code from the init
                // callback.
                yodo1AdCallback.onAdError(0, errorMsg, channelCode);
            }
        });
    }

    @Override
    public void initSdk(Activity activity, Yodo1AdInitializeCallback yodo1AdInitializeCallback) {
        if (null == yodo1AdInitializeCallback) {
            return;
        }

        doInit(activity, yodo1AdInitializeCallback);
    }

    @Override
    public void initVideoAd(Activity activity, Yodo1AdInitializeCallback yodo1AdInitializeCallback) {

        // After a successful first call, later calls return without invoking the callback at all,
        // neither success nor failure.
        if (isVideoInitialized() || null == yodo1AdInitializeCallback)
            return;

        videoId = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_VideoAd, CHANNEL_CODE, KEY_PLACEMENT_ID_VIDEO);
        if (TextUtils.isEmpty(videoId)) {
            YLog.d(TAG + "Initialize rewarded video ad failure, videoId is null");
            // Fails with an empty message, unlike the interstitial and banner paths, which name
            // the missing id.
            yodo1AdInitializeCallback.onInitializeFailed(5, 0, "", getAdvertCode());
            return;
        }
        YLog.d(TAG + "Initialize rewarded video ad successful, videoId: " + videoId);

        setVideoInitialized(true);
        yodo1AdInitializeCallback.onInitializeSuccess(getAdvertCode());
    }

    @Override
    public void showVideoAdvert(Activity activity, Yodo1AdCallback yodo1AdCallback) {
        // The callback is stored before showing so that the reward interaction listener, which
        // reads getVideoCallback, sends its events to this caller.
        setVideoCallback(yodo1AdCallback);
        // Needs both the loaded object and the cache signal; for example, an ad that has loaded
        // but not yet fired onRewardVideoCached is rejected with error 2.
        if (mttRewardVideoAd != null && isCached) {
            YLog.d(TAG + "Showing rewarded video ad...");
            mttRewardVideoAd.showRewardVideoAd(activity);
            // Clearing the reference is what allows reloadVideoAdvert to start a new request,
            // since it skips while an ad is held.
            mttRewardVideoAd = null;
        } else {
            YLog.d(TAG+"reward video ad has been not cached");
            yodo1AdCallback.onAdError(2, "未成功预加载", getAdvertCode());
        }

        // Reset in both branches, so a failed show also lets the next reload start a fresh
        // request.
        isCached = false;
        isLoading = false;
    }

    @Override
    public void reloadVideoAdvert(Activity activity, Yodo1ReloadCallback callback) {
        // Stored for rewardAdLister, which reports the load outcome to this callback.
        setReloadVideoCallback(callback);
        // No request is made while an ad is held or a load is in flight; for example, a loaded but
        // unshown ad makes every further reload only log.
        if (mttRewardVideoAd == null && !isLoading) {
            YLog.d(TAG + "Loading rewarded video ad...");
            //创建激励视频广告请求参数AdSlot
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(videoId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
            // Set before the request so that a second reload arriving before the result is
            // skipped.
            isLoading = true;
            //请求广告
            adNative.loadRewardVideoAd(adSlot, rewardAdLister);
        }else{
            YLog.d("Toutiao reward video is loading");
        }
    }

    /**
     * One listener instance serves every reward load; on success it reports to the stored reload
     * callback and keeps the ad for showVideoAdvert.
     */
    private TTAdNative.RewardVideoAdListener rewardAdLister = new TTAdNative.RewardVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            YLog.d(TAG + "RewardVideoAd onError code: " + code + ", message: " + message);
            // The failed load is no longer in flight, so the next reload requests again.
            isLoading = false;
            if (getReloadVideoCallback() != null) {
                getReloadVideoCallback().onReloadFailed(6, code, message, getAdvertCode());
            }
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            YLog.d(TAG + "RewardVideoAd onRewardVideoAdLoad");
            // Success is reported before the ad is stored and before onRewardVideoCached, so
            // videoAdvertIsLoaded can still be false right after this callback.
            if (getReloadVideoCallback() != null) {
                getReloadVideoCallback().onReloadSuccess(getAdvertCode());
            }
            mttRewardVideoAd = ad;
            mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    YLog.d(TAG + "RewardVideoAd onAdShow");
                    if (getVideoCallback() != null) {
                        getVideoCallback().onEvent(4, getAdvertCode());
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    YLog.d(TAG + "RewardVideoAd onAdVideoBarClick");
                    if (getVideoCallback() != null) {
                        getVideoCallback().onEvent(2, getAdvertCode());
                    }
                }

                @Override
                public void onAdClose() {
                    YLog.d(TAG + "RewardVideoAd onAdClose");
                    if (getVideoCallback() != null) {
                        getVideoCallback().onEvent(0, getAdvertCode());
                    }
                }

                @Override
                public void onVideoComplete() {
                    YLog.d(TAG + "RewardVideoAd onVideoComplete");
                    if (getVideoCallback() != null) {
                        getVideoCallback().onEvent(5, getAdvertCode());
                    }
                }

                @Override
                public void onVideoError() {
                    YLog.d(TAG + "RewardVideoAd onVideoError");
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    // The reward result is only logged; no event goes to the video callback for
                    // it.
                    YLog.d(TAG + "RewardVideoAd onRewardVerify verify: " + rewardVerify + ", amount: " + rewardAmount + ", name: " + rewardName + ", errorCode: " + errorCode + ", errorMsg: " + errorMsg);
                }

                @Override
                public void onSkippedVideo() {
                    YLog.d(TAG + "RewardVideoAd onSkippedVideo");
                }
            });
        }

        @Override
        public void onRewardVideoCached() {
            // Completes the readiness condition checked by showVideoAdvert and
            // videoAdvertIsLoaded.
            isCached = true;
            YLog.d(TAG + "RewardVideoAd onRewardVideoCached");
        }
    };

    @Override
    public boolean videoAdvertIsLoaded(Activity activity) {
        // True only after both the load callback and the cache callback have fired, and false
        // again once the ad is shown.
        return mttRewardVideoAd != null && isCached;
    }

    @Override
    public void initInterstitialAd(final Activity activity, final Yodo1AdInitializeCallback yodo1AdInitializeCallback) {
        // As with video, calls after a successful init return without touching the callback.
        if (isInterInitialized() || null == yodo1AdInitializeCallback)
            return;

        interstitialId = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_InterstitialAd, CHANNEL_CODE, KEY_PLACEMENT_ID_INTERSTITIAL);
        if (TextUtils.isEmpty(interstitialId)) {
            YLog.d(TAG + "Initialize interstitial ad failure, interstitialId is null");
            yodo1AdInitializeCallback.onInitializeFailed(5, 0, "interstitial_id is null", getAdvertCode());
            return;
        }

        //1为竖屏，2为横屏
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation = 1;
        } else {
            orientation = 2;
        }

        YLog.d(TAG + "Initialize interstitial ad successful, interstitialId: " + interstitialId);
        setInterInitialized(true);
        yodo1AdInitializeCallback.onInitializeSuccess(getAdvertCode());
    }

    @Override
    public void showIntersititalAdvert(Activity activity, Yodo1AdCallback yodo1AdCallback) {
        setInterstitialCallback(yodo1AdCallback);
        // Unlike the reward path there is no cache flag, so an ad is shown as soon as its load
        // callback has stored it.
        if (mttFullVideoAd != null) {
            YLog.d(TAG + "Showing interstitial ad...");
            mttFullVideoAd.showFullScreenVideoAd(activity);
            // Dropped after display so the same ad object is never shown twice;
            // interstitialAdvertIsLoaded turns false until the next load.
            mttFullVideoAd = null;
        } else {
            yodo1AdCallback.onAdError(2, "未成功预加载", getAdvertCode());
        }
    }

    @Override
    public void reloadInterstitialAdvert(Activity activity, Yodo1ReloadCallback callback) {
        // There is no in-flight guard, so each call issues a request, and a later load result
        // overwrites any unshown ad in mttFullVideoAd.
        setReloadInterCallback(callback);
        YLog.d(TAG + "Loading interstitial ad...");
        //创建全屏视频广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(interstitialId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();
        //请求广告
        adNative.loadFullScreenVideoAd(adSlot, adInterstitialLister);
    }

    /**
     * Shared listener for every interstitial load; it reports to the stored reload callback and
     * sends interaction events to the interstitial callback.
     */
    private TTAdNative.FullScreenVideoAdListener adInterstitialLister = new TTAdNative.FullScreenVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            YLog.d(TAG + "FullScreenVideoAd onError code: " + code + ", message: " + message);
            if (getReloadInterCallback() != null) {
                getReloadInterCallback().onReloadFailed(6, code, message, getAdvertCode());
            }
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            YLog.d(TAG + "FullScreenVideoAd onFullScreenVideoAdLoad");
            if (getReloadInterCallback() != null) {
                getReloadInterCallback().onReloadSuccess(getAdvertCode());
            }
            // Stored only after onReloadSuccess has been called, so a caller that shows
            // synchronously inside that callback still finds null here.
            mttFullVideoAd = ad;
            mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    YLog.d(TAG + "FullScreenVideoAd onAdShow");
                    if (getInterstitialCallback() != null) {
                        getInterstitialCallback().onEvent(4, getAdvertCode());
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    YLog.d(TAG + "FullScreenVideoAd onAdVideoBarClick");
                    if (getInterstitialCallback() != null) {
                        getInterstitialCallback().onEvent(2, getAdvertCode());
                    }
                }

                @Override
                public void onAdClose() {
                    YLog.d(TAG + "FullScreenVideoAd onAdClose");
                    if (getInterstitialCallback() != null) {
                        getInterstitialCallback().onEvent(0, getAdvertCode());
                    }
                }

                // Completion and skip are only logged; the interstitial callback receives show,
                // click and close events.
                @Override
                public void onVideoComplete() {
                    YLog.d(TAG + "FullScreenVideoAd onVideoComplete");
                }

                @Override
                public void onSkippedVideo() {
                    YLog.d(TAG + "FullScreenVideoAd onSkippedVideo");
                }
            });
        }

        @Override
        public void onFullScreenVideoCached() {
            YLog.d(TAG + "FullScreenVideoAd onFullScreenVideoCached");
        }
    };

    @Override
    public boolean interstitialAdvertIsLoaded(Activity activity) {
        // Becomes true once a load has succeeded, with no wait for onFullScreenVideoCached.
        return mttFullVideoAd != null;
    }

    @Override
    public void initBannerAd(Activity activity, Yodo1AdInitializeCallback yodo1AdInitializeCallback) {
        if (null == yodo1AdInitializeCallback)
            return;

        String bannerId = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_BannerAd, CHANNEL_CODE, KEY_PLACEMENT_ID_BANNER);
        if (TextUtils.isEmpty(bannerId)) {
            YLog.d(TAG + "Initialize banner ad failure, bannerUnitId is null");
            yodo1AdInitializeCallback.onInitializeFailed(5, 0, "bannerId is null", getAdvertCode());
            return;
        }

        //创建Banner广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(bannerId)                //广告位Id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(320, 50)     //期望模板广告view的size,单位dp
                .build();
        //请求广告，对请求回调的广告作渲染处理
        adNative.loadBannerExpressAd(adSlot, nativeExpressAdListener);

        // Success is reported once the request is issued, before the load or render outcome is
        // known.
        YLog.d(TAG + "Initialize banner ad successful, bannerId: " + bannerId);
        setBannerInitialized(true);
        yodo1AdInitializeCallback.onInitializeSuccess(getAdvertCode());
    }

    /**
     * Attached to each loaded banner ad; its onRenderSuccess callback is the only place where
     * bannerView gets its view.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener adInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
        @Override
        public void onAdClicked(View view, int type) {
            YLog.d(TAG + "BannerAd onAdClicked");
            if (getBannerCallback() != null) {
                getBannerCallback().onEvent(2, getAdvertCode());
            }
        }

        @Override
        public void onAdShow(View view, int type) {
            YLog.d(TAG + "BannerAd onAdShow");
            if (getBannerCallback() != null) {
                getBannerCallback().onEvent(4, getAdvertCode());
            }
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            YLog.d(TAG + "BannerAd onRenderFail, msg: " + msg + ", code: " + code);
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            YLog.d(TAG + "BannerAd onRenderSuccess, width: " + width + ", height: " + height);
            bannerView = view;
        }
    };

    /**
     * Attaches the interaction and dislike handlers to every banner ad, and adds a download
     * listener only for ads of interaction type 4.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(adInteractionListener);

        // Runs before the interaction-type check, so ads of every type get the dislike handling.
        bindDislike(ad);

        //仅下载类广告需要监听下载状态
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                YLog.d(TAG + "BannerAd onIdle");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                YLog.d(TAG + "BannerAd onDownloadActive");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                YLog.d(TAG + "BannerAd onDownloadPaused");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                YLog.d(TAG + "BannerAd onDownloadFailed");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                YLog.d(TAG + "BannerAd onInstalled");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                YLog.d(TAG + "BannerAd onDownloadFinished");
            }
        });
    }

    /**
     * Skipped when doInit has not stored an activity, so in that case choosing a dislike option
     * does not hide the banner.
     */
    private void bindDislike(TTNativeExpressAd ad) {
        if (activity == null) {
            return;
        }
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                YLog.d(TAG + "BannerAd onSelected, position: " + position + ", value: " + value);
                // Hides the view without changing the loaded flag.
                hideBanner(activity);
            }

            @Override
            public void onCancel() {
                YLog.d(TAG + "BannerAd onCancel");
            }

            @Override
            public void onRefuse() {
                YLog.d(TAG + "BannerAd onRefuse");
            }
        });
    }

    @Override
    public void showBanner(Activity activity, Yodo1AdCallback yodo1AdCallback) {
        // Stored even when no view exists yet, so the click and show events of a banner that
        // renders later go to this callback.
        setBannerCallback(yodo1AdCallback);
        if (bannerView != null) {
            YLog.d(TAG + "Showing banner ad...");
            if (!isAddBannerView) {
                isAddBannerView = true;
                Yodo1BannerAlign.setYodo1BannerLayout(activity, bannerView, align);
            }
            // Layout params are rebuilt on each show, so an alignment set through setBannerAlign
            // after the first show takes effect on the next call.
            bannerView.setLayoutParams(Yodo1BannerAlign.getLayoutParams(align));
            bannerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void removeBanner(Activity activity) {
        // Besides hiding the view, this marks the banner as not loaded, so hasLoadBanner returns
        // false until a new load succeeds; the view stays attached and stored.
        setBannerLoaded(false);
        if (bannerView != null) {
            YLog.d(TAG + "Remove banner ad...");
            bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideBanner(Activity activity) {
        if (bannerView != null) {
            YLog.d(TAG + "Hide banner ad...");
            // Unlike removeBanner, the loaded flag stays as it is, so hasLoadBanner still reports
            // true.
            bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBannerAlign(Activity activity, int nAlign) {
        // Takes effect at the next showBanner, which reapplies the layout params.
        align = nAlign;
        YLog.d(TAG + " setBannerAlign align:" + nAlign);
    }

    @Override
    public boolean hasLoadBanner() {
        return isBannerLoaded();
    }

    /**
     * Handles the result of the load started in initBannerAd; a failure marks the banner as not
     * loaded and hides any existing view.
     */
    private TTAdNative.NativeExpressAdListener nativeExpressAdListener = new TTAdNative.NativeExpressAdListener() {

        @Override
        public void onError(int code, String message) {
            YLog.d(TAG + "BannerAd onError, code: " + code + ", message: " + message);
            setBannerLoaded(false);
            hideBanner(activity);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            YLog.d(TAG + "BannerAd onNativeExpressAdLoad");
            // The loaded flag is set before rendering; bannerView is assigned only later in
            // onRenderSuccess, so hasLoadBanner can be true while showBanner finds no view.
            setBannerLoaded(true);
            // Only the first element is used, which matches setAdCount(1) in the request.
            nativeExpressAd = list.get(0);
            if (nativeExpressAd == null) {
                return;
            }
            //设置广告轮播时间
            nativeExpressAd.setSlideIntervalTime(30 * 1000);
            bindAdListener(nativeExpressAd);
            //render
            nativeExpressAd.render();
        }
    };

    @Override
    public AdvertInfoData getAdvertInfoData() {
        // Collects the adapter's metadata: both versions, the four supported ad types, the
        // declared permissions and the extra dependency.
        AdvertInfoData advertInfoData = new AdvertInfoData();
        advertInfoData.sdkVersion = getSdkVersion();
        advertInfoData.adapterVersion = getAdapterVersion();
        advertInfoData.adTypes = new Yodo1OnlineConfigAgent.AdvertType[]{
                Yodo1OnlineConfigAgent.AdvertType.Platform_BannerAd,
                Yodo1OnlineConfigAgent.AdvertType.Platform_InterstitialAd,
                Yodo1OnlineConfigAgent.AdvertType.Platform_VideoAd,
                Yodo1OnlineConfigAgent.AdvertType.Platform_SplashAd
        };

        advertInfoData.permissions = new String[] {
                "android.permission.INTERNET",
                "android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_WIFI_STATE",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.REQUEST_INSTALL_PACKAGES",
                "android.permission.GET_TASKS"
        };

        advertInfoData.dependenciesArray = new String[] {
                "pl.droidsonroids.gif:android-gif-drawable"
        };

        return advertInfoData;
    }
}
