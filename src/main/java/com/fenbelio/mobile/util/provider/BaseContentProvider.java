/*
 * Serves query, insert, update and delete on one table through the Android content provider
 * interface. onCreate asks the subclass once for the database helper, the URI matcher and the
 * projection map, and every later call reads those three fields, so no call may come before it.
 * Query, update and delete pass the URI through selectionFor, which accepts the list and
 * single-row ids and rejects any other URI; insert accepts only the list URI. Each write notifies
 * the content resolver, and query registers its cursor for those notices.
 */
package com.fenbelio.mobile.util.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * A content provider over one table of its own database: the whole table at the list URI, one row
 * at the list URI with the row id appended. The subclass gives the URIs, types, columns and the
 * values that an insert must hold.
 */
public abstract class BaseContentProvider extends ContentProvider {

    /**
     * Built in onCreate; each call then asks it for a readable or writable database, which
     * SQLiteOpenHelper opens on first use.
     */
    private BaseDatabaseHelper databaseHelper;
    private UriMatcher uriMatcher;
    /**
     * Maps the column names a caller may request to the table's columns; SQLiteQueryBuilder
     * rewrites the projection through it.
     */
    private HashMap<String, String> projectionMap;

    protected abstract Uri getContentUri();

    protected abstract String getItemListContentType();

    protected abstract String getItemSingleContentType();

    protected abstract int getItemListUriId();

    protected abstract int getItemSingleUriId();

    protected abstract String getDefaultSortOrder();

    protected abstract UriMatcher createUriMatcher();

    protected abstract HashMap<String, String> createProjectionMap();

    protected abstract BaseDatabaseHelper createDatabaseHelper();

    /**
     * Adds the columns an insert must hold to values, a copy the subclass may change freely; now
     * is the current time in epoch milliseconds.
     */
    protected abstract void setDefaultRequiredColumnValues(ContentValues values, Long now);

    @Override
    public boolean onCreate() {
        databaseHelper = createDatabaseHelper();
        uriMatcher = createUriMatcher();
        projectionMap = createProjectionMap();
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // UriMatcher.match gives NO_MATCH (-1) for an unregistered URI, which reaches the
        // exception below.
        int match = uriMatcher.match(uri);
        if (match == getItemListUriId()) {
            return getItemListContentType();
        } else if (match == getItemSingleUriId()) {
            return getItemSingleContentType();
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(databaseHelper.getTableName());
        qb.setProjectionMap(projectionMap);
        Selection s = selectionFor(uri, selection, selectionArgs);
        // A null or empty sort order falls back to the subclass's default.
        String orderBy = TextUtils.isEmpty(sortOrder) ? getDefaultSortOrder() : sortOrder;
        Cursor c = qb.query(databaseHelper.getReadableDatabase(), projection, s.where, s.args, null, null, orderBy);
        // Registering on the request URI lets the notifyChange calls of insert, update and delete
        // tell this cursor to reload.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        if (uriMatcher.match(uri) != getItemListUriId()) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // The copy keeps the defaults added next out of the caller's object; null values give an
        // empty set that only the defaults fill.
        ContentValues values = initialValues != null ? new ContentValues(initialValues) : new ContentValues();
        setDefaultRequiredColumnValues(values, System.currentTimeMillis());
        long rowId = databaseHelper.getWritableDatabase().insert(databaseHelper.getTableName(), null, values);
        // SQLiteDatabase.insert returns -1 when the row could not be written.
        if (rowId < 0) {
            throw new SQLException("Failed to insert row into " + uri);
        }
        // The row's URI is built from getContentUri, not the request URI: row 42 gives the content
        // URI with /42 appended, which selectionFor then matches as a single row.
        Uri rowUri = ContentUris.withAppendedId(getContentUri(), rowId);
        getContext().getContentResolver().notifyChange(rowUri, null);
        return rowUri;
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        Selection s = selectionFor(uri, where, whereArgs);
        int count = databaseHelper.getWritableDatabase().delete(databaseHelper.getTableName(), s.where, s.args);
        // The URI is notified even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        Selection s = selectionFor(uri, where, whereArgs);
        int count = databaseHelper.getWritableDatabase().update(databaseHelper.getTableName(), values, s.where, s.args);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /** The caller's selection, narrowed to the row id when the URI names one row. */
    private Selection selectionFor(Uri uri, String where, String[] whereArgs) {
        int match = uriMatcher.match(uri);
        if (match == getItemListUriId()) {
            return new Selection(where, whereArgs);
        } else if (match != getItemSingleUriId()) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // For the URI ending in 7, where "title=?" and args ["a"], this gives "_id=? AND
        // (title=?)" with args ["7", "a"]. The id goes first because its placeholder does, and the
        // brackets keep an OR in the caller's clause from widening the match past that row.
        String idWhere = BaseColumns._ID + "=?" + (TextUtils.isEmpty(where) ? "" : " AND (" + where + ")");
        // Null caller args count as none, so the array always has room for the id.
        int extra = whereArgs == null ? 0 : whereArgs.length;
        String[] args = new String[extra + 1];
        args[0] = uri.getLastPathSegment();
        if (extra > 0) {
            System.arraycopy(whereArgs, 0, args, 1, extra);
        }
        return new Selection(idWhere, args);
    }

    /**
     * A where clause and its arguments; for the list URI both are the caller's own and may be
     * null.
     */
    private static final class Selection {
        final String where;
        final String[] args;

        Selection(String where, String[] args) {
            this.where = where;
            this.args = args;
        }
    }
}
