package com.valtator.openrtb.targeting;

/**
 * Nimbus SDK implementation of {@link Data.Builder} interface
 */
@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public final class AndroidDataBuilder implements Data.Builder {

}
