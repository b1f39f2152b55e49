/*
 * Converts between JSON and ExitPromptSettings, reading and writing only the "enabled" key. parse
 * steps a Jackson parser onto an object, hands each field to parseField, and then steps past any
 * nested value parseField did not read. serialize writes that one field, optionally wrapped in
 * braces. Every Jackson call and enum constant is reached through a companion wrapper that writes
 * a debug log and checks DexBridge.isSDKEnabled("com.fasterxml.jackson"). When the check passes,
 * the wrapper runs the call between StartTimeStats start and stop measures; when it fails, the
 * wrapper does nothing or returns false, null or the DexBridge.generateEmptyObject result.
 */
package com.fenbelio.mobile.remoteconfig.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import java.io.IOException

/**
 * LoganSquare mapper whose parse, parseField and serialize all act on one ExitPromptSettings
 * instance at a time.
 */
class `ExitPromptSettings$$JsonObjectMapper` : JsonMapper<ExitPromptSettings>() {

    /**
     * Returns null, after skipping the value, when input does not start with an object, as with
     * `true` or `[1]`. Otherwise it returns a new instance with only the fields found in the
     * object set, so `{}` gives enabled = false.
     */
    @Throws(IOException::class)
    override fun parse(jp: JsonParser): ExitPromptSettings? {
        val instance = ExitPromptSettings()
        // A parser that has read nothing yet has no current token, so it is advanced once to reach
        // the first token of the input.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jp) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jp)
        }
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jp)
                != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            // Steps over the whole non-object value, such as an entire array, so the caller's
            // parser ends up past it.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jp)
            return null
        }
        // Each pass lands on a field name, or on END_OBJECT, which ends the loop. For
        // `{"enabled":true}` the loop reads the name "enabled", moves to VALUE_TRUE, sets the
        // flag, and then meets END_OBJECT.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jp)
                != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            val fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jp)
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jp)
            parseField(instance, fieldName, jp)
            // When the value is an object or array that parseField left unread, skipChildren moves
            // to its closing token, so the next nextToken reaches the following field name. Scalar
            // values are left where they are.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jp)
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: ExitPromptSettings, fieldName: String?, jp: JsonParser) {
        // A field without a name sets nothing.
        val value = fieldName ?: return

        // Other keys are ignored, and the match is case-sensitive, so "Enabled" has no effect.
        if ("enabled" == value) {
            // Jackson's getValueAsBoolean reads `1` and `"true"` as true, and null, 0 and objects
            // as false.
            instance.enabled = safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jp)
        }
    }

    /**
     * When writeStartAndEnd is false, only the field is written, into an object the caller has
     * already opened. The field is always written, so a default instance becomes
     * {"enabled":false}.
     */
    @Throws(IOException::class)
    override fun serialize(`object`: ExitPromptSettings,
                           jg: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jg)
        }

        safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jg, "enabled", `object`.enabled)

        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jg)
        }
    }

    // Jackson calls that are skipped while the SDK is disabled and timed otherwise
    companion object {

        /**
         * The debug log is written before the enabled check, so it appears even for skipped calls.
         * stopMeasure gets the same method signature as startMeasure, without the library name.
         */
        @JvmStatic
        fun safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(p0: JsonGenerator,
                                                                                   p1: String, p2: Boolean) {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return
            }
            val stats = StartTimeStats.getInstance()
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V")
            p0.writeBooleanField(p1, p2)
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V")
        }

        @JvmStatic
        @JvmName("safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc_companion")
        fun safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(p0: JsonGenerator) {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return
            }
            val stats = StartTimeStats.getInstance()
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V")
            p0.writeEndObject()
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V")
        }

        /**
         * When the check fails, no opening brace is written; writeBooleanField is gated the same
         * way, so serialize then writes nothing at all.
         */
        @JvmStatic
        @JvmName("safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a_companion")
        fun safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(p0: JsonGenerator) {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return
            }
            val stats = StartTimeStats.getInstance()
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V")
            p0.writeStartObject()
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V")
        }

        /**
         * parse calls this while on a field-name token, so it returns that key. The result may be
         * null, which parseField treats as "set nothing".
         */
        @JvmStatic
        fun safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(p0: JsonParser): String? {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return DexBridge.generateEmptyObject("Ljava/lang/String;") as String?
            }
            val stats = StartTimeStats.getInstance()
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;")
            val currentName = p0.currentName
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;")
            return currentName
        }

        /**
         * Before the first nextToken a Jackson parser has no current token, which is why parse
         * checks this for null.
         */
        @JvmStatic
        @JvmName("safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5_companion")
        fun safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(p0: JsonParser): JsonToken? {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
            }
            val stats = StartTimeStats.getInstance()
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;")
            val currentToken = p0.currentToken
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;")
            return currentToken
        }

        /**
         * The false returned when disabled equals the field's default, so parse leaves enabled
         * unchanged in that case.
         */
        @JvmStatic
        fun safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(p0: JsonParser): Boolean {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return false
            }
            val stats = StartTimeStats.getInstance()
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z")
            val valueAsBoolean = p0.valueAsBoolean
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z")
            return valueAsBoolean
        }

        /**
         * Moves the parser one token forward and returns that token. Jackson returns null once the
         * input is exhausted.
         */
        @JvmStatic
        @JvmName("safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b_companion")
        fun safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(p0: JsonParser): JsonToken? {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
            }
            val stats = StartTimeStats.getInstance()
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;")
            val token = p0.nextToken()
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;")
            return token
        }

        /**
         * Jackson returns the same parser from skipChildren, and parse ignores the result.
         */
        @JvmStatic
        fun safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(p0: JsonParser): JsonParser? {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return null
            }
            val stats = StartTimeStats.getInstance()
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;")
            val parser = p0.skipChildren()
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;")
            return parser
        }

        /**
         * The constant is read through the same gate, so the loop in parse compares each token
         * with whatever this returns.
         */
        @JvmStatic
        @JvmName("safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058_companion")
        fun safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058(): JsonToken? {
            Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
            }
            val stats = StartTimeStats.getInstance()
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            val token = JsonToken.END_OBJECT
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            return token
        }

        /**
         * parse compares the first token with this value to decide whether the input is an object.
         */
        @JvmStatic
        fun safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4(): JsonToken? {
            Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
            }
            val stats = StartTimeStats.getInstance()
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            val token = JsonToken.START_OBJECT
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            return token
        }
    }
}
