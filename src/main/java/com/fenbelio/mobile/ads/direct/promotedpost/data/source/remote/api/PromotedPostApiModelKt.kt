@file:JvmName("PromotedPostApiModelKt")

package com.fenbelio.mobile.ads.direct.promotedpost.data.source.remote.api

import androidx.annotation.VisibleForTesting
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException

/**
 * Responsible for parsing the event pixels, which come back as an encoded string.
 *
 * Returns an empty list when the event pixels are missing.
 */
@VisibleForTesting
@Throws(IOException::class)
fun convertStringToEventPixelList(decodedEventPixels: String?): List<EventPixelApiModel> {
    // Null and empty both count as missing, because parsing an empty string would throw.
    if (decodedEventPixels.isNullOrEmpty()) {
        return emptyList()
    }

    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val adapter = moshi.adapter<List<EventPixelApiModel>>(
        Types.newParameterizedType(List::class.java, EventPixelApiModel::class.java)
    )

    // A literal JSON null parses to null and becomes an empty list.
    return adapter.fromJson(decodedEventPixels) ?: emptyList()
}
