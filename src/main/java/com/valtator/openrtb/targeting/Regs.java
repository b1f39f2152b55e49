/*
 * A mutable holder for regulation values: a coppa flag and a nested Extension with a gdpr value.
 */
package com.valtator.openrtb.targeting;

@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public class Regs {

    // This is an Integer rather than an int, so it stays null when unset.
    public Integer coppa;

    public Extension ext;

    /**
     * Builder interface for {@link Regs}
     */
    public interface Builder {

    }

    public static class Extension {

        public Integer gdpr;

    }
}
