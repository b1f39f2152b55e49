/*
 * Holds the single integer reason, mapped by LoganSquare to the JSON field "reason"; the
 * no-argument constructor, used by the mapper's parse, starts it at -1.
 */
package com.fenbelio.mobile.model.comment;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public final class ReportCommentRequest {
    @JsonField
    private int reason;

    public ReportCommentRequest() {
        this(-1);
    }

    public ReportCommentRequest(final int reason) {
        this.reason = reason;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(final int reason) {
        this.reason = reason;
    }
}
