/*
 * Maps VerifyPhoneResponse to and from JSON for LoganSquare using a streaming Jackson parser and
 * generator. parse walks one JSON object token by token and hands each field's value to
 * parseField, which fills referenceId; then it skips whatever was not consumed. serialize writes
 * referenceId back under the same key. Every Jackson call, including reads of the START_OBJECT and
 * END_OBJECT constants, goes through a companion wrapper that checks whether the Jackson SDK is
 * enabled before calling and timing it. When it is disabled, parse and serialize run on the
 * DexBridge fallbacks or nulls those wrappers return instead.
 */
package com.fenbelio.mobile.model.verifyphone

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

class `VerifyPhoneResponse$$JsonObjectMapper` : JsonMapper<VerifyPhoneResponse>() {
    /**
     * Expects the parser to sit before or on the opening brace, and leaves it on the matching
     * closing brace. Returns null when the current value is not an object.
     */
    override fun parse(jsonParser: JsonParser): VerifyPhoneResponse? {
        val _instance = VerifyPhoneResponse()

        // A fresh parser has no current token, so one advance moves it onto the first token. A
        // parser already on START_OBJECT, as for a nested value, is left where it is.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
        }

        // Any other value, such as an array, string or null literal, is rejected. skipChildren
        // jumps past a whole array and does nothing for scalars, so the caller's stream stays
        // aligned.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser)
            return null
        }

        // Each pass reads one FIELD_NAME token, and the loop ends at the END_OBJECT closing this
        // object. Example {"reference_id":"ab12","extra":{"k":1}}: the first pass sets referenceId
        // to "ab12", the second ignores "extra" and its object, and the third nextToken returns
        // END_OBJECT.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            val _fieldName: String? = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser)
            // Moves from the field name onto its value, which is where parseField expects the
            // parser to be.
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)

            parseField(_instance, _fieldName, jsonParser)
            // If parseField left a nested object or array unread, this moves to its closing token,
            // so the next nextToken lands on the following field name. For scalar values it does
            // nothing.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser)
        }
        return _instance
    }

    /**
     * Only "reference_id" is recognised; other names are ignored and their values are left for
     * parse to skip. instance must be non-null or the !! throws.
     */
    override fun parseField(instance: VerifyPhoneResponse?, fieldName: String?, jsonParser: JsonParser) {
        if ("reference_id" == fieldName) {
            // Uses a null default. A JSON string gives its text, and a number or boolean gives its
            // text form, so 42 becomes "42". A null, object or array gives null.
            instance!!.referenceId = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null)
        }
    }

    /**
     * With writeStartAndEnd false, only the field is written, for a caller that has already opened
     * the enclosing object and will close it.
     */
    override fun serialize(`object`: VerifyPhoneResponse?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator)
        }

        // A null referenceId writes no field, so such a response serialises as {} and parses back
        // with referenceId null. `object` must be non-null.
        if (`object`!!.referenceId != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "reference_id", `object`.referenceId)
        }

        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator)
        }
    }

    // Instrumented wrappers: each Jackson call is logged, timed, and skipped when the SDK is disabled.
    companion object {

        @JvmStatic
        @JvmName("safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a_companion")
        fun safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator: JsonGenerator) {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V")
            // When disabled, nothing is written for this call and the generator is left untouched.
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return
            }
            // The same descriptor string is passed to startMeasure and stopMeasure around the
            // single Jackson call.
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V")
            jsonGenerator.writeStartObject()
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V")
        }

        @JvmStatic
        fun safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator: JsonGenerator, fieldName: String?, value: String?) {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V")
            // When disabled, no field is written, so serialize emits nothing for referenceId.
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V")
            jsonGenerator.writeStringField(fieldName, value)
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V")
        }

        @JvmStatic
        @JvmName("safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc_companion")
        fun safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator: JsonGenerator) {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V")
            jsonGenerator.writeEndObject()
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V")
        }

        @JvmStatic
        fun safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser: JsonParser): String? {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                // When disabled, parse receives DexBridge's String fallback instead of the real
                // field name, and parseField compares that value against "reference_id".
                return DexBridge.generateEmptyObject("Ljava/lang/String;") as String?
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;")
            val currentName: String? = jsonParser.getCurrentName()
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;")
            return currentName
        }

        @JvmStatic
        @JvmName("safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5_companion")
        fun safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser: JsonParser): JsonToken? {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                // Disabled, parse gets a fallback token here. It compares that token with
                // START_OBJECT, which is read through a gated wrapper too.
                return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;")
            val currentToken: JsonToken? = jsonParser.getCurrentToken()
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;")
            return currentToken
        }

        @JvmStatic
        fun safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser: JsonParser, defaultValue: String?): String? {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                // When disabled, this fallback String is what parseField stores in referenceId in
                // place of the parsed value.
                return DexBridge.generateEmptyObject("Ljava/lang/String;") as String?
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;")
            val valueAsString: String? = jsonParser.getValueAsString(defaultValue)
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;")
            return valueAsString
        }

        @JvmStatic
        @JvmName("safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b_companion")
        fun safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser: JsonParser): JsonToken? {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                // When disabled, the parser is not advanced, and parse and its loop condition see
                // the fallback token instead.
                return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;")
            val nextToken: JsonToken? = jsonParser.nextToken()
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;")
            return nextToken
        }

        @JvmStatic
        fun safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser: JsonParser): JsonParser? {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                // Unlike the other parser wrappers, this one returns null when disabled. parse
                // ignores the result at both call sites.
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;")
            // Jackson's skipChildren returns the parser itself and only moves it when the current
            // token is START_OBJECT or START_ARRAY.
            val skipChildren: JsonParser? = jsonParser.skipChildren()
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;")
            return skipChildren
        }

        @JvmStatic
        fun safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4(): JsonToken? {
            Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            // Reading the enum constant inside the wrapper means parse's START_OBJECT check is
            // gated and timed like the method calls.
            val jsonToken = JsonToken.START_OBJECT
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            return jsonToken
        }

        @JvmStatic
        @JvmName("safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058_companion")
        fun safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058(): JsonToken? {
            Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            // This constant is the loop's exit condition in parse, so it goes through the same
            // gate.
            val jsonToken = JsonToken.END_OBJECT
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            return jsonToken
        }

    }
}
