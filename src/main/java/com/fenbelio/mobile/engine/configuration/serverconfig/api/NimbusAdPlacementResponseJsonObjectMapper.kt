/*
 * Reads and writes NimbusAdPlacementResponse as JSON through Jackson's streaming parser and
 * generator. parse walks one object's fields and passes each to parseField, which assigns the four
 * known keys and ignores any others. The nested sort object goes through a shared mapper for
 * FilteredGallerySort. serialize writes the same four keys.
 */
package com.fenbelio.mobile.engine.configuration.serverconfig.api

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fenbelio.mobile.common.model.FilteredGallerySort

// LoganSquare finds this mapper by the model's class name plus "$$JsonObjectMapper".
class `NimbusAdPlacementResponse$$JsonObjectMapper` : JsonMapper<NimbusAdPlacementResponse>() {

    override fun parse(jp: JsonParser): NimbusAdPlacementResponse? {
        val instance = NimbusAdPlacementResponse()
        // A parser that has not yet been advanced has no current token, so it steps once to reach
        // the object's start.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Any input other than an object yields null, and skipChildren moves past the whole value
        // if it is an array.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // For an unknown key whose value is an object or array, this skips to the matching end
            // so the loop stays at field level. For values already consumed it does nothing.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: NimbusAdPlacementResponse, fieldName: String?, jp: JsonParser) {
        if ("enabled" == fieldName) {
            instance.enabled = jp.valueAsBoolean
        } else if ("filteredGallerySorts" == fieldName) {
            instance.filteredGallerySorts = filteredGallerySortMapper.parse(jp)
        } else if ("frequency" == fieldName) {
            instance.frequency = jp.valueAsInt
        } else if ("initialOffset" == fieldName) {
            instance.initialOffset = jp.valueAsInt
        }
    }

    override fun serialize(
        instance: NimbusAdPlacementResponse,
        jg: JsonGenerator,
        includeStartAndEnd: Boolean
    ) {
        if (includeStartAndEnd) {
            jg.writeStartObject()
        }
        jg.writeBooleanField("enabled", instance.enabled)
        if (instance.filteredGallerySorts != null) {
            jg.writeFieldName("filteredGallerySorts")
            // Passing true makes the nested mapper write its own braces after the field name.
            filteredGallerySortMapper.serialize(instance.filteredGallerySorts, jg, true)
        }
        jg.writeNumberField("frequency", instance.frequency)
        jg.writeNumberField("initialOffset", instance.initialOffset)
        if (includeStartAndEnd) {
            jg.writeEndObject()
        }
    }

    companion object {
        private val filteredGallerySortMapper = LoganSquare.mapperFor(
            FilteredGallerySort::class.java
        )
    }
}
