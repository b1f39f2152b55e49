/*
 * Scans every image and video row on an io thread and delivers the folders on the main thread. For
 * each bucket name it keeps the item that compares greatest under PickerMediaModel's ordering, and
 * it keeps the greatest item overall for the leading all entry.
 */
package com.fenbelio.mobile.creation.picker.domain

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.creation.picker.data.MediaStoreType
import com.fenbelio.mobile.creation.picker.data.models.MediaFolderModel
import com.fenbelio.mobile.creation.picker.data.models.PickerMediaModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The folders (media store buckets) that hold the device's images and videos, by name, each shown
 * by its newest item; first an unnamed folder for all of them.
 */
class LoadFoldersUseCase {

    fun execute(): Single<List<MediaFolderModel>> = Single.fromCallable {
        val newest = HashMap<String, PickerMediaModel>()
        var newestOfAll: PickerMediaModel? = null
        for (type in MediaStoreType.values()) {
            ImgurApplication.component().app().contentResolver.query(
                type.uri, type.columns + BUCKET_DISPLAY_NAME, null, null, type.orderBy
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val item = PickerMediaModel(
                        cursor.getLong(cursor.getColumnIndexOrThrow(type.idColumnName)),
                        cursor.getString(cursor.getColumnIndexOrThrow(type.dataColumnName)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(type.dateColumnName))
                    )
                    // Rows without a bucket name are skipped after the item is built, so they
                    // count toward no folder, not even the all entry.
                    val name = cursor.getString(cursor.getColumnIndexOrThrow(BUCKET_DISPLAY_NAME)) ?: continue
                    // Replaces the kept item when the name is new or the kept item does not
                    // compare greater, so among equal items the later row wins.
                    if (newest[name]?.let { it > item } != false) newest[name] = item
                    if (newestOfAll?.let { it > item } != false) newestOfAll = item
                }
            }
        }
        // The all entry has id 0 and an empty name, and it appears only when at least one named
        // row was seen.
        val all = newestOfAll?.let { listOf(MediaFolderModel(0, "", it)) }.orEmpty()
        // Ids come from the name's hash, so two names can share an id. Only the named folders are
        // sorted; the all entry stays first.
        all + newest.map { (name, item) -> MediaFolderModel(name.hashCode().toLong(), name, item) }.sorted()
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    private companion object {
        // Added to each type's projection; this media store column holds the bucket's name.
        const val BUCKET_DISPLAY_NAME = "bucket_display_name"
    }
}
