package com.fenbelio.mobile.util

import android.media.ExifInterface
import java.io.ByteArrayInputStream
import java.io.IOException

/**
 * Reads the rotation that a photo's EXIF orientation asks for.
 */
object ExifUtil {

    /**
     * The rotation in degrees: 90 clockwise, -90 anticlockwise, 180, or 0 when the file has no
     * readable orientation.
     */
    @JvmStatic
    fun getExifRotation(path: String): Int {
        val orientation = try {
            ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } catch (e: IOException) {
            ExifInterface.ORIENTATION_NORMAL
        }
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> -90
            else -> 0
        }
    }

    /**
     * The orientation in degrees (0, 90, 180 or 270) that a JPEG's EXIF data gives, or 0 when it
     * has none that can be read.
     */
    @JvmStatic
    fun getOrientation(jpeg: ByteArray): Int {
        val orientation = try {
            ExifInterface(ByteArrayInputStream(jpeg)).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } catch (e: IOException) {
            ExifInterface.ORIENTATION_NORMAL
        }
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }
}
