/*
 * getDeviceId gives null until setDeviceId is called, whereas Amplitude's own client creates a
 * device id when it is initialized.
 */
package com.amplitude.api;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the Amplitude analytics client: keeps the device and user ids it is given and drops
 * the events and user properties (no analytics service here).
 */
public class AmplitudeClient {

    private String deviceId;
    private String userId;

    public AmplitudeClient initialize(Context context, String apiKey) {
        return this;
    }

    public AmplitudeClient useAdvertisingIdForDeviceId() {
        return this;
    }

    public AmplitudeClient enableForegroundTracking(Application app) {
        return this;
    }

    public AmplitudeClient setMinTimeBetweenSessionsMillis(long millis) {
        return this;
    }

    public AmplitudeClient enableLogging(boolean enable) {
        return this;
    }

    public void logEvent(String eventType, JSONObject eventProperties) {
    }

    public void logEvent(String eventType, JSONObject eventProperties, JSONObject groups) {
    }

    public void identify(Identify identify) {
    }

    public void setUserProperties(JSONObject userProperties) {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public AmplitudeClient setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public AmplitudeClient setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
