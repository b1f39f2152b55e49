/*
 * Converts GalleryCommentArrayResponse to and from JSON for LoganSquare, reading and writing one
 * "data" array whose elements go through the GalleryComment mapper. parse walks the object's keys
 * and hands each one to parseField, which builds the list; serialize writes that list back and
 * drops null elements. Every Jackson and LoganSquare call goes through a static wrapper that logs
 * it, checks DexBridge.isSDKEnabled for the owning library and times it with StartTimeStats. The
 * element mapper is shared static state, set once during class initialization, and both parseField
 * and serialize read it for each element.
 */
package com.fenbelio.mobile.common.model;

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

public final class GalleryCommentArrayResponse$$JsonObjectMapper extends JsonMapper<GalleryCommentArrayResponse> {
    /**
     * Read by parseField and serialize for each element; only the static initializer assigns it,
     * so it stays null if LoganSquare was disabled when the class loaded.
     */
    private static JsonMapper<GalleryComment> GALLERYCOMMENT__JSONOBJECTMAPPER;

    // The nested mapper is only looked up while SafeDK has the LoganSquare SDK enabled.
    static {
        // This log line is written on each class initialization, whether or not the SDK turns out
        // to be enabled.
        Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/common/model/GalleryCommentArrayResponse$$JsonObjectMapper;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            StartTimeStats stats = StartTimeStats.getInstance();
            // The measurement is opened with both the SDK name and the method key, but stopMeasure
            // takes only the key, so the two strings must match exactly.
            stats.startMeasure("com.bluelinelabs.logansquare",
                    "Lcom/fenbelio/mobile/common/model/GalleryCommentArrayResponse$$JsonObjectMapper;-><clinit>()V");
            safedk_GalleryCommentArrayResponse$$JsonObjectMapper_clinit_d25f4cf82bf0ce6eebdfcbaddd1caa61();
            stats.stopMeasure("Lcom/fenbelio/mobile/common/model/GalleryCommentArrayResponse$$JsonObjectMapper;-><clinit>()V");
        }
    }

    static void safedk_GalleryCommentArrayResponse$$JsonObjectMapper_clinit_d25f4cf82bf0ce6eebdfcbaddd1caa61() {
        // Resolves the element mapper once per class load through the mapperFor wrapper, which
        // gives null when LoganSquare is disabled.
        GALLERYCOMMENT__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(GalleryComment.class);
    }

    @Override
    public GalleryCommentArrayResponse parse(JsonParser jsonParser) throws IOException {
        GalleryCommentArrayResponse object = new GalleryCommentArrayResponse();
        // A fresh parser has no current token yet, so one nextToken moves it onto the first token;
        // a parser that is already positioned, as for a nested value, is left where it is.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
        // Tokens are compared by identity against the START_OBJECT constant fetched through its
        // wrapper.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
            // Returning null rather than an empty object tells the caller the value was not a JSON
            // object; skipChildren has already passed over an array's contents.
            return null;
        }
        // Each turn starts on a FIELD_NAME token; for {"data":[...],"x":1} the turns read "data"
        // and then "x", and the loop ends on the closing brace.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
            // Steps onto the field's value so parseField sees START_ARRAY, a scalar or
            // START_OBJECT as the current token.
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
            parseField(object, fieldName, jsonParser);
            // Passes over any object or array left unread, such as the value of an unknown key
            // "x":{"y":2}; on a scalar, or on the END_ARRAY where the data loop stops, it does
            // nothing, so the next nextToken lands on the following key.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
        }
        return object;
    }

    @Override
    public void parseField(GalleryCommentArrayResponse object, String fieldName, JsonParser jsonParser) throws IOException {
        // Only the "data" key is handled; the values of all other keys are skipped by parse.
        if ("data".equals(fieldName)) {
            // A JSON null or any other non-array value sets data to null instead of keeping an
            // earlier list.
            if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
                List<GalleryComment> collection1 = new ArrayList<GalleryComment>();
                // Each nextToken moves onto the next element's first token and the loop stops at
                // END_ARRAY, so [] yields an empty list, not null.
                while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
                    // Whatever the element mapper returns is added as is, so the list keeps one
                    // entry per array element.
                    GalleryComment item1 = (GalleryComment) safedk_JsonMapper_parse_843350a826e85be8290b92567534873e(GALLERYCOMMENT__JSONOBJECTMAPPER, jsonParser);
                    collection1.add(item1);
                }
                // The list is stored only after the closing bracket, so an exception partway
                // through leaves data unchanged.
                object.setData(collection1);
            } else {
                object.setData(null);
            }
        }
    }

    @Override
    public void serialize(GalleryCommentArrayResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
        List<GalleryComment> collection = object.getData();
        // A null list writes no "data" key, so {} reads back with data still null; an empty list
        // writes "data":[].
        if (collection != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "data");
            safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
            for (GalleryComment object1 : collection) {
                // Null elements are dropped, so [a, null, b] is written as a two-element array and
                // reads back with two entries.
                if (object1 != null) {
                    // Passing true makes each element write its own braces, giving an array of
                    // objects.
                    safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(GALLERYCOMMENT__JSONOBJECTMAPPER, object1, jsonGenerator, true);
                }
            }
            safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
        }
        // Guarded by the same flag as the opening brace, so the two are written together or not at
        // all.
        if (writeStartAndEnd) safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }

    // SafeDK wrappers: each call is logged, skipped when the SDK is disabled, and timed otherwise.

    public static void safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(JsonGenerator generator) {
        // If the Jackson call throws, stopMeasure is skipped and the exception leaves through
        // rethrow$ unchanged.
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
            generator.writeEndArray();
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
        } catch (Throwable throwable) {
            // rethrow$ never returns normally; writing throw here only satisfies Java's flow
            // rules, and an IOException from the generator reaches the caller as an IOException.
            throw rethrow$(throwable);
        }
    }

    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator generator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            generator.writeEndObject();
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator generator, String name) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            // name is the JSON key; serialize passes only the literal "data".
            generator.writeFieldName(name);
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(JsonGenerator generator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
            generator.writeStartArray();
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator generator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            generator.writeStartObject();
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static Object safedk_JsonMapper_parse_843350a826e85be8290b92567534873e(JsonMapper mapper, JsonParser parser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                // With the SDK disabled, mapper.parse is not called and an empty GalleryComment
                // made by DexBridge is returned in its place, so this wrapper is tied to
                // GalleryComment elements.
                return (GalleryComment) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/common/model/GalleryComment;");
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.bluelinelabs.logansquare",
                    "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            // The raw JsonMapper type lets one wrapper serve any mapper; the result comes back as
            // Object and parseField casts it.
            Object result = mapper.parse(parser);
            stats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return result;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper mapper, Object value,
            JsonGenerator generator, boolean writeStartAndEnd) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return;
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.bluelinelabs.logansquare",
                    "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            // value is passed as Object through the raw mapper type, so the caller must pair the
            // mapper with an element of the matching type.
            mapper.serialize(value, generator, writeStartAndEnd);
            stats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser parser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            // Gives the key of the FIELD_NAME token that the loop in parse is sitting on.
            String currentName = parser.getCurrentName();
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            return currentName;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Unlike the wrappers above, this one and the mapperFor and token-constant wrappers have no
     * try block, so their exceptions pass straight out.
     */
    public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser parser) {
        Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken currentToken = parser.getCurrentToken();
        stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        return currentToken;
    }

    /**
     * Used by parse to step to keys and values and by parseField to step through elements; its
     * result drives each loop test in both.
     */
    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser parser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken token = parser.nextToken();
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return token;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Jackson returns the same parser from skipChildren; both callers in parse ignore the returned
     * value.
     */
    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser parser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return null;
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.fasterxml.jackson",
                    "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            JsonParser result = parser.skipChildren();
            stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            return result;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Called only from the static initializer, so the lookup and its timing happen once per class
     * load.
     */
    public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class type) {
        Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.bluelinelabs.logansquare",
                "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        JsonMapper mapper = LoganSquare.mapperFor(type);
        stats.stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        return mapper;
    }

    /**
     * The token constants are read through wrappers as well, so each comparison in parse and
     * parseField also logs and times a static field read.
     */
    public static JsonToken safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        // END_ARRAY ends the element loop in parseField.
        JsonToken token = JsonToken.END_ARRAY;
        stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        return token;
    }

    public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        // END_OBJECT ends the key loop in parse.
        JsonToken token = JsonToken.END_OBJECT;
        stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return token;
    }

    public static JsonToken safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        // START_ARRAY selects the list branch in parseField.
        JsonToken token = JsonToken.START_ARRAY;
        stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        return token;
    }

    public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.fasterxml.jackson",
                "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        // START_OBJECT is the only opening token parse accepts.
        JsonToken token = JsonToken.START_OBJECT;
        stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return token;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is erased, so this cast is not checked at run time and the original throwable is
        // thrown as is, checked or not; the RuntimeException return type lets callers write throw
        // rethrow$(...).
        throw (T) thrown;
    }
}
