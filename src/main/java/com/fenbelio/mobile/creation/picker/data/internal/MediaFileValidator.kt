package com.fenbelio.mobile.creation.picker.data.internal

import android.media.MediaMetadataRetriever
import android.media.MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO
import android.media.MediaMetadataRetriever.METADATA_KEY_MIMETYPE
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.engine.configuration.Config
import java.io.File
import java.util.Locale
import timber.log.Timber

/**
 * Stateless validator. All checks live in the companion so that Java callers can use
 * isValidFileFormat as a static method.
 */
class MediaFileValidator {
    companion object {
        /**
         * supported video formats map (video extension to supported codec mapping)
         */
        private val supportedVideoFileFormats =
                ImgurApplication.component().config().get(Config.CREATION_SETTINGS).value.supportedVideoFileFormats

        /**
         * supported image formats map (image extension to supported codec mapping)
         */
        private val supportedImageFileFormats =
                ImgurApplication.component().config().get(Config.CREATION_SETTINGS).value.supportedImageFileFormats

        /**
         * checks if image extension is one of the supportedImageFileFormats
         *
         * @param [fileExtension] extension
         * @return true if image extension is supported, false otherwise
         */
        private fun isImageExtensionSupported(fileExtension: String) =
                supportedImageFileFormats.containsKey(fileExtension)

        /**
         * checks if image extension matches the codec
         *
         * @param [fileExtension] extension
         * @return true if the mime type of the extension matches the supported one, false otherwise
         */
        private fun isValidImageContent(fileExtension: String) =
                supportedImageFileFormats[fileExtension].equals(
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                fileExtension
                        )
                )

        /**
         * a valid img file
         * - has image extension
         * - codec matches file extension
         *
         * @param [fileExtension] extension
         */
        private fun isValidImageFormat(fileExtension: String) =
                isImageExtensionSupported(fileExtension) && isValidImageContent(fileExtension)

        /**
         * a valid video file
         * - has supportedVideoFileFormats extension
         * - video codec matches
         *
         * @param [mediaUri] uri of video file selected
         * @param [extension] - file extension to be processed
         */
        private fun isValidVideoContent(mediaUri: Uri?, extension: String): Boolean {
            // Any exception from opening or reading the source is logged and reported as not
            // valid, so callers never see a throw.
            val metaRetriever = MediaMetadataRetriever()
            return try {
                metaRetriever.setDataSource(ImgurApplication.component().app(), mediaUri)
                // extractMetadata returns null when a key is absent, so both values may be null
                // here.
                val hasVideoStream = metaRetriever.extractMetadata(METADATA_KEY_HAS_VIDEO)
                val videoCodecInfo = metaRetriever.extractMetadata(METADATA_KEY_MIMETYPE)

                val supportedCodec = supportedVideoFileFormats[extension]

                // Two things must hold: the source reports a video stream as "yes", and its mime
                // type equals the one configured for this extension. An extension with no
                // configured entry never matches.
                hasVideoStream != null && hasVideoStream == "yes"
                        && (supportedCodec).equals(videoCodecInfo)
            } catch (e: Exception) {
                Timber.e(e, "Exception extracting video info from video file -  %s", mediaUri?.toString())
                false
            } finally {
                runCatching { metaRetriever.release() }
            }
        }

        /**
         * a valid video file
         * - has supportedVideoFileFormats extension
         * - video codec matches
         *
         * @param [mediaUri] uri of video file selected
         * @param [fileExtension] - file extension to be processed
         */
        private fun isValidVideoFormat(mediaUri: Uri?, fileExtension: String): Boolean {
            // The extension check runs first, so the metadata read happens only for configured
            // video extensions.
            return isVideoExtensionSupported(fileExtension) && isValidVideoContent(mediaUri, fileExtension)
        }

        private fun isVideoExtensionSupported(extension: String): Boolean {
            return supportedVideoFileFormats.containsKey(extension)
        }

        /**
         * Returns the text after the last dot of the file name. It returns "" when the name has no
         * dot, the lookup fails, or the scheme is neither file nor content. Content names are
         * lower-cased; file paths keep their case.
         */
        internal fun getFileExtension(uri: Uri): String {
            val scheme = uri.scheme
            var result = ""
            // A uri without a scheme is treated as a plain file path.
            if (scheme == null || scheme.contentEquals("file")) {
                val file = File(uri.path!!)
                val extensionIndex = file.name.lastIndexOf(".")

                if (extensionIndex >= 0 && extensionIndex < file.name.length) {
                    result = file.name.substring(extensionIndex + 1)
                }
            } else if (scheme.contentEquals("content")) {
                val cursor = ImgurApplication.component().app().contentResolver.query(
                        uri,
                        null,
                        null,
                        null,
                        null
                )
                try {
                    cursor?.let {
                        cursor.moveToFirst()
                        // For content uris the name comes from the DISPLAY_NAME column, not from
                        // the uri path.
                        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        val fileName = cursor.getString(nameIndex).lowercase(Locale.ROOT)
                        Timber.d("Checking %s for extension", fileName)
                        val extensionIndex = fileName.lastIndexOf(".")

                        if (extensionIndex > 0 && extensionIndex < fileName.length)
                            result = fileName.substring(extensionIndex + 1)
                    }
                } catch (ex: Exception) {
                    // Query or cursor errors leave the result empty, and an empty result matches
                    // no configured format.
                    Timber.e(ex, "Exception checking file extension")
                } finally {
                    // Closed in finally so the cursor is released on the error path too.
                    cursor?.close()
                }
            }
            return result
        }

        @JvmStatic
        fun isValidFileFormat(lowerCasePath: String, videoUri: Uri? = null): Boolean {
            // The extension is taken from this path. videoUri is used only for the video metadata
            // read.
            val uri = Uri.parse(lowerCasePath)
            val fileExtension = getFileExtension(uri)

            // The image check runs first because it does no I/O.
            return  (isValidImageFormat(fileExtension)
                    || isValidVideoFormat(videoUri, fileExtension))
        }
    }
}
