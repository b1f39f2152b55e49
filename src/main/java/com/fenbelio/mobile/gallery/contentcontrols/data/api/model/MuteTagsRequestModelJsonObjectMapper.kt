/*
 * Converts MuteTagsRequestModel to and from the JSON form {"tag_names":[...]}. parse walks one
 * object token by token and hands each field to parseField, which acts only on tag_names and
 * ignores other keys. serialize writes the list back, optionally inside its own braces. Both
 * methods work at the parser or generator position passed in, so the caller must place it at, or
 * just before, the object.
 */
package com.fenbelio.mobile.gallery.contentcontrols.data.api.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

class `MuteTagsRequestModel$$JsonObjectMapper` : JsonMapper<MuteTagsRequestModel>() {

    override fun parse(jp: JsonParser): MuteTagsRequestModel? {
        val instance = MuteTagsRequestModel()
        // A fresh parser has no current token yet, so it is advanced once onto the first token.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Anything other than an object, such as a JSON null or an array, is skipped as a whole
        // and yields null rather than an empty model.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips any nested value that parseField left unread, such as an object under an
            // unknown key, so the loop resumes at the next field name.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: MuteTagsRequestModel?, fieldName: String?, jp: JsonParser) {
        when {
            "tag_names" == fieldName ->
                if (jp.currentToken == JsonToken.START_ARRAY) {
                    val list: MutableList<String> = ArrayList()
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        list.add(jp.getValueAsString(null))
                    }
                    instance!!.tagNames = list
                } else {
                    instance!!.tagNames = emptyList()
                }
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        instance: MuteTagsRequestModel,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // With writeStartAndEnd false, the field is written into an object that the caller has
        // already opened.
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        instance.tagNames?.let {
            jgen.writeFieldName("tag_names")
            jgen.writeStartArray()
            // Null elements are dropped, so a list of cats, null and dogs is written as
            // "tag_names":["cats","dogs"].
            it.forEach { string ->
                if (string != null) {
                    jgen.writeString(string)
                }
            }
            jgen.writeEndArray()
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
