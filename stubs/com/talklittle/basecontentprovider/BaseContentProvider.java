/*
 * Stand-in (not the library's code): the base content provider of the "basecontentprovider"
 * library, which no registry here serves. Only what the app's UploadQueueProvider calls: a
 * provider over the one table of its BaseDatabaseHelper, addressed by the subclass's list Uri and
 * its single-row Uri (the list Uri with the row id appended); queries, inserts, updates and
 * deletes run in SQLite with the caller's selection and arguments, and each change notifies the
 * Uri's observers.
 */
package com.talklittle.basecontentprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

public abstract class BaseContentProvider extends ContentProvider {

    private BaseDatabaseHelper databaseHelper;
    private UriMatcher uriMatcher;

    protected abstract Uri getContentUri();

    protected abstract void setDefaultRequiredColumnValues(ContentValues initialValues, Long now);

    protected abstract String getItemListContentType();

    protected abstract String getItemSingleContentType();

    protected abstract int getItemListUriId();

    protected abstract int getItemSingleUriId();

    protected abstract String getDefaultSortOrder();

    protected abstract UriMatcher createUriMatcher();

    protected abstract HashMap<String, String> createProjectionMap();

    protected abstract BaseDatabaseHelper createDatabaseHelper();

    @Override
    public boolean onCreate() {
        databaseHelper = createDatabaseHelper();
        uriMatcher = createUriMatcher();
        return true;
    }

    protected SQLiteDatabase getWritableDatabase() {
        return databaseHelper.getWritableDatabase();
    }

    /** The selection of a Uri: the caller's, and for a single-row Uri its id too (the first argument). */
    private String selectionFor(Uri uri, String selection) {
        int match = uriMatcher.match(uri);
        if (match == getItemSingleUriId()) {
            return TextUtils.isEmpty(selection) ? "_id=?" : "_id=? AND (" + selection + ")";
        }
        if (match != getItemListUriId()) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return selection;
    }

    private String[] argsFor(Uri uri, String[] selectionArgs) {
        if (uriMatcher.match(uri) != getItemSingleUriId()) {
            return selectionArgs;
        }
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[n + 1];
        args[0] = String.valueOf(ContentUris.parseId(uri));
        if (n > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, n);
        }
        return args;
    }

    @Override
    public String getType(Uri uri) {
        int match = uriMatcher.match(uri);
        return match == getItemSingleUriId() ? getItemSingleContentType()
                : match == getItemListUriId() ? getItemListContentType() : null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(databaseHelper.getTableName());
        builder.setProjectionMap(createProjectionMap());
        Cursor cursor = builder.query(databaseHelper.getReadableDatabase(), projection, selectionFor(uri, selection),
                argsFor(uri, selectionArgs), null, null, TextUtils.isEmpty(sortOrder) ? getDefaultSortOrder() : sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uriMatcher.match(uri) != getItemListUriId()) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        ContentValues initialValues = values == null ? new ContentValues() : new ContentValues(values);
        setDefaultRequiredColumnValues(initialValues, System.currentTimeMillis());
        long rowId = getWritableDatabase().insertOrThrow(databaseHelper.getTableName(), null, initialValues);
        Uri rowUri = ContentUris.withAppendedId(getContentUri(), rowId);
        getContext().getContentResolver().notifyChange(rowUri, null);
        return rowUri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = getWritableDatabase().update(databaseHelper.getTableName(), values, selectionFor(uri, selection), argsFor(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = getWritableDatabase().delete(databaseHelper.getTableName(), selectionFor(uri, selection), argsFor(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
