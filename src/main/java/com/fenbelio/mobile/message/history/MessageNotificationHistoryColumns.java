package com.fenbelio.mobile.message.history;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Table columns for storing messages we've already used to notify the user of.
 */
public class MessageNotificationHistoryColumns implements BaseColumns {
    /**
     * Used by the provider's UriMatcher and by applyBatch, so it must stay identical in both
     * places.
     */
    public static final String AUTHORITY = "com.fenbelio.mobile.message.history.messagenotificationhistoryprovider";
    public static final String NOTIFICATION_ID = "notificationid";
    public static final String DISMISSED = "dismissed";

    /**
     * The path must equal the provider's TABLE_NAME, or this URI matches nothing.
     */
    public static Uri getContentUri() {
        return Uri.parse("content://" + AUTHORITY + "/messagenotifications");
    }
}
