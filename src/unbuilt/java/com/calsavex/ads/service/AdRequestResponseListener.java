/*
 * Links the network layer to the parser. A successful response is turned back into a string and
 * handed to ORTBParser together with an AdParseListener that points back here, so the placement id
 * and the final listener travel with it. Network errors are logged and passed straight to the same
 * listener.
 */
package com.calsavex.ads.service;

import com.calsavex.ads.Controller;
import com.calsavex.ads.exceptions.DIOError;
import com.calsavex.ads.listeners.ResponseListener;
import com.calsavex.ads.tools.ORTBParser;

import org.json.JSONObject;

public final class AdRequestResponseListener implements ResponseListener {
    public final String placementId;
    public final AdsService.AdsResponseListener listener;

    public AdRequestResponseListener(String placementId, AdsService.AdsResponseListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    @Override
    public void onSuccessResponse(JSONObject response) {
        ORTBParser.parse(response.toString(), placementId, new AdParseListener(this));
    }

    @Override
    public void onError(DIOError error) {
        Controller.getInstance().logMessage("REQUEST AD ERROR: " + System.lineSeparator() + error.getMessage(), 3, "DIO_SDK");
        listener.onError(error);
    }
}
