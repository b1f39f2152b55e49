package com.amazon.device.ads;

/**
 * Stand-in for Amazon APS's ad size (the SDK is served by no registry here): a width and height in
 * dp for an APS slot.
 */
public class DTBAdSize {
    private final int width;
    private final int height;
    private final String slotUUID;

    public DTBAdSize(int width, int height, String slotUUID) {
        this.width = width;
        this.height = height;
        this.slotUUID = slotUUID;
    }
}
