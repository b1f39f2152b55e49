package com.valtator.openrtb.targeting;

/**
 * Nimbus SDK implementation of {@link Source.Builder} interface
 */
@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public final class AndroidSourceBuilder implements Source.Builder {

}
