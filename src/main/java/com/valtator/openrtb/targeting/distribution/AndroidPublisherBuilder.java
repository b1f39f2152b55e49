package com.valtator.openrtb.targeting.distribution;

/**
 * Nimbus SDK implementation of {@link Publisher.Builder} interface
 */
@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public final class AndroidPublisherBuilder implements Publisher.Builder {

}
