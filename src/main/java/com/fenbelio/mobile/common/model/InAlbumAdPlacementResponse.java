/*
 * Holds the in-album ad placement settings: three int values and an enabled flag, each with a
 * getter and setter, marked @JsonField so LoganSquare reads and writes them under their field
 * names.
 */
package com.fenbelio.mobile.common.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The generated mapper creates instances through the implicit no-argument constructor and fills
 * them only through the setters.
 */
@JsonObject
public class InAlbumAdPlacementResponse {

    @JsonField
    private int frequency;
    @JsonField
    private int initialOffset;
    @JsonField
    private int trailingImageBuffer;
    /**
     * Stays false when a response has no enabled key.
     */
    @JsonField
    private boolean enabled;

    public int getFrequency() {
        return frequency;
    }

    public int getInitialOffset() {
        return initialOffset;
    }

    public int getTrailingImageBuffer() {
        return trailingImageBuffer;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setInitialOffset(int initialOffset) {
        this.initialOffset = initialOffset;
    }

    public void setTrailingImageBuffer(int trailingImageBuffer) {
        this.trailingImageBuffer = trailingImageBuffer;
    }
}
