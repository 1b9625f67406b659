package com.drateno.advert.onlineconfig;

import com.drateno.onlineconfig.Yodo1OnlineConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the ad keys of the online parameters: each ad type's key holds an object of channel
 * codes, each an object of that channel's keys.
 */
public class Yodo1OnlineConfigAgent {

    public enum AdvertType {
        Platform_BannerAd,
        Platform_InterstitialAd,
        Platform_VideoAd,
        Platform_SplashAd
    }

    /**
     * The channel's key under the ad type, or an empty value when the type, channel or key is
     * absent.
     */
    public static String getKeyConfigParam(AdvertType type, String channelCode, String key) {
        // An absent type yields "", which the JSONObject constructor rejects. That exception, like
        // one for a value that is not an object, ends in the empty return below.
        String typeConfig = Yodo1OnlineConfig.getInstance().getConfigParam(type.name(), "");
        try {
            JSONObject channel = new JSONObject(typeConfig).optJSONObject(channelCode);
            // An absent key gives "" from optString. A number value comes back as its text.
            return channel == null ? "" : channel.optString(key);
        } catch (JSONException e) {
            return "";
        }
    }
}
