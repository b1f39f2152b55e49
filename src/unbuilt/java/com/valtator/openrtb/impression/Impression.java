/*
 * A mutable description of one impression, holding optional Banner and Video objects plus flags, a
 * bid floor and an Extension.
 */
package com.valtator.openrtb.impression;

import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public class Impression {

    public String id;

    public Integer secure;

    public Integer instl;

    public Float bidfloor;

    public Banner banner;

    public Video video;

    public Extension ext;

    /**
     * Builder interface for {@link Impression}
     */
    public interface Builder {

    }

    public static class Extension {

        /**
         * This is a String, while Banner.pos holds an Integer code.
         */
        public String position;

        /**
         * The wildcard List accepts any element type, so readers must check element types
         * themselves.
         */
        public List<?> aps;

        public String facebook_app_id;
    }
}
