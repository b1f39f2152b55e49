/*
 * Maps one row of the upload_queue table through ActiveAndroid. Each annotated public field is a
 * column, and the string constants hold the column names shared by the annotations and by queries.
 * MAPPER turns a Cursor row into a filled instance for RxJava pipelines.
 */
package com.fenbelio.mobile.creation.upload;

import android.database.Cursor;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import io.reactivex.functions.Function;

/**
 * This is used as the schema for the Upload Queue database.
 */
@Table(id = "_id", name = UploadItemModel.TABLE_NAME)
public class UploadItemModel extends Model {

    /**
     * Builds a new model on each call and lets ActiveAndroid's loadFromCursor copy the current row
     * into it, so the cursor must already be positioned on a row.
     */
    public static final Function<Cursor, UploadItemModel> MAPPER = new Function<Cursor, UploadItemModel>() {
        @Override public UploadItemModel apply(Cursor c) {
            UploadItemModel item = new UploadItemModel();
            item.loadFromCursor(c);
            return item;
        }
    };

    // this is the name of the table for this schema
    public static final String TABLE_NAME = "upload_queue";

    // column names
    public static final String LOCAL_ALBUM_ID = "localalbumid";
    public static final String LOCAL_URI = "localuri";
    public static final String TEMP_FILE_URI = "tempfileuri";
    public static final String REMOVE_LOCAL_FILE = "remove_local_file";
    public static final String IMAGE_OWNER = "imageowner";
    public static final String IMAGE_UPLOAD_SOURCE = "imageuploadsource";
    public static final String IMAGE_HASH = "imgurhash";
    public static final String IMAGE_DELETEHASH = "imgurdeletehash";
    public static final String JOB_STATE = "jobstate";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String DATE_ADDED_TO_QUEUE = "initialqueuedate";
    public static final String DATE_SUCCESSFUL_UPLOAD = "successdate";
    public static final String ALBUM_ORDER = "albumorder";
    public static final String DELETED = "deleted";

    /**
     * Sorts by higher local album ids first, then by ascending album order within each album. For
     * example, rows (album 1, order 0), (album 2, order 1) and (album 2, order 0) come out as
     * album 2 order 0, album 2 order 1, album 1 order 0.
     */
    public static final String DEFAULT_SORT_ORDER = LOCAL_ALBUM_ID + " DESC, " + ALBUM_ORDER + " ASC";

    // this is the list of columns and their field names
    @Column(name = LOCAL_ALBUM_ID) public int localAlbumId;
    @Column(name = LOCAL_URI) public String localUri;
    @Column(name = TEMP_FILE_URI) public String tempFileUri;
    @Column(name = REMOVE_LOCAL_FILE) public boolean shouldRemoveLocalFile;
    @Column(name = IMAGE_OWNER) public String owner;
    @Column(name = IMAGE_UPLOAD_SOURCE) public String imageSource;
    @Column(name = IMAGE_HASH) public String imageHash;
    @Column(name = IMAGE_DELETEHASH) public String deleteHash;
    @Column(name = JOB_STATE) public int jobState;
    @Column(name = TITLE) public String title;
    @Column(name = DESCRIPTION) public String description;
    /**
     * Both dates are stored as int columns, so any value written here must fit in 32 bits.
     */
    @Column(name = DATE_ADDED_TO_QUEUE) public int dateAdded;
    @Column(name = DATE_SUCCESSFUL_UPLOAD) public int dateUploaded;
    @Column(name = ALBUM_ORDER) public int albumOrder;
    @Column(name = DELETED) public boolean isDeleted;
}
