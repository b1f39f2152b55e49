package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * {
 * 'data': {
 * 'items': [{
 * 'url': user_url
 * }]
 * 'next': next_page_url_or_null
 * }
 * 'success': true
 * }
 */

@JsonObject
public class MutedUserResponse {

    /**
     * Stays false when the response lacks success or holds JSON null there; the mapper always
     * writes it back out.
     */
    @JsonField
    public boolean success;

    @JsonField
    public MutedUserData data;

    @JsonObject
    public static class MutedUserData {

        /**
         * Null when items is absent or not an array. An empty array gives an empty list.
         */
        @JsonField(name = "items")
        public List<MutedUserItem> mutedUserItems;

        /**
         * URL for the next page of muted users, or null.
         */
        @JsonField(name = "next")
        public String nextPageUrl;

        @JsonObject
        public static class MutedUserItem {
            @JsonField
            public String url;
        }
    }

    public boolean isSuccess() {
        return this.success;
    }
}
