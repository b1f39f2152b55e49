/*
 * Reads and writes a PromotedPost as a JSON object with two nested fields, "decisions" and "user".
 * Each nested field goes to its own LoganSquare mapper, which is looked up once when the class
 * loads. parse walks the Jackson token stream and hands each field name to parseField, which fills
 * the matching setter. serialize does the reverse and writes only non-null fields. Every Jackson
 * and LoganSquare call goes through a static wrapper that logs the call, runs it only when
 * DexBridge reports that library enabled, and times it with StartTimeStats.
 */
package com.fenbelio.mobile.engine.ads.model.fetch;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fenbelio.mobile.ads.model.fetch.User;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;

public final class PromotedPost$$JsonObjectMapper extends JsonMapper<PromotedPost> {

    /**
     * Static and shared by every instance of this mapper, so parse and serialize both depend on
     * it. The static initializer fills it, and only when LoganSquare is enabled; otherwise it
     * stays null.
     */
    private static JsonMapper<User> COM_IMGUR_MOBILE_ADS_MODEL_FETCH_USER__JSONOBJECTMAPPER = null;
    /**
     * Filled alongside the User mapper above, under the same enabled check, and read by both
     * parseField and serialize.
     */
    private static JsonMapper<Decisions> COM_IMGUR_MOBILE_ADS_MODEL_FETCH_DECISIONS__JSONOBJECTMAPPER = null;
    

    /**
     * Expects the parser either before any token or on the object's opening brace. It returns a
     * populated PromotedPost, or null when the current value is not an object.
     */
    @Override
    public PromotedPost parse(JsonParser jsonParser) throws IOException {
        PromotedPost instance = new PromotedPost();
        // A fresh parser has no current token yet, so it is advanced once to reach the first token
        // of the value.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
        }
        // JsonToken is an enum, so comparing by reference is enough. For input such as [1,2],
        // skipChildren jumps past the whole array so the caller's stream stays aligned, and null
        // is returned.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
            return null;
        }
        // Each nested value is fully consumed before the loop calls nextToken again, so the
        // END_OBJECT that stops the loop belongs to this object, not to a child.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
            // Moves from the field name onto its value, which is where parseField and the nested
            // mappers expect the parser to sit.
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
            parseField(instance, fieldName, jsonParser);
            // For fields parseField ignores, this skips a whole object or array value. With
            // {"user":{...},"extra":[1,[2]]}, the "extra" entry is left untouched by parseField,
            // and skipChildren moves to its matching closing bracket. For scalars, and for values
            // a nested mapper already consumed, it changes nothing.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
        }
        return instance;
    }

    /**
     * Only "decisions" and "user" are recognised; any other name is ignored and left for parse to
     * skip. A repeated field name calls the setter again, so the last value wins.
     */
    @Override
    public void parseField(PromotedPost instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("decisions".equals(fieldName)) {
            instance.setDecisions((Decisions) safedk_JsonMapper_parse_b349699811cc649a875faad2f51222f9(COM_IMGUR_MOBILE_ADS_MODEL_FETCH_DECISIONS__JSONOBJECTMAPPER, jsonParser));
        } else if ("user".equals(fieldName)) {
            instance.setUser((User) safedk_JsonMapper_parse_5bd13ccbf5d7266124e9ac303195cb40(COM_IMGUR_MOBILE_ADS_MODEL_FETCH_USER__JSONOBJECTMAPPER, jsonParser));
        }
    }

    /**
     * With writeStartAndEnd false, only the field entries are written, so a caller can add them to
     * an object it has already opened. With true, they are wrapped in their own braces.
     */
    @Override
    public void serialize(PromotedPost object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
        }
        // Null fields are left out entirely rather than written as JSON null, and "decisions" is
        // always written before "user".
        if (object.getDecisions() != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "decisions");
            // The nested mapper is passed true, so each nested value comes out as a complete
            // object of its own.
            safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_ADS_MODEL_FETCH_DECISIONS__JSONOBJECTMAPPER, object.getDecisions(), jsonGenerator, true);
        }
        if (object.getUser() != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "user");
            safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_ADS_MODEL_FETCH_USER__JSONOBJECTMAPPER, object.getUser(), jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
        }
    }

    /**
     * Run only from the static initializer. It resolves both nested mappers through the
     * LoganSquare wrapper, which returns null while that library is disabled.
     */
    static void safedk_PromotedPost$$JsonObjectMapper_clinit_2032bc2d4ec00662ab00b32bcb8f6c2e() {
        COM_IMGUR_MOBILE_ADS_MODEL_FETCH_USER__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(User.class);
        COM_IMGUR_MOBILE_ADS_MODEL_FETCH_DECISIONS__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Decisions.class);
    }

    /**
     * Logs the JVM descriptor, checks DexBridge.isSDKEnabled for the Jackson package, and brackets
     * the real call between startMeasure and stopMeasure. When the check fails, the call is
     * skipped and nothing is written. A throwable from the call skips stopMeasure and leaves
     * through rethrow$, so a checked IOException escapes a method that declares none.
     */
    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
                jsonGenerator.writeEndObject();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Same guarded pattern as the writeEndObject wrapper; while Jackson is disabled, no field name
     * is written.
     */
    public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jsonGenerator, String fieldName) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
                jsonGenerator.writeFieldName(fieldName);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
                jsonGenerator.writeStartObject();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Used for the "user" field. While LoganSquare is disabled, it returns whatever
     * DexBridge.generateEmptyObject gives for the User type descriptor, and the mapper is never
     * touched.
     */
    public static Object safedk_JsonMapper_parse_5bd13ccbf5d7266124e9ac303195cb40(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (User) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/ads/model/fetch/User;");
            }
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object parse = jsonMapper.parse(jsonParser);
            StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return parse;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Same as the User parse wrapper, except that the disabled fallback asks DexBridge for the
     * Decisions type descriptor instead.
     */
    public static Object safedk_JsonMapper_parse_b349699811cc649a875faad2f51222f9(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (Decisions) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/ads/model/fetch/Decisions;");
            }
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object parse = jsonMapper.parse(jsonParser);
            StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return parse;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Shared by both nested fields. While LoganSquare is disabled, the nested value is not
     * written, although the field name before it may already have been.
     */
    public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper jsonMapper, Object object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
                jsonMapper.serialize(object, jsonGenerator, writeStartAndEnd);
                StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * While Jackson is disabled, the field name handed to parseField is the generateEmptyObject
     * result for String, not a real name from the stream.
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
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * This wrapper has no try block, so anything thrown by the parser or the timing calls
     * propagates directly instead of through rethrow$.
     */
    public static com.fasterxml.jackson.core.JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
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
     * parse calls this both to start reading and to step between names and values. While Jackson
     * is disabled, it returns the generateEmptyObject result for JsonToken instead of advancing.
     */
    public static com.fasterxml.jackson.core.JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken nextToken = jsonParser.nextToken();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return nextToken;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns null when Jackson is disabled; parse ignores the return value either way.
     */
    public static com.fasterxml.jackson.core.JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return null;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            JsonParser skipChildren = jsonParser.skipChildren();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            return skipChildren;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns null while LoganSquare is disabled. That null is what the static mapper fields keep
     * in that case.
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
     * parse calls this on every loop check to get the token that ends the object. The disabled
     * path returns the generateEmptyObject result instead of the constant.
     */
    public static com.fasterxml.jackson.core.JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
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
     * Read once per parse call, for the check on the opening brace.
     */
    public static com.fasterxml.jackson.core.JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.START_OBJECT;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is rethrown
        // unchanged and no RuntimeException is ever returned. Callers write "throw rethrow$(...)"
        // only so the compiler sees that path end.
        throw (T) thrown;
    }

    static {
        // Runs once when the class is first loaded, before any parse or serialize call. The mapper
        // lookup happens only if LoganSquare is enabled at that moment; otherwise both mapper
        // fields stay null.
        Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/ads/model/fetch/PromotedPost$$JsonObjectMapper;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/ads/model/fetch/PromotedPost$$JsonObjectMapper;-><clinit>()V");
            safedk_PromotedPost$$JsonObjectMapper_clinit_2032bc2d4ec00662ab00b32bcb8f6c2e();
            StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/ads/model/fetch/PromotedPost$$JsonObjectMapper;-><clinit>()V");
        }
    }
}
