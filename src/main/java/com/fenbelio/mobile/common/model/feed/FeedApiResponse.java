package com.fenbelio.mobile.common.model.feed;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * Moshi Model for feed api call responses
 */

public class FeedApiResponse {
    @Json(name = "data")
    public FeedApiResponseData data;

    // region Nested Data Model
    public static class FeedApiResponseData  {
        @Json(name = "items")
        public List<FeedItem> feedItemList;
        /**
         * Null when the response has no "next" key; then no next page URL is present.
         */
        @Json(name = "next")
        public String nextPageUrl;
    }
    // endregion
}
