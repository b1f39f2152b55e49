/*
 * Carries the sponsored reaction GIF settings read from server config JSON: an active flag, header
 * image, gradient, animation flag and subtitle, and search bar colors, all exposed through
 * getters. The fields are package-private and have no setters, so only the JSON mapping or code in
 * this package fills them.
 */
package com.fenbelio.mobile.engine.configuration.serverconfig.api;

import com.squareup.moshi.Json;

public class SponsoredReactionGifsDefinitionResponse {
    @Json(name = "is_active")
    boolean isActive;

    @Json(name = "header_image")
    String headerImage;

    @Json(name = "header_gradient_top")
    String headerGradientTop;

    @Json(name = "header_is_animated")
    boolean headerIsAnimated;

    @Json(name = "header_subtitle")
    String headerSubtitle;

    @Json(name = "searchbar_background")
    String searchbarBackground;

    @Json(name = "searchbar_text_color")
    String searchbarTextColor;

    public String getHeaderGradientTop() {
        return headerGradientTop;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public String getHeaderSubtitle() {
        return headerSubtitle;
    }

    public String getSearchbarBackground() {
        return searchbarBackground;
    }

    public String getSearchbarTextColor() {
        return searchbarTextColor;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isHeaderIsAnimated() {
        return headerIsAnimated;
    }
}
