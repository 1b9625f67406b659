package com.drateno.onlineconfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's online parameters, key to value. The service that sends them is not part of this
 * project, so the app hands them in as JSON text through {@link #setOnlineParams(String)}.
 */
public class Yodo1OnlineConfig {
    /**
     * There is one shared instance, and every caller in the process reads and replaces the same
     * parameters.
     */
    private static final Yodo1OnlineConfig INSTANCE = new Yodo1OnlineConfig();

    /**
     * It starts empty, so every lookup returns its default until parameters are set.
     */
    private JSONObject params = new JSONObject();

    public static Yodo1OnlineConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces all parameters with those of the given JSON object text.
     */
    public void setOnlineParams(String json) throws JSONException {
        // The field is assigned only after parsing succeeds, so on a JSONException the previous
        // parameters stay.
        params = new JSONObject(json);
    }

    /**
     * The value under the key as text (an object comes back as its JSON text), or the default
     * when the key is absent.
     */
    public String getConfigParam(String key, String defaultValue) {
        return params.optString(key, defaultValue);
    }
}
