/*
 * Defines the string keys for three notification preferences: new comments on a post, replies to a
 * comment and favourites of a post.
 */
package com.fenbelio.mobile.settings;

public class PreferenceKeys {

    public static final String PREF_NOTIFY_NEW_COMMENTS_ON_POST
            = "com.fenbelio.mobile.PREF_NOTIFY_NEW_COMMENTS_ON_POST";
    public static final String PREF_NOTIFY_REPLY_TO_COMMENT
            = "com.fenbelio.mobile.PREF_NOTIFY_REPLY_TO_COMMENT";
    public static final String PREF_NOTIFY_FAVORITE_YOUR_POST
            = "com.fenbelio.mobile.PREF_NOTIFY_FAVORITE_YOUR_POST";
}
