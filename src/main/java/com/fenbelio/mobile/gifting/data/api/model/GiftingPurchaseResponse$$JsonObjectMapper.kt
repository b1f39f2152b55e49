/*
 * Converts GiftingPurchaseResponse to and from JSON for LoganSquare. It walks the tokens the same
 * way as the request mapper but recognises only the "url" key. A response without that key keeps
 * the empty-string default.
 */
package com.fenbelio.mobile.gifting.data.api.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

/**
 * LoganSquare root level class serializer
 */
class `GiftingPurchaseResponse$$JsonObjectMapper` : JsonMapper<GiftingPurchaseResponse>() {

    override fun parse(parser: JsonParser): GiftingPurchaseResponse? {
        val instance = GiftingPurchaseResponse()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken !== JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }

        // Each value, including a nested object or array under an unknown key, is skipped after
        // parseField so that the loop stays aligned on the next key.
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val name = parser.currentName
            parser.nextToken()
            parseField(instance, name, parser)
            parser.skipChildren()
        }

        return instance
    }

    override fun parseField(
        instance: GiftingPurchaseResponse?,
        fieldName: String?,
        parser: JsonParser
    ) {
        when (fieldName) {
            "url" -> instance!!.url = parser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: GiftingPurchaseResponse?,
        jsonGenerator: JsonGenerator?,
        writeStartAndEnd: Boolean
    ) {
        // When false, only the field is written, inside an object the caller has already started.
        if (writeStartAndEnd) {
            jsonGenerator!!.writeStartObject()
        }
        if (`object`!!.url != null) {
            jsonGenerator!!.writeStringField("url", `object`.url)
        }
        if (writeStartAndEnd) {
            jsonGenerator!!.writeEndObject()
        }

    }
}
