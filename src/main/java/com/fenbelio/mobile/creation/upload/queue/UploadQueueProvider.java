/*
 * Exposes the upload queue as a SQLite-backed content provider by filling in the hooks of
 * BaseContentProvider. These supply the content URI, the list and single-item MIME types and
 * matcher codes, the default sort, the column projection map and the database helper. Inserts get
 * a queue date and an UNKNOWN upload source when callers leave them out, and bulk inserts run
 * inside one transaction. The nested helper creates the table and its indexes at version 4 and
 * adds the two newer columns when upgrading older databases.
 */
package com.fenbelio.mobile.creation.upload.queue;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.fenbelio.mobile.creation.ImageUploadSource;
import com.talklittle.basecontentprovider.BaseContentProvider;
import com.talklittle.basecontentprovider.BaseDatabaseHelper;

import java.util.HashMap;

public class UploadQueueProvider extends BaseContentProvider {

    /**
     * Matcher codes: 1 for the whole table, 2 for one row addressed by a numeric _ID; returned by
     * the list and single URI id hooks.
     */
    private static final int UPLOAD_QUEUE_ITEMS = 1;
    private static final int UPLOAD_QUEUE_ITEM_ID = 2;

    private static final String TABLE_NAME = "uploadqueue";

    private static final String DATABASE_NAME = "uploadqueue.db";
    /**
     * Raising this makes onUpgrade run on existing databases, so each new column needs a step
     * there as well as in the create SQL.
     */
    private static final int DATABASE_VERSION = 4;

    @Override
    protected Uri getContentUri() {
        return UploadQueueColumns.getContentUri();
    }

    @Override
    protected void setDefaultRequiredColumnValues(ContentValues initialValues, Long now) {
        // Make sure that required values are present
        if (initialValues.containsKey(UploadQueueColumns.DATE_ADDED_TO_QUEUE) == false) {
            // Only keys the caller left out are filled, so explicitly supplied values are kept.
            initialValues.put(UploadQueueColumns.DATE_ADDED_TO_QUEUE, now);
        }
        if (initialValues.containsKey(UploadQueueColumns.IMAGE_UPLOAD_SOURCE) == false) {
            // An absent source becomes UNKNOWN's enum name, which keeps the NOT NULL column filled
            // and can be parsed by valueOf in UploadImageJob.
            initialValues.put(UploadQueueColumns.IMAGE_UPLOAD_SOURCE, ImageUploadSource.UNKNOWN.name());
        }
    }

    @Override
    protected String getItemListContentType() {
        return "vnd.android.cursor.dir/vnd.imgur.mobile.uploadqueue";
    }

    @Override
    protected String getItemSingleContentType() {
        return "vnd.android.cursor.item/vnd.imgur.mobile.uploadqueue";
    }

    @Override
    protected int getItemListUriId() {
        return UPLOAD_QUEUE_ITEMS;
    }

    @Override
    protected int getItemSingleUriId() {
        return UPLOAD_QUEUE_ITEM_ID;
    }

    @Override
    protected String getDefaultSortOrder() {
        // Rows come with the highest album id first, then in ascending album order within each
        // album; for example, album 7's orders 0 and 1 come before album 5's rows.
        return UploadQueueColumns.DEFAULT_SORT_ORDER;
    }

    @Override
    protected UriMatcher createUriMatcher() {
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(UploadQueueColumns.AUTHORITY, "uploadqueue", UPLOAD_QUEUE_ITEMS);
        // '#' matches only a numeric segment, so uploadqueue/12 maps to code 2; UploadImageJob
        // builds such URIs with ContentUris.withAppendedId.
        uriMatcher.addURI(UploadQueueColumns.AUTHORITY, "uploadqueue/#", UPLOAD_QUEUE_ITEM_ID);
        return uriMatcher;
    }

    @Override
    protected HashMap<String, String> createProjectionMap() {
        // Identity mapping for all thirteen columns, including _ID and DELETED.
        HashMap<String, String> projectionMap = new HashMap<String, String>();
        projectionMap.put(UploadQueueColumns._ID, UploadQueueColumns._ID);
        projectionMap.put(UploadQueueColumns.LOCAL_ALBUM_ID, UploadQueueColumns.LOCAL_ALBUM_ID);
        projectionMap.put(UploadQueueColumns.ALBUM_ORDER, UploadQueueColumns.ALBUM_ORDER);
        projectionMap.put(UploadQueueColumns.LOCAL_URI, UploadQueueColumns.LOCAL_URI);
        projectionMap.put(UploadQueueColumns.TITLE, UploadQueueColumns.TITLE);
        projectionMap.put(UploadQueueColumns.DESCRIPTION, UploadQueueColumns.DESCRIPTION);
        projectionMap.put(UploadQueueColumns.IMGUR_ID, UploadQueueColumns.IMGUR_ID);
        projectionMap.put(UploadQueueColumns.IMGUR_DELETEHASH, UploadQueueColumns.IMGUR_DELETEHASH);
        projectionMap.put(UploadQueueColumns.DATE_ADDED_TO_QUEUE, UploadQueueColumns.DATE_ADDED_TO_QUEUE);
        projectionMap.put(UploadQueueColumns.DATE_SUCCESSFUL_UPLOAD, UploadQueueColumns.DATE_SUCCESSFUL_UPLOAD);
        projectionMap.put(UploadQueueColumns.JOB_STATE, UploadQueueColumns.JOB_STATE);
        projectionMap.put(UploadQueueColumns.IMAGE_UPLOAD_SOURCE, UploadQueueColumns.IMAGE_UPLOAD_SOURCE);
        projectionMap.put(UploadQueueColumns.DELETED, UploadQueueColumns.DELETED);

        return projectionMap;
    }

    @Override
    protected BaseDatabaseHelper createDatabaseHelper() {
        return new MyDatabaseHelper(getContext());
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int result = 0;
        final SQLiteDatabase db = getWritableDatabase();
        try {
            // The inherited bulk insert runs inside one transaction on the writable database. Its
            // rows commit together only after setTransactionSuccessful, and if super.bulkInsert
            // throws, endTransaction in the finally block rolls them back.
            db.beginTransaction();
            result = super.bulkInsert(uri, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return result;
    }

    private static class MyDatabaseHelper extends BaseDatabaseHelper {
        // Column definitions also used when upgrading older databases
        private static final String COLUMN_IMAGE_UPLOAD_SOURCE = UploadQueueColumns.IMAGE_UPLOAD_SOURCE + " TEXT NOT NULL DEFAULT '" + ImageUploadSource.UNKNOWN.name() + "'";
        /**
         * Existing and new rows read 0, meaning not deleted, until set to 1.
         */
        private static final String COLUMN_DELETED = UploadQueueColumns.DELETED + " INTEGER DEFAULT 0";

        public MyDatabaseHelper(Context context) {
            super(context, DATABASE_NAME, DATABASE_VERSION);
        }

        @Override
        protected String getCreateTableSql() {
            // JOB_STATE defaults to 0, JOB_STATE_NONE, which is the state UploadImageJob.onAdded
            // requires before moving a row to added.
            return "CREATE TABLE " + getTableName() + " ("
                    + UploadQueueColumns._ID + " INTEGER PRIMARY KEY, "
                    + UploadQueueColumns.LOCAL_ALBUM_ID + " INTEGER, "
                    + UploadQueueColumns.ALBUM_ORDER + " INTEGER, "
                    + UploadQueueColumns.LOCAL_URI + " TEXT, "
                    + UploadQueueColumns.TITLE + " TEXT, "
                    + UploadQueueColumns.DESCRIPTION + " TEXT, "
                    + UploadQueueColumns.IMGUR_ID + " TEXT, "
                    + UploadQueueColumns.IMGUR_DELETEHASH + " TEXT, "
                    + UploadQueueColumns.DATE_ADDED_TO_QUEUE + " INTEGER, "
                    + UploadQueueColumns.DATE_SUCCESSFUL_UPLOAD + " INTEGER, "
                    + UploadQueueColumns.JOB_STATE + " INTEGER DEFAULT 0, "
                    + COLUMN_IMAGE_UPLOAD_SOURCE + ", "
                    + COLUMN_DELETED
                    + ");";
        }

        @Override
        protected String[] getCreateIndexSql() {
            // The indexes cover the columns the upload job filters on (album id, job state and
            // deleted) plus the local URI and the queue date.
            return new String[]{
                    "CREATE INDEX local_album_id_index ON " + getTableName() + "(" + UploadQueueColumns.LOCAL_ALBUM_ID + ")",
                    "CREATE INDEX local_uri_index ON " + getTableName() + "(" + UploadQueueColumns.LOCAL_URI + ")",
                    "CREATE INDEX date_added_index ON " + getTableName() + "(" + UploadQueueColumns.DATE_ADDED_TO_QUEUE + ")",
                    "CREATE INDEX job_state_index ON " + getTableName() + "(" + UploadQueueColumns.JOB_STATE + ")",
                    "CREATE INDEX deleted_index ON " + getTableName() + "(" + UploadQueueColumns.DELETED + ")"
            };
        }

        @Override
        protected String getTableName() {
            return TABLE_NAME;
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Each step checks its own version boundary, so an upgrade from version 2 runs both
            // ALTERs in order, from 3 only the DELETED one, and from 4 none.
            if (oldVersion < 3 && newVersion >= 3) {
                db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMN_IMAGE_UPLOAD_SOURCE + ";");
            }
            if (oldVersion < 4 && newVersion >= 4) {
                db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMN_DELETED + ";");
            }
        }
    }
}
