/*
 * Builds one page of the picker grid on an io thread and delivers it on the main thread. Each
 * media store type is queried in full, optionally limited to one folder, and the rows are merged
 * into one list and sorted before the page is cut from it, so images and videos interleave. Page 0
 * can hold up to 103 entries: the three action tiles plus 100 media.
 */
package com.fenbelio.mobile.creation.picker.domain

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.creation.picker.data.MediaStoreType
import com.fenbelio.mobile.creation.picker.data.models.AssetAction
import com.fenbelio.mobile.creation.picker.data.models.AssetListModel
import com.fenbelio.mobile.creation.picker.data.models.PickerActionModel
import com.fenbelio.mobile.creation.picker.data.models.PickerAsset
import com.fenbelio.mobile.creation.picker.data.models.PickerMediaModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * One page of a folder's images and videos from the media store, newest first. No folder, an
 * empty one or the "all" label means every folder. The first page starts with the picker's actions.
 */
class LoadAssetsUseCase {

    fun execute(displayFolder: String?, page: Int): Single<AssetListModel> = Single.fromCallable {
        val resources = ImgurApplication.component().resources()
        val allLabel = resources.getString(R.string.DC_label_uploadFromAll)
        // A null, empty or label-matching name becomes null, which drops both the selection and
        // its argument from every query below.
        val folder = displayFolder?.takeUnless { it.isEmpty() || it == allLabel }
        val media = ArrayList<PickerMediaModel>()
        for (type in MediaStoreType.values()) {
            // A null cursor skips that type. use closes the cursor even when a missing column
            // makes getColumnIndexOrThrow throw, and that error then fails the Single.
            ImgurApplication.component().app().contentResolver.query(
                type.uri, type.columns, folder?.let { type.where }, folder?.let { arrayOf(it) }, type.orderBy
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    media += PickerMediaModel(
                        cursor.getLong(cursor.getColumnIndexOrThrow(type.idColumnName)),
                        cursor.getString(cursor.getColumnIndexOrThrow(type.dataColumnName)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(type.dateColumnName))
                    )
                }
            }
        }
        media.sort()
        val assets = ArrayList<PickerAsset>()
        // The action tiles do not count toward PAGE_SIZE, because the media are sliced by page
        // number alone.
        if (page == 0) {
            assets += PickerActionModel(R.string.camera_roll_take_photo_label, R.drawable.ic_cameraroll_ic_take_a_photo, R.color.darkAqua30, AssetAction.OPEN_IMAGE_CAMERA)
            assets += PickerActionModel(R.string.camera_roll_take_video_label, R.drawable.ic_cameraroll_ic_take_a_video, R.color.darkAqua50, AssetAction.OPEN_VIDEO_CAMERA)
            assets += PickerActionModel(R.string.clipsedit_meme, R.drawable.ic_smiley_face, R.color.darkAqua30, AssetAction.OPEN_MEMEGEN)
        }
        // Example: with 250 media, page 2 drops 200 and takes the last 50; page 3 comes back with
        // no media.
        assets += media.drop(page * PAGE_SIZE).take(PAGE_SIZE)
        // An empty or null folder name comes back as the all label, not as the name that was
        // passed in.
        AssetListModel(folder ?: allLabel, assets, page)
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    private companion object {
        const val PAGE_SIZE = 100
    }
}
