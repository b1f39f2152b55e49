/*
 * Receives the server config document from JSON, mapping each top-level key onto a typed section
 * such as A/B tests, ad placement, feature flags, upload limits and subscription settings. Getters
 * return the stored references as they are, so a key absent from the JSON yields null. Only the
 * A/B test list can be replaced after parsing, through setAbTests.
 */
package com.fenbelio.mobile.engine.configuration.serverconfig.models;

import com.fenbelio.mobile.common.model.ABTest;
import com.fenbelio.mobile.common.model.AllAdsResponse;
import com.fenbelio.mobile.common.model.EmeraldServerConfig;
import com.fenbelio.mobile.common.model.FeatureFlagsConfig;
import com.fenbelio.mobile.common.model.ServerConfigUploadLimits;
import com.fenbelio.mobile.common.model.SubscriptionConfig;
import com.fenbelio.mobile.common.model.VideoUploadConfig;
import com.fenbelio.mobile.ads.placement.ImgurAdPlacementResponse;
import com.fenbelio.mobile.engine.configuration.serverconfig.api.SponsoredReactionGifsDefinitionResponse;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

/**
 * DTO for server config data
 */
public class ServerConfigApiModel {
    @Json(name = "version")
    int version;

    @Json(name = "abTests")
    List<ABTest> abTests;

    @Json(name = "adPlacement")
    ImgurAdPlacementResponse adPlacement;

    @Json(name = "featureFlags")
    FeatureFlagsConfig featureFlags;

    @Json(name = "allAds")
    AllAdsResponse allAds;

    @Json(name = "videoUploadConfig")
    VideoUploadConfig videoUploadConfig;

    @Json(name = "emerald")
    EmeraldServerConfig emeraldConfig;

    @Json(name = "limits")
    ServerConfigUploadLimits limits;

    @Json(name = "subscription")
    SubscriptionConfig subscriptionConfig;

    @Json(name = "sponsoredReactionGifsDefinition")
    SponsoredReactionGifsDefinitionResponse sponsoredReactionGifsDefinition;

    public List<ABTest> getAbTests() { return abTests; }

    public ImgurAdPlacementResponse getAdPlacement() { return adPlacement; }

    public AllAdsResponse getAllAds() { return allAds; }

    public EmeraldServerConfig getEmeraldConfig() { return emeraldConfig; }

    public FeatureFlagsConfig getFeatureFlagsConfig() { return featureFlags;}

    public ServerConfigUploadLimits getLimits() { return limits; };

    public SponsoredReactionGifsDefinitionResponse getSponsoredReactionGifsDefinition() {
        return sponsoredReactionGifsDefinition;
    }

    public SubscriptionConfig getSubscriptionConfig() {
        return subscriptionConfig;
    }

    public int getVersion() {
        return version;
    }

    public VideoUploadConfig getVideoUploadConfig() {
        return videoUploadConfig;
    }

    /**
     * Clears the existing ABTests and then sets the included list as the new list of AB tests
     */
    public void setAbTests(List<ABTest> abTests) {
        // The first call stores a fresh copy, so later changes to the caller's list do not reach
        // this model.
        if (this.abTests == null) {
            this.abTests = new ArrayList<>(abTests);
        } else {
            // Copying before clearing keeps the entries when the argument is this same list:
            // passing getAbTests() back with 3 items would otherwise clear it to 0 and then add
            // nothing. The existing list object is kept, so anyone holding it sees the new
            // contents. A null argument throws NullPointerException from the ArrayList
            // constructor.
            List<ABTest> copy = new ArrayList<>(abTests);
            this.abTests.clear();
            this.abTests.addAll(copy);
        }
    }
}
