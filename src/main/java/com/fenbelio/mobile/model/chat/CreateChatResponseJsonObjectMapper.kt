/*
 * Turns JSON into CreateChatResponse objects and back, reading and writing only the "cid" string
 * field through a Jackson streaming parser and generator. parse walks the object token by token
 * and hands each field to parseField once the parser sits on its value. It then skips whatever
 * parseField left unread. serialize writes the field out, optionally wrapped in object markers.
 * Every Jackson call, including reads of the START_OBJECT and END_OBJECT constants, goes through a
 * companion wrapper that logs the call, checks DexBridge.isSDKEnabled for "com.fasterxml.jackson"
 * and brackets the real call with StartTimeStats measurements.
 */
package com.fenbelio.mobile.model.chat

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import java.io.IOException

/**
 * Holds no fields; everything it reads or writes comes from the parser, generator and objects
 * passed to each call.
 */
class `CreateChatResponse$$JsonObjectMapper` : JsonMapper<CreateChatResponse>() {
    /**
     * Returns null when the current value is not a JSON object; otherwise returns a new instance,
     * with cid left null if the key is absent. Example: for {"cid":"abc","x":{"y":1}}, the first
     * pass sets cid to "abc". On the second pass parseField ignores "x" and skipChildren jumps
     * past {"y":1}, so the next token is the outer END_OBJECT and the loop ends.
     */
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): CreateChatResponse? {
        val instance = CreateChatResponse()
        // A parser that has not read anything yet has no current token, so it is advanced once; a
        // parser already positioned on a value is used as it is.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
        }
        // Any other value, such as an array or a string, is skipped whole and the call yields null
        // instead of an instance.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser)
            return null
        }
        // Each pass begins by moving onto the next field name; reaching this object's END_OBJECT
        // ends the loop, and nested END_OBJECT tokens never reach this test because the skip at
        // the end of the pass consumes them.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            val parserCurrentName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser)
            // Moves from the field name onto its value, so parseField reads the value token rather
            // than the name.
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
            parseField(instance, parserCurrentName, jsonParser)
            // For an object or array value left unread, jumps to its closing token so the next
            // pass lands on the following field; on a scalar value it leaves the parser where it
            // is.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser)
        }
        return instance
    }

    /**
     * Map fields to CreateChatResponse
     *
     * @param obj            the object to map fields to
     * @param jsonFieldName the name of the current JSON field being parsed
     * @param parser          the JsonParser from which field values can be parsed
     * @throws IOException
     */
    @Throws(IOException::class)
    override fun parseField(obj: CreateChatResponse?,
                            jsonFieldName: String?,
                            parser: JsonParser) {
        // The key match is exact and case sensitive; other keys fall through untouched and parse
        // skips their values. If "cid" appears twice, the later value overwrites the earlier one.
        // parse always passes its new instance, so obj is non-null on that path.
        if ("cid" == jsonFieldName) {
            // getValueAsString with a null default yields text for strings and other scalars, so
            // 42 becomes "42". It yields null for a JSON null, an object or an array.
            obj!!.cid = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(parser, null)
        }
    }

    /**
     * Serialize fields in CreateChatResponse
     *
     * @param response         the object to serialize
     * @param jsonGenerator    the JsonGenerator to which field values are written
     * @param writeStartAndEnd whether to wrap the fields in start and end object markers
     * @throws IOException
     */
    @Throws(IOException::class)
    override fun serialize(response: CreateChatResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // For cid "abc" and writeStartAndEnd true this writes {"cid":"abc"}; with false only
        // "cid":"abc" is written, so the caller must already have opened an object on the
        // generator. A null cid writes no field, giving {} or nothing.
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator)
        }
        if (response.cid != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "cid", response.cid)
        }
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator)
        }
    }

    // SafeDK wrappers around Jackson calls; when the SDK is disabled they skip the call
    companion object {
        /**
         * Like every wrapper below, it writes the debug log line naming the wrapped Jackson member
         * before the DexBridge check, so the line is logged even when the call is then skipped.
         */
        @JvmStatic
        @JvmName("safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc_companion")
        fun safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(generator: JsonGenerator) {
            try {
                Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V")
                if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                    return
                }
                val startTimeStats = StartTimeStats.getInstance()
                // startMeasure takes the package name and the member signature, while stopMeasure
                // takes only the signature, and it runs only after the Jackson call has returned.
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V")
                generator.writeEndObject()
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V")
            } catch (th: Throwable) {
                throw th
            }
        }

        /**
         * serialize calls this and the end-object wrapper under the same writeStartAndEnd flag, so
         * both markers or neither are requested.
         */
        @JvmStatic
        @JvmName("safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a_companion")
        fun safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(generator: JsonGenerator) {
            try {
                Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V")
                if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                    return
                }
                val startTimeStats = StartTimeStats.getInstance()
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V")
                generator.writeStartObject()
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V")
            } catch (th: Throwable) {
                throw th
            }
        }

        /**
         * Passes fieldName and value straight to writeStringField; serialize only calls it with a
         * non-null value, so no JSON null is written for cid.
         */
        @JvmStatic
        fun safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(generator: JsonGenerator, fieldName: String?, value: String?) {
            try {
                Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V")
                if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                    return
                }
                val startTimeStats = StartTimeStats.getInstance()
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V")
                generator.writeStringField(fieldName, value)
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V")
            } catch (th: Throwable) {
                throw th
            }
        }

        /**
         * When the SDK check fails, the name comes from DexBridge.generateEmptyObject cast to
         * String? instead of from the parser, and parseField compares that against "cid".
         */
        @JvmStatic
        fun safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(parser: JsonParser): String? {
            try {
                Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;")
                if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                    return DexBridge.generateEmptyObject("Ljava/lang/String;") as String?
                }
                val startTimeStats = StartTimeStats.getInstance()
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;")
                val currentName = parser.currentName
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;")
                return currentName
            } catch (th: Throwable) {
                throw th
            }
        }

        /**
         * parse calls this twice before reading any field: once to see whether the parser has
         * started and once to test for START_OBJECT.
         */
        @JvmStatic
        @JvmName("safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5_companion")
        fun safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(parser: JsonParser): JsonToken? {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
            }
            val startTimeStats = StartTimeStats.getInstance()
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;")
            val currentToken = parser.currentToken
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;")
            return currentToken
        }

        /**
         * Forwards the default to getValueAsString; parseField passes null, so a JSON null or a
         * non-scalar value sets cid to null.
         */
        @JvmStatic
        fun safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(parser: JsonParser, defaultValue: String?): String? {
            try {
                Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;")
                if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                    return DexBridge.generateEmptyObject("Ljava/lang/String;") as String?
                }
                val startTimeStats = StartTimeStats.getInstance()
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;")
                val valueAsString = parser.getValueAsString(defaultValue)
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;")
                return valueAsString
            } catch (th: Throwable) {
                throw th
            }
        }

        /**
         * Only this wrapper advances the parser token by token; parse uses its result as the loop
         * condition and ignores it in its other two calls.
         */
        @JvmStatic
        @JvmName("safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b_companion")
        fun safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(parser: JsonParser): JsonToken? {
            try {
                Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;")
                if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                    return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
                }
                val startTimeStats = StartTimeStats.getInstance()
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;")
                val nextToken = parser.nextToken()
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;")
                return nextToken
            } catch (th: Throwable) {
                throw th
            }
        }

        /**
         * Returns the parser from skipChildren, or null when the SDK check fails; parse discards
         * the result in both of its uses.
         */
        @JvmStatic
        fun safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(parser: JsonParser): JsonParser? {
            try {
                Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;")
                if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                    return null
                }
                val startTimeStats = StartTimeStats.getInstance()
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;")
                val skipChildren = parser.skipChildren()
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;")
                return skipChildren
            } catch (th: Throwable) {
                throw th
            }
        }

        /**
         * Reads the END_OBJECT enum constant between a log line and a timing pair; parse calls it
         * once per loop pass and compares it with != against the token from nextToken.
         */
        @JvmStatic
        @JvmName("safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058_companion")
        fun safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058(): JsonToken? {
            Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
            }
            val startTimeStats = StartTimeStats.getInstance()
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            val token = JsonToken.END_OBJECT
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            return token
        }

        /**
         * The same pattern for START_OBJECT; parse compares it once, right after making sure the
         * parser has a current token.
         */
        @JvmStatic
        fun safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4(): JsonToken? {
            Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
            }
            val startTimeStats = StartTimeStats.getInstance()
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            val token = JsonToken.START_OBJECT
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            return token
        }
    }
}
