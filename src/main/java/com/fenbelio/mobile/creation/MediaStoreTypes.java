/*
 * Bundles the pieces of a MediaStore query for each media kind: the content URI, the projection,
 * the sort order, the selection and the column names to read back from the cursor. The where
 * string has one "?" placeholder, so a query must pass exactly one selection argument, the bucket
 * display name. The two constants use the same column strings and differ only in their URI.
 */
package com.fenbelio.mobile.creation;

import android.net.Uri;
import android.provider.MediaStore;

public enum MediaStoreTypes {

    IMAGE(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            new String[]{
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.DATE_ADDED
            },
            MediaStore.Images.Media.DATE_TAKEN + " DESC",
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?",
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_ADDED

    ),
    VIDEO(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            new String[]{
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.DATE_ADDED
            },
            MediaStore.Images.Media.DATE_TAKEN + " DESC",
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?",
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_ADDED
    );

    public final Uri uri;
    /**
     * One array per constant, shared by every caller, so writing into it changes the projection
     * for all later queries.
     */
    public final String[] columns;
    public final String orderBy;
    public final String where;
    public final String idColumnName;
    public final String dataColumnName;
    public final String dateColumnName;

    MediaStoreTypes(Uri uri, String[] columns, String orderBy, String where, String idColumnName, String dataColumnName, String dateColumnName) {
        this.uri = uri;
        this.columns = columns;
        this.orderBy = orderBy;
        this.where = where;
        this.idColumnName = idColumnName;
        this.dataColumnName = dataColumnName;
        this.dateColumnName = dateColumnName;
    }
}
