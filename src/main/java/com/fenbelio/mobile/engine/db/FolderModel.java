/*
 * Maps the "folder" table of favorite folders through ActiveAndroid. Builder assembles
 * ContentValues keyed by the column constants for writes. folderFromCursor loads one row into a
 * FolderModel, then converts it into a domain Folder, turning the epoch-millisecond timestamps
 * into UTC strings. mapper wraps that conversion over a whole cursor into an Rx function that
 * emits a single list.
 */
package com.fenbelio.mobile.engine.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.fenbelio.mobile.common.model.favoritefolder.Folder;
import com.fenbelio.mobile.util.DatabaseUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import rx.Observable;
import rx.functions.Func1;

@Table(id = "_id", name = FolderModel.TABLE_NAME)
public class FolderModel extends Model {

    public static final String TABLE_NAME = "folder";
    // columns
    public static final String FOLDER_ID = "folder_id";
    public static final String ACCOUNT_ID = "account_id";
    public static final String FOLDER_NAME = "name";
    public static final String IS_PRIVATE_FOLDER = "is_private";
    public static final String CREATED_AT = "created_at";
    public static final String UPDATED_AT = "updated_at";
    public static final String DELETED_AT = "deleted_at";
    public static final String ACCOUNT_URL = "account_url";
    public static final String COVER_HASH = "cover_hash";
    public static final String COVER_WIDTH = "cover_width";
    public static final String COVER_HEIGHT = "cover_height";
    public static final String LINK = "link";

    /**
     * Unique with REPLACE: writing a row whose folder_id already exists replaces the old row
     * instead of adding a duplicate.
     */
    @Column(name = FOLDER_ID, unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String folderId;

    @Column(name = ACCOUNT_ID)
    public int accountId;

    @Column(name = FOLDER_NAME)
    public String name;

    @Column(name = IS_PRIVATE_FOLDER)
    public boolean isPrivate;

    /**
     * Epoch milliseconds; folderFromCursor passes these straight to new Date(long).
     */
    @Column(name = CREATED_AT)
    public long createdAt;

    @Column(name = UPDATED_AT)
    public long updatedAt;

    @Column(name = DELETED_AT)
    public long deletedAt;

    @Column(name = ACCOUNT_URL)
    public String accountUrl;

    @Column(name = COVER_WIDTH)
    public int coverWidth;

    @Column(name = COVER_HEIGHT)
    public int coverHeight;

    @Column(name = COVER_HASH)
    public String coverHash;

    @Column(name = LINK)
    public String link;

    /**
     * Only keys that were set appear in the result. build returns the same ContentValues instance
     * each time, so setters called after build still change it.
     */
    public static final class Builder {

        private final ContentValues values;

        public Builder() {
            values = new ContentValues();
        }

        public Builder folderId(String folderId) {
            values.put(FolderModel.FOLDER_ID, folderId);
            return this;
        }

        public Builder accountId(int accountId) {
            values.put(FolderModel.ACCOUNT_ID, accountId);
            return this;
        }

        public Builder folderName(String name) {
            values.put(FolderModel.FOLDER_NAME, name);
            return this;
        }

        public Builder isPrivate(boolean isPrivate) {
            values.put(FolderModel.IS_PRIVATE_FOLDER, isPrivate);
            return this;
        }

        public Builder createdAt(long createdAt) {
            values.put(FolderModel.CREATED_AT, createdAt);
            return this;
        }

        public Builder updatedAt(long updatedAt) {
            values.put(FolderModel.UPDATED_AT, updatedAt);
            return this;
        }

        public Builder deletedAt(long deletedAt) {
            values.put(FolderModel.DELETED_AT, deletedAt);
            return this;
        }

        public Builder accountUrl(String accountUrl) {
            values.put(FolderModel.ACCOUNT_URL, accountUrl);
            return this;
        }

        public Builder coverWidth(int coverWidth) {
            values.put(FolderModel.COVER_WIDTH, coverWidth);
            return this;
        }

        public Builder coverHeight(int coverHeight) {
            values.put(FolderModel.COVER_HEIGHT, coverHeight);
            return this;
        }

        public Builder coverHash(String coverHash) {
            values.put(FolderModel.COVER_HASH, coverHash);
            return this;
        }

        public Builder link(String link) {
            values.put(FolderModel.LINK, link);
            return this;
        }

        public ContentValues build() {
            return values;
        }
    }

    public static Folder folderFromCursor(Cursor cursor) {
        FolderModel folderModel = new FolderModel();
        // Fills the model's annotated fields from the cursor's current row; the cursor is not
        // moved.
        DatabaseUtils.loadFromCursor(folderModel, cursor);

        TimeZone tz = TimeZone.getTimeZone("UTC");
        // The pattern keeps minutes and drops seconds, for example 0 becomes "1970-01-01T00:00Z"
        // and 90061000 becomes "1970-01-02T01:01Z". A new formatter is made per call because
        // SimpleDateFormat is not thread-safe.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US);
        df.setTimeZone(tz);

        // Timestamps are formatted unconditionally, so a stored 0 comes out as the epoch string
        // rather than null.
        return new Folder.Builder().id(folderModel.folderId).accountId(folderModel.accountId).name(folderModel.name).isPrivate(folderModel.isPrivate).createdAt(df.format(new Date(folderModel.createdAt))).updatedAt(df.format(new Date(folderModel.updatedAt))).deletedAt(df.format(new Date(folderModel.deletedAt))).accountUrl(folderModel.accountUrl).coverHash(folderModel.coverHash).coverWidth(folderModel.coverWidth).coverHeight(folderModel.coverHeight).link(folderModel.link).build();
    }

    public static Func1<Cursor, Observable<List<Folder>>> mapper() {
        return new Func1<Cursor, Observable<List<Folder>>>() {
            @Override
            public Observable<List<Folder>> call(Cursor cursor) {
                List<Folder> folders = new ArrayList<>();
                // Starts from the cursor's current position. From the default position before the
                // first row, this reads every row. An empty cursor emits an empty list.
                while (cursor.moveToNext()) {
                    folders.add(folderFromCursor(cursor));
                }
                // Emits one list holding all rows, not one item per row.
                return Observable.just(folders);
            }
        };
    }
}
