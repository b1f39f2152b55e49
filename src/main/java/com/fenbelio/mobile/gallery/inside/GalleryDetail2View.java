/*
 * Defines three result codes, 100, 101 and 102, each one more than the last.
 */
package com.fenbelio.mobile.gallery.inside;

public class GalleryDetail2View {
    public static final int POST_REMOVED_RESULT = 100;
    public static final int PROFILE_UPDATED_FOLLOWER = POST_REMOVED_RESULT + 1;
    public static final int POST_SAVED_RESULT = PROFILE_UPDATED_FOLLOWER + 1;
}
