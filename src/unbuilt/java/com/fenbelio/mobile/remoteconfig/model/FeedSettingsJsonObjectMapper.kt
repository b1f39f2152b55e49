/*
 * Reads and writes FeedSettings as JSON through LoganSquare's JsonMapper contract, using a Jackson
 * streaming parser and generator. parse walks one JSON object token by token and hands each field
 * to parseField, which fills the two known string properties and leaves unknown keys alone.
 * serialize writes those two properties back as string fields. Every Jackson call goes through a
 * companion wrapper that logs it, checks DexBridge.isSDKEnabled for the Jackson package and, only
 * when enabled, times the real call with StartTimeStats. When the check fails, write calls do
 * nothing and read calls return a substitute value instead of touching the parser.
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
 * Keeps no state of its own, so the parser or generator passed in carries all position information
 * between calls.
 */
class `FeedSettings$$JsonObjectMapper` : JsonMapper<FeedSettings>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): FeedSettings? {
        // Starts from the constructor defaults, so any key absent from the JSON keeps its default:
        // tabName from the feed string resource and startingTab as an empty string.
        val instance = FeedSettings()
        // A fresh parser has no current token yet; advancing once puts it on the first token,
        // while a parser already positioned by a caller is left where it is.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
        }
        // Anything other than an object start is passed to skipChildren, which does nothing for a
        // scalar and jumps to the matching end for an array, and null is returned instead of a
        // half-filled instance.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser)
            !== safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()
        ) {
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser)
            return null
        }
        // Each pass reads one name/value pair. For {"feed_tab_name":"Home","extra":{"a":1}} the
        // loop sees FIELD_NAME feed_tab_name, steps to VALUE_STRING and sets tabName to "Home". It
        // then sees FIELD_NAME extra, steps to START_OBJECT, which parseField ignores, and skips
        // to its END_OBJECT. The next token is the outer END_OBJECT, so the loop stops with
        // startingTab still empty.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
            !== safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()
        ) {
            // The name is read while the parser is still on the FIELD_NAME token; the following
            // nextToken moves it onto the value that parseField reads.
            val str = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser)
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
            parseField(instance, str, jsonParser)
            // After parseField, a nested object or array value is skipped to its closing token so
            // the next nextToken lands on the following field name; for scalar values this does
            // nothing.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser)
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: FeedSettings, fieldName: String?, jsonParser: JsonParser) {
        // Field names are compared exactly and case-sensitively, and other names fall through
        // without effect. getValueAsString with a null default yields text for strings and other
        // scalars (a number 5 becomes "5"). It yields null for JSON null, objects or arrays, in
        // which case the elvis keeps the property's current value.
        if ("initial_start_tab" == fieldName) {
            instance.startingTab =
                safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null) ?: instance.startingTab
        } else if ("feed_tab_name" == fieldName) {
            instance.tabName =
                safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null) ?: instance.tabName
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: FeedSettings,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // writeStartAndEnd lets this object be written as its own JSON object or, when false, as
        // fields inside an object the caller has already opened and will close.
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator)
        }
        // Fields are written in a fixed order, initial_start_tab before feed_tab_name, so a
        // default instance writes an empty initial_start_tab first and then the resource text.
        if (`object`.startingTab != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(
                jsonGenerator, "initial_start_tab", `object`.startingTab
            )
        }
        if (`object`.tabName != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(
                jsonGenerator, "feed_tab_name", `object`.tabName
            )
        }
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator)
        }
    }

    // SafeDK wrappers: each call is logged, skipped when the SDK is disabled, and timed otherwise
    companion object {
        /**
         * Every method below follows the same wrapper pattern. Each logs the call and returns
         * early when Jackson is reported disabled. Otherwise it brackets the real call between
         * startMeasure and stopMeasure, keyed by its method signature. Here the disabled path
         * means no closing brace is written.
         */
        @JvmStatic
        fun safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(p0: JsonGenerator) {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure(
                "com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V"
            )
            p0.writeEndObject()
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V")
        }

        @JvmStatic
        fun safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(p0: JsonGenerator) {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure(
                "com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V"
            )
            p0.writeStartObject()
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V")
        }

        /**
         * When disabled, neither key nor value reaches the generator, so serialize emits nothing
         * for the field.
         */
        @JvmStatic
        fun safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(
            p0: JsonGenerator,
            p1: String?,
            p2: String?
        ) {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure(
                "com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V"
            )
            p0.writeStringField(p1, p2)
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V")
        }

        @JvmStatic
        fun safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(p0: JsonParser): String? {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                // When disabled, the result of DexBridge.generateEmptyObject for the String type
                // is returned in place of the field name, and parse passes it on to parseField.
                return DexBridge.generateEmptyObject("Ljava/lang/String;") as String?
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure(
                "com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;"
            )
            val currentName = p0.getCurrentName()
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;")
            return currentName
        }

        @JvmStatic
        fun safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(p0: JsonParser): JsonToken? {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure(
                "com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;"
            )
            val currentToken = p0.getCurrentToken()
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;")
            return currentToken
        }

        @JvmStatic
        fun safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(p0: JsonParser, p1: String?): String? {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return DexBridge.generateEmptyObject("Ljava/lang/String;") as String?
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure(
                "com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;"
            )
            val valueAsString = p0.getValueAsString(p1)
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;")
            return valueAsString
        }

        @JvmStatic
        fun safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(p0: JsonParser): JsonToken? {
            // In parse this call both drives the loop condition and moves from a name to its
            // value, so two are made per field.
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure(
                "com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;"
            )
            val token = p0.nextToken()
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;")
            return token
        }

        @JvmStatic
        fun safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(p0: JsonParser): JsonParser? {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                // Unlike the other read wrappers, the disabled path returns null directly; parse
                // ignores this return value either way.
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure(
                "com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;"
            )
            val parser = p0.skipChildren()
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;")
            return parser
        }

        @JvmStatic
        fun safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058(): JsonToken? {
            Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure(
                "com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;"
            )
            // Reading the constant is also logged and timed, so each loop test in parse records a
            // measurement for this field read besides the nextToken call.
            val token = JsonToken.END_OBJECT
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            return token
        }

        @JvmStatic
        fun safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4(): JsonToken? {
            Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure(
                "com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;"
            )
            val token = JsonToken.START_OBJECT
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            return token
        }
    }
}
