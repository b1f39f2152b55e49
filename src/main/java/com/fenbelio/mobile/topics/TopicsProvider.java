/*
 * Serves the topics table through BaseContentProvider by supplying its URIs, MIME types, default
 * sort, projection map and database helper from the overridden hooks. The helper defines the table
 * and two indexes. When the database file is first created, it also seeds the table from the
 * bundled json/topics.json asset inside one transaction. Creating the helper wraps it in a
 * SqlBrite database that is kept in a static field. getBriteDatabase therefore returns null until
 * the provider has created a helper, and after that it returns the instance made last.
 */
package com.fenbelio.mobile.topics;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.bluelinelabs.logansquare.LoganSquare;
import com.fenbelio.mobile.common.model.Topic;
import com.fenbelio.mobile.model.TopicArrayResponse;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;
import com.talklittle.basecontentprovider.BaseContentProvider;
import com.talklittle.basecontentprovider.BaseDatabaseHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import rx.schedulers.Schedulers;
import timber.log.Timber;

public class TopicsProvider extends BaseContentProvider {

    public static final String TABLE_NAME = "topics";

    private static final String DATABASE_NAME = "topics.db";
    /**
     * SQLiteOpenHelper compares this number with the version stored in the database file to decide
     * whether an upgrade is needed.
     */
    private static final int DATABASE_VERSION = 3;

    /**
     * The field is static so that getBriteDatabase works without a provider instance, and it is
     * replaced each time createDatabaseHelper runs.
     */
    private static BriteDatabase briteDb;

    // Matches for direct query
    private static final int TOPICS_ITEMS = 1;
    /**
     * The URI matcher returns 1 for the whole table and 2 for a single row addressed by a numeric
     * id.
     */
    private static final int TOPICS_ITEM_ID = 2;

    @Override
    protected int getItemListUriId() {
        return TOPICS_ITEMS;
    }

    @Override
    protected int getItemSingleUriId() {
        return TOPICS_ITEM_ID;
    }

    @Override
    protected Uri getContentUri() {
        return TopicsColumns.getContentUri();
    }

    @Override
    protected String getItemListContentType() {
        // This is the directory MIME type used for list URIs; the single-row type below differs
        // only in its base type.
        return ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.imgur.mobile.topic";
    }

    @Override
    protected String getItemSingleContentType() {
        return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.imgur.mobile.topic";
    }

    @Override
    protected String getDefaultSortOrder() {
        return TopicsColumns.DEFAULT_SORT_ORDER;
    }

    @Override
    protected HashMap<String, String> createProjectionMap() {
        // Maps each public column name to itself and covers the same six columns as
        // TopicsColumns.TOPICS_PROJECTION.
        HashMap<String, String> projectionMap = new HashMap<>();
        projectionMap.put(TopicsColumns._ID, TopicsColumns._ID);
        projectionMap.put(TopicsColumns.TOPIC_ID, TopicsColumns.TOPIC_ID);
        projectionMap.put(TopicsColumns.NAME, TopicsColumns.NAME);
        projectionMap.put(TopicsColumns.DESCRIPTION, TopicsColumns.DESCRIPTION);
        projectionMap.put(TopicsColumns.EPHEMERAL, TopicsColumns.EPHEMERAL);
        projectionMap.put(TopicsColumns.READ_ONLY, TopicsColumns.READ_ONLY);

        return projectionMap;
    }

    @Override
    protected void setDefaultRequiredColumnValues(ContentValues values, Long createdDate) {
        // No required column defaults
    }

    @Override
    protected BaseDatabaseHelper createDatabaseHelper() {
        MyDatabaseHelper helper = new MyDatabaseHelper(getContext());
        // The SqlBrite wrapper shares this helper, so both work on the same database file, and it
        // is given Schedulers.io() as its scheduler.
        briteDb = SqlBrite.create().wrapDatabaseHelper(helper, Schedulers.io());
        return helper;
    }

    @Override
    protected UriMatcher createUriMatcher() {
        UriMatcher uriMatcher = new UriMatcher((UriMatcher.NO_MATCH));
        uriMatcher.addURI(TopicsColumns.AUTHORITY, TABLE_NAME, TOPICS_ITEMS);
        // "#" matches only a numeric path segment, so topics/5 maps to TOPICS_ITEM_ID while
        // topics/abc matches neither code.
        uriMatcher.addURI(TopicsColumns.AUTHORITY, TABLE_NAME + "/#", TOPICS_ITEM_ID);

        return uriMatcher;
    }

    public static BriteDatabase getBriteDatabase() {
        // Returns null until the provider has created its database helper.
        return briteDb;
    }

    private static class MyDatabaseHelper extends BaseDatabaseHelper {

        private Context mContext;

        public MyDatabaseHelper(Context context) {
            super(context, DATABASE_NAME, DATABASE_VERSION);
            mContext = context;
        }

        @Override
        protected String getCreateTableSql() {
            // TOPIC_ID is UNIQUE, so a second row with the same topic id is rejected; both flag
            // columns default to 0 when a row leaves them out.
            return "CREATE TABLE "
                    + getTableName() + " ("
                    + TopicsColumns._ID + " INTEGER PRIMARY KEY, "
                    + TopicsColumns.TOPIC_ID + " INTEGER UNIQUE, "
                    + TopicsColumns.NAME + " TEXT, "
                    + TopicsColumns.DESCRIPTION + " TEXT, "
                    + TopicsColumns.READ_ONLY + " INTEGER DEFAULT 0, "
                    + TopicsColumns.EPHEMERAL + " INTEGER DEFAULT 0);";

        }

        @Override
        protected String[] getCreateIndexSql() {
            // One index covers the name column and one covers the ephemeral column, which is the
            // first key of the default sort order.
            return new String[] {
                    "CREATE INDEX name_index ON " + getTableName() + "(" + TopicsColumns.NAME + ")",
                    "CREATE INDEX ephemeral_index ON " + getTableName() + "(" + TopicsColumns.EPHEMERAL + ")"
            };
        }

        @Override
        protected String getTableName() {
            return TABLE_NAME;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // onCreate runs only when the database file is first created, so the seed data loads
            // once; a failed read or parse is only logged and leaves the table empty.
            super.onCreate(db);

            // Populate default topics
            try {
                populateDb(db);
            } catch (IOException e) {
                Timber.e(e, "Could not populate topics database");
            }
        }

        private void populateDb(SQLiteDatabase db) throws IOException {
            // Opening or parsing the asset is the only step here that can throw IOException, and
            // it happens before any row is inserted.
            InputStream inputStream = mContext.getAssets().open("json/topics.json");

            try {
                // parse input stream and get topic array
                Topic[] topics = LoganSquare.parse(inputStream, TopicArrayResponse.class).getData();

                try {
                    // All inserts share one transaction so they are committed together;
                    // endTransaction rolls every insert back unless setTransactionSuccessful was
                    // reached.
                    db.beginTransaction();

                    ContentValues values;
                    for(Topic topic : topics) {
                        // A fresh ContentValues for each topic keeps one row's values from
                        // carrying over into the next.
                        values = new ContentValues();
                        values.put(TopicsColumns.TOPIC_ID, topic.getId());
                        values.put(TopicsColumns.NAME, topic.getName());
                        values.put(TopicsColumns.DESCRIPTION, topic.getDescription());
                        values.put(TopicsColumns.EPHEMERAL, topic.isEphemeral());
                        values.put(TopicsColumns.READ_ONLY, topic.isReadOnly());
                        // SQLiteDatabase.insert returns -1 instead of throwing on a constraint
                        // failure, so a duplicate topic id in the asset is skipped and the other
                        // rows are still committed.
                        db.insert(getTableName(), null, values);
                    }

                    // Transaction is successful and all the records have been inserted
                    db.setTransactionSuccessful();
                } finally {
                    // End the transaction.
                    db.endTransaction();
                }
            } finally {
                // always close the input stream
                try {
                    // Closing in its own try means a close failure is only logged and cannot
                    // replace an exception thrown by the parse or the inserts.
                    inputStream.close();
                } catch (Exception ex) {
                    Timber.w(ex, "Error closing input stream");
                }
            }
        }
    }
}
