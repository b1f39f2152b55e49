/*
 * Moshi adapter that turns @HexColor JSON strings into Int values and back, passing null through
 * both ways.
 */
package com.fenbelio.mobile.common.model.typeconverter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * moshi adapter to convert hex colors to the correct type
 */
class ColorAdapter {
    @FromJson
    @HexColor
    fun fromJson(rgb: String?): Int? {
        if (rgb == null) {
            return null
        }
        // Drops the first character and parses the rest as base 16, so "#ff0000" gives 16711680.
        return rgb.substring(1).toInt(radix = 16)
    }

    @ToJson
    fun toJson(@HexColor rgb: Int?): String? {
        if (rgb == null) {
            return null
        }
        // Writes lowercase hex zero-padded to six digits, so 255 becomes "#0000ff".
        return String.format("#%06x", rgb)
    }
}
