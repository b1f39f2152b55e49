/*
 * A mutable banner description: optional size, a Format array, api codes, position, blocked
 * attributes and a bid floor.
 */
package com.valtator.openrtb.impression;

@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public class Banner {

    public Integer w;

    public Integer h;

    public Format[] format;

    public int[] api;

    public Integer pos;

    // Carries the source-only CreativeAttributeInt marker, which has no effect at run time.
    @CreativeAttributeInt
    public int[] battr;

    public Float bidfloor;

    /**
     * Builder interface for {@link Banner}
     */
    public interface Builder {

    }
}
