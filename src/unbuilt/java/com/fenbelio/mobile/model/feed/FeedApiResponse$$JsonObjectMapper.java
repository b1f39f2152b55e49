/*
 * Converts between JSON text and FeedApiResponse objects by streaming tokens: parse reads with a
 * Jackson JsonParser and serialize writes with a JsonGenerator. parse checks that the input is an
 * object, then walks its keys and hands each value to parseField. parseField reads only the "data"
 * key and passes that nested object to callMapper, the FeedApiResponseData mapper that the static
 * initializer resolves once. serialize mirrors this and writes "data" through the same callMapper
 * when it is non-null. Every Jackson and LoganSquare call goes through a static wrapper that logs
 * the call and returns early unless DexBridge reports the library enabled. When it does go ahead,
 * the wrapper brackets the real call with StartTimeStats startMeasure and stopMeasure.
 */
package com.fenbelio.mobile.model.feed;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;

/**
 * Holds no per-instance state, so one instance can serve any number of parse and serialize calls.
 * The only shared state is the static callMapper, which parseField and serialize both read.
 */
public final class FeedApiResponse$$JsonObjectMapper extends JsonMapper<FeedApiResponse> {
    /**
     * Mapper for the nested data object, written once during class initialization and only read
     * afterwards. If the LoganSquare check in the static block fails, it keeps this null initial
     * value. It is also null when the mapperFor wrapper returns null.
     */
    private static JsonMapper<FeedApiResponse.FeedApiResponseData> callMapper = null;

    static {
        // Runs once, when the class is first initialized. It always logs, but it resolves
        // callMapper only when DexBridge reports LoganSquare enabled, and it times that lookup.
        Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/feed/FeedApiResponse$$JsonObjectMapper;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/model/feed/FeedApiResponse$$JsonObjectMapper;-><clinit>()V");
            // There is no finally, so stopMeasure runs only if this call returns normally; an
            // exception during the lookup leaves the measurement open and propagates out of class
            // initialization.
            safedk_FeedApiResponse$$JsonObjectMapper_clinit_8f483cce1436928bd3aed39161b2a930();
            instance.stopMeasure("Lcom/fenbelio/mobile/model/feed/FeedApiResponse$$JsonObjectMapper;-><clinit>()V");
        }
    }

    /**
     * Fetches the FeedApiResponseData mapper through the timed mapperFor wrapper and stores it in
     * the static field that parseField and serialize share.
     */
    static void safedk_FeedApiResponse$$JsonObjectMapper_clinit_8f483cce1436928bd3aed39161b2a930() {
        callMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(FeedApiResponse.FeedApiResponseData.class);
    }

    @Override
    public FeedApiResponse parse(JsonParser jParser) throws IOException {
        // The instance is created before any token is examined, but it is returned only when the
        // input turns out to be a JSON object.
        FeedApiResponse instance = new FeedApiResponse();
        // A parser that has never been advanced has no current token, so it is stepped once to
        // reach the first one. A parser already positioned by an outer mapper, for example on the
        // value of a "data" key, is left where it is.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jParser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jParser);
        }
        // Any value other than an object start yields null rather than an empty instance, and it
        // is skipped together with its children. Example: for the input null, the current token is
        // VALUE_NULL, skipChildren does nothing for a scalar, and parse returns null. For an
        // array, skipChildren moves past the whole array first.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jParser);
            return null;
        }
        // Each pass advances to the next FIELD_NAME token, and the loop stops at the END_OBJECT
        // that closes the object checked above. Example: {"data":{...},"x":1} runs two passes, one
        // per key, and {} runs none and returns an empty instance.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jParser);
            // Steps from the key onto its value, so parseField sees the value's first token as the
            // current one.
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jParser);
            // Every key reaches parseField, including unknown ones, which parseField simply
            // ignores.
            parseField(instance, fieldName, jParser);
            // After parseField, this consumes any object or array value that was left unread, such
            // as an ignored key holding {...}, so the next nextToken lands on a field name or
            // END_OBJECT. For scalars, and for values the nested mapper already read up to their
            // end token, it does nothing.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jParser);
        }
        return instance;
    }

    @Override
    public void parseField(FeedApiResponse instance, String fieldName, JsonParser jParser) throws IOException {
        // "data" is the only recognized key, and the match is exact and case-sensitive. If the key
        // appears twice, the later value replaces the earlier one.
        if ("data".equals(fieldName)) {
            // The wrapper returns Object, hence the cast. Because the nested parse returns null
            // for a non-object value, a JSON null here leaves data null.
            instance.data = (FeedApiResponse.FeedApiResponseData) safedk_JsonMapper_parse_7e5676678efe11c308904b29246694e0(callMapper, jParser);
            return;
        }
    }

    @Override
    public void serialize(FeedApiResponse object, JsonGenerator jGen, boolean writeStartAndEnd) throws IOException {
        // A false flag lets a caller write these fields into an object it has already opened; true
        // wraps them in their own braces.
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jGen);
        }

        // A null data is left out entirely rather than written as "data":null, so an empty
        // instance serializes to {} when the braces are written.
        if (object.data != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jGen, "data");
            // Passing true makes the nested mapper write its own braces, which produces
            // "data":{...} right after the field name.
            safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(callMapper, object.data, jGen, true);
        }

        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jGen);
        }
    }

    /**
     * Closes the innermost open JSON object. When DexBridge reports Jackson disabled, it returns
     * before writing anything.
     */
    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jGen) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            // Any throwable from the generator, IOException included, falls into the catch below
            // and is rethrown as it is.
            jGen.writeEndObject();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
        } catch (Throwable thrown) {
            // rethrow$ throws thrown itself and never returns; the throw keyword only shows the
            // compiler that the catch block ends here.
            throw rethrow$(thrown);
        }
    }

    /**
     * Writes a key that must be followed by exactly one value. serialize always follows it with
     * the nested mapper's object.
     */
    public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jGen, String str) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            jGen.writeFieldName(str);
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Opens a JSON object. Like the other generator wrappers, it writes nothing when Jackson is
     * reported disabled.
     */
    public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jGen) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            jGen.writeStartObject();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Delegates to the given mapper's parse and returns its result as Object. When LoganSquare is
     * reported disabled, it skips parsing and returns DexBridge.generateEmptyObject for the
     * FeedApiResponseData type descriptor, and the parser is not advanced.
     */
    public static Object safedk_JsonMapper_parse_7e5676678efe11c308904b29246694e0(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (FeedApiResponse.FeedApiResponseData) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/feed/FeedApiResponse$FeedApiResponseData;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object object = jsonMapper.parse(jsonParser);
            instance.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return object;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Passes z through unchanged as the nested mapper's writeStartAndEnd flag. Nothing is written
     * when LoganSquare is reported disabled.
     */
    public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper jsonMapper, Object object, JsonGenerator jsonGenerator, boolean z) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            jsonMapper.serialize(object, jsonGenerator, z);
            instance.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Returns the key of the current FIELD_NAME token. parse calls it before stepping onto the
     * value, while that key is still current.
     */
    public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            String str = jsonParser.getCurrentName();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            return str;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Has no try/catch, unlike most wrappers here, so any runtime exception propagates directly.
     * parse uses it to detect an unadvanced parser (null token) and to test for an object start.
     */
    public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
        Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = jsonParser.getCurrentToken();
        instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    /**
     * Advances the parser and returns the new token. Per Jackson, it returns null at the end of
     * input. parse depends on it both to step onto values and to find the closing END_OBJECT.
     */
    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken jsonToken = jsonParser.nextToken();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return jsonToken;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Returns null instead of the parser when Jackson is reported disabled. Every caller in this
     * class ignores the return value.
     */
    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return null;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            JsonParser jsonParser2 = jsonParser.skipChildren();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            return jsonParser2;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Reached only from the static initialization path. It returns null without any lookup when
     * LoganSquare is reported disabled.
     */
    public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class cls) {
        Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        JsonMapper jsonMapper = LoganSquare.mapperFor(cls);
        instance.stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        return jsonMapper;
    }

    /**
     * Supplies the END_OBJECT constant for parse's loop test. Tokens are compared with != and ==,
     * which is reliable for enum constants.
     */
    public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.END_OBJECT;
        instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    /**
     * Supplies the START_OBJECT constant that parse checks the first token against.
     */
    public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.START_OBJECT;
        instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is erased at run time, so the cast checks nothing, and the original throwable
        // propagates unchanged and undeclared.
        throw (T) thrown;
    }
}
