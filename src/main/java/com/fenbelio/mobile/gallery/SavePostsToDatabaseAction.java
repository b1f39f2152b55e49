/*
 * Clears stored post data by deleting every row from the gallery_post, post and image tables, in
 * that order, through the given BriteDatabase.
 */
package com.fenbelio.mobile.gallery;

import com.squareup.sqlbrite3.BriteDatabase;

public class SavePostsToDatabaseAction {
    // raw table names of tables we're going to delete
    private static final String POST_TABLE = "post";
    private static final String GALLERY_TABLE = "gallery_post";
    private static final String IMAGE_TABLE = "image";

    public static void deletePostTables(BriteDatabase database) {
        database.delete(GALLERY_TABLE, null);
        database.delete(POST_TABLE, null);
        database.delete(IMAGE_TABLE, null);
    }
}
