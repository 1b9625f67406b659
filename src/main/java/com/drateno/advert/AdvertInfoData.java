package com.drateno.advert;

import com.drateno.advert.onlineconfig.Yodo1OnlineConfigAgent;

/**
 * What an adapter declares about itself: versions, ad types, permissions and dependencies.
 */
public class AdvertInfoData {
    /**
     * The fields are public and null until set, so readers must allow for null in any of them.
     */
    public String sdkVersion;
    public String adapterVersion;
    public Yodo1OnlineConfigAgent.AdvertType[] adTypes;
    public String[] permissions;
    public String[] dependenciesArray;
}
