/*
 * Converts JSON strings to typed objects or string-keyed maps and back through one shared Moshi
 * instance. The parse methods pass IOException on to callers when the JSON is malformed.
 */
package com.fenbelio.mobile.util

import com.fenbelio.mobile.common.model.typeconverter.ApiV3DataAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.lang.reflect.Type

class JsonParser {

    /**
     * Adapters are tried in the order added, so ApiV3DataAdapter is consulted before
     * reflection-based Kotlin adapters.
     */
    private val moshi: Moshi = Moshi
        .Builder()
        .add(ApiV3DataAdapter())
        .add(KotlinJsonAdapterFactory())
        .build()

    @Throws(IOException::class)
    fun <T : Any?> fromJson(json: String, type: Type): T? {
        val adapter = moshi.adapter<T?>(type)
        return adapter.fromJson(json)
    }

    @Throws(IOException::class)
    fun <T : Any?> parseJsonToMap(jsonString: String): Map<String, T> {
        // Values are read as Any, so T is unchecked; JSON numbers come back as Double.
        val mapType = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        val jsonAdapter: JsonAdapter<Map<String, T>?> = moshi.adapter(mapType)
        // A JSON null literal yields an empty map instead of null.
        return jsonAdapter.fromJson(jsonString) ?: mapOf()
    }

    fun <T : Any?> toJson(obj: T?, type: Type): String? {
        val adapter = moshi.adapter<T?>(type)
        return adapter.toJson(obj)
    }
}
