/*
 * A mutable data holder that pairs an id and a name with an array of Segment entries, and carries
 * no logic.
 */
package com.valtator.openrtb.targeting;

@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public class Data {

    public String id;

    public String name;

    public Segment[] segment;

    /**
     * Builder interface for {@link Data}
     */
    public interface Builder {

    }
}
