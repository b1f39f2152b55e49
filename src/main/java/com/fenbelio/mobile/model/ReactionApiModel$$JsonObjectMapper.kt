/*
 * Converts ReactionApiModel to and from JSON through LoganSquare's JsonMapper on top of Jackson's
 * streaming parser and generator. parse checks that the input is an object, then walks it one key
 * at a time. It passes each value to parseField, which fills one of four properties by exact key,
 * and skips any nested value so the loop stays aligned on keys. serialize writes the non-null
 * strings plus the is_promoted boolean, which it always writes, optionally wrapped in braces.
 * Every Jackson call goes through a companion wrapper that logs, checks DexBridge.isSDKEnabled for
 * "com.fasterxml.jackson", and times the call with StartTimeStats, skipping the call and returning
 * a fallback when the check fails.
 */
package com.fenbelio.mobile.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import java.io.IOException

/**
 * The mapper has no fields, so no state is carried between parse, parseField and serialize calls,
 * and one instance can serve any number of them in turn.
 */
class `ReactionApiModel$$JsonObjectMapper` : JsonMapper<ReactionApiModel>() {

    /**
     * Example: {"name":"x","extra":[1,2]} goes START_OBJECT, FIELD_NAME name, VALUE_STRING (name
     * set, skip is a no-op), FIELD_NAME extra, START_ARRAY (ignored, skip jumps to END_ARRAY),
     * then END_OBJECT, which ends the loop and returns the model with only name filled.
     */
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): ReactionApiModel? {
        // Created before the token checks, so it is simply dropped when the input turns out not to
        // be an object.
        val instance = ReactionApiModel()
        // A freshly created parser has no current token yet, so it is advanced once; if a caller
        // already moved onto the object's start, that token is kept as is.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
        }
        // For an array or any scalar, including a JSON null, skipChildren moves past the whole
        // value (a no-op for scalars) so the caller's parser is not left mid-structure, and null
        // signals that there was no object.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser)
            return null
        }
        // Each pass begins with nextToken landing on a FIELD_NAME, and the loop stops at the
        // END_OBJECT that closes this object because nested closes are consumed by skipChildren.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            val fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser)
            // Advances from the key onto its value, so parseField reads the value rather than the
            // name.
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
            parseField(instance, fieldName, jsonParser)
            // When the value was an object or array that parseField left unread, this jumps to its
            // matching close, so the next nextToken reaches the next key instead of a nested one.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser)
        }
        return instance
    }

    /**
     * Keys are compared exactly and case-sensitively; an unknown or null fieldName changes
     * nothing, and a key repeated in the input overwrites the earlier value.
     */
    @Throws(IOException::class)
    override fun parseField(reactionApiModel: ReactionApiModel, fieldName: String?, jsonParser: JsonParser) {
        if ("name" == fieldName) {
            // The null default is what comes back when the value has no text form, such as a JSON
            // null or a nested object, so name stays or becomes null in that case.
            reactionApiModel.name = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null)
        } else if ("preview" == fieldName) {
            reactionApiModel.preview = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null)
        } else if ("is_promoted" == fieldName) {
            // Any value Jackson cannot read as a boolean yields false, the same as the property's
            // default, so a null is indistinguishable from false afterwards.
            reactionApiModel.promoted = safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser)
        } else if ("subtitle" == fieldName) {
            reactionApiModel.subtitle = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null)
        }
    }

    /**
     * With writeStartAndEnd false, only the fields are written, which lets a caller embed them in
     * an object it has already opened and will close itself.
     */
    @Throws(IOException::class)
    override fun serialize(reactionApiModel: ReactionApiModel, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator)
        }

        // Null strings are left out entirely; on parse a missing key leaves the property null, so
        // a serialize-then-parse round trip keeps them null.
        if (reactionApiModel.name != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "name", reactionApiModel.name)
        }

        if (reactionApiModel.preview != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "preview", reactionApiModel.preview)
        }

        // Written unconditionally: a model with only name "a" serializes as
        // {"name":"a","is_promoted":false}.
        safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "is_promoted", reactionApiModel.promoted)

        if (reactionApiModel.subtitle != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "subtitle", reactionApiModel.subtitle)
        }
        // Pairs with the opening brace above; both are controlled by the same flag, so the output
        // is balanced either way.
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator)
        }
    }

    // SafeDK-instrumented wrappers around the Jackson calls used above.
    companion object {
        /**
         * Writes one boolean field only when the check passes; when it fails, nothing is written
         * and the call returns normally, so the field is silently absent from the output.
         */
        @JvmStatic
        fun safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator: JsonGenerator, str: String?, z: Boolean) {
            // The debug log runs before the enabled check, so each call is logged whether or not
            // the Jackson call then happens.
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V")
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                val instance = StartTimeStats.getInstance()
                instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V")
                jsonGenerator.writeBooleanField(str, z)
                instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V")
            }
        }

        /**
         * The JvmName only changes the name seen from Java bytecode; Kotlin callers such as
         * serialize still use the declared name. When the check fails, no closing brace is
         * written.
         */
        @JvmStatic
        @JvmName("safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc_companion")
        fun safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator: JsonGenerator) {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V")
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                val instance = StartTimeStats.getInstance()
                instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V")
                jsonGenerator.writeEndObject()
                instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V")
            }
        }

        /**
         * Pairs with the writeEndObject wrapper; since both use the same check, when disabled
         * neither brace is written.
         */
        @JvmStatic
        @JvmName("safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a_companion")
        fun safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator: JsonGenerator) {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V")
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                val instance = StartTimeStats.getInstance()
                instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V")
                jsonGenerator.writeStartObject()
                instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V")
            }
        }

        /**
         * The name and value are passed through to writeStringField unchanged; when the check
         * fails, the field is not written.
         */
        @JvmStatic
        fun safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator: JsonGenerator, str: String?, str2: String?) {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V")
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                val instance = StartTimeStats.getInstance()
                instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V")
                jsonGenerator.writeStringField(str, str2)
                instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V")
            }
        }

        /**
         * When the check fails, the result is whatever DexBridge.generateEmptyObject yields for
         * the String type, cast to String?, and parseField then matches it against the four keys
         * like any other name.
         */
        @JvmStatic
        fun safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser: JsonParser): String? {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return DexBridge.generateEmptyObject("Ljava/lang/String;") as String?
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;")
            val currentName = jsonParser.getCurrentName()
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;")
            return currentName
        }

        /**
         * parse uses this result to decide whether to advance and whether the input is an object,
         * so when disabled, that decision rests on the generateEmptyObject fallback rather than
         * the parser.
         */
        @JvmStatic
        @JvmName("safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5_companion")
        fun safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser: JsonParser): JsonToken? {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;")
            val currentToken = jsonParser.getCurrentToken()
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;")
            return currentToken
        }

        /**
         * When the check fails, this returns false without touching the parser, which matches the
         * property's default.
         */
        @JvmStatic
        fun safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser: JsonParser): Boolean {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return false
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z")
            val valueAsBoolean = jsonParser.getValueAsBoolean()
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z")
            return valueAsBoolean
        }

        /**
         * The str argument is forwarded as the default that Jackson returns when the value has no
         * text form; parseField always passes null.
         */
        @JvmStatic
        fun safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser: JsonParser, str: String?): String? {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return DexBridge.generateEmptyObject("Ljava/lang/String;") as String?
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;")
            val valueAsString = jsonParser.getValueAsString(str)
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;")
            return valueAsString
        }

        /**
         * Called in three places in parse (initial advance, loop condition and move onto the
         * value), so each call logs and times separately.
         */
        @JvmStatic
        @JvmName("safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b_companion")
        fun safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser: JsonParser): JsonToken? {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;")
            val nextToken = jsonParser.nextToken()
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;")
            return nextToken
        }

        /**
         * Jackson returns the same parser for chaining and this wrapper returns null when
         * disabled; parse ignores the result in both cases.
         */
        @JvmStatic
        fun safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser: JsonParser): JsonParser? {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;")
            val skipChildren = jsonParser.skipChildren()
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;")
            return skipChildren
        }

        /**
         * Even reading the END_OBJECT constant goes through the check and timing, and parse's loop
         * compares against whatever this returns.
         */
        @JvmStatic
        @JvmName("safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058_companion")
        fun safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058(): JsonToken? {
            Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            val jsonToken = JsonToken.END_OBJECT
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            return jsonToken
        }

        /**
         * parse compares the current token against this return value, so when disabled the
         * comparison is made against the generateEmptyObject fallback.
         */
        @JvmStatic
        fun safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4(): JsonToken? {
            Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;") as JsonToken?
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            val jsonToken = JsonToken.START_OBJECT
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;")
            return jsonToken
        }
    }
}
