/*
 * A mutable data holder of three string fields (id, name and value). Data groups these in its
 * segment array.
 */
package com.valtator.openrtb.targeting;

@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public class Segment {

    public String id;

    public String name;

    public String value;

    /**
     * Builder interface for {@link Segment}
     */
    public interface Builder {

    }
}
