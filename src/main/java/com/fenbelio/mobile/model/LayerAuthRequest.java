/*
 * Plain data holder for four string fields; the underscore naming policy maps userId to the JSON
 * key user_id that the mapper matches.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class LayerAuthRequest {

    @JsonField
    public String userId;
    
    @JsonField
    public String nonce;
    
    @JsonField
    public String avatar;
    
    @JsonField
    public String username;

}
