/*
 * Abstract contract between the mediation core and one ad network. The core calls the lifecycle
 * hooks, then for each ad type an init answered through Yodo1AdInitializeCallback, a reload
 * answered through Yodo1ReloadCallback, and a show answered through Yodo1AdCallback. Apart from
 * the abstract calls, the class only stores state: seven boolean flags and five callback slots,
 * each with a plain getter and setter that check nothing. Nothing here sets a flag or slot on its
 * own, so each holds false or null until a setter is called.
 */
package com.drateno.advert;

import android.app.Activity;
import android.app.Application;

/**
 * Base of every ad-network adapter that the mediation core drives. It declares the calls the core
 * makes and holds each adapter's init/loaded flags and the callbacks of the current show and
 * reload.
 */
public abstract class AdapterAdvertBase {
    /**
     * SDK-wide init flag, kept apart from the per-type flags below.
     */
    private boolean initialized;
    /**
     * These are init and loaded flag pairs for each ad type. The abstract
     * interstitialAdvertIsLoaded and videoAdvertIsLoaded are separate queries, and nothing in this
     * class keeps them in step with these flags.
     */
    private boolean interInitialized;
    private boolean interLoaded;
    private boolean videoInitialized;
    private boolean videoLoaded;
    private boolean bannerInitialized;
    private boolean bannerLoaded;

    /**
     * Each slot holds the callback of the current show for its ad type and is overwritten by every
     * set. Reloads use the two slots below, and splash has no slot.
     */
    private Yodo1AdCallback interstitialCallback;
    private Yodo1AdCallback videoCallback;
    private Yodo1AdCallback bannerCallback;
    private Yodo1ReloadCallback reloadInterCallback;
    private Yodo1ReloadCallback reloadVideoCallback;

    /**
     * There are two version getters; the Toutiao tests expect both to return the same value even
     * before init.
     */
    public abstract String getSDKVesion();

    public abstract String getSdkVersion();

    public abstract String getAdapterVersion();

    /**
     * This code ends every callback string the tests log, such as gdt or Toutiao.
     */
    public abstract String getAdvertCode();

    public abstract void onCreateApplication(Application application);

    public abstract void onCreate(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onDestroy(Activity activity);

    /**
     * The tests expect success again on a second call to the same adapter, and failure code 5 when
     * no app id is configured under any ad type.
     */
    public abstract void initSdk(Activity activity, Yodo1AdInitializeCallback callback);

    public abstract void initInterstitialAd(Activity activity, Yodo1AdInitializeCallback callback);

    public abstract boolean interstitialAdvertIsLoaded(Activity activity);

    public abstract void showIntersititalAdvert(Activity activity, Yodo1AdCallback callback);

    /**
     * The tests call this after initInterstitialAd and before the show; a show with no load
     * reports an error.
     */
    public abstract void reloadInterstitialAdvert(Activity activity, Yodo1ReloadCallback callback);

    public abstract void initVideoAd(Activity activity, Yodo1AdInitializeCallback callback);

    public abstract void showVideoAdvert(Activity activity, Yodo1AdCallback callback);

    public abstract void reloadVideoAdvert(Activity activity, Yodo1ReloadCallback callback);

    public abstract boolean videoAdvertIsLoaded(Activity activity);

    /**
     * Splash has no init or reload step in this contract, so this one call runs the whole splash;
     * the tests see a shown event followed by a timed close.
     */
    public abstract void showSplashAdvert(Activity activity, Yodo1AdCallback callback);

    public abstract void initBannerAd(Activity activity, Yodo1AdInitializeCallback callback);

    public abstract void showBanner(Activity activity, Yodo1AdCallback callback);

    public abstract void removeBanner(Activity activity);

    public abstract void hideBanner(Activity activity);

    /**
     * The align value is a bit set read like Yodo1BannerAlign's flags: in the tests, 9 = 1 | 8
     * gives top-left, and the value is kept for later shows.
     */
    public abstract void setBannerAlign(Activity activity, int align);

    /**
     * Unlike the other banner calls, this takes no activity; the Toutiao tests expect it to return
     * false after removeBanner.
     */
    public abstract boolean hasLoadBanner();

    /**
     * The tests read this with no init done.
     */
    public abstract AdvertInfoData getAdvertInfoData();

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isInterInitialized() {
        return interInitialized;
    }

    public void setInterInitialized(boolean interInitialized) {
        this.interInitialized = interInitialized;
    }

    public boolean isInterLoaded() {
        return interLoaded;
    }

    public void setInterLoaded(boolean interLoaded) {
        this.interLoaded = interLoaded;
    }

    public boolean isVideoInitialized() {
        return videoInitialized;
    }

    public void setVideoInitialized(boolean videoInitialized) {
        this.videoInitialized = videoInitialized;
    }

    public boolean isVideoLoaded() {
        return videoLoaded;
    }

    public void setVideoLoaded(boolean videoLoaded) {
        this.videoLoaded = videoLoaded;
    }

    public boolean isBannerInitialized() {
        return bannerInitialized;
    }

    public void setBannerInitialized(boolean bannerInitialized) {
        this.bannerInitialized = bannerInitialized;
    }

    public boolean isBannerLoaded() {
        return bannerLoaded;
    }

    public void setBannerLoaded(boolean bannerLoaded) {
        this.bannerLoaded = bannerLoaded;
    }

    public Yodo1AdCallback getInterstitialCallback() {
        return interstitialCallback;
    }

    public void setInterstitialCallback(Yodo1AdCallback interstitialCallback) {
        this.interstitialCallback = interstitialCallback;
    }

    public Yodo1AdCallback getVideoCallback() {
        return videoCallback;
    }

    public void setVideoCallback(Yodo1AdCallback videoCallback) {
        this.videoCallback = videoCallback;
    }

    public Yodo1AdCallback getBannerCallback() {
        return bannerCallback;
    }

    public void setBannerCallback(Yodo1AdCallback bannerCallback) {
        this.bannerCallback = bannerCallback;
    }

    public Yodo1ReloadCallback getReloadInterCallback() {
        return reloadInterCallback;
    }

    public void setReloadInterCallback(Yodo1ReloadCallback reloadInterCallback) {
        this.reloadInterCallback = reloadInterCallback;
    }

    public Yodo1ReloadCallback getReloadVideoCallback() {
        return reloadVideoCallback;
    }

    public void setReloadVideoCallback(Yodo1ReloadCallback reloadVideoCallback) {
        this.reloadVideoCallback = reloadVideoCallback;
    }
}
