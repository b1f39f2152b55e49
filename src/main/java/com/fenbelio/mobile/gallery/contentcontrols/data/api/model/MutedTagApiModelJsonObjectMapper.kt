/*
 * Converts MutedTagApiModel to and from JSON objects with id and tag_name keys. parse advances
 * through one object, routes each field to parseField and skips nested values it left unread.
 * serialize writes id every time and writes tag_name only when it is set.
 */
package com.fenbelio.mobile.gallery.contentcontrols.data.api.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

class `MutedTagApiModel$$JsonObjectMapper` : JsonMapper<MutedTagApiModel>() {

    override fun parse(jp: JsonParser): MutedTagApiModel? {
        val instance = MutedTagApiModel()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // A JSON null or other non-object value is skipped and returns null.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: MutedTagApiModel?, fieldName: String?, jp: JsonParser) {
        // A missing id keeps the default 0 and a missing tag_name stays null. Other keys are
        // ignored.
        when {
            "id" == fieldName -> instance!!.id = jp.valueAsLong
            "tag_name" == fieldName -> instance!!.tagName = jp.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(instance: MutedTagApiModel, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // id is always written, so a model with no id serializes as {"id":0}. tag_name is left out
        // when null, so the output is {"id":5} rather than {"id":5,"tag_name":"cats"}.
        jgen.writeNumberField("id", instance.id)
        if (instance.tagName != null) {
            jgen.writeStringField("tag_name", instance.tagName)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
