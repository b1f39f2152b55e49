package com.valtator.openrtb.targeting;

/**
 * Nimbus SDK implementation of {@link Regs.Builder} interface
 */
@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public final class AndroidRegsBuilder implements Regs.Builder {

}
