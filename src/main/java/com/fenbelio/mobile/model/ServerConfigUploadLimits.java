/*
 * Holds the two upload size limits read from server config JSON; fields missing from the JSON stay
 * 0, not these defaults.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ServerConfigUploadLimits {

    /**
     * Both products fit in int: 52,428,800 and 209,715,200.
     */
    public static final long DEFAULT_MAX_FILE_SIZE = 50 * 1024 * 1024;  // 50MB
    public static final long DEFAULT_MAX_GIF_SIZE = 200 * 1024 * 1024;  // 200MB

    @JsonField
    public long maxAnimatedSize;

    @JsonField
    public long maxFileSize;
}
