/*
 * Holds one avatars response: a nested AvatarArrayResponse under data plus a numeric status and a
 * success flag. The mapper in this package fills it through protected setters, and callers read it
 * through public getters.
 */
package com.fenbelio.mobile.common.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AvatarsV3Response {
    @JsonField
    private AvatarArrayResponse data;
    @JsonField
    private int status;
    @JsonField
    private boolean success;

    public AvatarArrayResponse getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }

    protected void setData(AvatarArrayResponse data) {
        this.data = data;
    }

    protected void setStatus(int status) {
        this.status = status;
    }

    protected void setSuccess(boolean success) {
        this.success = success;
    }
}
