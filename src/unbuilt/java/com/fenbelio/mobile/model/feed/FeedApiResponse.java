/*
 * LoganSquare model for a feed response: a data wrapper holding the "items" list of FeedItem and
 * the "next" page URL string.
 */
package com.fenbelio.mobile.model.feed;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class FeedApiResponse {

    @JsonField
    public FeedApiResponseData data;

    @JsonObject
    public static class FeedApiResponseData {

        @JsonField(name = "items")
        public List<FeedItem> feedItemList;

        @JsonField(name = "next")
        public String nextPageUrl;

    }

}
