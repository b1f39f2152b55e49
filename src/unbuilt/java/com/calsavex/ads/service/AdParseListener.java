/*
 * Receives the outcome of parsing an ad response and forwards it to the AdsResponseListener held
 * by its AdRequestResponseListener. On success, AdsService.createAd turns the parsed JSON into an
 * AdUnit. If createAd returns null, or parsing failed, the listener gets onError and a message is
 * logged.
 */
package com.calsavex.ads.service;

import com.calsavex.ads.Controller;
import com.calsavex.ads.ads.AdUnit;
import com.calsavex.ads.exceptions.DIOError;
import com.calsavex.ads.exceptions.DioErrorCode;
import com.calsavex.ads.listeners.OnParseCompletionListener;

import org.json.JSONObject;

public final class AdParseListener implements OnParseCompletionListener {
    public final AdRequestResponseListener responseHandler;

    public AdParseListener(AdRequestResponseListener responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onParseSuccess(JSONObject response) {
        // createAd reports failure by returning null rather than throwing, so this null check is
        // the only failure path on success.
        AdUnit ad = AdsService.createAd(response, responseHandler.placementId);
        if (ad != null) {
            this.responseHandler.listener.onSuccessResponse(ad);
        } else {
            this.responseHandler.listener.onError(new DIOError(DioErrorCode.ErrorParsing, new Error("No ad")));
            Controller.getInstance().logMessage(" Failed to create ad. ", 3, "DIO_SDK");
        }
    }

    @Override
    public void onParseFailed(DIOError parseError) {
        Controller.getInstance().logMessage(" Error parse data. ", 3, "DIO_SDK");
        responseHandler.listener.onError(parseError);
    }
}
