package com.valtator.openrtb.targeting;

/**
 * Object describing the source of this impression.
 */
@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public class Source {

    // ext starts null. Assign it before writing omidpn or omidpv.
    public Extension ext;

    /**
     * Builder interface for {@link Source}
     */
    public interface Builder {

    }

    public static class Extension {

        public String omidpn;

        public String omidpv;
    }
}
