/*
 * Maps the "notifications" table through ActiveAndroid. MAPPER turns the cursor's current row into
 * a NotificationModel for Rx pipelines, and Builder assembles ContentValues keyed by the column
 * constants for inserts and updates. DEFAULT_SORT_ORDER orders rows by notification time, newest
 * first.
 */
package com.fenbelio.mobile.engine.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import rx.functions.Func1;

@Table(id = "_id", name = NotificationModel.TABLE_NAME)
public class NotificationModel extends Model {

    /**
     * Converts only the current row and does not advance the cursor, so the caller drives
     * iteration.
     */
    public static final Func1<Cursor, NotificationModel> MAPPER = new Func1<Cursor, NotificationModel>() {
        @Override
        public NotificationModel call(Cursor cursor) {
            final NotificationModel item = new NotificationModel();
            // ActiveAndroid's Model.loadFromCursor fills each @Column field from the column of the
            // same name.
            item.loadFromCursor(cursor);
            return item;
        }
    };
    public static final String TABLE_NAME = "notifications";
    public static final String NOTIF_ID = "notifid";
    public static final String ACCOUNT_ID = "accountid";
    public static final String NOTIF_TIME = "notifTime";
    public static final String ACCOUNT_NAME = "accountName";
    public static final String EVENT_TYPE = "eventType";
    public static final String SEEN = "seen";
    public static final String READ = "read";
    public static final String IMAGE_ID = "imageId";
    public static final String COMMENT_ID = "commentId";
    public static final String PARENT_ID = "parentId";
    public static final String EVENT_TITLES = "eventTitles";
    public static final String MAIN_TITLE = "mainTitle";
    public static final String NOTIF_THUMBNAIL = "notifThumbnail";
    public static final String ACTION = "action";
    public static final String IS_ALBUM = "isAlbum";
    public static final String FOREIGN_TYPE = "foreignType";
    /**
     * "notifTime DESC": larger notifTime values come first, for example 200 before 100.
     */
    public static final String DEFAULT_SORT_ORDER = NOTIF_TIME + " DESC";

    /**
     * Unique with REPLACE: re-inserting an existing notifid overwrites that row, so refreshed
     * notifications do not pile up.
     */
    @Column(name = NOTIF_ID, unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String notifId;

    @Column(name = ACCOUNT_ID)
    public long accountId;

    @Column(name = NOTIF_TIME)
    public long notifTime;

    @Column(name = ACCOUNT_NAME)
    public String accountName;

    @Column(name = EVENT_TYPE)
    public String eventType;

    /**
     * Stored as a boolean column; the Builder's seen and read setters write the same keys.
     */
    @Column(name = SEEN)
    public boolean seen;

    @Column(name = READ)
    public boolean read;

    @Column(name = IMAGE_ID)
    public String imageId;

    @Column(name = COMMENT_ID)
    public String commentId;

    @Column(name = PARENT_ID)
    public long parentId;

    @Column(name = EVENT_TITLES)
    public String eventTitles;

    @Column(name = MAIN_TITLE)
    public String mainTitle;

    @Column(name = NOTIF_THUMBNAIL)
    public String notifThumbnail;

    @Column(name = ACTION)
    public String action;

    @Column(name = IS_ALBUM)
    public boolean isAlbum;

    @Column(name = FOREIGN_TYPE)
    public String foreignType;

    /**
     * Collects only the fields that are set, so a partial ContentValues can be used to update
     * selected columns. build returns the live instance rather than a copy.
     */
    public static final class Builder {

        private final ContentValues values;

        public Builder() {
            values = new ContentValues();
        }

        public Builder notifId(String notifId) {
            values.put(NotificationModel.NOTIF_ID, notifId);
            return this;
        }

        public Builder accountId(long accountId) {
            values.put(NotificationModel.ACCOUNT_ID, accountId);
            return this;
        }

        public Builder notifTime(long notifTime) {
            values.put(NotificationModel.NOTIF_TIME, notifTime);
            return this;
        }

        public Builder accountName(String accountName) {
            values.put(NotificationModel.ACCOUNT_NAME, accountName);
            return this;
        }

        public Builder eventType(String eventType) {
            values.put(NotificationModel.EVENT_TYPE, eventType);
            return this;
        }

        /**
         * ContentValues.put(String, Boolean) stores the flag under the SEEN column name.
         */
        public Builder seen(boolean seen) {
            values.put(NotificationModel.SEEN, seen);
            return this;
        }

        public Builder read(boolean read) {
            values.put(NotificationModel.READ, read);
            return this;
        }

        public Builder imageId(String imageId) {
            values.put(NotificationModel.IMAGE_ID, imageId);
            return this;
        }

        public Builder commentId(String commentId) {
            values.put(NotificationModel.COMMENT_ID, commentId);
            return this;
        }

        public Builder parentId(long parentId) {
            values.put(NotificationModel.PARENT_ID, parentId);
            return this;
        }

        public Builder eventTitles(String titles) {
            values.put(NotificationModel.EVENT_TITLES, titles);
            return this;
        }

        public Builder mainTitle(String mainTitle) {
            values.put(NotificationModel.MAIN_TITLE, mainTitle);
            return this;
        }

        public Builder notifThumbnail(String notifThumbnail) {
            values.put(NotificationModel.NOTIF_THUMBNAIL, notifThumbnail);
            return this;
        }

        public Builder action(String action) {
            values.put(NotificationModel.ACTION, action);
            return this;
        }

        public Builder isAlbum(boolean isAlbum) {
            values.put(NotificationModel.IS_ALBUM, isAlbum);
            return this;
        }

        public Builder foreignType(String foreignType) {
            values.put(NotificationModel.FOREIGN_TYPE, foreignType);
            return this;
        }

        public ContentValues build() {
            return values;
        }
    }
}
