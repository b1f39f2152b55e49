/*
 * Holds a follow-tag reply. Its data model is bound to the JSON key "data" through @JsonField, and
 * it also has a status code and success flag with plain accessors.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class FollowTagResponse {

    @JsonField(name = "data")
    private FollowTagDataModel followTagDataModel;

    private int status;

    private boolean success;

    public FollowTagDataModel getFollowTagDataModel() {
        return followTagDataModel;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setFollowTagDataModel(FollowTagDataModel followTagDataModel) {
        this.followTagDataModel = followTagDataModel;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
