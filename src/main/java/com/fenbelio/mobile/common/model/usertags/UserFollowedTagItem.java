/*
 * Plain data holder that the LoganSquare mappers fill key by key from JSON and write back, leaving
 * out null fields.
 */
package com.fenbelio.mobile.common.model.usertags;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.fenbelio.mobile.common.model.TagItem;

import java.util.List;

@JsonObject
public class UserFollowedTagItem {

    public static final String TYPE_TAG = "TAG";


    /**
     * Same class as its owner, so items can nest.
     */
    @JsonField
    public UserFollowedTagItem primary;
    @JsonField(name = "meta")
    public UserTagItemMetaData metaData;
    @JsonField
    public TagItem tag;
    @JsonField
    public String type;


    @JsonObject
    public static class UserTagItemMetaData {
        @JsonField
        public List<String> display;
    }
}
