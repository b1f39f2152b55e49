/*
 * A Geo.Builder implementation whose only member is a source-retained marker annotation,
 * LocationTypeInt, which is dropped at compile time and invisible to reflection.
 */
package com.valtator.openrtb.targeting.user;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Nimbus SDK implementation of {@link Geo.Builder} interface
 */
@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public final class AndroidGeoBuilder implements Geo.Builder {

    @Retention(RetentionPolicy.SOURCE)
    public @interface LocationTypeInt {}


}
