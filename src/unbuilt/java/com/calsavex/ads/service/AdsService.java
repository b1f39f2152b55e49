/*
 * Starts an ad request through AdApi. By way of AdRequestResponseListener and AdParseListener, it
 * delivers either an AdUnit or an error to the caller's AdsResponseListener. createAd is the last
 * step and builds the AdUnit from the parsed JSON.
 */
package com.calsavex.ads.service;

import com.calsavex.ads.Controller;
import com.calsavex.ads.ads.AdUnit;
import com.calsavex.ads.exceptions.DIOError;
import com.calsavex.ads.network.api.AdApi;

import org.json.JSONObject;

public class AdsService {
    public final AdApi adApi;

    public interface AdsResponseListener {
        void onSuccessResponse(AdUnit adUnit);

        void onError(DIOError error);
    }

    public AdsService() {
        adApi = new AdApi();
    }

    public void requestAd(JSONObject postJson, String placementId, AdsResponseListener responseListener) {
        adApi.makeRequest(postJson, new AdRequestResponseListener(placementId, responseListener));
    }

    public static AdUnit createAd(JSONObject response, String placementId) {
        AdUnit ad;
        try {
            // Changes the response in place: an empty adUnitType is filled from the placement's
            // type, and placementId is always set. Any exception, including a failed placement
            // lookup, gives null.
            if (response.optString("adUnitType").isEmpty())
                response.put("adUnitType", Controller.getInstance().getPlacement(placementId).getType().getValue());
            response.put("placementId", placementId);
            ad = AdUnit.factory(response);
        } catch (Exception e) {
            ad = null;
            e.printStackTrace();
        }
        return ad;
    }

}
