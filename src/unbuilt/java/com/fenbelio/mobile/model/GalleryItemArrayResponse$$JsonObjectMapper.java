/*
 * Converts between JSON and GalleryItemArrayResponse using a LoganSquare JsonMapper over a Jackson
 * streaming parser and generator. The only recognised key is "data", an array whose elements are
 * handed one by one to a nested item mapper held in a static field. parse walks the top-level
 * object key by key and passes each value to parseField, and serialize writes the list back under
 * the same key. Every Jackson and LoganSquare call goes through a static SafeDK wrapper that logs
 * it, checks whether that library is enabled, and times it between startMeasure and stopMeasure,
 * keyed by the call's signature.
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

public final class GalleryItemArrayResponse$$JsonObjectMapper extends JsonMapper<GalleryItemArrayResponse> {
  /**
   * Used by parseField and serialize for every element and filled once by the static initializer;
   * it stays null if LoganSquare is reported disabled at that moment, because the initializer call
   * is then skipped.
   */
  private static JsonMapper<GalleryItemApiModel> COM_IMGUR_MOBILE_MODEL_GALLERYITEMAPIMODEL__JSONOBJECTMAPPER = null;

  static {
    Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/GalleryItemArrayResponse$$JsonObjectMapper;-><clinit>()V");
    // Class initialization runs once, so this block does not run again if the flag changes later.
    if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/fenbelio/mobile/model/GalleryItemArrayResponse$$JsonObjectMapper;-><clinit>()V");
      safedk_GalleryItemArrayResponse$$JsonObjectMapper_clinit_10098bff429fba6761980f53effa82c7();
      instance.stopMeasure("Lcom/fenbelio/mobile/model/GalleryItemArrayResponse$$JsonObjectMapper;-><clinit>()V");
    }
  }

  static void safedk_GalleryItemArrayResponse$$JsonObjectMapper_clinit_10098bff429fba6761980f53effa82c7() {
    COM_IMGUR_MOBILE_MODEL_GALLERYITEMAPIMODEL__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(GalleryItemApiModel.class);
  }

  /**
   * Returns null rather than an empty response when the value at the parser's position is not an
   * object, after skipping past it. Otherwise it returns a new response whose data stays unset
   * unless a "data" key appears.
   */
  @Override
  public GalleryItemArrayResponse parse(JsonParser jsonParser) throws IOException {
    GalleryItemArrayResponse object = new GalleryItemArrayResponse();
    // A parser that has read nothing yet has no current token, so it is advanced once; a parser
    // already on a token is left where it is.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    // Skipping the children of a non-object value such as an array moves the parser to that
    // value's matching end token, so a caller reading further tokens stays in step.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser)
        != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Each pass reads a FIELD_NAME token, takes its name, steps onto the value and lets parseField
    // consume it. For {"data":[{...}],"n":{"a":1}}, the first pass fills data, the second passes
    // "n" to parseField, which ignores it, and the loop ends on the closing brace.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
        != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(object, fieldName, jsonParser);
      // After parseField the parser is either on END_ARRAY of a list it read, where this has no
      // effect, or still on the START_OBJECT or START_ARRAY of an ignored value. In that case it
      // jumps to the matching end, so the next nextToken lands on the following key.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return object;
  }

  /**
   * Expects the parser to be on the value's first token. Only the "data" key changes the object;
   * any other name is ignored here, and parse skips its value.
   */
  @Override
  public void parseField(GalleryItemArrayResponse object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // Any array, even an empty one, produces a list, so [] gives an empty list, while null or a
      // scalar value gives a null list.
      if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser)
          == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
        java.util.ArrayList<GalleryItemApiModel> collection = new java.util.ArrayList<GalleryItemApiModel>();
        // Each nextToken moves onto the next element's first token or onto END_ARRAY. The loop
        // relies on the item mapper consuming the whole element, so that the following nextToken
        // reaches the next element or the closing bracket.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
            != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
          // Whatever the item mapper returns is added as it is, so the list keeps the array's
          // order and length.
          GalleryItemApiModel mapped = (GalleryItemApiModel) safedk_JsonMapper_parse_a4d59836b57a43142024ec253b2ad7a7(COM_IMGUR_MOBILE_MODEL_GALLERYITEMAPIMODEL__JSONOBJECTMAPPER,
              jsonParser);
          collection.add(mapped);
        }
        object.setData(collection);
      } else {
        // Replaces any earlier data, so a "data" key whose value is not an array clears the list.
        object.setData((java.util.List<GalleryItemApiModel>) null);
      }
    }
  }

  /**
   * With writeStartAndEnd false, only the "data" member is written, and the caller must open and
   * close the enclosing object. With true, the output is a complete object such as
   * {"data":[{...},{...}]}.
   */
  @Override
  public void serialize(GalleryItemArrayResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }
    java.util.List<GalleryItemApiModel> list = object.getData();
    // A null list leaves the key out entirely and reads back as null data; an empty list is
    // written as "data":[] and reads back as an empty list.
    if (list != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "data");
      safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
      for (GalleryItemApiModel element : list) {
        // Null elements are dropped, so a list [a, null, b] is written as a two-element array and
        // a round trip keeps neither the nulls nor their positions.
        if (element != null) {
          safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_MODEL_GALLERYITEMAPIMODEL__JSONOBJECTMAPPER,
              element, jsonGenerator, true);
        }
      }
      safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
    }
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }

  // SafeDK wrappers: each logs the call, skips it when the SDK is disabled and times it otherwise.

  public static void safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(JsonGenerator generator) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
      // Returns before touching the generator, so nothing is written on this path.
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
   * Writes only the key; the next generator call supplies the value, which in serialize is the
   * array started right after.
   */
  public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator generator, String name) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
      generator.writeFieldName(name);
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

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
   * Returns the mapper's result as Object for the caller to cast. When LoganSquare is reported
   * disabled, the mapper is not called and the parser is not advanced, and a DexBridge-built
   * GalleryItemApiModel is returned whatever mapper was passed in.
   */
  public static Object safedk_JsonMapper_parse_a4d59836b57a43142024ec253b2ad7a7(JsonMapper mapper, JsonParser jsonParser) {
    try {
      Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
        return (GalleryItemApiModel) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/GalleryItemApiModel;");
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      Object parsed = mapper.parse(jsonParser);
      instance.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      return parsed;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Checks the LoganSquare flag rather than the Jackson one, so one element can be skipped while
   * the field name and brackets around it are still written.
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
   * Called while the parser is on a FIELD_NAME token, where Jackson returns the key; the disabled
   * path returns whatever DexBridge builds for a String.
   */
  public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      String currentName = jsonParser.getCurrentName();
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      return currentName;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Has no try block because getCurrentToken declares no checked exception; the same holds for
   * mapperFor and the constant getters below.
   */
  public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.fasterxml.jackson",
        "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken currentToken = jsonParser.getCurrentToken();
    instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    return currentToken;
  }

  /**
   * Drives all token movement in parse and parseField, and returns the token just moved onto,
   * which Jackson gives as null at end of input.
   */
  public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      JsonToken token = jsonParser.nextToken();
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      return token;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Returns null when Jackson is reported disabled; both callers discard the result and call this
   * only to move the parser.
   */
  public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return null;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      JsonParser parser = jsonParser.skipChildren();
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      return parser;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Returns null when LoganSquare is reported disabled, which is how the nested mapper field is
   * left null.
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
   * Reads the enum constant through the same log, flag and timing steps as a method call. The
   * token comparisons in parse and parseField use this value, and on the disabled path they
   * compare against a DexBridge placeholder instead.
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
   * Ends the key loop in parse.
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
   * Decides in parseField whether "data" holds an array.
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
   * Checked in parse before any key is read.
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

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable is thrown unchanged. At the
    // call sites T is inferred as RuntimeException, and the return type only lets callers write
    // throw rethrow$(...) so the compiler sees their method end.
    throw (T) thrown;
  }
}
