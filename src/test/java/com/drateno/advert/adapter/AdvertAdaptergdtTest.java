/*
 * Robolectric tests that pin down the callback sequences of AdvertAdaptergdt. Each test fills the
 * shared Yodo1OnlineConfig singleton through config, which replaces every parameter, then drives
 * the adapter on a real activity and compares the drained callback log with expected "callback
 * code channel" strings. Timed behaviour is reached by advancing the main looper with idleFor.
 * Layout checks read the last child of the content root, where the adapter's views are expected to
 * land.
 */
package com.drateno.advert.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drateno.onlineconfig.Yodo1OnlineConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdvertAdaptergdtTest {
    /**
     * This JSON fragment is spliced into a channel object by config; org.json's parser accepts its
     * single quotes.
     */
    private static final String APP_ID = "'ad_gdt_app_id': '1101'";

    /**
     * take() returns the callbacks recorded since the last take and clears them: the splash test
     * reads the shown event, then only the close.
     */
    private final CallbackLog log = new CallbackLog(false);
    /**
     * JUnit builds a new instance for each test, so every test starts with a fresh adapter; tests
     * that need a second, untouched adapter build one inside the test.
     */
    private final AdvertAdaptergdt adapter = new AdvertAdaptergdt();
    private Activity activity;
    private ViewGroup content;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    /** Hands in the gdt channel's keys of each ad type. */
    private static void config(String interstitial, String video, String banner, String splash) throws Exception {
        // Each call replaces all parameters, so a later config drops earlier ids. For example,
        // config("", "", APP_ID, "") leaves the app id only under Platform_BannerAd. The show time
        // of '2' matches the splash test's close between 1900 and 2100 ms.
        Yodo1OnlineConfig.getInstance().setOnlineParams("{'Platform_SplashAdShowTime': '2',"
                + "'Platform_InterstitialAd': {'gdt': {" + interstitial + "}},"
                + "'Platform_VideoAd': {'gdt': {" + video + "}},"
                + "'Platform_BannerAd': {'gdt': {" + banner + "}},"
                + "'Platform_SplashAd': {'gdt': {" + splash + "}}}");
    }

    @Test
    public void initSdkFindsTheAppIdUnderAnyAdTypeAndFailsWithoutOne() throws Exception {
        // The app id sits only under the banner type, yet init succeeds. A second initSdk on the
        // same adapter succeeds again, and a fresh adapter with no app id fails with code 5.
        config("", "", APP_ID, "");
        adapter.initSdk(activity, log);
        adapter.initSdk(activity, log);
        config("", "", "", "");
        new AdvertAdaptergdt().initSdk(activity, log);
        assertEquals(List.of("onInitializeSuccess gdt", "onInitializeSuccess gdt", "onInitializeFailed 5 gdt"), log.take());
    }

    @Test
    public void nativeInterstitialShowsInItsContainerAndClosesFromItsControl() throws Exception {
        config(APP_ID + ", 'ad_gdt_interstitial_id': '30'", "", "", "");
        adapter.initSdk(activity, log);
        adapter.initInterstitialAd(activity, log);
        // Interstitial init is expected to add its container as the content root's last child, so
        // it is captured before the show.
        ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        adapter.reloadInterstitialAdvert(activity, log);
        assertTrue(adapter.interstitialAdvertIsLoaded(activity));
        adapter.showIntersititalAdvert(activity, log);
        // The container's first child is the ad view, whose first child is the close control.
        // Clicking it gives event 0, sets the container to GONE, empties it and clears the loaded
        // state.
        ViewGroup adView = (ViewGroup) container.getChildAt(0);
        adView.getChildAt(0).performClick();
        // There are two init successes: one from initSdk and one from initInterstitialAd.
        assertEquals(List.of("onInitializeSuccess gdt", "onInitializeSuccess gdt", "onReloadSuccess gdt",
                "onEvent 4 gdt", "onEvent 0 gdt"), log.take());
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
        assertFalse(adapter.interstitialAdvertIsLoaded(activity));
    }

    @Test
    public void interstitialShownBeforeAnyLoadReportsError3() throws Exception {
        config(APP_ID + ", 'ad_gdt_interstitial_id': '30'", "", "", "");
        // Neither initSdk nor a reload is called: type init still succeeds, but a show before any
        // load reports error 3.
        adapter.initInterstitialAd(activity, log);
        adapter.showIntersititalAdvert(activity, log);
        assertEquals(List.of("onInitializeSuccess gdt", "onAdError 3 gdt"), log.take());
    }

    @Test
    public void unifiedInterstitialPlaysToItsEnd() throws Exception {
        // The _v2 key picks the unified interstitial, whose shown and closed events arrive without
        // advancing the looper.
        config(APP_ID + ", 'ad_gdt_interstitial_id_v2': '31'", "", "", "");
        adapter.initSdk(activity, log);
        adapter.initInterstitialAd(activity, log);
        adapter.reloadInterstitialAdvert(activity, log);
        adapter.showIntersititalAdvert(activity, log);
        assertEquals(List.of("onInitializeSuccess gdt", "onInitializeSuccess gdt", "onReloadSuccess gdt",
                "onEvent 4 gdt", "onEvent 0 gdt"), log.take());
    }

    @Test
    public void rewardedVideoShowsOnceAndNotAfterItExpires() throws Exception {
        config("", APP_ID + ", 'ad_gdt_video_id': '20'", "", "");
        adapter.initSdk(activity, log);
        adapter.initVideoAd(activity, log);
        adapter.reloadVideoAdvert(activity, log);
        assertTrue(adapter.videoAdvertIsLoaded(activity));
        // A second show after one load reports error 2. After a new load, 31 minutes of main
        // looper time make the next show fail with error 2 too, so a loaded video is expected to
        // lapse within that time.
        adapter.showVideoAdvert(activity, log);
        adapter.showVideoAdvert(activity, log);
        adapter.reloadVideoAdvert(activity, log);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        adapter.showVideoAdvert(activity, log);
        assertEquals(List.of("onInitializeSuccess gdt", "onInitializeSuccess gdt", "onReloadSuccess gdt",
                "onEvent 4 gdt", "onEvent 5 gdt", "onEvent 0 gdt", "onAdError 2 gdt",
                "onReloadSuccess gdt", "onAdError 2 gdt"), log.take());
    }

    @Test
    public void rewardedVideoWithoutPlacementIdFailsInitAndReload() throws Exception {
        // With an app id but no ad_gdt_video_id, init fails with 5 and the reload then fails with
        // 6.
        config("", APP_ID, "", "");
        adapter.initSdk(activity, log);
        adapter.initVideoAd(activity, log);
        adapter.reloadVideoAdvert(activity, log);
        assertEquals(List.of("onInitializeSuccess gdt", "onInitializeFailed 5 gdt", "onReloadFailed 6 gdt"), log.take());
    }

    @Test
    public void splashInitsTheSdkShowsAndEndsAfterTheConfiguredTime() throws Exception {
        config(APP_ID, "", "", "'ad_gdt_splash_id': '88'");
        // No initSdk is called, and the app id sits under the interstitial type only. The shown
        // event arrives by 1900 ms and the close by 2100 ms. Without a splash id, the next call
        // fails at once with error 5.
        adapter.showSplashAdvert(activity, log);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(List.of("onEvent 4 gdt"), log.take());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of("onEvent 0 gdt"), log.take());
        config(APP_ID, "", "", "");
        adapter.showSplashAdvert(activity, log);
        assertEquals(List.of("onAdError 5 gdt"), log.take());
    }

    @Test
    public void bannerV2IsPlacedByAlignOnEveryShowUntilRemovedAndInitAgain() throws Exception {
        config("", "", APP_ID + ", 'ad_gdt_banner_id_v2': '40'", "");
        adapter.initSdk(activity, log);
        adapter.initBannerAd(activity, log);
        // 9 = 1 | 8, that is left and top, so the expected gravity is Gravity.TOP | Gravity.LEFT.
        adapter.setBannerAlign(activity, 9);
        adapter.showBanner(activity, log);
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.TOP | Gravity.LEFT, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // Hide detaches the view, and the next show reattaches the same view with another shown
        // event. After removeBanner, a show attaches nothing and reports error 0 until
        // initBannerAd runs again.
        adapter.hideBanner(activity);
        assertNull(banner.getParent());
        adapter.showBanner(activity, log);
        assertSame(content, banner.getParent());
        adapter.removeBanner(activity);
        adapter.showBanner(activity, log);
        assertNull(banner.getParent());
        adapter.initBannerAd(activity, log);
        adapter.showBanner(activity, log);
        assertEquals(List.of("onInitializeSuccess gdt", "onInitializeSuccess gdt", "onEvent 4 gdt", "onEvent 4 gdt",
                "onAdError 0 gdt", "onInitializeSuccess gdt", "onEvent 4 gdt"), log.take());
        // The new banner view keeps the align 9 that was set before the remove and the re-init.
        assertEquals(Gravity.TOP | Gravity.LEFT, ((FrameLayout.LayoutParams) content.getChildAt(content.getChildCount() - 1).getLayoutParams()).gravity);
    }

    @Test
    public void bannerV1OnlyInitsWhateverTheIntervalAndNoIdFailsInit() throws Exception {
        // The refresh interval 'often' is not a number, and the v1 banner id is used: init
        // succeeds but the show reports error 0. A fresh adapter with no banner id fails init with
        // 5.
        Yodo1OnlineConfig.getInstance().setOnlineParams("{'Platform_AdsRefreshInterval': 'often',"
                + "'Platform_BannerAd': {'gdt': {" + APP_ID + ", 'ad_gdt_banner_id': '41'}}}");
        adapter.initSdk(activity, log);
        adapter.initBannerAd(activity, log);
        adapter.showBanner(activity, log);
        config("", "", APP_ID, "");
        new AdvertAdaptergdt().initBannerAd(activity, log);
        assertEquals(List.of("onInitializeSuccess gdt", "onInitializeSuccess gdt", "onAdError 0 gdt",
                "onInitializeFailed 5 gdt"), log.take());
    }

    @Test
    public void videoPlayPolicyFollowsTheWifiStateOnlyForAuto() {
        // Policies 1 and 2 pass through and 3 gives 0. Policy 0 follows Wi-Fi: disconnected gives
        // 2 and connected gives 1.
        assertEquals(1, AdvertAdaptergdt.getVideoPlayPolicy(1, activity));
        assertEquals(2, AdvertAdaptergdt.getVideoPlayPolicy(2, activity));
        assertEquals(0, AdvertAdaptergdt.getVideoPlayPolicy(3, activity));
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals(2, AdvertAdaptergdt.getVideoPlayPolicy(0, activity));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(1, AdvertAdaptergdt.getVideoPlayPolicy(0, activity));
    }

    @Test
    public void advertInfoDataDeclaresTheAdapter() {
        // The SDK version is expected to equal getSDKVesion and four ad types are declared; the
        // last line checks the package name the test activity reports.
        assertEquals("4.294.1164.2", adapter.getAdvertInfoData().adapterVersion);
        assertEquals(adapter.getSDKVesion(), adapter.getAdvertInfoData().sdkVersion);
        assertEquals(4, adapter.getAdvertInfoData().adTypes.length);
        assertEquals("com.drateno.advert.adapter", activity.getPackageName());
    }
}
