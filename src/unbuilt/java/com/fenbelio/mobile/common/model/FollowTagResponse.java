/*
 * Holds a status code, a success flag and a data model, each with a getter and a setter.
 */
package com.fenbelio.mobile.common.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class FollowTagResponse {

    private int status;
    private boolean success;

    /**
     * Mapped to the JSON key data rather than to its field name.
     */
    @JsonField(name = "data")
    private FollowTagDataModel followTagDataModel;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public FollowTagDataModel getFollowTagDataModel() {
        return followTagDataModel;
    }

    public void setFollowTagDataModel(FollowTagDataModel followTagDataModel) {
        this.followTagDataModel = followTagDataModel;
    }
}
