/*
 * Holds six ad placement settings as plain values: the JSON mapper fills them through the setters
 * when parsing and reads them through the getters when writing.
 */
package com.fenbelio.mobile.ads.placement;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Representation object for Ad Placement settings
 */
@JsonObject
public class ImgurAdPlacementResponse {

    /**
     * Each field starts at 0 or false and keeps that value when the parsed JSON lacks its key.
     */
    @JsonField
    private int beginAtSession;
    @JsonField
    private boolean enabled;
    @JsonField
    private int frequency;
    @JsonField
    private boolean placeInEmptyComments;
    @JsonField
    private int placementInComments;
    @JsonField
    private int swipesBeforeFirstAd;

    /**
     * The mapper's parse calls this no-argument constructor before it sets any field.
     */
    public ImgurAdPlacementResponse(){
    }

    public int getBeginAtSession() {
        return beginAtSession;
    }

    /**
     * serialize reads this boolean through getEnabled.
     */
    public boolean getEnabled() {
        return enabled;
    }

    public int getFrequency() {
        return frequency;
    }

    public boolean getPlaceInEmptyComments() {
        return placeInEmptyComments;
    }

    public int getPlacementInComments() {
        return placementInComments;
    }

    public int getSwipesBeforeFirstAd() {
        return swipesBeforeFirstAd;
    }

    public void setBeginAtSession(int beginAtSession) {
        this.beginAtSession = beginAtSession;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setPlaceInEmptyComments(boolean placeInEmptyComments) {
        this.placeInEmptyComments = placeInEmptyComments;
    }

    public void setPlacementInComments(int placementInComments) {
        this.placementInComments = placementInComments;
    }

    public void setSwipesBeforeFirstAd(int swipesBeforeFirstAd) {
        this.swipesBeforeFirstAd = swipesBeforeFirstAd;
    }
}
