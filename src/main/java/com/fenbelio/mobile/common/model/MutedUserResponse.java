/*
 * Decodes one page of muted users: a success flag, and a data block that lists items (each holding
 * only a url) plus the URL of the next page. Fields are public and read directly; isSuccess is the
 * only accessor.
 */
package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

import java.util.List;

public class MutedUserResponse {
    @Json(name="data") public MutedUserData data;
    @Json(name="success") public boolean success;

    public boolean isSuccess(){
        return success;
    }

    public static class MutedUserData {
        @Json(name = "items") public List<MutedUserItem> mutedUserItems;
        @Json(name = "next") public String nextPageUrl;

        public static class MutedUserItem{
            @Json(name="url") public String url;
        }
    }
}
