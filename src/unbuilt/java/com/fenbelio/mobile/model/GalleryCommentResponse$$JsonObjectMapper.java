/*
 * Reads and writes the JSON wrapper object whose only mapped member is "data", holding one
 * GalleryComment. Parsing walks Jackson tokens in parse, passes each field to parseField, and
 * hands the "data" value to a shared GalleryComment mapper; serialize writes that same mapper's
 * output under the "data" key. The nested mapper is looked up once, in the static initializer, and
 * stored in a static field that every parse and serialize call reads. Each library call goes
 * through a static wrapper that logs it, checks DexBridge.isSDKEnabled for the owning library, and
 * times the real call with StartTimeStats.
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

/**
 * Mapper for GalleryCommentResponse; it is stateless apart from the static nested mapper, so one
 * instance can serve any number of parse and serialize calls.
 */
public final class GalleryCommentResponse$$JsonObjectMapper extends JsonMapper<GalleryCommentResponse> {
  /**
   * Set once during class initialization and only read afterwards; it stays null if the
   * LoganSquare check is off when the class loads, because the helper that assigns it is then
   * skipped.
   */
  private static JsonMapper<GalleryComment> COM_IMGUR_MOBILE_MODEL_GALLERYCOMMENT__JSONOBJECTMAPPER;

  static {
    Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/GalleryCommentResponse$$JsonObjectMapper;-><clinit>()V");
    if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
    StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/model/GalleryCommentResponse$$JsonObjectMapper;-><clinit>()V");
    safedk_GalleryCommentResponse$$JsonObjectMapper_clinit_0f1a4050b887dffa3540978fff49b1c4();
    StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/model/GalleryCommentResponse$$JsonObjectMapper;-><clinit>()V");
    }
  }

  /**
   * Assigns the nested mapper through the wrapped LoganSquare.mapperFor call, which itself returns
   * null when the LoganSquare check is off at that moment.
   */
  static void safedk_GalleryCommentResponse$$JsonObjectMapper_clinit_0f1a4050b887dffa3540978fff49b1c4() { 
    COM_IMGUR_MOBILE_MODEL_GALLERYCOMMENT__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(GalleryComment.class);
  } 

  /**
   * Expects the parser to sit before or on the object's opening brace, and on success leaves it on
   * the matching END_OBJECT, so a caller parsing an enclosing document can continue from there.
   */
  @Override
  public GalleryCommentResponse parse(JsonParser jsonParser) throws IOException {
    GalleryCommentResponse instance = new GalleryCommentResponse();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // by an outer mapper is left where it is.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    // Any value that is not an object, such as a JSON null or an array, yields null; skipChildren
    // moves past a whole array or object, and does nothing for a scalar.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Each pass starts on a FIELD_NAME token; reaching END_OBJECT ends the loop. For
    // {"data":{...},"success":true} the loop runs twice, once for "data" and once for "success".
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      // Moves from the field name onto its value, which is where parseField and the nested mapper
      // expect the parser to be.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on the START_OBJECT or START_ARRAY of a field it ignored,
      // this skips to the matching close, so the next nextToken lands on the following field name;
      // after a consumed "data" object the parser sits on END_OBJECT and nothing is skipped.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return instance;
  }

  @Override
  public void parseField(GalleryCommentResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Field names are matched exactly and case-sensitively; every other name is ignored here and
    // its value is skipped by the loop in parse.
    if ("data".equals(fieldName)) {
      // The result of the nested parse is stored as is, so a JSON null or non-object value for
      // "data" replaces any earlier value with null; a duplicate "data" key keeps the last one.
      instance.setData((GalleryComment) safedk_JsonMapper_parse_9fdf51fd79be3d886960dad9f016c071(COM_IMGUR_MOBILE_MODEL_GALLERYCOMMENT__JSONOBJECTMAPPER, jsonParser));
    }
  }

  /**
   * With writeStartAndEnd false, only the field is written, so a caller that has already opened an
   * object can inline these fields into it.
   */
  @Override
  public void serialize(GalleryCommentResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }

    // A null data is left out entirely rather than written as "data": null, so an empty response
    // serializes as {} and a filled one as {"data":{...}}.
    if (object.getData() != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "data");
      // Passes true so the comment gets its own enclosing braces inside the "data" field.
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_MODEL_GALLERYCOMMENT__JSONOBJECTMAPPER, object.getData(), jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }

    /**
     * Every wrapper below follows one pattern: log the target call, run and time it only when the
     * library's check passes, and otherwise return a fallback or do nothing.
     */
    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
                jsonGenerator.writeEndObject();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            }
        } catch (Throwable throwable) {
            // Any Throwable from the call, including a checked IOException from Jackson, leaves
            // unchanged through rethrow$.
            throw rethrow$(throwable);
        }
    }

    public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jsonGenerator, String str) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
                jsonGenerator.writeFieldName(str);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            }
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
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
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The nested mapper is raw-typed, so the result is an Object that parseField casts to
     * GalleryComment.
     */
    public static Object safedk_JsonMapper_parse_9fdf51fd79be3d886960dad9f016c071(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
                Object parse = jsonMapper.parse(jsonParser);
                StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
                return parse;
            }
            // When the LoganSquare check is off, the value comes from
            // DexBridge.generateEmptyObject for the GalleryComment type instead of from parsing.
            return (GalleryComment) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/GalleryComment;");
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper jsonMapper, Object obj, JsonGenerator jsonGenerator, boolean z) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
                jsonMapper.serialize(obj, jsonGenerator, z);
                StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            }
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
                String currentName = jsonParser.getCurrentName();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
                return currentName;
            }
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Unlike most of the other wrappers, this one has no try block, so anything thrown passes
     * straight to the caller.
     */
    public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
        Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken currentToken = jsonParser.getCurrentToken();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return currentToken;
        }
        return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }

    /**
     * The returned token drives the loop in parse, which compares it with the END_OBJECT value
     * supplied by the wrapper below.
     */
    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
                JsonToken nextToken = jsonParser.nextToken();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
                return nextToken;
            }
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
                JsonParser skipChildren = jsonParser.skipChildren();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
                return skipChildren;
            }
            // When the Jackson check is off nothing is skipped and null is returned; both callers
            // ignore the return value.
            return null;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Also has no try block; it runs only from the static initializer.
     */
    public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class cls) {
        Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
            JsonMapper mapperFor = LoganSquare.mapperFor(cls);
            StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
            return mapperFor;
        }
        // This null becomes the nested mapper field, which parseField and serialize later use.
        return null;
    }

    /**
     * The token constants are read through wrappers as well, so the comparisons in parse use
     * whatever these return when the check is off.
     */
    public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken jsonToken = JsonToken.END_OBJECT;
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
            return jsonToken;
        }
        return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }

    public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken jsonToken = JsonToken.START_OBJECT;
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
            return jsonToken;
        }
        return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original Throwable is thrown with no wrapping;
        // at call sites T is inferred as RuntimeException, which is why the callers need no throws
        // clause, and their leading throw keyword is there only so the compiler sees the method
        // end.
        throw (T) thrown;
    }
}
