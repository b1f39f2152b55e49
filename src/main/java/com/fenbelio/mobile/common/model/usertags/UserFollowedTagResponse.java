/*
 * Models the followed-tags response: a "data" object holding the "next" string and the "items"
 * list of UserFollowedTagItem, with the nested keys named for both LoganSquare and Moshi.
 */
package com.fenbelio.mobile.common.model.usertags;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.squareup.moshi.Json;

import java.util.List;

@JsonObject
public class UserFollowedTagResponse {

    @JsonField
    public UserFollowedTagData data;

    @JsonObject
    public static class UserFollowedTagData {
        @JsonField(name = "next") @Json(name = "next")
        public String nextPageUrl;
        @JsonField(name = "items") @Json(name = "items")
        public List<UserFollowedTagItem> userTagItemList;
    }
}
