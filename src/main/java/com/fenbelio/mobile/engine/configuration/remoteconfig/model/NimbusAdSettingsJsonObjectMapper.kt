/*
 * Reads and writes NimbusAdSettings as JSON by passing every field to the LoganSquare mapper for
 * NimbusAdPlacementResponse, since the subclass adds no fields of its own. parse walks one object
 * and hands each field to parseField, and serialize lets the parent write the fields while this
 * mapper writes the braces.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fenbelio.mobile.engine.configuration.serverconfig.api.NimbusAdPlacementResponse

// LoganSquare looks this mapper up by its class name.
@Suppress("DEPRECATION")
class `NimbusAdSettings$$JsonObjectMapper` : JsonMapper<NimbusAdSettings>() {

    companion object {
        /**
         * Looked up once, when the companion initializes; a NimbusAdSettings can be handed to it
         * because it is a NimbusAdPlacementResponse.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(NimbusAdPlacementResponse::class.java)
    }

    override fun parse(parser: JsonParser): NimbusAdSettings? {
        val nimbusAdSettings = NimbusAdSettings()

        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Input that is not an object, such as a null literal or an array, is skipped whole and
        // yields null.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }

        // Parse properties
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(nimbusAdSettings, fieldName, parser)
            // If the parser still sits at an object or array start, as for a field the parent does
            // not read, that value is skipped.
            parser.skipChildren()
        }

        return nimbusAdSettings
    }

    override fun parseField(
        instance: NimbusAdSettings?,
        fieldName: String?,
        parser: JsonParser?
    ) {
        parentObjectMapper.parseField(instance, fieldName, parser)
    }

    override fun serialize(settings: NimbusAdSettings?, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        // Passing false keeps the parent from writing braces that would nest the fields one level
        // too deep.
        parentObjectMapper.serialize(settings, generator, false)

        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
