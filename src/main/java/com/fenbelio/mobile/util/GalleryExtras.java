/*
 * Holds the keys shared by code that stores values and code that reads them back. Each String is
 * the fixed prefix joined to its own suffix, and one int is kept alongside them as a request code.
 * The class has no state and no behaviour, only compile-time constants. A writer and a reader
 * agree on a key only because both refer to the same field here.
 */
package com.fenbelio.mobile.util;

public class GalleryExtras {

    /**
     * Prefix on every String key below. Changing it changes all of them at once, and values
     * already stored under the old strings would no longer be found.
     */
    private static final String NAMESPACE = "com.fenbelio.mobile.";

    /**
     * The only int here: a request code rather than a String key.
     */
    public static final int REQ_CODE_GRID_FROM_DETAIL = 0x01;
    public static final String SORT = NAMESPACE + "EXTRA_GALLERY_SORT";
    public static final String PAGE = NAMESPACE + "EXTRA_PAGE";
    public static final String GALLERY_ID = NAMESPACE + "EXTRA_GALLERY_ID";
    public static final String TREAT_UP_AS_BACK = NAMESPACE + "EXTRA_TREAT_UP_AS_BACK";
    public static final String SORT_TIME_NAME = NAMESPACE + "EXTRA_GALLERY_SORT_TIME_NAME";
    /**
     * Suffixes mix EXTRA_, KEY_ and bare forms, but only the full string counts. No two constants
     * may share a suffix, or their keys would collide.
     */
    public static final String ID = NAMESPACE + "KEY_GALLERY_ITEM_ID";
    public static final String DETAIL_MEDIATOR = NAMESPACE + "KEY_DETAIL_MEDIATOR";
    public static final String GALLERY_ITEM = NAMESPACE + "KEY_GALLERY_ITEM";
    public static final String IS_ALBUM = NAMESPACE + "IS_ALBUM";
    public static final String IS_SUBREDDIT = NAMESPACE + "IS_SUBREDDIT";
    public static final String REQUEST_CODE = NAMESPACE + "EXTRA_REQUEST_CODE";
    public static final String RESULT_CODE = NAMESPACE + "EXTRA_RESULT_CODE";
    public static final String DETAIL_ORIGIN = NAMESPACE + "EXTRA_DETAIL_ORIGIN";
    public static final String VIA_DEEP_LINK = NAMESPACE + "VIA_DEEP_LINK";
    public static final String SCROLL_TO_COMMENTS = NAMESPACE + "SCROLL_TO_COMMENTS";
    public static final String SCROLL_TO_COMMENT_ID = NAMESPACE + "SCROLL_TO_COMMENT_ID";
    public static final String COMMENT_ID = NAMESPACE + "COMMENT_ID";
    public static final String IS_PROMOTED_STREAM = NAMESPACE + "IS_PROMOTED_STREAM";
    public static final String ONBOARDING_STREAM = NAMESPACE + "ONBOARDING_STREAM";
    public static final String DEEPLINK_STREAM = NAMESPACE + "DEEPLINK_STREAM";
    public static final String FOLDER_ID = NAMESPACE + "FOLDER_ID";
    public static final String GRID_SOURCE = NAMESPACE + "GRID_SOURCE";
    public static final String SEARCH_TYPE = NAMESPACE + "SEARCH_TYPE";
    public static final String SCROLL_TO_MEDIA_ID = NAMESPACE + "SCROLL_TO_MEDIA_ID";
    public static final String PROMOTED_LABEL = NAMESPACE + "PROMOTED_LABEL";
    public static final String USERNAME_FAVORITE = NAMESPACE + "USERNAME_FAVORITE";
    public static final String POST_RECIRCULATION_ENABLED = NAMESPACE + "POST_RECIRCULATION_ENABLED";
    public static final String POST_RECIRCULATION_PARENT_POST_ID = NAMESPACE + "POST_RECIRCULATION_PARENT_POST_ID";
    public static final String SHOW_CLOSE_BUTTON = NAMESPACE + "SHOW_CLOSE_BUTTON";
}
