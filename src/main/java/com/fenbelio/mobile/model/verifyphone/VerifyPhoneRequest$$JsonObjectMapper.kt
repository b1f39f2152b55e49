/*
 * Converts VerifyPhoneRequest to and from JSON with a Jackson streaming parser and generator, as a
 * LoganSquare JsonMapper. parse walks one JSON object token by token and hands each key with its
 * value to parseField, which fills phone_number or region_code and ignores any other key.
 * serialize writes whichever of the two fields are non-null. Every Jackson call in the class goes
 * through a companion wrapper that logs the call and checks DexBridge.isSDKEnabled for
 * "com.fasterxml.jackson"; if that check fails the real call is skipped, otherwise it is timed
 * with StartTimeStats. The parser and generator come from the caller, and the mapper keeps no
 * state between calls.
 */
package com.fenbelio.mobile.model.verifyphone

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import java.io.IOException

// LoganSquare finds this mapper by its generated class name.
class `VerifyPhoneRequest$$JsonObjectMapper` : JsonMapper<VerifyPhoneRequest>() {
    /**
     * Returns a new VerifyPhoneRequest filled from the object at the parser's position. If that
     * position is not the start of an object, the value there is skipped and null is returned.
     */
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): VerifyPhoneRequest? {
        // Created with the no-arg constructor before any check, so any field absent from the input
        // stays null.
        val instance = VerifyPhoneRequest()
        // A parser that has not been advanced yet has no current token, so one step is taken to
        // reach the first token. A parser already on a token is used from where it stands.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
        }
        // Identity comparison works because JsonToken is an enum. For input such as [1,2] the
        // current token is START_ARRAY, so skipChildren moves to the matching END_ARRAY and parse
        // returns null.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) !== safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser)
            return null
        }
        // In well-formed input each pass starts on a FIELD_NAME token. The loop ends once the
        // token after the last value is this object's END_OBJECT, and the parser is left on that
        // token.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) !== safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            val fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser)
            // Steps from the key to its value, so parseField reads the value rather than the name.
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
            parseField(instance, fieldName, jsonParser)
            // A nested object or array value is still open after parseField, and skipChildren
            // jumps to its closing token so the next nextToken lands on the following key. For
            // {"phone_number":"x","extra":{"a":1}}, phone_number is set to "x" and skipChildren
            // does nothing on a string. For extra, parseField ignores the START_OBJECT,
            // skipChildren moves to the inner END_OBJECT, and the next nextToken returns the outer
            // END_OBJECT, which ends the loop.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser)
        }
        return instance
    }

    /**
     * Keys must match exactly, including case. An unknown key leaves the instance unchanged, and a
     * repeated key overwrites the earlier value. Jackson's getValueAsString with a null default
     * returns text for scalar values, so 44 becomes "44", while a JSON null, an object or an array
     * gives null.
     */
    @Throws(IOException::class)
    override fun parseField(
        verifyPhoneRequest: VerifyPhoneRequest,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("phone_number" == fieldName) {
            verifyPhoneRequest.phone_number = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null)
            return
        }
        if ("region_code" == fieldName) {
            verifyPhoneRequest.region_code = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null)
        }
    }

    /**
     * Writes the fields in the order phone_number, then region_code. A null field is left out
     * entirely rather than written as a JSON null. With phone_number "x", region_code null and
     * writeStartAndEnd true, the output is {"phone_number":"x"}; with both fields null it is {}.
     */
    @Throws(IOException::class)
    override fun serialize(
        verifyPhoneRequest: VerifyPhoneRequest,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // When false, the caller has already opened the enclosing object and closes it, so only
        // the field entries are written.
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator)
        }
        if (verifyPhoneRequest.phone_number != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "phone_number", verifyPhoneRequest.phone_number)
        }
        if (verifyPhoneRequest.region_code != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "region_code", verifyPhoneRequest.region_code)
        }
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator)
        }
    }

    /**
     * Each wrapper here stands in for one Jackson call or constant. It first writes a Logger.d
     * line naming that call, then asks DexBridge.isSDKEnabled("com.fasterxml.jackson"). When that
     * returns false, the real call is not made, and the wrapper returns nothing, null, or
     * DexBridge.generateEmptyObject's result for the return type. Otherwise the call runs between
     * StartTimeStats.startMeasure and stopMeasure, and its result is returned. An exception from
     * the call reaches the caller unchanged.
     */
    companion object {
        @JvmStatic
        @JvmName("safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc_companion")
        fun safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(instance: JsonGenerator) {
            try {
                Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V")
                if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                    return
                }
                val startTimeStats: StartTimeStats = StartTimeStats.getInstance()
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V")
                instance.writeEndObject()
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V")
            } catch (throwable: Throwable) {
                throw throwable
            }
        }

        @JvmStatic
        @JvmName("safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a_companion")
        fun safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(instance: JsonGenerator) {
            try {
                Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V")
                if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                    return
                }
                val startTimeStats: StartTimeStats = StartTimeStats.getInstance()
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V")
                instance.writeStartObject()
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V")
            } catch (throwable: Throwable) {
                throw throwable
            }
        }

        /**
         * Hands the value to Jackson as given; serialize only calls it with non-null values.
         */
        @JvmStatic
        fun safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(
            instance: JsonGenerator,
            propertyName: String,
            value: String?
        ) {
            try {
                Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V")
                if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                    return
                }
                val startTimeStats: StartTimeStats = StartTimeStats.getInstance()
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V")
                instance.writeStringField(propertyName, value)
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V")
            } catch (throwable: Throwable) {
                throw throwable
            }
        }

        @JvmStatic
        fun safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(instance: JsonParser): String? {
            try {
                Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;")
                if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                    return DexBridge.generateEmptyObject("Ljava/lang/String;") as String?
                }
                val startTimeStats: StartTimeStats = StartTimeStats.getInstance()
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;")
                val currentName: String? = instance.getCurrentName()
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;")
                return currentName
            } catch (throwable: Throwable) {
                throw throwable
            }
        }

        /**
         * Unlike most wrappers here, this one has no try/catch. parse uses its result both for the
         * initial null check and for the START_OBJECT comparison.
         */
        @JvmStatic
        @JvmName("safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5_companion")
        fun safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(instance: JsonParser): JsonToken? {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
            }
            val startTimeStats: StartTimeStats = StartTimeStats.getInstance()
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;")
            val currentToken: JsonToken? = instance.getCurrentToken()
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;")
            return currentToken
        }

        @JvmStatic
        fun safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(
            instance: JsonParser,
            defaultValue: String?
        ): String? {
            try {
                Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;")
                if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                    return DexBridge.generateEmptyObject("Ljava/lang/String;") as String?
                }
                val startTimeStats: StartTimeStats = StartTimeStats.getInstance()
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;")
                val valueAsString: String? = instance.getValueAsString(defaultValue)
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;")
                return valueAsString
            } catch (throwable: Throwable) {
                throw throwable
            }
        }

        @JvmStatic
        @JvmName("safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b_companion")
        fun safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(instance: JsonParser): JsonToken? {
            try {
                Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;")
                if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                    return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
                }
                val startTimeStats: StartTimeStats = StartTimeStats.getInstance()
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;")
                val nextToken: JsonToken? = instance.nextToken()
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;")
                return nextToken
            } catch (throwable: Throwable) {
                throw throwable
            }
        }

        @JvmStatic
        fun safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(instance: JsonParser): JsonParser? {
            try {
                Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;")
                if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                    // When disabled this returns null instead of the parser. parse ignores the
                    // return value in both places it calls this, so only the movement of the
                    // parser matters.
                    return null
                }
                val startTimeStats: StartTimeStats = StartTimeStats.getInstance()
                startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;")
                val skipChildren: JsonParser? = instance.skipChildren()
                startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;")
                return skipChildren
            } catch (throwable: Throwable) {
                throw throwable
            }
        }

        /**
         * Reads the enum constant through the same enable check and timing as the method wrappers.
         * parse compares each token from nextToken against this result by identity to end its
         * loop.
         */
        @JvmStatic
        @JvmName("safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058_companion")
        fun safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058(): JsonToken? {
            Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
            }
            val startTimeStats: StartTimeStats = StartTimeStats.getInstance()
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            val jsonToken: JsonToken = JsonToken.END_OBJECT
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            return jsonToken
        }

        /**
         * Supplies the token that parse checks before it reads any field.
         */
        @JvmStatic
        fun safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4(): JsonToken? {
            Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
            }
            val startTimeStats: StartTimeStats = StartTimeStats.getInstance()
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            val jsonToken: JsonToken = JsonToken.START_OBJECT
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            return jsonToken
        }
    }
}
