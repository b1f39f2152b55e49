/*
 * Converts MuteTopicsRequestModel to and from the JSON form {"topic_ids":[...]} holding numeric
 * topic ids. parse advances through one object and passes each field to parseField, which fills
 * topicIds only for the topic_ids key. serialize writes the ids back as JSON numbers, wrapped in
 * braces only when asked.
 */
package com.fenbelio.mobile.gallery.contentcontrols.data.api.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

class `MuteTopicsRequestModel$$JsonObjectMapper` : JsonMapper<MuteTopicsRequestModel>() {

    override fun parse(jp: JsonParser): MuteTopicsRequestModel? {
        val instance = MuteTopicsRequestModel()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // A non-object value is skipped as a whole and yields null instead of a model.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Consumes whatever value parseField did not read, so the next nextToken lands on a
            // field name or the closing brace.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: MuteTopicsRequestModel?, fieldName: String?, jp: JsonParser) {
        when {
            "topic_ids" == fieldName ->
                if (jp.currentToken == JsonToken.START_ARRAY) {
                    val list: MutableList<Long?> = ArrayList()
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // JSON null elements are kept as null entries, so [1,null,2] parses to
                        // three entries with a null in the middle.
                        list.add(if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.valueAsLong)
                    }
                    instance!!.topicIds = list as List<Long>
                } else {
                    // Any non-array value resets topicIds to an empty list.
                    instance!!.topicIds = emptyList()
                }
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        instance: MuteTopicsRequestModel,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        instance.topicIds?.let {
            jgen.writeFieldName("topic_ids")
            jgen.writeStartArray()
            // Null entries are skipped, so a parsed [1,null,2] is written back as [1,2].
            it.forEach { long ->
                if (long != null) {
                    jgen.writeNumber(long.toLong())
                }
            }
            jgen.writeEndArray()
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
