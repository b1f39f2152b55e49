package com.fenbelio.mobile.common.model.typeconverter

import com.fenbelio.mobile.common.model.BasicApiV3Response
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

/**
 * moshi adapter for the "data" of a v3 answer, as [ApiV3ResponseDataTypeConverter] reads it for
 * LoganSquare: an object gives its map, a bare true or false is kept under "boolean_data", a whole
 * number under "integer_data"; anything else gives an empty map.
 */
class ApiV3DataAdapter {
    @FromJson
    @ApiV3Data
    fun fromJson(reader: JsonReader): Map<String, Any?> {
        val data = HashMap<String, Any?>()
        when (reader.peek()) {
            JsonReader.Token.BEGIN_OBJECT -> {
                @Suppress("UNCHECKED_CAST")
                data.putAll(reader.readJsonValue() as Map<String, Any?>)
            }
            JsonReader.Token.BOOLEAN -> data[BasicApiV3Response.KEY_BOOLEAN_DATA] = reader.nextBoolean()
            JsonReader.Token.NUMBER -> {
                val number = reader.nextString()
                number.toIntOrNull()?.let { data[BasicApiV3Response.KEY_INTEGER_DATA] = it }
            }
            else -> reader.skipValue()
        }
        return data
    }

    @ToJson
    fun toJson(@ApiV3Data data: Map<String, @JvmSuppressWildcards Any?>?): Map<String, Any?>? = data
}
