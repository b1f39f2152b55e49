package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

/** Class to hold video upload config. */
public class VideoUploadConfig {
    @Json(name = "enabled")
    public boolean enabled;

    /**
     * Key is camelCase "maxLength", unlike the snake_case keys elsewhere. It is 0 when absent.
     */
    @Json(name = "maxLength")
    public int maxLength;
}
