/*
 * A mutable data holder that describes a publisher by domain, name and a string array of
 * categories, with no behaviour.
 */
package com.valtator.openrtb.targeting.distribution;

@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public class Publisher {

    public String domain;

    public String[] cat;

    public String name;

    /**
     * Builder interface for {@link Publisher}
     */
    public interface Builder {

    }
}
