/*
 * Holds ad placement settings as six primitive fields, which LoganSquare binds to JSON through
 * @JsonField. The mapper reads and writes them through these getters and setters. Because the
 * fields are primitives, any setting missing from the JSON reads as 0 or false.
 */
package com.fenbelio.mobile.ads;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ImgurAdPlacementResponse {

    @JsonField
    private boolean enabled;

    @JsonField
    private int frequency;

    @JsonField
    private int beginAtSession;

    @JsonField
    private int placementInComments;

    @JsonField
    private boolean placeInEmptyComments;

    @JsonField
    private int swipesBeforeFirstAd;

    /**
     * The mapper calls getEnabled, not isEnabled, so renaming this getter breaks serialization.
     */
    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getBeginAtSession() {
        return beginAtSession;
    }

    public void setBeginAtSession(int beginAtSession) {
        this.beginAtSession = beginAtSession;
    }

    public int getPlacementInComments() {
        return placementInComments;
    }

    public void setPlacementInComments(int placementInComments) {
        this.placementInComments = placementInComments;
    }

    public boolean getPlaceInEmptyComments() {
        return placeInEmptyComments;
    }

    public void setPlaceInEmptyComments(boolean placeInEmptyComments) {
        this.placeInEmptyComments = placeInEmptyComments;
    }

    public int getSwipesBeforeFirstAd() {
        return swipesBeforeFirstAd;
    }

    public void setSwipesBeforeFirstAd(int swipesBeforeFirstAd) {
        this.swipesBeforeFirstAd = swipesBeforeFirstAd;
    }
}
