/*
 * Bundles, for each media kind, the parts of a MediaStore query (content URI, projected columns,
 * sort order and selection) plus the column names to read back from each row. IMAGE and VIDEO have
 * the same shape, each built from its own table constants.
 */
package com.fenbelio.mobile.creation.picker.data

import android.net.Uri
import android.provider.MediaStore

/**
 * The where clause holds a single ? placeholder for a bucket display name, so a query must bind
 * exactly one selection argument.
 */
enum class MediaStoreType(
    val uri: Uri,
    val columns: Array<String>,
    val orderBy: String,
    val where: String,
    val idColumnName: String,
    val dataColumnName: String,
    val dateColumnName: String
) {
    IMAGE(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.DATE_ADDED),
        MediaStore.Images.Media.DATE_TAKEN + " DESC",
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?",
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.DATE_ADDED
    ),
    VIDEO(
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
        arrayOf(MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.DATE_ADDED),
        MediaStore.Video.Media.DATE_TAKEN + " DESC",
        MediaStore.Video.Media.BUCKET_DISPLAY_NAME + "=?",
        MediaStore.Video.Media._ID,
        MediaStore.Video.Media.DATA,
        MediaStore.Video.Media.DATE_ADDED
    )
}
