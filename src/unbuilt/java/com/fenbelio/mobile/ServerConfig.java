/*
 * Holds the server configuration read from JSON: a version number, ad placement responses, A/B
 * tests, upload limits and video upload settings. The @JsonField names give the JSON key for each
 * field. The paired mapper fills an instance through these setters and reads it back through the
 * getters. Every reference field may stay null, while version defaults to 0.
 */
package com.fenbelio.mobile;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.fenbelio.mobile.ads.placement.ImgurAdPlacementResponse;
import com.fenbelio.mobile.model.ABTest;
import com.fenbelio.mobile.model.AllAdsResponse;
import com.fenbelio.mobile.model.InAlbumAdPlacementResponse;
import com.fenbelio.mobile.model.PromotedPostPlacementResponse;
import com.fenbelio.mobile.model.ServerConfigUploadLimits;
import com.fenbelio.mobile.model.VideoUploadConfig;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class ServerConfig {

    @JsonField(name = "version")
    private int version;

    @JsonField(name = "adPlacement")
    private ImgurAdPlacementResponse adPlacement;

    @JsonField(name = "abTests")
    private List<ABTest> abTests;

    @JsonField(name = "promotedPostPlacement")
    private PromotedPostPlacementResponse promotedPostPlacement;

    @JsonField(name = "albumAdPlacement")
    private InAlbumAdPlacementResponse albumAdPlacement;

    @JsonField(name = "limits")
    private ServerConfigUploadLimits limits;

    @JsonField(name = "videoUploadConfig")
    private VideoUploadConfig videoUploadConfig;

    @JsonField(name = "allAds")
    private AllAdsResponse allAds;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public ImgurAdPlacementResponse getAdPlacement() {
        return adPlacement;
    }

    public void setAdPlacement(ImgurAdPlacementResponse adPlacement) {
        this.adPlacement = adPlacement;
    }

    /**
     * Returns the internal list itself, not a copy, so a caller's edits change this object.
     */
    public List<ABTest> getAbTests() {
        return abTests;
    }

    /**
     * Keeps a copy, not the caller's list, so later changes to the argument do not reach this
     * object. Passing null clears the field.
     */
    public void setAbTests(List<ABTest> abTests) {
        if (abTests == null) {
            this.abTests = null;
        } else if (this.abTests == null) {
            // The first non-null assignment creates the list. Later calls refill that same list,
            // so a list obtained earlier from getAbTests sees the new contents.
            this.abTests = new ArrayList<>(abTests);
        } else {
            // The copy must be taken before clear. Consider setAbTests(getAbTests()): the argument
            // is this.abTests itself, so clearing first would empty it, and addAll would then add
            // nothing.
            List<ABTest> copy = new ArrayList<>(abTests);
            this.abTests.clear();
            this.abTests.addAll(copy);
        }
    }

    public PromotedPostPlacementResponse getPromotedPostPlacement() {
        return promotedPostPlacement;
    }

    public void setPromotedPostPlacement(PromotedPostPlacementResponse promotedPostPlacement) {
        this.promotedPostPlacement = promotedPostPlacement;
    }

    public InAlbumAdPlacementResponse getAlbumAdPlacement() {
        return albumAdPlacement;
    }

    public void setAlbumAdPlacement(InAlbumAdPlacementResponse albumAdPlacement) {
        this.albumAdPlacement = albumAdPlacement;
    }

    public ServerConfigUploadLimits getLimits() {
        return limits;
    }

    public void setLimits(ServerConfigUploadLimits limits) {
        this.limits = limits;
    }

    public VideoUploadConfig getVideoUploadConfig() {
        return videoUploadConfig;
    }

    public void setVideoUploadConfig(VideoUploadConfig videoUploadConfig) {
        this.videoUploadConfig = videoUploadConfig;
    }

    public AllAdsResponse getAllAds() {
        return allAds;
    }

    public void setAllAds(AllAdsResponse allAds) {
        this.allAds = allAds;
    }
}
