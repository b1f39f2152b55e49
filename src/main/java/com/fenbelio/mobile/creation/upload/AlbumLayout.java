/*
 * Album layout choices, each carrying the lowercase string returned by getApiParam.
 */
package com.fenbelio.mobile.creation.upload;

public enum AlbumLayout {
    BLOG("blog"),
    GRID("grid"),
    HORIZONTAL("horizontal"),
    VERTICAL("vertical");

    private String mApiParam;

    AlbumLayout(String apiParam) {
        mApiParam = apiParam;
    }

    public String getApiParam() {
        return mApiParam;
    }
}
