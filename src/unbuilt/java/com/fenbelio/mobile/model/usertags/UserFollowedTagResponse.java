package com.fenbelio.mobile.model.usertags;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Top-level response. Its single JSON key "data" holds the page link and the tag items.
 */
@JsonObject
public class UserFollowedTagResponse {

    @JsonField
    public UserFollowedTagData data;

    @JsonObject
    public static class UserFollowedTagData {
        @JsonField(name = "next")
        public String nextPageUrl;
        @JsonField(name = "items")
        public List<UserFollowedTagItem> userTagItemList;
    }
}
