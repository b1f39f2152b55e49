/*
 * Converts ImgurAllAdsPlacement to and from JSON for LoganSquare, using one boolean under the key
 * "enabled". parse steps through the tokens of one object, passes each field's value to
 * parseField, and skips whatever parseField leaves unread. serialize writes the same key back and
 * can wrap it in braces. Every Jackson call goes through a static companion wrapper that logs the
 * call and returns a fallback when DexBridge reports the Jackson SDK disabled. Otherwise the
 * wrapper surrounds the call with StartTimeStats measurements keyed by the call's signature
 * string.
 */
package com.fenbelio.mobile.ads.placement

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import java.io.IOException

class `ImgurAllAdsPlacement$$JsonObjectMapper` : JsonMapper<ImgurAllAdsPlacement>() {

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): ImgurAllAdsPlacement? {
        // This uses the no-argument constructor, so its init block has already loaded enabled from
        // shared preferences. If the JSON has no "enabled" key, parse returns that stored value.
        val instance = ImgurAllAdsPlacement()
        // A fresh parser has no current token, so one step forward moves it onto the first token.
        // A parser that is already on a token is read from that token.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
        }
        // Input that is not an object gets null instead of a placement. For an array, skipChildren
        // passes over its whole content. For a scalar, skipChildren does nothing.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser)
            != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()
        ) {
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser)
            return null
        }
        // Each pass reads one field name and its value. The loop ends at the END_OBJECT that
        // closes this object, because the skipChildren after each value stops nested END_OBJECT
        // tokens from reaching this check.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
            !== safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()
        ) {
            val fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser)
            // This moves from the FIELD_NAME token to its value, so parseField reads the value and
            // not the name.
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
            parseField(instance, fieldName, jsonParser)
            // This passes over object or array values that parseField did not consume. For
            // example, with {"enabled":true,"extra":{"a":1}} the "extra" object is skipped and the
            // next step reaches END_OBJECT. On the scalar "enabled" value this call does nothing.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser)
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: ImgurAllAdsPlacement, fieldName: String?, jsonParser: JsonParser) {
        // Only "enabled" is read, and parse skips every other key. getValueAsBoolean follows
        // Jackson's coercion: true gives true, false gives false, 1 gives true, and null gives
        // false.
        if ("enabled" == fieldName) {
            instance.enabled = safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: ImgurAllAdsPlacement, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // With writeStartAndEnd false, the field is written bare, for a caller that has already
        // opened the enclosing object. With true, a disabled placement gives {"enabled":false}.
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator)
        }
        // The field is written for both true and false. Parsing this output therefore restores the
        // value and does not fall back to the stored preference.
        safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "enabled", `object`.enabled)
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator)
        }
    }

    /**
     * SafeDK-instrumented wrappers around the Jackson calls; each one is skipped
     * when the Jackson SDK is disabled.
     */
    companion object {

        /**
         * When the SDK is reported disabled this writes nothing. The start and end wrappers skip
         * in the same way, so serialize then produces no output.
         */
        @JvmStatic
        fun safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(
            generator: JsonGenerator,
            fieldName: String,
            value: Boolean
        ) {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V")
            // The log line comes before this check, so each call is logged even when it is then
            // skipped.
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return
            }
            val stats = StartTimeStats.getInstance()
            stats.startMeasure(
                "com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V"
            )
            generator.writeBooleanField(fieldName, value)
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V")
        }

        @JvmStatic
        fun safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(generator: JsonGenerator) {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return
            }
            val stats = StartTimeStats.getInstance()
            stats.startMeasure(
                "com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V"
            )
            generator.writeEndObject()
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V")
        }

        @JvmStatic
        fun safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(generator: JsonGenerator) {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return
            }
            val stats = StartTimeStats.getInstance()
            stats.startMeasure(
                "com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V"
            )
            generator.writeStartObject()
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V")
        }

        @JvmStatic
        fun safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(parser: JsonParser): String? {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                // When disabled, the name is whatever DexBridge.generateEmptyObject builds for
                // String, not the parser's field name.
                return DexBridge.generateEmptyObject("Ljava/lang/String;") as String?
            }
            val stats = StartTimeStats.getInstance()
            stats.startMeasure(
                "com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;"
            )
            val currentName = parser.currentName
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;")
            return currentName
        }

        @JvmStatic
        fun safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(parser: JsonParser): JsonToken? {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                // When disabled, both sides of parse's START_OBJECT check come from DexBridge
                // rather than from Jackson.
                return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
            }
            val stats = StartTimeStats.getInstance()
            stats.startMeasure(
                "com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;"
            )
            val currentToken = parser.currentToken
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;")
            return currentToken
        }

        @JvmStatic
        fun safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(parser: JsonParser): Boolean {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                // When disabled, this returns false instead of the JSON value.
                return false
            }
            val stats = StartTimeStats.getInstance()
            stats.startMeasure(
                "com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z"
            )
            val valueAsBoolean = parser.valueAsBoolean
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z")
            return valueAsBoolean
        }

        @JvmStatic
        fun safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(parser: JsonParser): JsonToken? {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                // The disabled fallback does not move the parser forward, even though parse's loop
                // relies on this call to advance.
                return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
            }
            val stats = StartTimeStats.getInstance()
            stats.startMeasure(
                "com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;"
            )
            val token = parser.nextToken()
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;")
            return token
        }

        @JvmStatic
        fun safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(parser: JsonParser): JsonParser? {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                // parse ignores the returned parser, so only the tokens skipped by the call
                // matter.
                return null
            }
            val stats = StartTimeStats.getInstance()
            stats.startMeasure(
                "com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;"
            )
            val skipped = parser.skipChildren()
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;")
            return skipped
        }

        @JvmStatic
        fun safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058(): JsonToken? {
            Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                // parse's loop calls this once per pass, so every pass also logs and measures this
                // field read.
                return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
            }
            val stats = StartTimeStats.getInstance()
            stats.startMeasure(
                "com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;"
            )
            val token = JsonToken.END_OBJECT
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            return token
        }

        @JvmStatic
        fun safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4(): JsonToken? {
            Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                // Used once per parse, for the check that the input starts an object.
                return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
            }
            val stats = StartTimeStats.getInstance()
            stats.startMeasure(
                "com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;"
            )
            val token = JsonToken.START_OBJECT
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            return token
        }
    }
}
