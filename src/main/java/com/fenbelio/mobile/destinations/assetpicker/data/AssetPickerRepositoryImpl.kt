/*
 * Pages through the device media store for images, and videos when asked, and returns each page as
 * a flow. requestMediaList packs its arguments into a request object. collectMediaItems turns the
 * page index into a row offset. fetchMediaItems builds a selection with getWhereString and its
 * values with getWhereArgsString, then queries newest-first and reads up to one page of rows.
 * verifyFileExist then filters the result. supportedMimeTypes is fixed at construction and feeds
 * both the selection and its values, so their placeholder order must stay aligned.
 */
package com.fenbelio.mobile.destinations.assetpicker.data

import android.content.ContentUris
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.kotlin.isReadPermissionGranted
import com.fenbelio.mobile.creation.picker.data.internal.MediaFileValidator
import com.fenbelio.mobile.destinations.assetpicker.data.model.MediaModel
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.util.MediaUtils
import java.io.File
import kotlinx.coroutines.flow.flow
import org.koin.core.component.KoinComponent

/**
 * Rows per page; page n starts at row n * 24 of the sorted query, so page 2 starts at row 48.
 */
private const val PAGE_SIZE: Int = 24

class AssetPickerRepositoryImpl : AssetPickerRepository, KoinComponent {

    /**
     * Union of the supported image and video formats from the creation settings, with duplicates
     * removed; each entry adds one MIME placeholder to the selection and one value, in this order.
     */
    private val supportedMimeTypes: List<String>

    init {
        val creationSettings = ImgurApplication.component().config()[Config.CREATION_SETTINGS].value
        supportedMimeTypes = (creationSettings.supportedImageFileFormats.values + creationSettings.supportedVideoFileFormats.values).distinct()
    }

    /**
     * Converts the page index into a starting row offset and requests one page of rows from there.
     */
    private fun collectMediaItems(requestData: AssetPickerRequestDTO): List<MediaModel> {
        return fetchMediaItems(
            requestData.folder,
            requestData.page * PAGE_SIZE,
            PAGE_SIZE,
            requestData.isVideoSupported,
        )
    }

    @SuppressWarnings("NestedBlockDepth")
    private fun fetchMediaItems(
        folder: String?,
        firstItemIndex: Int,
        numItemsToLoad: Int,
        isVideoSupported: Boolean,
    ): ArrayList<MediaModel> {
        // Without read permission the query is skipped and an empty page is returned.
        if (!isReadPermissionGranted()) return arrayListOf()

        val context = ImgurApplication.component().app()
        val contentResolver = context.contentResolver
        val mediaList = ArrayList<MediaModel>()
        val whereQuery = getWhereString(folder, isVideoSupported)
        val whereParams = getWhereArgsString(folder, isVideoSupported)

        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.BUCKET_ID,

        )
        val contentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
        }
        // Rows are sorted newest-modified first, so page offsets count from the most recent file.
        contentResolver.query(
            contentUri,
            projection,
            whereQuery,
            whereParams,
            "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC",
        ).use { it ->
            if (it == null || !it.moveToPosition(firstItemIndex))
                // A missing cursor or an offset past the last row yields an empty page; for
                // example, row 48 when only 40 rows match.
                return mediaList

            val idColumn = it.getColumnIndex(MediaStore.Files.FileColumns._ID)
            val dataColumn = it.getColumnIndex(MediaStore.Files.FileColumns.DATA)
            val dateModifiedColumn = it.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)
            val mediaTypeColumn = it.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE)

            // Reads the row under the cursor and then advances; the loop stops after 24 rows or
            // when the cursor runs out, so the last page may be shorter.
            for (i in 0 until numItemsToLoad) {
                val id = it.getLong(idColumn)
                val filePath = it.getString(dataColumn)
                val dateModified = it.getLong(dateModifiedColumn)
                val mediaType = it.getInt(mediaTypeColumn)
                val isVideo = mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                var mediaModel = MediaModel(id, filePath, dateModified)
                // Videos get a second model that carries the duration from MediaUtils; images keep
                // the model without a duration.
                if (isVideo) {
                    val fetchedMediaTimeInSeconds = MediaUtils.getVideoDuration(
                        ImgurApplication.getAppContext(),
                        Uri.parse(filePath),
                    )
                    mediaModel = MediaModel(
                        id = id,
                        data = filePath,
                        datetime = dateModified,
                        duration = fetchedMediaTimeInSeconds,
                    )
                }
                mediaList.add(mediaModel)
                if (!it.moveToNext()) {
                    break
                }
            }
        }
        return mediaList
    }

    /**
     * Builds an OR group with one MIME placeholder per supported type, so two types give and
     * (MIME_TYPE=? or MIME_TYPE=?); with no types configured it returns an empty string and no
     * MIME filter applies.
     */
    private fun getSupportedMimeTypeWhereQueryString(): String {
        if (supportedMimeTypes.isEmpty()) {
            return ""
        }

        var mimeTypeQueryString = ""
        for ((index, _) in supportedMimeTypes.withIndex()) {
            val queryString = if (index == supportedMimeTypes.lastIndex) {
                "${MediaStore.Images.ImageColumns.MIME_TYPE}=?"
            } else {
                "${MediaStore.Images.ImageColumns.MIME_TYPE}=? or "
            }
            mimeTypeQueryString += queryString
        }

        return "and ($mimeTypeQueryString)"
    }

    /**
     * Produces the values for getWhereString's placeholders in the same order: the optional folder
     * name, the image media type, the size limit in bytes, the optional video media type, then
     * every supported MIME type. Changing only one of the two methods misaligns the bindings.
     */
    private fun getWhereArgsString(folderName: String?, isVideoSupported: Boolean): Array<String> {
        val creationSettings = getKoin().get<Config>()[Config.CREATION_SETTINGS].value
        // Converts the megabyte limit to bytes for comparison with the SIZE column; for example,
        // 10 MB becomes 10485760.
        val maxSize = creationSettings.maxImageSizeMB * 1024 * 1024
        var queryParams = if (folderName.isNullOrEmpty()) {
            if (isVideoSupported) {
                arrayOf(
                    MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                    maxSize.toString(),
                    MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString(),
                )
            } else {
                arrayOf(
                    MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                    maxSize.toString(),
                )
            }
        } else {
            if (isVideoSupported) {
                arrayOf(
                    folderName,
                    MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                    maxSize.toString(),
                    MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString(),
                )
            } else {
                arrayOf(
                    folderName,
                    MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                    maxSize.toString(),
                )
            }
        }

        // MIME types go last because their placeholders are appended at the end of the selection.
        queryParams += supportedMimeTypes
        return queryParams
    }

    @SuppressWarnings("SpreadOperator")
    private fun getWhereString(folderName: String?, isVideoSupported: Boolean): String {
        // Images must be within the size limit; when videos are allowed, the wrapping OR admits
        // video rows without that size check, and the MIME group is later ANDed onto the whole
        // expression.
        var query = "(${MediaStore.Files.FileColumns.MEDIA_TYPE}=? and " +
            "${MediaStore.Images.ImageColumns.SIZE}<=?)"
        if (isVideoSupported) {
            query = "($query or ${MediaStore.Files.FileColumns.MEDIA_TYPE}=?)"
        }
        // The folder is matched by bucket display name and placed in front, so its value must come
        // first in the arguments.
        if (!folderName.isNullOrEmpty()) {
            query = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                "${MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME}=?" + " and " + query
            } else {
                "${MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME}=?" + " and " + query
            }
        }

        // The MIME group begins with and ( and is joined directly after the closing parenthesis of
        // the query.
        return query + getSupportedMimeTypeWhereQueryString()
    }

    /**
     * Verifies that the media has a valid file format and that the file exists in the file system.
     *
     * @param mediaStoreImage MediaModel to verify from the file system.
     * @return true if the file exists, false if not.
     */
    private fun verifyFileExist(mediaStoreImage: MediaModel): Boolean {
        val mimeType = mediaStoreImage.data.lowercase()
        var uri = ContentUris.withAppendedId(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            mediaStoreImage.id,
        )

        // Only files that pass the format check are looked for on disk; a failed format check
        // returns false without a rescan.
        if (MediaFileValidator.isValidFileFormat(mimeType, uri)) {
            val file = File(mediaStoreImage.data)
            val fileExists = file.exists()
            if (fileExists) {
                return true
            }

            // The file is missing, so rescan its path to update the media store.

            MediaScannerConnection.scanFile(
                ImgurApplication.getAppContext(),
                arrayOf(file.toString()),
                null,
                null,
            )
        }

        // Reached for files that fail the format check and for missing files, whose paths were
        // just passed to the scanner.
        return false
    }

    /**
     * The returned flow is cold, so the query runs on each collection and emits one list; rows
     * that fail verifyFileExist are dropped after paging, so a page can hold fewer than 24 items
     * even when more media exist.
     */
    override suspend fun requestMediaList(folder: String?, page: Int, isVideoSupported: Boolean) = flow {
        val requestDTO = AssetPickerRequestDTO(folder, page, isVideoSupported)
        val mediaList = collectMediaItems(requestDTO)
        emit(mediaList.filter(::verifyFileExist))
    }

}
