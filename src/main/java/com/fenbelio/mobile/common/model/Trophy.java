package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

/**
 * A trophy of a user's gallery profile.
 */
public class Trophy {

    @Json(name = "name") private String name;
    @Json(name = "description") private String description;
    @Json(name = "image") private String image;
    @Json(name = "data_link") private String dataLink;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The url of the trophy's picture.
     */
    public String getImage() {
        return image;
    }

    /**
     * The link the trophy was awarded for, if any.
     */
    public String getDataLink() {
        return dataLink;
    }
}
