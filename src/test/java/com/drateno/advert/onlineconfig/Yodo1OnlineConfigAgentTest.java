/*
 * Loads one JSON document into the shared Yodo1OnlineConfig singleton and checks how
 * Yodo1OnlineConfigAgent looks up a key nested under advert type, then channel. A miss at any
 * level is expected to give an empty string, while the singleton's own getConfigParam falls back
 * to the given default for a missing top-level key.
 */
package com.drateno.advert.onlineconfig;

import static org.junit.Assert.assertEquals;

import com.drateno.advert.onlineconfig.Yodo1OnlineConfigAgent.AdvertType;
import com.drateno.onlineconfig.Yodo1OnlineConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Yodo1OnlineConfigAgentTest {

    @Test
    public void keysAreFoundByTypeChannelAndKeyAndAbsentOnesAnswerEmptyOrTheDefault() throws Exception {
        // Only the banner type and the gdt channel are given, so each later lookup misses at
        // exactly one level.
        Yodo1OnlineConfig.getInstance().setOnlineParams("{'Platform_AdsRefreshInterval': '20',"
                + "'Platform_BannerAd': {'gdt': {'ad_gdt_banner_id': '40'}}}");
        assertEquals("40", Yodo1OnlineConfigAgent.getKeyConfigParam(AdvertType.Platform_BannerAd, "gdt", "ad_gdt_banner_id"));
        assertEquals("", Yodo1OnlineConfigAgent.getKeyConfigParam(AdvertType.Platform_BannerAd, "Toutiao", "ad_gdt_banner_id"));
        assertEquals("", Yodo1OnlineConfigAgent.getKeyConfigParam(AdvertType.Platform_BannerAd, "gdt", "ad_gdt_app_id"));
        assertEquals("", Yodo1OnlineConfigAgent.getKeyConfigParam(AdvertType.Platform_VideoAd, "gdt", "ad_gdt_banner_id"));
        assertEquals("20", Yodo1OnlineConfig.getInstance().getConfigParam("Platform_AdsRefreshInterval", "15"));
        assertEquals("3", Yodo1OnlineConfig.getInstance().getConfigParam("Platform_SplashAdShowTime", "3"));
    }
}
