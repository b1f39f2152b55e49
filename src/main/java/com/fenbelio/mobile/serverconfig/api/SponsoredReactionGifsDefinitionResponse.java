/*
 * Holds the seven values of a sponsored reaction GIFs definition that the paired mapper reads from
 * and writes to JSON, exposed through getters.
 */
package com.fenbelio.mobile.serverconfig.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The naming policy maps each field to an underscored key, so headerGradientTop becomes
 * header_gradient_top, the key the mapper matches.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class SponsoredReactionGifsDefinitionResponse {

    /**
     * The fields are package-private and the class has no setters, so they are assigned directly
     * by the mapper in this package.
     */
    @JsonField
    String headerGradientTop;

    @JsonField
    String headerImage;

    @JsonField
    boolean headerIsAnimated;

    @JsonField
    String headerSubtitle;

    @JsonField
    boolean isActive;

    @JsonField
    String searchbarBackground;

    @JsonField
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
