/*
 * Holds three optional sponsored members, each null until set, which Decisions$$JsonObjectMapper
 * fills through the setters when parsing and reads through the getters when serializing.
 */
package com.fenbelio.mobile.engine.ads.model.fetch;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The naming policy maps each camelCase field to a snake_case key, for example sponsoredThumb to
 * sponsored_thumb, matching the keys the mapper checks.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Decisions {

    @JsonField
    private SponsoredCompanion sponsoredCompanion;

    @JsonField
    private SponsoredPage sponsoredPage;

    @JsonField
    private SponsoredThumb sponsoredThumb;

    public SponsoredCompanion getSponsoredCompanion() {
        return sponsoredCompanion;
    }

    public SponsoredPage getSponsoredPage() {
        return sponsoredPage;
    }

    public SponsoredThumb getSponsoredThumb() {
        return sponsoredThumb;
    }

    public void setSponsoredCompanion(SponsoredCompanion sponsoredCompanion) {
        this.sponsoredCompanion = sponsoredCompanion;
    }

    public void setSponsoredPage(SponsoredPage sponsoredPage) {
        this.sponsoredPage = sponsoredPage;
    }

    public void setSponsoredThumb(SponsoredThumb sponsoredThumb) {
        this.sponsoredThumb = sponsoredThumb;
    }
}
