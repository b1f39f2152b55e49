package com.valtator.request;

import androidx.lifecycle.v;

import java.util.Map;

/**
 * Base interface for providing a way to make ad requests through a library that performs remote procedure
 * calls, such as {@link okhttp3.Call}.
 */
public interface RequestProvider {
    /**
     * Holder for the current provider
     */
    v<RequestProvider> INSTANCE = new v<>();

    /**
     * @param adRequest An AdResponse request ready to be serialized and added as the Http body.
     * @param responseListener A way to handle the response from the Nimbus Server
     * @return The AdRequest that initiated the RPC
     */
    AdRequest makeRequest(Map<String, Object> adRequest, RequestListener responseListener);

    /**
     * Configuration values used when building requests.
     */
    class Config {
        /**
         * REQUEST_CONFIG is one shared, mutable instance. Its fields start null and are read each
         * time a request is built, so a change applies only to later requests.
         */
        public String userAgent;
        /**
         * Must be set before the first request, because a null or unparsable URL makes request
         * building throw.
         */
        public String nimbusUrl;

        // Protocol Information
        public String openRTBVersion;
        public String version;
        public String apiKey;
    }

    /**
     * Shared configuration read when building requests.
     */
    public Config REQUEST_CONFIG = new Config();
}
