/*
 * Reads and writes Data objects as JSON for LoganSquare, and hands the single customData field to
 * the mapper for CustomData. parse walks the parser token by token and passes each field value to
 * parseField, while serialize writes customData only when it is set. Every Jackson and LoganSquare
 * call goes through a static wrapper. Each wrapper logs the call, checks DexBridge.isSDKEnabled
 * for the library, and wraps the real call in StartTimeStats start and stop measurements. The
 * shared customDataMapper is looked up once when the class loads, so parse and serialize both
 * depend on that initializer.
 */
package com.fenbelio.mobile.engine.ads.model.fetch;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;

public final class Data$$JsonObjectMapper extends JsonMapper<Data> {

    /**
     * Shared by parseField and serialize. Only initMapper assigns it, so it keeps its default null
     * if the static initializer's library check fails at class load.
     */
    private static JsonMapper<CustomData> customDataMapper;

    static {
        Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/ads/model/fetch/Data$$JsonObjectMapper;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare",
                    "Lcom/fenbelio/mobile/ads/model/fetch/Data$$JsonObjectMapper;-><clinit>()V");
            initMapper();
            StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/ads/model/fetch/Data$$JsonObjectMapper;-><clinit>()V");
        }
    }

    /**
     * Gets the mapper through the wrapper, which returns null instead of calling
     * LoganSquare.mapperFor when the LoganSquare check fails.
     */
    static void initMapper() {
        customDataMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(CustomData.class);
    }

    @Override
    public Data parse(JsonParser jsonParser) throws IOException {
        Data instance = new Data();
        // A parser that has not been advanced yet has no current token, so one nextToken call
        // moves it onto the first token. A parser that is already positioned is left where it is,
        // as when parseField hands the value of customData to a nested mapper.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
        }
        // Any value other than an object gives null. skipChildren first moves past it, so an input
        // such as [1,2] is consumed up to its closing bracket and the caller's parser stays in
        // step.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser)
                != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
            return null;
        }
        // Each pass reads one name/value pair. nextToken lands on the field name, getCurrentName
        // reads it, and the second nextToken moves to the value. The loop ends when the object's
        // closing brace comes back.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
                != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
            parseField(instance, fieldName, jsonParser);
            // Skips any object or array value that parseField left unread, so unknown fields are
            // ignored. For {"customData":{...},"tags":[1,2]} the tags array is skipped to its
            // closing bracket. After customData the parser already sits on the nested END_OBJECT,
            // so nothing is skipped.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
        }
        return instance;
    }

    @Override
    public void parseField(Data instance, String fieldName, JsonParser jsonParser) throws IOException {
        // customData is the only name recognised; parse skips any other name's value.
        if ("customData".equals(fieldName)) {
            instance.setCustomData((CustomData) safedk_JsonMapper_parse_b6bc1a1a412aeeed64a69d306e0cc7f5(customDataMapper, jsonParser));
        }
    }

    @Override
    public void serialize(Data object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // When writeStartAndEnd is false, the caller owns the braces, and customData goes into an
        // object the caller already opened.
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
        }
        // A null customData is left out entirely rather than written as JSON null, so an empty
        // Data with braces comes out as {}.
        if (object.getCustomData() != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "customData");
            // Passing true makes the CustomData mapper write its own braces, giving
            // {"customData":{...}}.
            safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(customDataMapper, object.getCustomData(), jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
        }
    }

    /**
     * The wrappers below share one shape. Each logs the call, skips the real call when
     * DexBridge.isSDKEnabled reports the library disabled, and otherwise times it between
     * startMeasure and stopMeasure. If the real call throws, stopMeasure is not reached and the
     * throwable is rethrown unchanged through sneakyThrow. With the library disabled, no end
     * marker is written here.
     */
    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator generator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            generator.writeEndObject();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    /**
     * With the Jackson check failing, no field name is written.
     */
    public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator generator, String fieldName) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            generator.writeFieldName(fieldName);
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator generator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            generator.writeStartObject();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    /**
     * When the LoganSquare check fails, the mapper argument is unused. The result is whatever
     * DexBridge.generateEmptyObject returns for the CustomData descriptor.
     */
    public static Object safedk_JsonMapper_parse_b6bc1a1a412aeeed64a69d306e0cc7f5(JsonMapper mapper, JsonParser parser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (CustomData) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/ads/model/fetch/CustomData;");
            }
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare",
                    "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object parsed = mapper.parse(parser);
            StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return parsed;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * When the LoganSquare check fails, nothing is written for the value, even though serialize
     * may already have written its field name through the Jackson wrapper.
     */
    public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper mapper, Object value, JsonGenerator generator, boolean writeStartAndEnd) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return;
            }
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare",
                    "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            mapper.serialize(value, generator, writeStartAndEnd);
            StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The disabled branch returns generateEmptyObject for the String descriptor. parseField
     * compares with "customData".equals, so a null name simply matches nothing.
     */
    public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser parser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            String currentName = parser.getCurrentName();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            return currentName;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Unlike most wrappers here, this one has no try block, so anything getCurrentToken throws
     * passes straight through without the sneakyThrow step.
     */
    public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser parser) {
        Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken currentToken = parser.getCurrentToken();
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        return currentToken;
    }

    /**
     * parse compares this result with END_OBJECT, so the value returned on the disabled branch
     * decides when its field loop stops.
     */
    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser parser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken token = parser.nextToken();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return token;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns null instead of the parser when the Jackson check fails. parse ignores the return
     * value in both places it calls this.
     */
    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser parser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return null;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            JsonParser result = parser.skipChildren();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Called only from initMapper, so a null return on the disabled branch becomes the stored
     * customDataMapper.
     */
    public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class type) {
        Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            return null;
        }
        StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare",
                "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        JsonMapper mapper = LoganSquare.mapperFor(type);
        StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        return mapper;
    }

    /**
     * parse compares this constant by identity in its loop condition and fetches it again on every
     * pass.
     */
    public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken token = JsonToken.END_OBJECT;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return token;
    }

    /**
     * Fetched once per parse call to test whether the input starts with an object.
     */
    public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken token = JsonToken.START_OBJECT;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return token;
    }


    /**
     * Throws any Throwable, checked or not, without declaring it. The cast to T is erased, and
     * Java infers T as RuntimeException at each call site. The RuntimeException return type lets
     * callers write throw sneakyThrow(t), so the statement counts as never completing. The method
     * itself never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
