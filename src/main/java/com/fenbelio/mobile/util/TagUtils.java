package com.fenbelio.mobile.util;

/**
 * Tag name helpers.
 */
public final class TagUtils {

    private TagUtils() {}

    /**
     * @return the tag name without its leading '#', if it has one ("#cats" gives "cats"); null
     * stays null
     */
    public static String removeHashIfPresent(String tagName) {
        if (tagName != null && tagName.startsWith("#")) {
            return tagName.substring(1);
        }
        return tagName;
    }
}
