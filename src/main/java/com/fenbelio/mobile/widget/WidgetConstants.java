package com.fenbelio.mobile.widget;

/**
 * Holds only package-private constants, so they are visible only within this package.
 */
public class WidgetConstants {
    /** used to denote frontpage images */
    static final String FRONTPAGE_STRING = "the Imgur gallery";

    /** URL string for retrieving images sorted by time **/
    static final String SORT_BY_URL_TIME = "time";

    /** URL string for retrieving images sorted by top **/
    static final String SORT_BY_URL_TOP = "top";
}
