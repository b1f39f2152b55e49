/*
 * Describes a row of the notifications table and two ways to move its data: MAPPER turns a cursor
 * row into a NotificationModel, and Builder collects ContentValues keyed by the column constants.
 * The static initializer logs, then creates MAPPER only when DexBridge reports the ActiveAndroid
 * SDK enabled, timing that setup through StartTimeStats. Each step inside MAPPER repeats the same
 * log, enabled check and timing around the ActiveAndroid call it wraps. The enabled check
 * therefore gates both the creation of the mapper and every later conversion.
 */
package com.fenbelio.mobile.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import m.c.o_2;

@Table(id = "_id", name = NotificationModel.TABLE_NAME)
public class NotificationModel extends Model {

    public static final String TABLE_NAME = "notifications";
    public static final String SEEN = "seen";
    public static final String NOTIF_ID = "notifid";
    public static final String IMAGE_ID = "imageId";
    public static final String COMMENT_ID = "commentId";
    public static final String FOREIGN_TYPE = "foreignType";
    public static final String EVENT_TITLES = "eventTitles";
    public static final String ACCOUNT_NAME = "accountName";
    public static final String ACCOUNT_ID = "accountid";
    public static final String MAIN_TITLE = "mainTitle";
    public static final String NOTIF_THUMBNAIL = "notifThumbnail";
    public static final String NOTIF_TIME = "notifTime";
    public static final String EVENT_TYPE = "eventType";
    public static final String READ = "read";
    public static final String IS_ALBUM = "isAlbum";
    public static final String PARENT_ID = "parentId";
    public static final String ACTION = "action";

    /**
     * A raw SQL ORDER BY fragment on the notifTime column, so rows with larger notifTime values
     * come first.
     */
    public static final String DEFAULT_SORT_ORDER = "notifTime DESC";

    /**
     * Public and non-final, so it stays null until initMapper assigns it. Code that reads it when
     * the SDK check failed gets null and must test for that before calling it.
     */
    public static o_2<Cursor, NotificationModel> MAPPER = null;

    @Column(name = ACCOUNT_ID)
    public long accountId;
    @Column(name = ACCOUNT_NAME)
    public String accountName;
    @Column(name = ACTION)
    public String action;
    @Column(name = COMMENT_ID)
    public String commentId;
    @Column(name = EVENT_TITLES)
    public String eventTitles;
    @Column(name = EVENT_TYPE)
    public String eventType;
    @Column(name = FOREIGN_TYPE)
    public String foreignType;
    @Column(name = IMAGE_ID)
    public String imageId;
    @Column(name = IS_ALBUM)
    public boolean isAlbum;
    @Column(name = MAIN_TITLE)
    public String mainTitle;
    /**
     * A unique notifId with REPLACE means saving a notification whose id already exists overwrites
     * the earlier row instead of adding a second one.
     */
    @Column(name = NOTIF_ID, unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String notifId;
    @Column(name = NOTIF_THUMBNAIL)
    public String notifThumbnail;
    @Column(name = NOTIF_TIME)
    public long notifTime;
    @Column(name = PARENT_ID)
    public long parentId;
    @Column(name = READ)
    public boolean read;
    @Column(name = SEEN)
    public boolean seen;

    // The mapper is only set up when the ActiveAndroid SDK is enabled in SafeDK
    static {
        // This log call runs on every class initialisation, before and regardless of the enabled
        // check.
        Logger.d("ActiveAndroid|SafeDK: Execution> Lcom/fenbelio/mobile/db/NotificationModel;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.activeandroid")) {
            StartTimeStats stats = StartTimeStats.getInstance();
            // The same label string is passed to startMeasure and stopMeasure, bracketing only the
            // initMapper call.
            stats.startMeasure("com.activeandroid", "Lcom/fenbelio/mobile/db/NotificationModel;-><clinit>()V");
            initMapper();
            stats.stopMeasure("Lcom/fenbelio/mobile/db/NotificationModel;-><clinit>()V");
        }
    }

    /**
     * Package-private and callable again; each call replaces MAPPER with a fresh instance.
     */
    static void initMapper() {
        MAPPER = new o_2<Cursor, NotificationModel>() {

            @Override
            public NotificationModel call(Cursor cursor) {
                NotificationModel model = createNotificationModel();
                loadModelFromCursor(model, cursor);
                return model;
            }

            // Typed as the base Model. When the SDK check fails it returns without loading,
            // leaving the model's fields at their Java defaults.
            private void loadModelFromCursor(Model model, Cursor cursor) {
                Logger.d("ActiveAndroid|SafeDK: Call> Lcom/activeandroid/Model;->loadFromCursor(Landroid/database/Cursor;)V");
                if (!DexBridge.isSDKEnabled("com.activeandroid")) {
                    return;
                }
                StartTimeStats stats = StartTimeStats.getInstance();
                stats.startMeasure("com.activeandroid",
                        "Lcom/activeandroid/Model;->loadFromCursor(Landroid/database/Cursor;)V");
                // ActiveAndroid's loadFromCursor fills the annotated fields from the cursor's
                // columns.
                model.loadFromCursor(cursor);
                stats.stopMeasure("Lcom/activeandroid/Model;->loadFromCursor(Landroid/database/Cursor;)V");
            }

            // Returns null when the ActiveAndroid SDK is disabled
            private NotificationModel createNotificationModel() {
                Logger.d("ActiveAndroid|SafeDK: Call> Lcom/fenbelio/mobile/db/NotificationModel;-><init>()V");
                if (!DexBridge.isSDKEnabled("com.activeandroid")) {
                    return null;
                }
                StartTimeStats stats = StartTimeStats.getInstance();
                stats.startMeasure("com.activeandroid", "Lcom/fenbelio/mobile/db/NotificationModel;-><init>()V");
                // The constructor call alone sits between the timing marks, so the measurement
                // covers only object creation.
                NotificationModel model = new NotificationModel();
                stats.stopMeasure("Lcom/fenbelio/mobile/db/NotificationModel;-><init>()V");
                return model;
            }
        };
    }

    /**
     * Same pattern as the other builders: only the keys that were set are included, and build()
     * returns the live internal instance rather than a copy.
     */
    public static final class Builder {
        private final ContentValues values = new ContentValues();

        public Builder accountId(long accountId) {
            values.put(ACCOUNT_ID, accountId);
            return this;
        }

        public Builder accountName(String accountName) {
            values.put(ACCOUNT_NAME, accountName);
            return this;
        }

        public Builder action(String action) {
            values.put(ACTION, action);
            return this;
        }

        public ContentValues build() {
            return values;
        }

        public Builder commentId(String commentId) {
            values.put(COMMENT_ID, commentId);
            return this;
        }

        public Builder eventTitles(String eventTitles) {
            values.put(EVENT_TITLES, eventTitles);
            return this;
        }

        public Builder eventType(String eventType) {
            values.put(EVENT_TYPE, eventType);
            return this;
        }

        public Builder foreignType(String foreignType) {
            values.put(FOREIGN_TYPE, foreignType);
            return this;
        }

        public Builder imageId(String imageId) {
            values.put(IMAGE_ID, imageId);
            return this;
        }

        public Builder isAlbum(boolean isAlbum) {
            values.put(IS_ALBUM, isAlbum);
            return this;
        }

        public Builder mainTitle(String mainTitle) {
            values.put(MAIN_TITLE, mainTitle);
            return this;
        }

        public Builder notifId(String notifId) {
            values.put(NOTIF_ID, notifId);
            return this;
        }

        public Builder notifThumbnail(String notifThumbnail) {
            values.put(NOTIF_THUMBNAIL, notifThumbnail);
            return this;
        }

        public Builder notifTime(long notifTime) {
            values.put(NOTIF_TIME, notifTime);
            return this;
        }

        public Builder parentId(long parentId) {
            values.put(PARENT_ID, parentId);
            return this;
        }

        /**
         * Read and seen are independent boolean columns, and each needs its own setter call to be
         * written.
         */
        public Builder read(boolean read) {
            values.put(READ, read);
            return this;
        }

        public Builder seen(boolean seen) {
            values.put(SEEN, seen);
            return this;
        }
    }
}
