package com.valtator.request;

import sdk.core.ErrorListener;

/**
 * Simple interface that exposes methods to pass back an AdResponse.
 *
 * @see RequestProvider#makeRequest(java.util.Map, RequestListener)
 */
public interface RequestListener extends ErrorListener {
    /**
     * Handle an AdResponse from the Nimbus server.
     * @param auctionResponse the parsed AdResponse.
     */
    void onAdResponse(AdResponse auctionResponse);
}
