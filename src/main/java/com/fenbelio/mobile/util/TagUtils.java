package com.fenbelio.mobile.util;

import java.util.regex.Pattern;

/**
 * Tag name helpers.
 */
public final class TagUtils {

    /**
     * A tag written in text: '#' and a name of letters, digits and '_' that holds at least one
     * letter or '_' ("#12" stays an image number), not glued to a word before it.
     */
    public static final Pattern HASHTAG_PATTERN_READ = Pattern.compile("(?<![A-Za-z0-9_#])#[A-Za-z0-9_]*[A-Za-z_][A-Za-z0-9_]*");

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

    /**
     * @return the tag name that a typed hashtag stands for: without its '#' and the characters that
     * a tag name can't hold ("#cats!" gives "cats")
     */
    public static String formatHashtagToTagName(String hashtag) {
        return removeHashIfPresent(hashtag).replaceAll("[^A-Za-z0-9_]", "");
    }
}
