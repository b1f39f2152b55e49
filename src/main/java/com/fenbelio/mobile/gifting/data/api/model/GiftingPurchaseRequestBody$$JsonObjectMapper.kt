/*
 * Converts GiftingPurchaseRequestBody to and from JSON for LoganSquare, using Jackson's streaming
 * parser and generator. parse walks the keys of one JSON object and passes each value to
 * parseField, which sets the matching property; unrecognised keys are ignored. serialize always
 * writes the numeric and boolean fields and leaves out any optional field that is null. Because
 * parsing starts from the default instance, a key that is absent from the input keeps its
 * constructor default.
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
class `GiftingPurchaseRequestBody$$JsonObjectMapper` : JsonMapper<GiftingPurchaseRequestBody>() {

    override fun parse(parser: JsonParser): GiftingPurchaseRequestBody? {
        val instance = GiftingPurchaseRequestBody()
        // A parser that has not been read from yet has no current token, so it is advanced once; a
        // parser that is already positioned keeps its token.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // A JSON null, array or scalar is skipped whole and yields null, not an instance filled
        // with defaults.
        if (parser.currentToken !== JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }

        // On each pass the current name is the key and nextToken moves onto its value.
        // skipChildren then jumps past any nested object or array, so the next pass resumes at the
        // following key.
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val name = parser.currentName
            parser.nextToken()
            parseField(instance, name, parser)
            parser.skipChildren()
        }

        return instance
    }

    override fun parseField(
        instance: GiftingPurchaseRequestBody?,
        fieldName: String?,
        parser: JsonParser
    ) {
        // Keys that are not listed leave the property at its default; for example, a body without
        // "amount" keeps 1. comment_id checks for an explicit JSON null because valueAsLong would
        // turn it into 0.
        when (fieldName) {
            "amount" -> instance!!.amount = parser.valueAsInt
            "anonymous" -> instance!!.anonymous = parser.valueAsBoolean
            "comment_id" -> instance!!.commentId = if (parser.currentToken === JsonToken.VALUE_NULL) null else parser.valueAsLong
            "gifter_id" -> instance!!.gifterId = parser.valueAsLong
            "post_id" -> instance!!.postId = parser.getValueAsString(null)
            "recipient_id" -> instance!!.recipientId = parser.valueAsLong
            "redirect_url" -> instance!!.redirectUrl = parser.getValueAsString(null)
            "source" -> instance!!.source = parser.getValueAsString(null)
            "source_url" -> instance!!.sourceUrl = parser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: GiftingPurchaseRequestBody?,
        jsonGenerator: JsonGenerator?,
        writeStartAndEnd: Boolean
    ) {
        // Passing false lets a caller write these fields into an object that it opened itself.
        if (writeStartAndEnd) {
            jsonGenerator!!.writeStartObject()
        }
        jsonGenerator!!.writeNumberField("amount", `object`!!.amount)
        jsonGenerator.writeBooleanField("anonymous", `object`.anonymous)
        // Optional fields that are null are left out rather than written as JSON null, so parsing
        // the output restores them to null through the defaults.
        if (`object`.commentId != null) {
            jsonGenerator.writeNumberField("comment_id", `object`.commentId!!)
        }
        jsonGenerator.writeNumberField("gifter_id", `object`.gifterId)
        if (`object`.postId != null) {
            jsonGenerator.writeStringField("post_id", `object`.postId)
        }
        jsonGenerator.writeNumberField("recipient_id", `object`.recipientId)
        if (`object`.redirectUrl != null) {
            jsonGenerator.writeStringField("redirect_url", `object`.redirectUrl)
        }
        if (`object`.source != null) {
            jsonGenerator.writeStringField("source", `object`.source)
        }
        if (`object`.sourceUrl != null) {
            jsonGenerator.writeStringField("source_url", `object`.sourceUrl)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }

    }
}
