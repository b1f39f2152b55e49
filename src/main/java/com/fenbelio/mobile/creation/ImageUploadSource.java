package com.fenbelio.mobile.creation;

import java.util.Locale;

/**
 * Where the images of an upload came from: the camera screen, the gallery roll, the meme
 * generator, another app that shared them, or not known (the upload queue's default).
 */
public enum ImageUploadSource {
    CAMERA,
    GALLERY,
    MEMEGEN,
    THIRD_PARTY_APP,
    UNKNOWN;

    /** The upload method that the analytics events name, e.g. "camera". */
    public String getAnalyticsMethod() {
        return name().toLowerCase(Locale.US);
    }
}
