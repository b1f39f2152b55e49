/*
 * Exposes a SQLite table of notification history through a content provider. It relies on
 * BaseContentProvider for the generic operations and supplies the URIs, MIME types, projection,
 * sort order, column defaults and schema. The database helper it creates is also wrapped in a
 * SqlBrite BriteDatabase held in a static field, giving other code a reactive handle on the same
 * database through getBriteDatabase. Rows are keyed by a unique notification id, and bulk inserts
 * skip rows the database rejects.
 */
package com.fenbelio.mobile.notifications.history;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.SQLException;
import android.net.Uri;

import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;
import com.talklittle.basecontentprovider.BaseContentProvider;
import com.talklittle.basecontentprovider.BaseDatabaseHelper;

import java.util.HashMap;

import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Content provider for the notification history table.
 */
public class NotificationHistoryProvider extends BaseContentProvider {

    private static final String DATABASE_NAME = "notifications.db";
    private static final int DATABASE_VERSION = 4;
    
    /**
     * The table name offered by this provider
     */
    public static final String TABLE_NAME = "notifications";
    
    private static final int NOTIFICATION_HISTORY_ITEMS = 1;
    private static final int NOTIFICATION_HISTORY_ITEM_ID = 2;
    /**
     * Static, so it stays null until createDatabaseHelper has run, and each new helper replaces
     * the wrapper for all callers.
     */
    private static BriteDatabase briteDb;

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int rowsInserted = 0;
        // Each row is inserted on its own, so one rejected row does not stop the rest. With three
        // rows of which one repeats an existing notificationid, the result is 2.
        for (ContentValues cv : values) {
            try {
                insert(uri, cv);
                rowsInserted++;
            } catch (SQLException e) {
                // notificationid unique-constraint violations throw SQLException
                Timber.e(e, "Ignoring sql exception during bulk insert of notifications");
            }
        }
        return rowsInserted;
    }

    @Override
    protected Uri getContentUri() {
        return NotificationHistoryColumns.getContentUri();
    }

    @Override
    protected String getItemListContentType() {
        // The list and single-item MIME types follow Android's cursor dir and cursor item
        // conventions.
        return "vnd.android.cursor.dir/vnd.imgur.mobile.notification";
    }

    @Override
    protected String getItemSingleContentType() {
        return "vnd.android.cursor.item/vnd.imgur.mobile.notification";
    }

    @Override
    protected int getItemListUriId() {
        return NOTIFICATION_HISTORY_ITEMS;
    }

    @Override
    protected int getItemSingleUriId() {
        return NOTIFICATION_HISTORY_ITEM_ID;
    }

    @Override
    protected String getDefaultSortOrder() {
        return NotificationHistoryColumns.DEFAULT_SORT_ORDER;
    }

    @Override
    protected UriMatcher createUriMatcher() {
        UriMatcher urimatcher = new UriMatcher(UriMatcher.NO_MATCH);
        urimatcher.addURI(NotificationHistoryColumns.AUTHORITY, "notifications", NOTIFICATION_HISTORY_ITEMS);
        // NOTIFICATION_HISTORY_ITEMS + 1 equals 2, the same code getItemSingleUriId returns, so
        // notifications/# matches a single row by numeric id.
        urimatcher.addURI(NotificationHistoryColumns.AUTHORITY, "notifications/#", NOTIFICATION_HISTORY_ITEMS + 1);
        return urimatcher;
    }

    @Override
    protected HashMap<String, String> createProjectionMap() {
        // Maps each of the fifteen table columns to itself, so requested column names pass through
        // unchanged.
        HashMap<String, String> projectionmap = new HashMap<>();
        projectionmap.put(NotificationHistoryColumns._ID, NotificationHistoryColumns._ID);
        projectionmap.put(NotificationHistoryColumns.NOTIFICATION_ID, NotificationHistoryColumns.NOTIFICATION_ID);
        projectionmap.put(NotificationHistoryColumns.ACCOUNT_ID, NotificationHistoryColumns.ACCOUNT_ID);
        projectionmap.put(NotificationHistoryColumns.SEEN, NotificationHistoryColumns.SEEN);
        projectionmap.put(NotificationHistoryColumns.READ, NotificationHistoryColumns.READ);
        projectionmap.put(NotificationHistoryColumns.COMMENT_ID, NotificationHistoryColumns.COMMENT_ID);
        projectionmap.put(NotificationHistoryColumns.NOTIF_TIME, NotificationHistoryColumns.NOTIF_TIME);
        projectionmap.put(NotificationHistoryColumns.EVENT_TYPE, NotificationHistoryColumns.EVENT_TYPE);
        projectionmap.put(NotificationHistoryColumns.MAIN_TITLE, NotificationHistoryColumns.MAIN_TITLE);
        projectionmap.put(NotificationHistoryColumns.NOTIF_THUMBNAIL, NotificationHistoryColumns.NOTIF_THUMBNAIL);
        projectionmap.put(NotificationHistoryColumns.PARENT_ID, NotificationHistoryColumns.PARENT_ID);
        projectionmap.put(NotificationHistoryColumns.FOREIGN_TYPE, NotificationHistoryColumns.FOREIGN_TYPE);
        projectionmap.put(NotificationHistoryColumns.EVENT_TITLES, NotificationHistoryColumns.EVENT_TITLES);
        projectionmap.put(NotificationHistoryColumns.IMAGE_ID, NotificationHistoryColumns.IMAGE_ID);
        projectionmap.put(NotificationHistoryColumns.IS_ALBUM, NotificationHistoryColumns.IS_ALBUM);
        return projectionmap;
    }

    @Override
    protected BaseDatabaseHelper createDatabaseHelper() {
        MyDatabaseHelper helper = new MyDatabaseHelper(getContext());
        // The wrapper uses the same helper that is returned to the base class, so both work on one
        // database; SqlBrite's query updates run on the RxJava 1 io scheduler.
        briteDb = SqlBrite.create().wrapDatabaseHelper(helper, Schedulers.io());
        return helper;
    }

    @Override
    protected void setDefaultRequiredColumnValues(ContentValues values, Long now) {
        // A row without a notification id is refused with IllegalArgumentException because that
        // column is the unique key. SEEN defaults to 0 when the caller leaves it out.
        if (!values.containsKey(NotificationHistoryColumns.NOTIFICATION_ID)) {
            throw new IllegalArgumentException("mapping must contain Notification ID");
        }

        if (!values.containsKey(NotificationHistoryColumns.SEEN)) {
            values.put(NotificationHistoryColumns.SEEN, 0);
        }
    }

    private static class MyDatabaseHelper extends BaseDatabaseHelper {

        public MyDatabaseHelper(Context context) {
            super(context, DATABASE_NAME, DATABASE_VERSION);
        }

        @Override
        protected String getCreateTableSql() {
            // TEXT UNIQUE on notificationid makes a second row with the same id fail with an
            // SQLException, which bulkInsert counts as skipped.
            return "CREATE TABLE "
                    + getTableName()
                    + " ( "
                    + NotificationHistoryColumns._ID + " INTEGER PRIMARY KEY, "
                    + NotificationHistoryColumns.NOTIFICATION_ID + " TEXT UNIQUE, "
                    + NotificationHistoryColumns.ACCOUNT_ID + " INTEGER, "
                    + NotificationHistoryColumns.SEEN + " INTEGER, "
                    + NotificationHistoryColumns.READ + " INTEGER, "
                    + NotificationHistoryColumns.NOTIF_TIME + " INTEGER, "
                    + NotificationHistoryColumns.COMMENT_ID + " TEXT, "
                    + NotificationHistoryColumns.EVENT_TYPE + " TEXT, "
                    + NotificationHistoryColumns.FOREIGN_TYPE + " TEXT, "
                    + NotificationHistoryColumns.EVENT_TITLES + " TEXT, "
                    + NotificationHistoryColumns.MAIN_TITLE + " TEXT, "
                    + NotificationHistoryColumns.PARENT_ID + " TEXT, "
                    + NotificationHistoryColumns.IMAGE_ID + " TEXT, "
                    + NotificationHistoryColumns.IS_ALBUM + " INTEGER, "
                    + NotificationHistoryColumns.NOTIF_THUMBNAIL + " TEXT"
                    + ");";
        }

        @Override
        protected String[] getCreateIndexSql() {
            // The three indexes cover lookups by notification id, filtering by the seen flag, and
            // ordering by datetime for the default DESC sort.
            return new String[]{"CREATE INDEX notification_id_index ON " + getTableName() + "(" + NotificationHistoryColumns.NOTIFICATION_ID + ")",
                    "CREATE INDEX seen_index ON " + getTableName() + "(" + NotificationHistoryColumns.SEEN + ")",
                    "CREATE INDEX comment_datetime_index ON " + getTableName() + "(" + NotificationHistoryColumns.NOTIF_TIME + ")"};
        }

        @Override
        protected String getTableName() {
            return TABLE_NAME;
        }
    }

    public static BriteDatabase getBriteDatabase() {
        // Returns the wrapper around the most recently created helper, or null if none has been
        // created yet.
        return briteDb;
    }
}
