/*
 * Exposes the message notification history table through BaseContentProvider by supplying its
 * parts: the content URI, MIME types, matcher codes, projection map, database helper and default
 * column values. The notification service queries this table by notification ID to skip IDs it has
 * already shown, bulk-inserts new IDs and batch-updates the dismissed flag. Each row holds an
 * auto-assigned _ID, the notification ID and a dismissed value, which the shown code sets to 0 by
 * default and to 1 on dismissal.
 */
package com.fenbelio.mobile.message.history;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;

import com.fenbelio.mobile.util.provider.BaseContentProvider;
import com.fenbelio.mobile.util.provider.BaseDatabaseHelper;

import java.util.HashMap;

public class MessageNotificationHistoryProvider extends BaseContentProvider {
    private static final int DATABASE_VERSION = 2;
    private static final String TABLE_NAME = "messagenotifications";
    private static final String DATABASE_NAME = "messagenotifications.db";
    private static final int MESSAGE_NOTIFICATION_HISTORY_ITEMS = 1;
    private static final int MESSAGE_NOTIFICATION_HISTORY_ITEM_ID = 2;

    @Override
    protected Uri getContentUri() {
        return MessageNotificationHistoryColumns.getContentUri();
    }

    @Override
    protected String getItemListContentType() {
        return "vnd.android.cursor.dir/vnd.imgur.mobile.messagenotification";
    }

    @Override
    protected String getItemSingleContentType() {
        return "vnd.android.cursor.item/vnd.imgur.mobile.messagenotification";
    }

    @Override
    protected int getItemListUriId() {
        return MESSAGE_NOTIFICATION_HISTORY_ITEMS;
    }

    @Override
    protected int getItemSingleUriId() {
        return MESSAGE_NOTIFICATION_HISTORY_ITEM_ID;
    }

    @Override
    protected String getDefaultSortOrder() {
        return null;
    }

    @Override
    protected UriMatcher createUriMatcher() {
        // "messagenotifications" maps to code 1 for the whole table. "messagenotifications/#"
        // matches one numeric path segment and maps to code 2 for a single row. Any other path
        // yields NO_MATCH.
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(MessageNotificationHistoryColumns.AUTHORITY, TABLE_NAME,
                MESSAGE_NOTIFICATION_HISTORY_ITEMS);
        uriMatcher.addURI(MessageNotificationHistoryColumns.AUTHORITY, TABLE_NAME + "/#",
                MESSAGE_NOTIFICATION_HISTORY_ITEM_ID);

        return uriMatcher;
    }

    @Override
    protected HashMap<String, String> createProjectionMap() {
        // Each of the three columns maps to itself under its own name.
        HashMap<String, String> projectionMap = new HashMap<>();
        projectionMap.put(MessageNotificationHistoryColumns._ID,
                MessageNotificationHistoryColumns._ID);
        projectionMap.put(MessageNotificationHistoryColumns.NOTIFICATION_ID,
                MessageNotificationHistoryColumns.NOTIFICATION_ID);
        projectionMap.put(MessageNotificationHistoryColumns.DISMISSED,
                MessageNotificationHistoryColumns.DISMISSED);
        return projectionMap;
    }

    @Override
    protected BaseDatabaseHelper createDatabaseHelper() {
        return new MessageNotificationHistoryProvider.MyDatabaseHelper(getContext());
    }

    @Override
    protected void setDefaultRequiredColumnValues(ContentValues values, Long now) {
        // Values without a notification ID are rejected. When DISMISSED is missing it is set to 0,
        // so a row given only an ID starts as not dismissed.
        if (values.containsKey(MessageNotificationHistoryColumns.NOTIFICATION_ID) == false) {
            throw new IllegalArgumentException("mapping must contain Notification ID");
        }

        if (values.containsKey(MessageNotificationHistoryColumns.DISMISSED) == false) {
            values.put(MessageNotificationHistoryColumns.DISMISSED, 0);
        }
    }

    private static class MyDatabaseHelper extends BaseDatabaseHelper {

        public MyDatabaseHelper(Context context) {
            super(context, DATABASE_NAME, DATABASE_VERSION);
        }

        protected String getCreateTableSql() {
            // _ID INTEGER PRIMARY KEY is SQLite's rowid alias and is assigned automatically.
            // notificationid has no UNIQUE constraint, so the same ID can be stored more than
            // once; the service only checks whether any matching row exists.
            return "CREATE TABLE " + getTableName() + " ( " +
                    MessageNotificationHistoryColumns._ID + " INTEGER PRIMARY KEY, " +
                    MessageNotificationHistoryColumns.NOTIFICATION_ID + " INTEGER, " +
                    MessageNotificationHistoryColumns.DISMISSED + " INTEGER);";
        }

        protected String[] getCreateIndexSql() {
            // The notification ID index serves the service's per-ID equality lookups and the
            // dismissal updates, which both select on NOTIFICATION_ID = ?.
            String[] indexSql = {"CREATE INDEX notification_id_index ON " + getTableName() +
                    "(" + MessageNotificationHistoryColumns.NOTIFICATION_ID + ")",
                    "CREATE INDEX dismissed_index ON " + getTableName() +
                            "(" + MessageNotificationHistoryColumns.DISMISSED + ")"};
            return indexSql;
        }

        protected String getTableName() {
            return TABLE_NAME;
        }
    }
}
