/*
 * One shared parameter set feeds both adapters. drive then puts each adapter through the same
 * fixed sequence on one activity, with its own CallbackLog. The printed order shows which call
 * produced each callback, except that timed callbacks appear under the looper step.
 */
package com.drateno.advert.adapter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.drateno.advert.AdapterAdvertBase;
import com.drateno.advert.AdvertInfoData;
import com.drateno.onlineconfig.Yodo1OnlineConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

/**
 * The example: does the mediation core's part for both adapters on a plain Activity, and prints
 * each call and every callback it gets. Run it with: mvn -q test -Dtest=AdvertExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertExample {
    /** The app's online parameters, with sample ids for both channels. */
    static final String ONLINE_PARAMS = "{"
            + "'Platform_SplashAdShowTime': '3',"
            + "'Platform_AdsRefreshInterval': '15',"
            + "'Platform_InterstitialAd': {"
            + "  'gdt': {'ad_gdt_app_id': '1000001', 'ad_gdt_interstitial_id': '1000101'},"
            + "  'Toutiao': {'ad_toutiao_appid': '2000001', 'ad_toutiao_fullscreenvideo_id': '2000101'}},"
            + "'Platform_VideoAd': {"
            + "  'gdt': {'ad_gdt_app_id': '1000001', 'ad_gdt_video_id': '1000102'},"
            + "  'Toutiao': {'ad_toutiao_appid': '2000001', 'ad_toutiao_video_id': '2000102'}},"
            + "'Platform_BannerAd': {"
            + "  'gdt': {'ad_gdt_app_id': '1000001', 'ad_gdt_banner_id_v2': '1000103'},"
            + "  'Toutiao': {'ad_toutiao_banner_id': '2000103'}},"
            + "'Platform_SplashAd': {"
            + "  'gdt': {'ad_gdt_splash_id': '1000104'},"
            + "  'Toutiao': {'ad_toutiao_appid': '2000001', 'ad_toutiao_splash_id': '2000104'}}"
            + "}";

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapters get their ids through this singleton, so it is filled before either drive.
        Yodo1OnlineConfig.getInstance().setOnlineParams(ONLINE_PARAMS);
        drive(activity, new AdvertAdaptergdt());
        drive(activity, new AdvertAdaptertoutiao());
    }

    /**
     * For each ad type the order is init, reload, show. The align is set before showBanner and
     * hide comes before remove. Splash comes last so that the looper step catches its timed close.
     */
    private static void drive(Activity activity, AdapterAdvertBase adapter) {
        // Each adapter gets a new log, so their callbacks stay apart; the tests build their logs
        // with false.
        CallbackLog log = new CallbackLog(true);
        System.out.println("== " + adapter.getAdvertCode());
        call("initSdk", () -> adapter.initSdk(activity, log));
        call("initInterstitialAd", () -> adapter.initInterstitialAd(activity, log));
        call("reloadInterstitialAdvert", () -> adapter.reloadInterstitialAdvert(activity, log));
        call("showIntersititalAdvert", () -> adapter.showIntersititalAdvert(activity, log));
        call("initVideoAd", () -> adapter.initVideoAd(activity, log));
        call("reloadVideoAdvert", () -> adapter.reloadVideoAdvert(activity, log));
        call("showVideoAdvert", () -> adapter.showVideoAdvert(activity, log));
        call("initBannerAd", () -> adapter.initBannerAd(activity, log));
        // 34 = 2 | 32, that is horizontal centre and bottom.
        call("setBannerAlign 34", () -> adapter.setBannerAlign(activity, 34));
        call("showBanner", () -> adapter.showBanner(activity, log));
        call("hideBanner", () -> adapter.hideBanner(activity));
        call("removeBanner", () -> adapter.removeBanner(activity));
        // gdt's splash object has no app id; the other ad types supply it.
        call("showSplashAdvert", () -> adapter.showSplashAdvert(activity, log));
        // Timed callbacks wait on the main looper until this advances its clock. 4 s covers the 3
        // s Platform_SplashAdShowTime above and the Toutiao splash close, which its test sees
        // within 3 s.
        call("(main looper runs 4 s)", () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)));
        AdvertInfoData info = adapter.getAdvertInfoData();
        System.out.println("  getAdvertInfoData: sdk " + info.sdkVersion + ", adapter " + info.adapterVersion
                + ", ad types " + Arrays.toString(info.adTypes) + ", permissions " + Arrays.toString(info.permissions)
                + ", dependencies " + Arrays.toString(info.dependenciesArray));
    }

    /**
     * The name is printed before the call runs, so callbacks fired during the call print beneath
     * it.
     */
    private static void call(String name, Runnable call) {
        System.out.println("  " + name);
        call.run();
    }
}
