/*
 * Holds the server configuration read from JSON: a version number, a list of AB tests, and nested
 * objects for upload limits, ad placements and video upload settings. The fields are
 * package-private, so the mapper in this package assigns most of them directly, while getters
 * return the stored references as they are. Only abTests goes through a setter, which copies the
 * incoming list.
 */
package com.fenbelio.mobile.serverconfig.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.fenbelio.mobile.ads.placement.ImgurAdPlacementResponse;
import com.fenbelio.mobile.model.ABTest;
import com.fenbelio.mobile.model.AllAdsResponse;
import com.fenbelio.mobile.model.InAlbumAdPlacementResponse;
import com.fenbelio.mobile.model.PromotedPostPlacementResponse;
import com.fenbelio.mobile.model.ServerConfigUploadLimits;
import com.fenbelio.mobile.model.VideoUploadConfig;
import com.fenbelio.mobile.serverconfig.api.NimbusAdPlacementResponse;
import com.fenbelio.mobile.serverconfig.api.SponsoredReactionGifsDefinitionResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Server config model parsed with LoganSquare.
 */
@JsonObject
public class ServerConfigApiModel {

    /**
     * Primitive, so it is 0 when the key is absent and is always written back.
     */
    @JsonField
    int version;

    /**
     * Null when the key is absent or its value is not an array.
     */
    @JsonField
    List<ABTest> abTests;

    @JsonField
    ServerConfigUploadLimits limits;

    @JsonField
    ImgurAdPlacementResponse adPlacement;

    @JsonField
    AllAdsResponse allAds;

    @JsonField
    InAlbumAdPlacementResponse albumAdPlacement;

    @JsonField
    PromotedPostPlacementResponse promotedPostPlacement;

    @JsonField
    NimbusAdPlacementResponse nimbusAdPlacement;

    @JsonField
    SponsoredReactionGifsDefinitionResponse sponsoredReactionGifsDefinition;

    @JsonField
    VideoUploadConfig videoUploadConfig;

    /**
     * Returns the stored list itself, so a caller that keeps it sees later changes made by
     * setAbTests.
     */
    public List<ABTest> getAbTests() {
        return abTests;
    }

    public ImgurAdPlacementResponse getAdPlacement() {
        return adPlacement;
    }

    public InAlbumAdPlacementResponse getAlbumAdPlacement() {
        return albumAdPlacement;
    }

    public AllAdsResponse getAllAds() {
        return allAds;
    }

    public ServerConfigUploadLimits getLimits() {
        return limits;
    }

    public NimbusAdPlacementResponse getNimbusAdPlacement() {
        return nimbusAdPlacement;
    }

    public PromotedPostPlacementResponse getPromotedPostPlacement() {return promotedPostPlacement;}

    public SponsoredReactionGifsDefinitionResponse getSponsoredReactionGifsDefinition() {
        return sponsoredReactionGifsDefinition;
    }

    public int getVersion() {
        return version;
    }

    public VideoUploadConfig getVideoUploadConfig() {
        return videoUploadConfig;
    }

    /**
     * Replaces the contents of the existing list in place, or creates a copy if there is none yet.
     *
     * @param abTests the new AB tests
     */
    public void setAbTests(final List<ABTest> abTests) {
        // Null clears the reference rather than emptying the old list.
        if (abTests == null) {
            this.abTests = null;
            return;
        }
        if (this.abTests == null) {
            this.abTests = new ArrayList<>(abTests);
        } else {
            // Copying before clear matters when the argument is the stored list itself. Example:
            // setAbTests(getAbTests()) with [a,b] copies [a,b], clears, then re-adds them;
            // clearing first would leave both lists empty.
            List<ABTest> copy = new ArrayList<>(abTests);
            this.abTests.clear();
            this.abTests.addAll(copy);
        }
    }
}
