/*
 * A Video.Builder implementation that exposes its target Video through a public field and declares
 * several nested marker annotations.
 */
package com.valtator.openrtb.impression;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public final class AndroidVideoBuilder implements Video.Builder {
    public Video video;

    // Every annotation here uses SOURCE retention, so the compiler discards it. It can tag int
    // values for tooling but is absent at run time.
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProtocolInt {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlacementInt {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface LinearityInt {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlaybackMethodInt {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface DeliveryMethodInt {}
    
}
