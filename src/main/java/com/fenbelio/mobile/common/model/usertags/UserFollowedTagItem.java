package com.fenbelio.mobile.common.model.usertags;

import com.fenbelio.mobile.common.model.TagItem;
import com.squareup.moshi.Json;

/**
 * One followed item; its "primary" part names the type (a tag is "TAG") and holds the tag.
 */
public class UserFollowedTagItem {

    @Json(name = "primary")
    public UserFollowedTagItem primary;
    @Json(name = "tag")
    public TagItem tag;
    @Json(name = "type")
    public String type;
}
