package com.valtator.openrtb.targeting;

/**
 * Nimbus SDK implementation of {@link Segment.Builder} interface
 */
@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public final class AndroidSegmentBuilder implements Segment.Builder {

}
