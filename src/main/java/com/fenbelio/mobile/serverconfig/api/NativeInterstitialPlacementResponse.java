/*
 * Holds four JSON-mapped settings: an enabled flag, two counts and a nested sort object. The
 * generated mapper writes them directly into package-visible fields and reads them back through
 * getters.
 */
package com.fenbelio.mobile.serverconfig.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.fenbelio.mobile.model.FilteredGallerySort;

@JsonObject
public class NativeInterstitialPlacementResponse {
    @JsonField
    Boolean enabled;
    @JsonField
    int frequency;
    @JsonField
    int initialOffset;
    @JsonField
    FilteredGallerySort filteredGallerySorts;

    /**
     * These defaults remain for any field the parsed JSON omits.
     */
    public NativeInterstitialPlacementResponse() {
        enabled = false;
        frequency = 20;
        initialOffset = 10;
        filteredGallerySorts = new FilteredGallerySort();
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public FilteredGallerySort getFilteredGallerySorts() {
        return filteredGallerySorts;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getInitialOffset() {
        return initialOffset;
    }
}
