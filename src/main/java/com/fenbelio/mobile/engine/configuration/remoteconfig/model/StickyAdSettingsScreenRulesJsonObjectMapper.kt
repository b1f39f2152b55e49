/*
 * Converts StickyAdSettings.ScreenRules to and from JSON with the same token loop as the outer
 * settings mapper: start from defaults, send each key to parseField and skip anything left unread.
 * The two keys it reads are eligible_galleries and enabled, and a parsed gallery list replaces the
 * default list instead of adding to it.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare looks this mapper up by its class name
class `StickyAdSettings$ScreenRules$$JsonObjectMapper` :
    JsonMapper<StickyAdSettings.ScreenRules>() {
    override fun parse(parser: JsonParser): StickyAdSettings.ScreenRules? {
        var instance: StickyAdSettings.ScreenRules? = StickyAdSettings.ScreenRules()
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }

        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance!!, fieldName, parser)
            parser.skipChildren()
        }

        return instance
    }

    override fun parseField(
        instance: StickyAdSettings.ScreenRules,
        fieldName: String?,
        parser: JsonParser
    ) {
        if ("eligible_galleries" == fieldName) {
            // An array value becomes a new list, so ["a","b"] gives [a, b]; a JSON null element is
            // added as a null entry and a number as its text.
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                val collection = ArrayList<String>()
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(parser.getValueAsString(null))
                }

                instance.eligibleGalleries = collection
            } else {
                // The list is non-null, so a non-array value is rejected
                throw NullPointerException("eligibleGalleries")
            }
        } else if ("enabled" == fieldName) {
            instance.enabled = parser.getValueAsBoolean()
        }
    }

    /**
     * Passing false for writeStartAndEnd leaves opening and closing the object to the caller; the
     * outer mapper in this package always passes true.
     */
    override fun serialize(
        `object`: StickyAdSettings.ScreenRules,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (`object`.eligibleGalleries != null) {
            jsonGenerator.writeFieldName("eligible_galleries")
            jsonGenerator.writeStartArray()

            for (element in `object`.eligibleGalleries) {
                // Null entries are dropped on output, so a list read as ["a", null] is written
                // back as ["a"].
                if (element != null) {
                    jsonGenerator.writeString(element)
                }
            }

            jsonGenerator.writeEndArray()
        }

        jsonGenerator.writeBooleanField("enabled", `object`.enabled)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
