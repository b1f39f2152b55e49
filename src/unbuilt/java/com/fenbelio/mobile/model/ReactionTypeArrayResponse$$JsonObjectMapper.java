/*
 * Converts ReactionTypeArrayResponse objects to and from JSON with Jackson's streaming parser and
 * generator, handling a "data" array of ReactionApiModel items plus "status" and "success". parse
 * walks the tokens of one JSON object, hands each field to parseField, and then skips whatever
 * that method left unread. serialize writes the same three fields back out. List items go through
 * a ReactionApiModel mapper that the static initializer fetches once from LoganSquare and stores
 * in a static field shared by every call. Each Jackson and LoganSquare call goes through a static
 * wrapper that logs it, checks DexBridge.isSDKEnabled for that library, and times it with
 * StartTimeStats.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends LoganSquare's JsonMapper so LoganSquare can call parse and serialize for
 * ReactionTypeArrayResponse; instances keep no state of their own, and all shared data lives in
 * the static field below.
 */
public final class ReactionTypeArrayResponse$$JsonObjectMapper extends JsonMapper<ReactionTypeArrayResponse> {
    /**
     * Element mapper shared by parse and serialize; it starts null and is set only by the static
     * initializer when the LoganSquare check passes, otherwise it stays null.
     */
    private static JsonMapper<ReactionApiModel> reactionApiModelMapper = null;

    static {
        // Runs once, when the class is first initialized, before any parse or serialize call on
        // this mapper can read reactionApiModelMapper.
        Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/ReactionTypeArrayResponse$$JsonObjectMapper;-><clinit>()V");
        // The mapper lookup and its timing happen only when the LoganSquare library is enabled;
        // otherwise the block does nothing beyond the log line.
        if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.bluelinelabs.logansquare",
                    "Lcom/fenbelio/mobile/model/ReactionTypeArrayResponse$$JsonObjectMapper;-><clinit>()V");
            // Called between startMeasure and stopMeasure so the cost of the lookup is recorded
            // under the LoganSquare key.
            safedk_ReactionTypeArrayResponse$$JsonObjectMapper_clinit_a07667a0d43de156b12feee905629f06();
            instance.stopMeasure("Lcom/fenbelio/mobile/model/ReactionTypeArrayResponse$$JsonObjectMapper;-><clinit>()V");
        }
    }

    /**
     * Fetches the element mapper through the logging wrapper; LoganSquare.mapperFor returns the
     * mapper for ReactionApiModel, and the wrapper returns null instead when the library is
     * disabled.
     */
    static void safedk_ReactionTypeArrayResponse$$JsonObjectMapper_clinit_a07667a0d43de156b12feee905629f06() {
        reactionApiModelMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(ReactionApiModel.class);
    }

    /**
     * Reads one JSON object and returns a filled ReactionTypeArrayResponse, or null when the
     * current value is not an object. Example: for {"status":200,"success":true} the loop sees two
     * field names, calls parseField for each, and stops at the closing END_OBJECT.
     */
    public ReactionTypeArrayResponse parse(JsonParser jsonParser) throws IOException {
        ReactionTypeArrayResponse object = new ReactionTypeArrayResponse();
        // A fresh parser has no current token yet, so it is advanced once; a parser that an
        // enclosing mapper has already positioned on this value is left where it is.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
        }
        // Any value other than an object yields null rather than an empty response; an array is
        // skipped to its matching end, and a scalar needs no skipping.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser)
                != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
            return null;
        }
        // Each pass starts on a FIELD_NAME token; the loop ends on the END_OBJECT that closes this
        // object, because nested ends are consumed inside parseField or by skipChildren.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
                != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            // The name is read while the parser is still on the FIELD_NAME token, before it moves
            // to the value.
            String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
            // Moves onto the field's value so parseField sees the value token and not the name.
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
            parseField(object, fieldName, jsonParser);
            // An unread object or array value, such as an unknown field "meta":{"a":1}, is skipped
            // to its matching end so its inner fields are not read as fields of this object; on a
            // scalar, or on the END_ARRAY left by the data loop, skipChildren has nothing to skip.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
        }
        return object;
    }

    /**
     * Sets one property from the value the parser is on. Names other than the three below are
     * ignored and left for parse to skip. Matching is exact and case-sensitive, and a repeated
     * field overwrites the earlier value.
     */
    public void parseField(ReactionTypeArrayResponse object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("data".equals(fieldName)) {
            // Only an array fills data; "data": null or "data": {} both set data to null, and for
            // the object form parse then skips the object.
            if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser)
                    == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
                ArrayList<ReactionApiModel> list = new ArrayList();
                // Each nextToken lands on the start of an element, which the element mapper reads
                // through to its end; the loop stops on END_ARRAY, so "data": [] gives an empty
                // list rather than null.
                while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
                        != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
                    // Uses the shared element mapper; the cast is needed because the wrapper
                    // returns Object.
                    list.add((ReactionApiModel) safedk_JsonMapper_parse_3cc713574509620d645e64c667c03b7a(reactionApiModelMapper, jsonParser));
                }
                // Returns early so the null assignment below applies only when the value was not
                // an array.
                object.setData(list);
                return;
            }
            object.setData(null);
        } else if ("status".equals(fieldName)) {
            // Jackson's getValueAsInt converts where it can and falls back to 0, so "status": null
            // yields 0 rather than an exception.
            object.setStatus(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
        } else if ("success".equals(fieldName)) {
            // getValueAsBoolean likewise falls back to false, so "success": null reads as false.
            object.setSuccess(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
        }
    }

    /**
     * Writes the response's fields to the generator. When writeStartAndEnd is false, the caller
     * must already have opened an object and must close it itself, which lets an enclosing mapper
     * embed these fields.
     */
    public void serialize(ReactionTypeArrayResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
        }
        // A null list leaves out the data key entirely, while an empty list writes "data":[].
        List<ReactionApiModel> list_data = object.getData();
        if (list_data != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "data");
            safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
            // Null entries are left out, so a list [a, null, b] is written as a two-element array;
            // each element is a full object of its own, hence true for writeStartAndEnd.
            for (ReactionApiModel element_data : list_data) {
                if (element_data != null) {
                    safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(reactionApiModelMapper, element_data, jsonGenerator, true);
                }
            }
            safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
        }
        // status and success are always written, even when data is absent; for example, status
        // 200, success true and null data give {"status":200,"success":true}.
        safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "status", object.getStatus());
        safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "success", object.isSuccess());
        // Closes only the object opened above, so the start and end writes stay paired under the
        // same flag.
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
        }
    }

    // The wrappers below log each library call, skip it when the SDK is disabled and time it otherwise.

    public static void safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(JsonGenerator generator,
            String fieldName, boolean value) {
        // The try block sends every throwable through rethrow$, so a checked IOException from
        // Jackson escapes this method although it declares none; the other wrappers with a try
        // block work the same way.
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            // Timing brackets only the library call, after the log line and the enable check.
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
            generator.writeBooleanField(fieldName, value);
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Pairs with the writeStartArray call in serialize; when Jackson is disabled, both wrappers
     * return without writing.
     */
    public static void safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(JsonGenerator generator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
            generator.writeEndArray();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Ends the object that serialize opened when writeStartAndEnd is true.
     */
    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator generator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            generator.writeEndObject();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Writes only the key; the next write supplies its value, which in serialize is the array
     * opened right after.
     */
    public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator generator, String fieldName) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            generator.writeFieldName(fieldName);
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Writes a key and its int value in one call; serialize uses it for status.
     */
    public static void safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(JsonGenerator generator,
            String fieldName, int value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
            generator.writeNumberField(fieldName, value);
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Opens the array for the data list; with Jackson disabled, nothing is written.
     */
    public static void safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(JsonGenerator generator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
            generator.writeStartArray();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Opens the outer object; with Jackson disabled, nothing is written.
     */
    public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator generator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            generator.writeStartObject();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Parses one list element with the given mapper. When LoganSquare is disabled, it returns a
     * DexBridge-generated ReactionApiModel without touching the parser.
     */
    public static Object safedk_JsonMapper_parse_3cc713574509620d645e64c667c03b7a(JsonMapper mapper, JsonParser parser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (ReactionApiModel) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/ReactionApiModel;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.bluelinelabs.logansquare",
                    "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object parsed = mapper.parse(parser);
            instance.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return parsed;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Serializes one element with the given mapper and passes the writeStartAndEnd flag through
     * unchanged; when LoganSquare is disabled, nothing is written for that element.
     */
    public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper mapper, Object value,
            JsonGenerator generator, boolean writeStartAndEnd) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.bluelinelabs.logansquare",
                    "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            mapper.serialize(value, generator, writeStartAndEnd);
            instance.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns the name of the current field, or a DexBridge-generated String when Jackson is
     * disabled.
     */
    public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser parser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            String currentName = parser.getCurrentName();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            return currentName;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Has no try block, since getCurrentToken declares no checked exception; when disabled, it
     * returns a generated JsonToken object.
     */
    public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser parser) {
        Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken currentToken = parser.getCurrentToken();
        instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        return currentToken;
    }

    /**
     * Falls back to false when Jackson is disabled, the same value getValueAsBoolean uses for a
     * null token.
     */
    public static boolean safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(JsonParser parser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return false;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
            boolean valueAsBoolean = parser.getValueAsBoolean();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
            return valueAsBoolean;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Falls back to 0 when Jackson is disabled, matching getValueAsInt's default.
     */
    public static int safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(JsonParser parser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return 0;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            int valueAsInt = parser.getValueAsInt();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            return valueAsInt;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Advances the parser one token and returns it; parse and parseField compare the result by
     * identity with the tokens returned by the getSField wrappers.
     */
    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser parser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken token = parser.nextToken();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return token;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns the parser after skipping, or null when Jackson is disabled; both callers in this
     * class ignore the result.
     */
    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser parser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return null;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            JsonParser skipped = parser.skipChildren();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            return skipped;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Has no try block because mapperFor declares no checked exception; it is called only from the
     * static initializer and returns null when LoganSquare is disabled.
     */
    public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class type) {
        Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bluelinelabs.logansquare",
                "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        JsonMapper mapper = LoganSquare.mapperFor(type);
        instance.stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        return mapper;
    }

    /**
     * Reads an enum constant through the same log line and enable check as a method call; the four
     * getSField wrappers differ only in which constant they return. parseField compares this one
     * against each nextToken result to end the data list.
     */
    public static JsonToken safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken token = JsonToken.END_ARRAY;
        instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        return token;
    }

    /**
     * parse compares this one against each nextToken result to detect the end of the object.
     */
    public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken token = JsonToken.END_OBJECT;
        instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return token;
    }

    /**
     * parseField checks for this token to decide whether data holds an array.
     */
    public static JsonToken safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken token = JsonToken.START_ARRAY;
        instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        return token;
    }

    /**
     * parse checks for this token to decide whether the current value is an object at all.
     */
    public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken token = JsonToken.START_OBJECT;
        instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return token;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so the throwable passes through with its own
        // type; the RuntimeException return type lets callers write throw rethrow$(...), so the
        // compiler sees that their method ends there.
        throw (T) thrown;
    }
}
