package com.amplitude.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Amplitude's user-property update (see AmplitudeClient): collects the properties set.
 */
public class Identify {

    private final JSONObject properties = new JSONObject();

    public Identify set(String property, String value) {
        try {
            properties.put(property, value);
        } catch (JSONException e) {
            // A null or non-finite value is not stored.
        }
        return this;
    }
}
