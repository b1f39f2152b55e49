/*
 * Decides whether a URI string points to a supported image or MP4 video. isValidFileFormat parses
 * the string and getFileExtension reads the extension from the content provider's display name or
 * from the file path. That extension goes through the image check first, and through the video
 * check only if the image check fails. Images are judged by extension alone, while videos are also
 * opened so their metadata can be read.
 */
package com.fenbelio.mobile.util

import android.annotation.SuppressLint
import android.app.Application
import android.content.ContentResolver
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.fenbelio.mobile.ImgurApplication
import java.io.File
import java.util.Locale
import timber.log.Timber

class MediaFileValidator {
    companion object {
        /**
         * Keys are lowercase extensions without the dot, and values are the MIME types the checks
         * expect.
         */
        private val supportedVideoFileFormats = hashMapOf(
            "mp4" to "video/mp4"
        )

        private val supportedImageFileFormats = hashMapOf(
            "jpg" to "image/jpeg",
            "jpeg" to "image/jpeg",
            "webp" to "image/webp",
            "bmp" to "image/bmp",
            "gif" to "image/gif",
            "png" to "image/png"
        )

        private fun isVideoExtensionSupported(extension: String): Boolean {
            return supportedVideoFileFormats.containsKey(extension)
        }

        /**
         * The metadata must report a video track ("yes") and a MIME type equal to the table entry
         * for the extension. Any exception while reading the source counts as invalid.
         */
        private fun isValidVideoContent(videoFile: String, extension: String): Boolean {
            val uri = Uri.parse(videoFile)
            val retriever = MediaMetadataRetriever()
            return try {
                retriever.setDataSource(ImgurApplication.component().app(), uri)
                val hasVideoValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO)
                val mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
                val expectedMime = supportedVideoFileFormats[extension]
                hasVideoValue.equals("yes") && expectedMime.equals(mimeType)
            } catch (exception: java.lang.Exception) {
                Timber.e(exception, "Exception extracting video info from video file -  %s", uri.toString())
                false
            } finally {
                // runCatching stops a failing release from replacing the result computed above.
                runCatching { retriever.release() }
            }
        }

        private fun isValidVideoFormat(videoFile: String, extension: String): Boolean {
            return isVideoExtensionSupported(extension) && isValidVideoContent(videoFile, extension)
        }

        private fun isImageExtensionSupported(extension: String): Boolean {
            return supportedImageFileFormats.containsKey(extension)
        }

        /**
         * Only the platform's extension-to-MIME mapping is compared here, so the file's bytes are
         * never read.
         */
        private fun isValidImageContent(extension: String): Boolean {
            val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            val expectedMime = supportedImageFileFormats[extension]
            return expectedMime.equals(mime)
        }

        private fun isValidImageFormat(extension: String): Boolean {
            return isImageExtensionSupported(extension) && isValidImageContent(extension)
        }

        @SuppressLint("Recycle")
        internal fun getFileExtension(uri: Uri): String {
            var extension = ""
            when (uri.scheme) {
                ContentResolver.SCHEME_CONTENT -> {
                    val context: Application = ImgurApplication.component().app()
                    val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
                    cursor?.let {
                        try {
                            // On an empty cursor or a missing DISPLAY_NAME column, the reads below
                            // throw and the catch logs it. The extension then keeps its default.
                            cursor.moveToFirst()
                            val fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)).lowercase(Locale.ROOT)
                            Timber.d("Checking %s for extension", fileName)
                            val extensionPartIndex = fileName.lowercase(Locale.getDefault()).lastIndexOf(".")
                            // Index 0 is excluded, so a name such as ".mp4" yields no extension,
                            // while "clip.mp4" has its dot at 4 and yields "mp4".
                            if (extensionPartIndex in 1..fileName.length) {
                                extension = fileName.substring(extensionPartIndex + 1)
                            }
                        } catch (exception: Exception) {
                            Timber.e(exception, "Exception checking file extension")
                        } finally {
                            cursor.close()
                        }
                    }
                }
                // A missing scheme is treated as a plain file path
                ContentResolver.SCHEME_FILE, null -> {
                    // A URI without a path throws here, and nothing in this method catches it, so
                    // the exception reaches the caller.
                    val file = File(uri.path ?: throw NullPointerException())
                    val extensionPartIndex = file.name.lastIndexOf(".")
                    // Unlike the content branch, the name keeps its case and a leading dot is
                    // accepted. So ".png" yields "png", and "A.JPG" yields "JPG", which matches no
                    // table key.
                    if (extensionPartIndex in 0..file.name.length) {
                        extension = file.name.substring(extensionPartIndex + 1)
                    }
                }
            }
            return extension
        }

        @JvmStatic
        fun isValidFileFormat(lowerCasePath: String): Boolean {
            val uri = Uri.parse(lowerCasePath)
            val extension = getFileExtension(uri)
            // Short-circuit order runs the extension-only image check first and opens the file for
            // the video check only when that fails.
            return isValidImageFormat(extension) || isValidVideoFormat(lowerCasePath, extension)
        }
    }
}
