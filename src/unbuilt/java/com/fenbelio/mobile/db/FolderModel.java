/*
 * Maps a user's favorites folder to the "folder" table and converts stored rows into Folder
 * objects. folderFromCursor loads one cursor row into a FolderModel and rebuilds it as a Folder,
 * turning the three stored long timestamps into UTC text. mapper wraps that in a loop over all
 * remaining rows and returns the list through j_2.just. Builder writes the same columns into
 * ContentValues for inserts, keyed by the constants also used in the @Column annotations.
 */
package com.fenbelio.mobile.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.fenbelio.mobile.model.favoritefolder.Folder;
import com.fenbelio.mobile.util.DatabaseUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import m.c.o_2;
import m.j_2;

/**
 * Represents a single favorites folder of a user
 */
@Table(name = FolderModel.TABLE_NAME, id = "_id")
public class FolderModel extends Model {
    public static final String ACCOUNT_ID = "account_id";
    public static final String ACCOUNT_URL = "account_url";
    public static final String COVER_HASH = "cover_hash";
    public static final String COVER_HEIGHT = "cover_height";
    public static final String COVER_WIDTH = "cover_width";
    public static final String CREATED_AT = "created_at";
    public static final String DELETED_AT = "deleted_at";
    public static final String TABLE_NAME = "folder";
    public static final String FOLDER_NAME = "name";
    public static final String UPDATED_AT = "updated_at";
    public static final String IS_PRIVATE_FOLDER = "is_private";
    public static final String LINK = "link";
    public static final String FOLDER_ID = "folder_id";


    @Column(name = ACCOUNT_ID)
    public int accountId;
    @Column(name = ACCOUNT_URL)
    public String accountUrl;
    @Column(name = COVER_HASH)
    public String coverHash;
    @Column(name = COVER_HEIGHT)
    public int coverHeight;
    @Column(name = COVER_WIDTH)
    public int coverWidth;
    /**
     * folderFromCursor reads the three timestamps as milliseconds since the epoch when it formats
     * them.
     */
    @Column(name = CREATED_AT)
    public long createdAt;
    @Column(name = DELETED_AT)
    public long deletedAt;
    @Column(name = FOLDER_NAME)
    public String name;
    @Column(name = UPDATED_AT)
    public long updatedAt;
    @Column(name = IS_PRIVATE_FOLDER)
    public boolean isPrivate;
    @Column(name = LINK)
    public String link;
    /**
     * folderId is unique and REPLACE applies, so writing a row with a folder id that is already
     * stored replaces that row instead of adding a second one.
     */
    @Column(name = FOLDER_ID, unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String folderId;


    /**
     * Reads only the cursor's current row; the caller must position the cursor, as mapper does
     * with moveToNext.
     */
    public static Folder folderFromCursor(final Cursor cursor) {
        final FolderModel folderModel = new FolderModel();
        DatabaseUtils.loadFromCursor(folderModel, cursor);
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // calls. Locale.US keeps the digits in ASCII whatever the device locale is.
        final TimeZone tz = TimeZone.getTimeZone("UTC");
        // Uses minute precision with a literal Z. For example, 86400000 ms gives
        // "1970-01-02T00:00Z", with seconds and milliseconds dropped, and a stored 0 gives
        // "1970-01-01T00:00Z" rather than an empty value.
        final DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US);
        df.setTimeZone(tz);


        // Copies each column into the Folder; folderId becomes its id.
        return new Folder.Builder()
                .id(folderModel.folderId)
                .accountId(folderModel.accountId)
                .name(folderModel.name)
                .isPrivate(folderModel.isPrivate)
                .createdAt(df.format(new Date(folderModel.createdAt)))
                .updatedAt(df.format(new Date(folderModel.updatedAt)))
                .deletedAt(df.format(new Date(folderModel.deletedAt)))
                .accountUrl(folderModel.accountUrl)
                .coverHash(folderModel.coverHash)
                .coverWidth(folderModel.coverWidth)
                .coverHeight(folderModel.coverHeight)
                .link(folderModel.link)
                .build();
    }

    /**
     * Returns a mapping function from cursors to lists of folders
     */
    public static o_2<Cursor, j_2<List<Folder>>> mapper() {
        return new o_2<Cursor, j_2<List<Folder>>>() {
            @Override
            public j_2<List<Folder>> call(Cursor cursor) {
                final List<Folder> folders = new ArrayList<>();
                // moveToNext walks from the cursor's current position to its end, so a fresh
                // cursor yields every row and an empty one yields an empty list. The cursor is
                // left at its end and is not closed here.
                while (cursor.moveToNext()) {
                    // When DexBridge reports "com.activeandroid" disabled, the wrapper returns
                    // null, and that null is added to the list as it stands.
                    final Folder folder = safedk_FolderModel_folderFromCursor_d44a2067a674a8731994135a6517d7f5(cursor);
                    folders.add(folder);
                }
                return j_2.just(folders);
            }

            // Calls folderFromCursor between startMeasure and stopMeasure calls keyed by one
            // signature string.
            public static Folder safedk_FolderModel_folderFromCursor_d44a2067a674a8731994135a6517d7f5(Cursor p0) {
                Logger.d("ActiveAndroid|SafeDK: Call> Lcom/fenbelio/mobile/db/FolderModel;->folderFromCursor(Landroid/database/Cursor;)Lcom/fenbelio/mobile/model/favoritefolder/Folder;");
                if (!DexBridge.isSDKEnabled("com.activeandroid")) {
                    return null;
                }
                StartTimeStats instance = StartTimeStats.getInstance();
                instance.startMeasure("com.activeandroid",
                        "Lcom/fenbelio/mobile/db/FolderModel;->folderFromCursor(Landroid/database/Cursor;)Lcom/fenbelio/mobile/model/favoritefolder/Folder;");
                Folder folder = FolderModel.folderFromCursor(p0);
                instance.stopMeasure("Lcom/fenbelio/mobile/db/FolderModel;->folderFromCursor(Landroid/database/Cursor;)Lcom/fenbelio/mobile/model/favoritefolder/Folder;");
                return folder;
            }
        };
    }

    /**
     * Builder to build ContentValues for faster value assignments
     */
    public static final class Builder {
        /**
         * Every setter writes into this one ContentValues, and calling a setter again overwrites
         * its earlier value.
         */
        private final ContentValues values;

        public Builder() {
            values = new ContentValues();
        }

        public Builder accountId(final int accountId) {
            values.put(ACCOUNT_ID, accountId);
            return this;
        }

        public Builder accountUrl(final String accountUrl) {
            values.put(ACCOUNT_URL, accountUrl);
            return this;
        }

        public Builder coverHash(final String coverHash) {
            values.put(COVER_HASH, coverHash);
            return this;
        }

        public Builder coverHeight(final int coverHeight) {
            values.put(COVER_HEIGHT, coverHeight);
            return this;
        }

        public Builder coverWidth(final int coverWidth) {
            values.put(COVER_WIDTH, coverWidth);
            return this;
        }

        public Builder createdAt(final long createdAt) {
            values.put(CREATED_AT, createdAt);
            return this;
        }


        public Builder deletedAt(final long deletedAt) {
            values.put(DELETED_AT, deletedAt);
            return this;
        }

        public Builder folderName(final String folderName) {
            values.put(FOLDER_NAME, folderName);
            return this;
        }

        public Builder updatedAt(final long updatedAt) {
            values.put(UPDATED_AT, updatedAt);
            return this;
        }

        /**
         * ContentValues.put(String, Boolean) stores the boolean under is_private.
         */
        public Builder isPrivate(boolean isPrivate) {
            values.put(IS_PRIVATE_FOLDER, isPrivate);
            return this;
        }

        public Builder link(String link) {
            values.put(LINK, link);
            return this;
        }

        public Builder folderId(String folderId) {
            values.put(FOLDER_ID, folderId);
            return this;
        }

        /**
         * Returns the Builder's own ContentValues, not a copy.
         */
        public ContentValues build() {
            return values;
        }
    }
}
