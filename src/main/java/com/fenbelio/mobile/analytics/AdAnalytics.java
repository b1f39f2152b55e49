/*
 * Records ad lifecycle events (request, load, failure, impression, click) through the
 * application's analytics instance. Each method builds a fresh metadata map and passes it with
 * saveEventTime set to true, so every ad event also writes the last event time. A provider name is
 * added under "internal_name" only when it is not empty.
 */
package com.fenbelio.mobile.analytics;

import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks ad analytics
 */
@Deprecated
public class AdAnalytics {

    private static final String AD_LOADED_EVENT = "adLoad";
    private static final String AD_FAILED_EVENT = "adFail";
    private static final String AD_IMPRESSION_EVENT = "adImpression";
    private static final String AD_CLICKED_EVENT = "adClick";
    private static final String AD_REQUEST_EVENT = "adRequest";

    public static void trackAdClicked(String adProviderName) {
        Map<String, Object> metaDataMap = new HashMap<>();
        // A null or empty provider name is left out of the map rather than sent as an empty value.
        if (!TextUtils.isEmpty(adProviderName)) {
            metaDataMap.put("internal_name", adProviderName);
        }
        ImgurApplication.getInstance().getAnalytics().generateEvent(AD_CLICKED_EVENT, metaDataMap, true);
    }


    public static void trackAdFailed(String adProviderName, int errorCode) {
        Map<String, Object> metaDataMap = new HashMap<>();
        // The error code is always sent, even when it is 0.
        metaDataMap.put("error_code", errorCode);

        if (!TextUtils.isEmpty(adProviderName)) {
            metaDataMap.put("internal_name", adProviderName);
        }
        ImgurApplication.getInstance().getAnalytics().generateEvent(AD_FAILED_EVENT, metaDataMap, true);
    }


    public static void trackAdImpression(String adProviderName) {
        Map<String, Object> metaDataMap = new HashMap<>();
        if (!TextUtils.isEmpty(adProviderName)) {
            metaDataMap.put("internal_name", adProviderName);
        }
        ImgurApplication.getInstance().getAnalytics().generateEvent(AD_IMPRESSION_EVENT, metaDataMap, true);
    }


    public static void trackAdLoad(String adProviderName) {
        Map<String, Object> metaDataMap = new HashMap<>();
        if (!TextUtils.isEmpty(adProviderName)) {
            metaDataMap.put("internal_name", adProviderName);
        }
        ImgurApplication.getInstance().getAnalytics().generateEvent(AD_LOADED_EVENT, metaDataMap, true);
    }

    public static void trackAdRequest() {
        Map<String, Object> metaDataMap = new HashMap<>();
        // The map is empty but not null, so the built action still carries an empty "meta" object.
        ImgurApplication.getInstance().getAnalytics().generateEvent(AD_REQUEST_EVENT, metaDataMap, true);
    }
}
