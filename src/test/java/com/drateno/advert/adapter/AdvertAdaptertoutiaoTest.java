/*
 * Robolectric tests of AdvertAdaptertoutiao, built like the gdt ones. config replaces all online
 * parameters with ids under the Toutiao channel of each ad type, the adapter runs on a fresh
 * activity, and log.take() is compared with expected callback strings. Unlike the gdt config, this
 * one has no splash show time key. Several tests end with a fresh adapter under a config that
 * lacks an id, to check the failure code.
 */
package com.drateno.advert.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdvertAdaptertoutiaoTest {
    private static final String APP_ID = "'ad_toutiao_appid': '5001'";

    /**
     * This log is fresh for each test, and take() drains it.
     */
    private final CallbackLog log = new CallbackLog(false);
    private final AdvertAdaptertoutiao adapter = new AdvertAdaptertoutiao();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Hands in the Toutiao channel's keys of each ad type. */
    private static void config(String interstitial, String video, String banner, String splash) throws Exception {
        Yodo1OnlineConfig.getInstance().setOnlineParams("{"
                + "'Platform_InterstitialAd': {'Toutiao': {" + interstitial + "}},"
                + "'Platform_VideoAd': {'Toutiao': {" + video + "}},"
                + "'Platform_BannerAd': {'Toutiao': {" + banner + "}},"
                + "'Platform_SplashAd': {'Toutiao': {" + splash + "}}}");
    }

    @Test
    public void initSdkFindsTheAppIdUnderAnyAdTypeAndFailsWithoutOne() throws Exception {
        // An app id only under the splash type still lets initSdk succeed; a fresh adapter with no
        // app id fails with 5.
        config("", "", "", APP_ID);
        adapter.initSdk(activity, log);
        config("", "", "", "");
        new AdvertAdaptertoutiao().initSdk(activity, log);
        assertEquals(List.of("onInitializeSuccess Toutiao", "onInitializeFailed 5 Toutiao"), log.take());
    }

    @Test
    public void splashTakesTheWindowShowsAndEndsAfterItsTime() throws Exception {
        config("", "", "", APP_ID + ", 'ad_toutiao_splash_id': '80'");
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        adapter.showSplashAdvert(activity, log);
        // After the show, the decor view is expected to hold exactly one child and the shown event
        // has already arrived. The close follows within three seconds of main looper time.
        assertEquals(1, decor.getChildCount());
        assertEquals(List.of("onEvent 4 Toutiao"), log.take());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(List.of("onEvent 0 Toutiao"), log.take());
    }

    @Test
    public void splashWithoutSplashIdOrAppIdReportsAnError() throws Exception {
        // An app id without a splash id reports 5; with neither, a fresh adapter reports 0.
        config("", "", "", APP_ID);
        adapter.showSplashAdvert(activity, log);
        config("", "", "", "");
        new AdvertAdaptertoutiao().showSplashAdvert(activity, log);
        assertEquals(List.of("onAdError 5 Toutiao", "onAdError 0 Toutiao"), log.take());
    }

    @Test
    public void rewardedVideoLoadsOnceShowsOnceAndLoadsAgainAfterAFailedLoad() throws Exception {
        config("", APP_ID + ", 'ad_toutiao_video_id': '90'", "", "");
        adapter.initSdk(activity, log);
        adapter.initVideoAd(activity, log);
        // A second reload while an ad is loaded adds no callback, so only one onReloadSuccess
        // appears. The second show reports error 2, and loaded turns false.
        adapter.reloadVideoAdvert(activity, log);
        adapter.reloadVideoAdvert(activity, log);
        assertTrue(adapter.videoAdvertIsLoaded(activity));
        adapter.showVideoAdvert(activity, log);
        adapter.showVideoAdvert(activity, log);
        assertFalse(adapter.videoAdvertIsLoaded(activity));
        config("", APP_ID, "", "");
        AdvertAdaptertoutiao unconfigured = new AdvertAdaptertoutiao();
        // The unconfigured adapter gets init failure 5 and reload failure 6. Running initVideoAd
        // again once the id exists recovers it without another initSdk, which gives the last two
        // log entries.
        unconfigured.initSdk(activity, log);
        unconfigured.initVideoAd(activity, log);
        unconfigured.reloadVideoAdvert(activity, log);
        config("", APP_ID + ", 'ad_toutiao_video_id': '90'", "", "");
        unconfigured.initVideoAd(activity, log);
        unconfigured.reloadVideoAdvert(activity, log);
        assertTrue(unconfigured.videoAdvertIsLoaded(activity));
        assertEquals(List.of("onInitializeSuccess Toutiao", "onInitializeSuccess Toutiao", "onReloadSuccess Toutiao",
                "onEvent 4 Toutiao", "onEvent 5 Toutiao", "onEvent 0 Toutiao", "onAdError 2 Toutiao",
                "onInitializeSuccess Toutiao", "onInitializeFailed 5 Toutiao", "onReloadFailed 6 Toutiao",
                "onInitializeSuccess Toutiao", "onReloadSuccess Toutiao"), log.take());
    }

    @Test
    public void interstitialPlaysToItsCloseOnceAfterEachReload() throws Exception {
        // The interstitial reads ad_toutiao_fullscreenvideo_id. One load allows one show (4, then
        // 0), and the next show reports 2.
        config(APP_ID + ", 'ad_toutiao_fullscreenvideo_id': '91'", "", "", "");
        adapter.initSdk(activity, log);
        adapter.initInterstitialAd(activity, log);
        adapter.reloadInterstitialAdvert(activity, log);
        assertTrue(adapter.interstitialAdvertIsLoaded(activity));
        adapter.showIntersititalAdvert(activity, log);
        adapter.showIntersititalAdvert(activity, log);
        config(APP_ID, "", "", "");
        new AdvertAdaptertoutiao().initInterstitialAd(activity, log);
        assertEquals(List.of("onInitializeSuccess Toutiao", "onInitializeSuccess Toutiao", "onReloadSuccess Toutiao",
                "onEvent 4 Toutiao", "onEvent 0 Toutiao", "onAdError 2 Toutiao",
                "onInitializeFailed 5 Toutiao"), log.take());
    }

    @Test
    public void bannerIsPlacedOnceTakesEachAlignAndHidesOnDislikeAndRemove() throws Exception {
        // The app id sits only under the interstitial type, and the banner id under the banner
        // type.
        config(APP_ID, "", "'ad_toutiao_banner_id': '92'", "");
        ViewGroup content = activity.findViewById(android.R.id.content);
        adapter.initSdk(activity, log);
        adapter.initBannerAd(activity, log);
        adapter.showBanner(activity, log);
        ViewGroup banner = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        // setBannerAlign has not been called yet, so the default placement is bottom and
        // horizontally centred, the same as align 34.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // Clicking the banner's first child sets it to GONE.
        banner.getChildAt(0).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        adapter.setBannerAlign(activity, 9);
        // It is the same view, still in content, visible again and moved to top-left. The log
        // holds a single shown event, so this second show reports none.
        adapter.showBanner(activity, log);
        assertSame(content, banner.getParent());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Gravity.TOP | Gravity.LEFT, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertTrue(adapter.hasLoadBanner());
        // Remove sets the view to GONE and clears hasLoadBanner.
        adapter.removeBanner(activity);
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(adapter.hasLoadBanner());
        config(APP_ID, "", "", "");
        new AdvertAdaptertoutiao().initBannerAd(activity, log);
        assertEquals(List.of("onInitializeSuccess Toutiao", "onInitializeSuccess Toutiao", "onEvent 4 Toutiao",
                "onInitializeFailed 5 Toutiao"), log.take());
    }

    @Test
    public void advertInfoDataAndVersionsAnswerBeforeInit() {
        // With no init and no config, both version getters agree and the permissions list has
        // eight entries.
        AdvertAdaptertoutiao fresh = new AdvertAdaptertoutiao();
        assertEquals(fresh.getSDKVesion(), fresh.getSdkVersion());
        assertEquals("3.3.0.3.2", fresh.getAdvertInfoData().adapterVersion);
        assertEquals(8, fresh.getAdvertInfoData().permissions.length);
    }
}
