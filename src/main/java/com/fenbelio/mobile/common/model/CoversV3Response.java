/*
 * Holds a cover response body: nested cover data plus a numeric status and a success flag, filled
 * by the generated JSON mapper through the setters.
 */
package com.fenbelio.mobile.common.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class CoversV3Response {

    @JsonField
    private CoverArrayResponse data;

    @JsonField
    private int status;

    @JsonField
    private boolean success;

    public CoverArrayResponse getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * The setters are protected, so code outside this package and its subclasses can only read a
     * parsed response.
     */
    protected void setData(CoverArrayResponse data) {
        this.data = data;
    }

    protected void setStatus(int status) {
        this.status = status;
    }

    protected void setSuccess(boolean success) {
        this.success = success;
    }
}
