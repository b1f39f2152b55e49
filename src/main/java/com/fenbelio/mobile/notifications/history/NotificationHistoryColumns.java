package com.fenbelio.mobile.notifications.history;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Column names and the content URI for the notification history table. BaseColumns supplies _ID.
 */
public class NotificationHistoryColumns implements BaseColumns {
    /**
     * Must equal the authority the provider is registered under, or URIs from getContentUri will
     * not resolve.
     */
    public static final String AUTHORITY = "com.fenbelio.mobile.notifications.history.notificationhistoryprovider";

    // Unique identifier for this notification -- use for deletion or modification.
    public static final String NOTIFICATION_ID = "notificationid";

    public static final String ACCOUNT_ID = "accountid";

    /**
     * SEEN and READ are stored as INTEGER flags. The provider fills SEEN with 0 when a row lacks
     * it.
     */
    public static final String SEEN = "seen";

    public static final String READ = "read";

    /**
     * The ID of the comment that this notification got triggered by.
     */
    public static final String COMMENT_ID = "commentId";

    /**
     * Stored as INTEGER under the column name "datetime", which DEFAULT_SORT_ORDER refers to,
     * giving newest first.
     */
    public static final String NOTIF_TIME = "datetime";

    /**
     * Notification type.
     */
    public static final String EVENT_TYPE = "eventType";

    public static final String FOREIGN_TYPE = "foreignType";

    // for certain events list out the titles of the events combined together, e.g. all comment titles
    // on an image or replies to a comment
    public static final String EVENT_TITLES = "eventTitles";

    /**
     * The title text of the notification.
     */
    public static final String MAIN_TITLE = "mainTitle";

    public static final String NOTIF_THUMBNAIL = "notifThumbnail";

    /**
     * ID of parent image or album
     */
    public static final String PARENT_ID = "parentId";

    public static final String IMAGE_ID = "imageId";
    public static final String IS_ALBUM = "isAlbum";

    /**
     * content:// style URL for this table
     */
    public static Uri getContentUri() {
        // The "notifications" path must match the list path in
        // NotificationHistoryProvider.createUriMatcher.
        return Uri.parse("content://" + AUTHORITY + "/notifications");
    }

    /**
     * The default sort order for this table
     */
    public static final String DEFAULT_SORT_ORDER = NOTIF_TIME + " DESC";
}
