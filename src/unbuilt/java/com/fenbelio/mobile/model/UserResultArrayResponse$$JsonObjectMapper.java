/*
 * Converts between JSON objects and UserResultArrayResponse values, reading the keys "data",
 * "status" and "success" and writing them back out. parse walks the token stream of a Jackson
 * JsonParser and hands each key and its value to parseField. parseField delegates each element of
 * the "data" array to the UserResult mapper in the static userResultMapper field, which the static
 * initializer fills once per class load. serialize writes the same three keys through a
 * JsonGenerator and reuses that mapper for each list element. Each library call goes through a
 * static wrapper that logs the call and returns a fallback unless DexBridge reports the owning
 * library as enabled; otherwise it brackets the real call with StartTimeStats start and stop
 * measurements.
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
 * Extends LoganSquare's JsonMapper for UserResultArrayResponse. The parse, parseField and
 * serialize overrides are the entry points, and the static safedk_ methods wrap the library calls
 * those overrides make.
 */
public final class UserResultArrayResponse$$JsonObjectMapper extends JsonMapper<UserResultArrayResponse> {

    static {
        // Logs once, when the class is initialized, before the enabled check, so the trace appears
        // even when the mapper lookup is skipped.
        Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/UserResultArrayResponse$$JsonObjectMapper;-><clinit>()V");
        // The nested mapper is only resolved while the SDK is enabled; otherwise it stays null
        if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            // The measurement starts under the library name and stops under the same method
            // descriptor, so it times only the mapper lookup between the two calls.
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/model/UserResultArrayResponse$$JsonObjectMapper;-><clinit>()V");
            safedk_UserResultArrayResponse$$JsonObjectMapper_clinit_57b344bdbf25a44608820deac7994500();
            StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/model/UserResultArrayResponse$$JsonObjectMapper;-><clinit>()V");
        }
    }

    /**
     * Returns LoganSquare's mapper for cls, or null when LoganSquare is reported disabled. This
     * wrapper has no try block, so anything mapperFor throws propagates as is; when called from
     * the static initializer, an unchecked exception becomes an ExceptionInInitializerError.
     */
    public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class cls) {
        Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            return null;
        }
        StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        JsonMapper mapper = LoganSquare.mapperFor(cls);
        StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        return mapper;
    }

    /**
     * Jackson's getValueAsInt coerces the current scalar: a numeric string such as "200" yields
     * 200, and a value it cannot convert yields 0. The disabled fallback is also 0, so parseField
     * cannot tell the two cases apart.
     */
    public static int safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return 0;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            int valueAsInt = jsonParser.getValueAsInt();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            return valueAsInt;
        } catch (Throwable thrown) {
            // An IOException from Jackson reaches the caller unchanged through rethrow$, so parse
            // still throws the IOException it declares.
            throw rethrow$(thrown);
        }
    }

    /**
     * Jackson coerces here too: a true token and a non-zero integer give true, and anything it
     * cannot convert gives false, the same value as the disabled fallback.
     */
    public static boolean safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return false;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
            boolean valueAsBoolean = jsonParser.getValueAsBoolean();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
            return valueAsBoolean;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Returns the token the parser is on without advancing it. A null result means nothing has
     * been read yet, and parse uses that to decide whether to pull the first token. When Jackson
     * is disabled, the result is whatever DexBridge.generateEmptyObject yields for the JsonToken
     * descriptor.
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
     * Callers compare this constant by identity with ==, which works because enum constants are
     * singletons.
     */
    public static JsonToken safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken token = JsonToken.START_ARRAY;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        return token;
    }

    /**
     * Supplies the terminator for the element loop in parseField; that loop ends only when
     * nextToken returns this same constant.
     */
    public static JsonToken safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken token = JsonToken.END_ARRAY;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        return token;
    }

    /**
     * Delegates one value to the given mapper and returns the result as Object, which parseField
     * casts to UserResult. The disabled fallback is built from the UserResult descriptor whichever
     * mapper was passed.
     */
    public static Object safedk_JsonMapper_parse_9b45d996e86a0a82bd0fc935911003ee(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (UserResult) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/UserResult;");
            }
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object parsed = jsonMapper.parse(jsonParser);
            StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return parsed;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * When the parser is on START_OBJECT or START_ARRAY, Jackson advances it to the matching end
     * token; on any other token the parser stays where it is.
     */
    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return null;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            JsonParser parser = jsonParser.skipChildren();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            return parser;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * parse compares the first token against this constant to tell an object body from any other
     * top-level value.
     */
    public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken token = JsonToken.START_OBJECT;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return token;
    }

    /**
     * Advances the parser one token and returns it, or null at the end of input. The field loop in
     * parse and the element loop in parseField both step forward through this wrapper.
     */
    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken token = jsonParser.nextToken();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return token;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * parse reads the key while the parser is still on the FIELD_NAME token and only then steps
     * onto the value.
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
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Loop sentinel for parse: the field loop runs until nextToken lands on this constant, so {}
     * yields an instance holding only constructor values.
     */
    public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken token = JsonToken.END_OBJECT;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return token;
    }

    /**
     * Mapper for each element of the "data" list, shared by parseField and serialize. The static
     * initializer writes it once, and every later call reads it.
     */
    private static JsonMapper<UserResult> userResultMapper;

    /**
     * Called only from the static initializer, and only while LoganSquare is enabled, so the
     * lookup runs at most once per class load.
     */
    static void safedk_UserResultArrayResponse$$JsonObjectMapper_clinit_57b344bdbf25a44608820deac7994500() {
        userResultMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(UserResult.class);
    }

    /**
     * Example: for {"status":200,"success":true} on a fresh parser, the current token is null, so
     * one nextToken lands on START_OBJECT. The loop then reads key "status", steps to 200 and
     * calls parseField, then does the same for "success" and true. It stops when nextToken returns
     * END_OBJECT, giving status 200 and success true.
     */
    @Override 
    public UserResultArrayResponse parse(JsonParser jsonParser) throws IOException {
        // Created up front so that keys absent from the JSON keep whatever the no-argument
        // constructor leaves.
        UserResultArrayResponse instance = new UserResultArrayResponse();
        // When the caller has already moved the parser onto START_OBJECT, as parseField does
        // before handing elements to the nested mapper, this step consumes nothing.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
        }
        // Any other top-level value, such as an array or a scalar, is skipped past entirely, and
        // the method returns null rather than an empty instance.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
            return null;
        }
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
            // Steps from the key onto its value, so parseField always starts on the value's first
            // token.
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
            parseField(instance, fieldName, jsonParser);
            // Needed for keys that parseField ignores. If an unknown key holds {"a":1}, parseField
            // leaves the parser on START_OBJECT, and this call jumps to the matching END_OBJECT,
            // so the next nextToken yields the following key instead of "a". After a handled value
            // the parser is on a scalar or on END_ARRAY, where this call does not move it.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
        }
        return instance;
    }

    /**
     * Matches fieldName by exact, case-sensitive comparison and leaves the value of any other key
     * for parse to skip. A repeated key is applied again, so its last occurrence wins.
     */
    @Override 
    public void parseField(UserResultArrayResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("data".equals(fieldName)) {
            // Only an array becomes a list; null, a number, a string or an object under "data"
            // sets data to null instead.
            if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
                ArrayList<UserResult> collection = new ArrayList<UserResult>();
                // Each nextToken moves onto the first token of the next element, and the
                // UserResult mapper consumes that element up to its end, so the following
                // nextToken lands on the next element or on END_ARRAY. For "data":[] the first
                // nextToken is already END_ARRAY, so data becomes an empty list, not null.
                while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
                    // Whatever the nested mapper returns for an element, including null, is added
                    // to the list as is.
                    UserResult item = (UserResult) safedk_JsonMapper_parse_9b45d996e86a0a82bd0fc935911003ee(userResultMapper, jsonParser);
                    collection.add(item);
                }
                // The list is set only after the closing bracket, so an exception thrown part-way
                // through the array leaves data untouched.
                instance.setData(collection);
            } else {
                instance.setData(null);
            }
        } else if ("status".equals(fieldName)) {
            // Coerced by getValueAsInt, so "status":"404" gives 404 and "status":null gives 0.
            instance.setStatus(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
        } else if ("success".equals(fieldName)) {
            // Coerced by getValueAsBoolean, so "success":1 gives true and "success":null gives
            // false.
            instance.setSuccess(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
        }
    }

    /**
     * With writeStartAndEnd false, only the key/value pairs are written, so a caller can add them
     * to an object it has already opened and will close itself.
     */
    @Override 
    public void serialize(UserResultArrayResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
        }
        // A null list leaves out the "data" key entirely instead of writing null. On parsing, a
        // missing key leaves data at its constructor value, while an explicit null would set it to
        // null.
        List<UserResult> lslocaldata = object.getData();
        if (lslocaldata != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "data");
            safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
            for (UserResult lslocaldataElement : lslocaldata) {
                // Null elements are dropped, so [a, null, b] is written as a two-element array and
                // reads back with two entries.
                if (lslocaldataElement != null) {
                    // Passing true makes the UserResult mapper write its own braces around each
                    // element.
                    safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(userResultMapper, lslocaldataElement, jsonGenerator, true);
                }
            }
            safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
        }
        // status and success are written on every call, even when they hold 0 and false, so the
        // output carries both keys.
        safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "status", object.getStatus());
        safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "success", object.isSuccess());
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
        }
    }

    /**
     * Unlike the parsing wrappers, the generator wrappers return nothing; when Jackson is disabled
     * they skip the write, and the output lacks that token.
     */
    public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
                jsonGenerator.writeStartObject();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * path is the key to write; serialize passes only the literal "data" here.
     */
    public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jsonGenerator, String path) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
                jsonGenerator.writeFieldName(path);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Opens the array that the per-element serialize calls fill; the writeEndArray call after the
     * loop closes it.
     */
    public static void safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
                jsonGenerator.writeStartArray();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * serialize calls this inside the same non-null branch that opened the array, so the brackets
     * stay balanced.
     */
    public static void safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
                jsonGenerator.writeEndArray();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Pairs with writeStartObject: serialize calls both or neither, depending on writeStartAndEnd.
     */
    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
                jsonGenerator.writeEndObject();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Writes the key and its int value in one step; for example, path "status" with field 200
     * gives "status":200.
     */
    public static void safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(JsonGenerator jsonGenerator, String path, int field) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
                jsonGenerator.writeNumberField(path, field);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Writes the key followed by true or false as a JSON literal, not as a string.
     */
    public static void safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(JsonGenerator jsonGenerator, String path, boolean field) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
                jsonGenerator.writeBooleanField(path, field);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Serializes one list element through the nested mapper. If LoganSquare is disabled, nothing
     * is written for the element, while the array brackets around it depend only on the Jackson
     * check.
     */
    public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper jsonMapper, Object item, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
                jsonMapper.serialize(item, jsonGenerator, writeStartAndEnd);
                StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the compiler sees no checked
        // exception. The cast is erased at run time, so the original IOException or Error passes
        // through as the same object. The RuntimeException return type lets callers write throw
        // rethrow$(...) so their catch branch visibly ends.
        throw (T) thrown;
    }
}
