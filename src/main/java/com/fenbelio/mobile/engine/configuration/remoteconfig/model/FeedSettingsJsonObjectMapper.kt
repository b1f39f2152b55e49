/*
 * Reads and writes FeedSettings as a JSON object with two string keys. parse advances to the
 * object, passes each field to parseField and skips any nested values. serialize writes both
 * strings under the keys that parseField reads.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `FeedSettings$$JsonObjectMapper` : JsonMapper<FeedSettings?>() {
    @Throws(IOException::class)
    override fun parse(parser: JsonParser): FeedSettings? {
        // Every parse builds this instance first, including the resource lookup for the label,
        // even when the input turns out not to be an object and null is returned.
        val instance = FeedSettings()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: FeedSettings?, fieldName: String?, parser: JsonParser) {
        if ("initial_start_tab" == fieldName) {
            // getValueAsString(null) returns null for a JSON null, an object or an array, and let
            // then skips the assignment. For example, "initial_start_tab": null keeps "gallery". A
            // number is converted to its text.
            parser.getValueAsString(null)?.let { instance!!.startingTab = it }
        } else if ("feed_tab_name" == fieldName) {
            parser.getValueAsString(null)?.let { instance!!.tabName = it }
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: FeedSettings?, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // Keys are written in the same spelling that parseField matches, so serialized output
        // parses back to equal values.
        if (`object`!!.startingTab != null) {
            generator.writeStringField("initial_start_tab", `object`.startingTab)
        }
        if (`object`.tabName != null) {
            generator.writeStringField("feed_tab_name", `object`.tabName)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
