/*
 * Converts Post objects to and from JSON by walking a Jackson token stream, and hands the nested
 * cover object to a LoganSquare mapper that the static initializer resolves once. Every Jackson or
 * LoganSquare call goes through a static wrapper. The wrapper logs the call and checks through
 * DexBridge whether that library is enabled. If it is, the wrapper times the real call between
 * StartTimeStats start and stop; if not, it skips the call and returns a fallback such as false,
 * null or a DexBridge empty object. parse drives the token loop and calls parseField once per
 * field, while serialize writes the fields in a fixed order, and wrapped failures leave through
 * rethrow$ so checked IOExceptions reach the caller unchanged.
 */
package com.fenbelio.mobile.model.comment;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;

public final class Post$$JsonObjectMapper extends JsonMapper<Post> {
    /**
     * Mapper for the nested cover object, shared by parseField and serialize; it stays null if the
     * static initializer's SDK check fails, and also if mapperFor's own check returns null.
     */
    private static JsonMapper<Cover> COM_IMGUR_MOBILE_MODEL_COMMENT_COVER__JSONOBJECTMAPPER = null;

    // The Cover mapper is only resolved when the LoganSquare SDK is enabled.
    static {
        Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/comment/Post$$JsonObjectMapper;-><clinit>()V");
        // When this check fails the Cover mapper field stays null; the parse wrapper then returns
        // an empty Cover without touching it, and the serialize wrapper skips its call, since both
        // test the same library flag first.
        if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/model/comment/Post$$JsonObjectMapper;-><clinit>()V");
            safedk_Post$$JsonObjectMapper_clinit_6cba9b7eccb88723f6fc78b0798b8dc7();
            instance.stopMeasure("Lcom/fenbelio/mobile/model/comment/Post$$JsonObjectMapper;-><clinit>()V");
        }
    }

    /**
     * Pattern shared by every void wrapper below: when Jackson is disabled the write is skipped
     * and nothing reaches the generator, and any throwable, including an IOException from the
     * generator, is rethrown as is through rethrow$.
     */
    public static void safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(JsonGenerator jsonGenerator, String fieldName, boolean value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats instance = StartTimeStats.getInstance();
                instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
                jsonGenerator.writeBooleanField(fieldName, value);
                instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats instance = StartTimeStats.getInstance();
                instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
                jsonGenerator.writeEndObject();
                instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jsonGenerator, String fieldName) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats instance = StartTimeStats.getInstance();
                instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
                jsonGenerator.writeFieldName(fieldName);
                instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats instance = StartTimeStats.getInstance();
                instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
                jsonGenerator.writeStartObject();
                instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator jsonGenerator, String fieldName, String value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats instance = StartTimeStats.getInstance();
                instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
                jsonGenerator.writeStringField(fieldName, value);
                instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Takes the raw JsonMapper type, so the result is an Object that parseField casts to Cover.
     * When LoganSquare is disabled it returns a DexBridge empty Cover before using jsonMapper, so
     * a null Cover mapper field is never dereferenced in that state.
     */
    public static Object safedk_JsonMapper_parse_f5a0e0718e65aee3453d31fe85248e69(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (Cover) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/comment/Cover;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object parse = jsonMapper.parse(jsonParser);
            instance.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return parse;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * serialize passes writeStartAndEnd true so the nested cover gets its own braces after its
     * field name.
     */
    public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper jsonMapper, Object object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                StartTimeStats instance = StartTimeStats.getInstance();
                instance.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
                jsonMapper.serialize(object, jsonGenerator, writeStartAndEnd);
                instance.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * parse calls this while the parser sits on a field name, before advancing to that field's
     * value.
     */
    public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            String currentName = jsonParser.getCurrentName();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            return currentName;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Called twice at the top of parse: once to see whether the parser has started, and once to
     * check for START_OBJECT.
     */
    public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
        Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken currentToken = jsonParser.getCurrentToken();
        instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        return currentToken;
    }

    /**
     * Falls back to false when Jackson is disabled, which matches Post's default for onAlbum.
     */
    public static boolean safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return false;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
            boolean valueAsBoolean = jsonParser.getValueAsBoolean();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
            return valueAsBoolean;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * defaultValue is what Jackson returns when the current value has no string form, such as a
     * JSON null, object or array; parseField passes null. The disabled fallback ignores
     * defaultValue and returns a DexBridge empty String instead.
     */
    public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser jsonParser, String defaultValue) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            String valueAsString = jsonParser.getValueAsString(defaultValue);
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            return valueAsString;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Advances one token and returns it, or null at the end of input as Jackson does; parse uses
     * it both in the loop test to reach field names and to step onto values.
     */
    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken nextToken = jsonParser.nextToken();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return nextToken;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Jumps to the matching end token when the parser is on the start of an object or array, and
     * otherwise does nothing; this is how parse steps past values that parseField did not consume.
     * parse ignores the returned parser.
     */
    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return null;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            JsonParser skipChildren = jsonParser.skipChildren();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            return skipChildren;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Looks up the mapper LoganSquare has for type; returns null when LoganSquare is disabled.
     */
    public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class type) {
        Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        JsonMapper mapperFor = LoganSquare.mapperFor(type);
        instance.stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        return mapperFor;
    }

    /**
     * Runs only from the static initializer and only when LoganSquare is enabled, so the Cover
     * lookup happens once per class load.
     */
    static void safedk_Post$$JsonObjectMapper_clinit_6cba9b7eccb88723f6fc78b0798b8dc7() {
        COM_IMGUR_MOBILE_MODEL_COMMENT_COVER__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Cover.class);
    }

    /**
     * Supplies the END_OBJECT constant that stops the field loop in parse; the loop test fetches
     * it again on every pass.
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
     * parse reads this once per call to check that the value opens an object.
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

    @Override
    public Post parse(JsonParser jsonParser) throws IOException {
        // The Post is created before the token check, so it is dropped when the value is not an
        // object; its fields start at the defaults set by Post's no-argument constructor.
        Post post = new Post();
        // A fresh parser has no current token yet, so it is advanced once; a parser already placed
        // on the value, as when another mapper nests this one, keeps its position.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
        }
        // Any value other than an object, such as JSON null, a string or an array, yields null,
        // and skipChildren moves past an array so the caller's stream stays aligned; for input
        // [1,2] the parser jumps to the closing bracket and null is returned.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
            return null;
        }
        // Each pass starts on a field name and ends on the last token of that field's value, so
        // the next nextToken lands on the following name or the closing END_OBJECT. For
        // {"id":"a","x":{"y":1}}, the id pass reads "a"; on the x pass parseField ignores the
        // field and skipChildren jumps from the inner START_OBJECT to its END_OBJECT.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
            // Moves from the field name onto its value, which parseField expects as the current
            // token.
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
            parseField(post, fieldName, jsonParser);
            // For values parseField read in full, including cover, whose mapper ends on its
            // closing brace, the parser is not on a start token, so this call does nothing.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
        }
        return post;
    }

    @Override
    public void parseField(Post post, String fieldName, JsonParser jsonParser) throws IOException {
        // Name matching is exact and case-sensitive; a name matching no branch is left alone, and
        // parse's skipChildren passes over its value.
        if ("cover".equals(fieldName)) {
            // The Cover mapper reads the whole nested object and leaves the parser on the cover's
            // closing brace.
            post.setCover((Cover) safedk_JsonMapper_parse_f5a0e0718e65aee3453d31fe85248e69(COM_IMGUR_MOBILE_MODEL_COMMENT_COVER__JSONOBJECTMAPPER, jsonParser));
        } else if ("cover_id".equals(fieldName)) {
            // Because null is the default, a JSON null or a non-scalar value gives null here, and
            // the same holds for id below.
            post.setCoverId(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("id".equals(fieldName)) {
            post.setId(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("is_album".equals(fieldName)) {
            // Uses Jackson's boolean coercion: true gives true, some other values are converted
            // where Jackson can, and any value that does not convert, null included, gives false.
            post.setOnAlbum(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
        }
    }

    @Override
    public void serialize(Post post, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false, a caller can write Post's fields into an object it already
        // opened and close that object itself.
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
        }
        // A null cover, coverId or id is left out of the output rather than written as JSON null.
        if (post.getCover() != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "cover");
            safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_MODEL_COMMENT_COVER__JSONOBJECTMAPPER, post.getCover(), jsonGenerator, true);
        }
        if (post.getCoverId() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "cover_id", post.getCoverId());
        }
        if (post.getId() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "id", post.getId());
        }
        // onAlbum is a primitive, so is_album is written on every call; a Post whose reference
        // fields are all null serializes as {"is_album":false} when writeStartAndEnd is true.
        safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "is_album", post.getOnAlbum());
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and the original
        // throwable is thrown as is; callers write throw rethrow$(...) only so the compiler sees
        // the method end there.
        throw (T) thrown;
    }
}
