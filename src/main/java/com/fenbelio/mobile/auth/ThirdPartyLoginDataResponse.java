package com.fenbelio.mobile.auth;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.fenbelio.mobile.engine.authentication.ThirdPartyLoginResponse;

/**
 * A wrapper class for {@link ThirdPartyLoginResponse}, which the api nests under the "data" key.
 */
@JsonObject
public class ThirdPartyLoginDataResponse {
    /**
     * Left null when the response body has no "data" key; serializing then omits the field.
     */
    @JsonField
    private ThirdPartyLoginResponse data;

    public ThirdPartyLoginResponse getData() {
        return data;
    }

    public void setData(final ThirdPartyLoginResponse data) {
        this.data = data;
    }
}
