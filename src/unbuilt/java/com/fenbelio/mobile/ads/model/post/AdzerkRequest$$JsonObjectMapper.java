/*
 * Converts the request model to and from JSON for LoganSquare, reading tokens from a Jackson
 * JsonParser and writing them to a JsonGenerator. parse walks the top-level object one field at a
 * time and hands each name and value to parseField, which reads keywords as strings and passes
 * blockedCreatives elements, placements and user to the three static mappers. serialize writes the
 * same four fields back and leaves out any that are null. The static mappers are shared by every
 * instance and are filled once by the static initializer, so they are set before parse or
 * serialize runs. Every Jackson and LoganSquare call goes through a static wrapper that logs it,
 * checks DexBridge.isSDKEnabled for the library, and times it with StartTimeStats; wrappers whose
 * call can fail with an IOException pass it on through rethrow.
 */
package com.fenbelio.mobile.ads.model.post;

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
 * LoganSquare mapper for the request type; it keeps no instance fields, only the static mappers,
 * so one instance can be reused across calls.
 */
public final class AdzerkRequest$$JsonObjectMapper extends JsonMapper<AdzerkRequest> {
    /**
     * Mapper for blockedCreatives elements, looked up for Object.class; parse reads each element
     * with it and serialize writes each non-null element with it.
     */
    private static JsonMapper<Object> objectMapper;
    /**
     * Mapper for each entry of placements, used for both reading and writing; on write each entry
     * gets its own start and end object markers.
     */
    private static JsonMapper<Placement> placementMapper;
    /**
     * Mapper for the single user value, used for both reading and writing.
     */
    private static JsonMapper<User> userMapper;

    static {
        // Runs once when the class is loaded; the log line is written even when the library check
        // below fails.
        Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/ads/model/post/AdzerkRequest$$JsonObjectMapper;-><clinit>()V");
        // When DexBridge reports the LoganSquare library disabled, initMappers is not run and all
        // three mapper fields stay null.
        if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/ads/model/post/AdzerkRequest$$JsonObjectMapper;-><clinit>()V");
            // Runs between the timing start and stop, so the cost of the three mapper lookups is
            // recorded under this class's static initializer.
            initMappers();
            StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/ads/model/post/AdzerkRequest$$JsonObjectMapper;-><clinit>()V");
        }
    }

    /**
     * Each lookup goes through the mapperFor wrapper, which yields null when the LoganSquare
     * library is reported disabled; the result is stored in the field as is.
     */
    static void initMappers() {
        userMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(User.class);
        placementMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Placement.class);
        objectMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Object.class);
    }

    /**
     * Builds a fresh request and fills it field by field; when the current token is not the start
     * of an object, for example a JSON null or an array at that spot, it skips that value and
     * returns null instead.
     */
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public AdzerkRequest parse(JsonParser jsonParser) throws IOException {
        AdzerkRequest adzerkRequest = new AdzerkRequest();
        // A parser that has not been advanced yet has no current token, so one nextToken moves it
        // onto the first token; a parser a caller has already positioned is left where it is.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
        }
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            // When the rejected token starts an array, skipChildren moves past the whole array so
            // the parser ends after that value; for a scalar such as null it does nothing.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
            return null;
        }
        // Each pass reads one field-name token and the loop stops at the END_OBJECT that closes
        // this object; for {"keywords":["a"],"x":1} it runs twice, once for keywords and once for
        // x.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            String currentName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
            // Moves from the field name onto its value, so parseField sees the value token as
            // current.
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
            parseField(adzerkRequest, currentName, jsonParser);
            // If parseField ignored a field whose value is an object or array, this skips the
            // whole value so the next nextToken lands on a field name; when the current token is
            // not a start token, as after a handled list ending on END_ARRAY, the call does
            // nothing.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
        }
        return adzerkRequest;
    }

    /**
     * Sets one field from the value under the parser's current token; names other than the four
     * checked here are ignored, and a name that appears twice overwrites the earlier value.
     */
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(AdzerkRequest adzerkRequest, String str, JsonParser jsonParser) throws IOException {
        // A list is built only from a JSON array; any other value, including null or a single
        // scalar, sets the field to null.
        if ("blockedCreatives".equals(str)) {
            if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
                ArrayList arrayList = new ArrayList();
                while (true) {
                    // Each nextToken moves onto the next element, and reaching END_ARRAY ends the
                    // list, so [] yields an empty list rather than null.
                    if (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) == safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
                        break;
                    }
                    // Each element is handed to objectMapper starting at its first token, and the
                    // results are kept in array order.
                    arrayList.add((Object) safedk_JsonMapper_parse_7549a2b421b1f93b6dcfcbb0190ba75d(objectMapper, jsonParser));
                }
                adzerkRequest.setBlockedCreatives(arrayList);
                return;
            }
            // Reached for a non-array value such as null, which clears the field.
            adzerkRequest.setBlockedCreatives(null);
        } else if ("keywords".equals(str)) {
            // Same array check as blockedCreatives: only a JSON array builds a list.
            if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
                ArrayList arrayList2 = new ArrayList();
                while (true) {
                    if (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) == safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
                        break;
                    }
                    // Each element is read as text with null as the default, so a JSON null
                    // element becomes a null entry; ["a", null] gives a list of "a" and null.
                    arrayList2.add(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
                }
                adzerkRequest.setKeywords(arrayList2);
                return;
            }
            // A non-array value such as null or a single string clears the field instead of making
            // a one-element list.
            adzerkRequest.setKeywords(null);
        } else if ("placements".equals(str)) {
            if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
                ArrayList arrayList3 = new ArrayList();
                while (true) {
                    if (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) == safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
                        break;
                    }
                    // The wrapper's Object result is cast to Placement; entries are added in array
                    // order.
                    arrayList3.add((Placement) safedk_JsonMapper_parse_f39e2ecd2c3d1c90f4c6023d431a7c7a(placementMapper, jsonParser));
                }
                adzerkRequest.setPlacements(arrayList3);
                return;
            }
            // A non-array value clears placements.
            adzerkRequest.setPlacements(null);
        } else if ("user".equals(str)) {
            // No start-token check is made here; whatever value sits under the current token is
            // passed to userMapper, and its result, cast to User, is stored.
            adzerkRequest.setUser((User) safedk_JsonMapper_parse_a2ad12dfed7053b655d39d2edc5c07f1(userMapper, jsonParser));
        }
    }

    /**
     * When z is true the fields are wrapped in their own start and end object markers; when false
     * the caller has already opened an object and only the field entries are written into it.
     */
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(AdzerkRequest adzerkRequest, JsonGenerator jsonGenerator, boolean z) throws IOException {
        if (z) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
        }
        // A null list writes no field name at all, so the JSON has no entry for it rather than an
        // explicit null.
        List<Object> blockedCreatives = adzerkRequest.getBlockedCreatives();
        if (blockedCreatives != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "blockedCreatives");
            safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
            for (Object obj : blockedCreatives) {
                // Null elements are dropped on write, so a list [x, null, y] is written with two
                // elements and reads back with two.
                if (obj != null) {
                    // Passes false, unlike placements and user, so objectMapper is not asked to
                    // add start and end object markers around the element.
                    safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(objectMapper, obj, jsonGenerator, false);
                }
            }
            safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
        }
        List<String> keywords = adzerkRequest.getKeywords();
        if (keywords != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "keywords");
            safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
            for (String str : keywords) {
                // Null keywords are skipped the same way: ["a", null, "b"] is written as
                // ["a","b"].
                if (str != null) {
                    safedk_JsonGenerator_writeString_d9597f993d6e7aca33590ff1ebca8e70(jsonGenerator, str);
                }
            }
            safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
        }
        List<Placement> placements = adzerkRequest.getPlacements();
        if (placements != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "placements");
            safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
            for (Placement placement : placements) {
                if (placement != null) {
                    // Passes true so each placement is written as its own complete object inside
                    // the array.
                    safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(placementMapper, placement, jsonGenerator, true);
                }
            }
            safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
        }
        // getUser is read twice, once for the null check and once to write it; a null user leaves
        // the field name out.
        if (adzerkRequest.getUser() != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "user");
            safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(userMapper, adzerkRequest.getUser(), jsonGenerator, true);
        }
        // Closes the object only when this call opened it, keeping the end marker paired with the
        // one written at the top.
        if (z) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
        }
    }

    /**
     * Writes the end of the current array; the write and its timing happen only when DexBridge
     * reports the Jackson library enabled, and otherwise nothing is written.
     */
    public static void safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
                jsonGenerator.writeEndArray();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
            }
        } catch (RuntimeException e) {
            // Runtime exceptions from the write are passed on unchanged.
            throw e;
        } catch (IOException e2) {
            // The checked IOException leaves through rethrow, so it reaches the caller unchanged
            // even though this method declares no throws clause; parse and serialize declare
            // IOException for it.
            throw rethrow(e2);
        }
    }

    /**
     * Writes the end of the current object, under the same library check and timing as the other
     * write wrappers.
     */
    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
                jsonGenerator.writeEndObject();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e2) {
            throw rethrow(e2);
        }
    }

    /**
     * Writes str as the next field name; serialize calls it just before the value of that field.
     */
    public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jsonGenerator, String str) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
                jsonGenerator.writeFieldName(str);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e2) {
            throw rethrow(e2);
        }
    }

    /**
     * Opens a JSON array; serialize pairs each call with writeEndArray after the elements.
     */
    public static void safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
                jsonGenerator.writeStartArray();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e2) {
            throw rethrow(e2);
        }
    }

    /**
     * Opens a JSON object; serialize calls it only when its z flag is true.
     */
    public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
                jsonGenerator.writeStartObject();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e2) {
            throw rethrow(e2);
        }
    }

    /**
     * Writes str as a string value; serialize calls it only for non-null keywords.
     */
    public static void safedk_JsonGenerator_writeString_d9597f993d6e7aca33590ff1ebca8e70(JsonGenerator jsonGenerator, String str) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeString(Ljava/lang/String;)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeString(Ljava/lang/String;)V");
                jsonGenerator.writeString(str);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeString(Ljava/lang/String;)V");
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e2) {
            throw rethrow(e2);
        }
    }

    /**
     * Parses one blockedCreatives element with the given mapper; when the LoganSquare library is
     * reported disabled it returns whatever DexBridge.generateEmptyObject makes for Object,
     * without touching the parser.
     */
    public static Object safedk_JsonMapper_parse_7549a2b421b1f93b6dcfcbb0190ba75d(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (Object) DexBridge.generateEmptyObject("Ljava/lang/Object;");
            }
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object parse = jsonMapper.parse(jsonParser);
            StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return parse;
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e2) {
            throw rethrow(e2);
        }
    }

    /**
     * Parses the user value with the given mapper; the disabled branch returns
     * DexBridge.generateEmptyObject's result for the User type, and the caller casts the Object
     * result to User.
     */
    public static Object safedk_JsonMapper_parse_a2ad12dfed7053b655d39d2edc5c07f1(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (User) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/ads/model/post/User;");
            }
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object parse = jsonMapper.parse(jsonParser);
            StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return parse;
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e2) {
            throw rethrow(e2);
        }
    }

    /**
     * Parses one placement with the given mapper; the disabled branch returns
     * DexBridge.generateEmptyObject's result for the Placement type, and the caller casts the
     * Object result to Placement.
     */
    public static Object safedk_JsonMapper_parse_f39e2ecd2c3d1c90f4c6023d431a7c7a(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (Placement) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/ads/model/post/Placement;");
            }
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object parse = jsonMapper.parse(jsonParser);
            StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return parse;
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e2) {
            throw rethrow(e2);
        }
    }

    /**
     * Passes obj and the z flag unchanged to the given mapper's serialize; because it takes the
     * mapper as an argument, one wrapper serves blockedCreatives, placements and user alike.
     */
    public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper jsonMapper, Object obj, JsonGenerator jsonGenerator, boolean z) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
                jsonMapper.serialize(obj, jsonGenerator, z);
                StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e2) {
            throw rethrow(e2);
        }
    }

    /**
     * Returns the name of the current field; parse calls it while the current token is the field
     * name, before moving to the value.
     */
    public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            String currentName = jsonParser.getCurrentName();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            return currentName;
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e2) {
            throw rethrow(e2);
        }
    }

    /**
     * Has no try block because getCurrentToken declares no IOException; it only reports the token
     * the parser is already on and does not advance it.
     */
    public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
        Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken currentToken = jsonParser.getCurrentToken();
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        return currentToken;
    }

    /**
     * Passes str through as the default that getValueAsString returns when the current value
     * cannot be given as text, such as a JSON null.
     */
    public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser jsonParser, String str) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            String valueAsString = jsonParser.getValueAsString(str);
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            return valueAsString;
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e2) {
            throw rethrow(e2);
        }
    }

    /**
     * Advances the parser by one token and returns it; every loop in parse and parseField relies
     * on this call to move forward.
     */
    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken nextToken = jsonParser.nextToken();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return nextToken;
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e2) {
            throw rethrow(e2);
        }
    }

    /**
     * Returns null rather than the parser when Jackson is reported disabled; the callers here
     * ignore the return value.
     */
    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return null;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            JsonParser skipChildren = jsonParser.skipChildren();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            return skipChildren;
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e2) {
            throw rethrow(e2);
        }
    }

    /**
     * Looks up LoganSquare's mapper for cls; when the library is reported disabled it returns
     * null, which initMappers stores in the field.
     */
    public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class cls) {
        Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            return null;
        }
        StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        JsonMapper mapperFor = LoganSquare.mapperFor(cls);
        StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        return mapperFor;
    }

    /**
     * Supplies JsonToken.END_ARRAY for the element loops in parseField; when Jackson is reported
     * disabled it returns DexBridge.generateEmptyObject's value for JsonToken instead.
     */
    public static JsonToken safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.END_ARRAY;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    /**
     * Supplies JsonToken.END_OBJECT, which ends the field loop in parse; the disabled branch
     * behaves as in the other token getters.
     */
    public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.END_OBJECT;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    /**
     * Supplies JsonToken.START_ARRAY, which parseField compares against to decide between building
     * a list and setting null.
     */
    public static JsonToken safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.START_ARRAY;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    /**
     * Supplies JsonToken.START_OBJECT, which parse requires as the first token before reading any
     * field.
     */
    public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.START_OBJECT;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown unchanged; T is
        // inferred as RuntimeException at each call, and the RuntimeException return type lets
        // callers write throw rethrow(e) so the compiler sees that control ends there.
        throw (T) th;
    }
}
