package com.fenbelio.mobile.common.model.usertags;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * One page of the tags a user follows, with the address of the next page.
 */
public class UserFollowedTagResponse {

    @Json(name = "data")
    public UserFollowedTagData data;

    public static class UserFollowedTagData {
        @Json(name = "next")
        public String nextPageUrl;
        @Json(name = "items")
        public List<UserFollowedTagItem> userTagItemList;
    }
}
