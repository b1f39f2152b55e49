/*
 * Maps AmplitudeExperimentSettings to and from JSON for the LoganSquare JsonMapper base, reading
 * and writing only the string fields "name" and "variant". parse walks one JSON object token by
 * token and passes each key to parseField, which fills the instance. serialize writes the non-null
 * fields, optionally wrapped in object braces. Every Jackson call goes through a companion wrapper
 * that logs it, checks DexBridge.isSDKEnabled("com.fasterxml.jackson") and brackets the real call
 * with StartTimeStats measures. The parser and generator belong to the caller, and the mapper
 * keeps no state between calls.
 */
package com.fenbelio.mobile.remoteconfig.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

class `AmplitudeExperimentSettings$$JsonObjectMapper` : JsonMapper<AmplitudeExperimentSettings?>() {
    /**
     * Reads one value starting at the parser's current position. If that value is not an object it
     * is skipped whole and null is returned; otherwise an instance is filled and unknown keys are
     * ignored. For example, {"name":"a","extra":[1,2]} yields name "a" and variant null.
     */
    override fun parse(jp: JsonParser): AmplitudeExperimentSettings? {
        var instance: AmplitudeExperimentSettings? = AmplitudeExperimentSettings()
        // A fresh parser has no current token yet, so it is advanced once to reach the first
        // token. A parser already positioned by an outer caller is left where it is.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jp) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jp)
        }
        // Identity comparison works because JsonToken values are enum constants. A string, array
        // or JSON null here is skipped so that the caller's parser ends up past this value.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jp) !== safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jp)
            return null
        }
        // Each pass starts on a FIELD_NAME token, and the loop stops at the END_OBJECT that closes
        // this object.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jp) !== safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            val fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jp)
            // Steps from the key onto its value so that parseField reads the value, not the key.
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jp)
            parseField(instance, fieldName, jp)
            // If the value was an object or array that parseField did not consume, this moves to
            // its closing token so the next nextToken lands on the following key. On scalar values
            // it does nothing.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jp)
        }
        return instance
    }

    /**
     * Only the two known keys are assigned; any other key falls through here untouched and parse
     * skips its value. The null default means a JSON null becomes a null field. instance must be
     * non-null, which parse always supplies.
     */
    override fun parseField(instance: AmplitudeExperimentSettings?, fieldName: String?, jp: JsonParser) {
        if ("name" == fieldName) {
            instance!!.name = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jp, null)
        } else if ("variant" == fieldName) {
            instance!!.variant = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jp, null)
        }
    }

    /**
     * Writes only fields that are non-null, so a missing value is left out rather than written as
     * JSON null. When writeStartAndEnd is false, the caller must already have opened an object and
     * must close it. For example, name "exp" with variant null and true gives {"name":"exp"}.
     */
    override fun serialize(
        instance: AmplitudeExperimentSettings?,
        jg: JsonGenerator?,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jg)
        }
        // instance must not be null here, because !! throws NullPointerException before anything
        // past the optional start brace is written.
        if (instance!!.name != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jg, "name", instance.name)
        }
        if (instance.variant != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jg, "variant", instance.variant)
        }
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jg)
        }
    }

    companion object {
        @JvmStatic
        @JvmName("safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc_companion")
        fun safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator: JsonGenerator?) {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            // When the check fails, the void wrappers do nothing at all, so serialize writes no
            // braces or fields through them.
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return
            }
            // startMeasure and stopMeasure enclose exactly the delegated call, and they pair up
            // through the shared signature string.
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            jsonGenerator!!.writeEndObject()
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
        }

        @JvmStatic
        @JvmName("safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a_companion")
        fun safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator: JsonGenerator?) {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            jsonGenerator!!.writeStartObject()
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
        }

        @JvmStatic
        fun safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator: JsonGenerator?, fieldName: String, value: String?) {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            jsonGenerator!!.writeStringField(fieldName, value)
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
        }

        @JvmStatic
        fun safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser: JsonParser): String? {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                // On the disabled path, the result is whatever DexBridge.generateEmptyObject gives
                // for the String type, cast to String?.
                return DexBridge.generateEmptyObject("Ljava/lang/String;") as String?
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            // currentName is Kotlin property syntax for getCurrentName().
            val result: String? = jsonParser.currentName
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            return result
        }

        @JvmStatic
        @JvmName("safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5_companion")
        fun safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser: JsonParser): JsonToken? {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
            // currentToken is Kotlin property syntax for getCurrentToken(), which gives null
            // before the first nextToken.
            val result: JsonToken? = jsonParser.currentToken
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return result
        }

        @JvmStatic
        fun safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser: JsonParser, defaultValue: String?): String? {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return DexBridge.generateEmptyObject("Ljava/lang/String;") as String?
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            // Passes the caller's default through unchanged; parseField always passes null.
            val result: String? = jsonParser.getValueAsString(defaultValue)
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            return result
        }

        @JvmStatic
        @JvmName("safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b_companion")
        fun safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser: JsonParser): JsonToken? {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            // Advances the parser by one token and returns it, so every call moves the shared
            // parser position that parse relies on.
            val result: JsonToken? = jsonParser.nextToken()
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return result
        }

        @JvmStatic
        fun safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser: JsonParser): JsonParser? {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                // The disabled path returns null, and parse ignores this wrapper's return value in
                // both places it calls it.
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            val result: JsonParser = jsonParser.skipChildren()
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            return result
        }

        @JvmStatic
        @JvmName("safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058_companion")
        fun safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058(): JsonToken? {
            Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
            // Reading an enum constant cannot fail, yet it is still logged and measured like the
            // method calls.
            val result: JsonToken? = JsonToken.END_OBJECT
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
            return result
        }

        @JvmStatic
        fun safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4(): JsonToken? {
            Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
            // parse compares the current token against this value by identity to decide whether it
            // is at an object.
            val result: JsonToken? = JsonToken.START_OBJECT
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
            return result
        }
    }
}
