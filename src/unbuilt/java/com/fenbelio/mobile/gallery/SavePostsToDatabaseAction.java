package com.fenbelio.mobile.gallery;

import df.a_2;

public class SavePostsToDatabaseAction {
    // raw table names of tables we're going to delete
    private static final String POST_TABLE = "post";
    private static final String GALLERY_TABLE = "gallery_post";
    private static final String IMAGE_TABLE = "image";

    public static void deletePostTables(a_2 database) {
        database.d(GALLERY_TABLE, null);
        database.d(POST_TABLE, null);
        database.d(IMAGE_TABLE, null);
    }
}
