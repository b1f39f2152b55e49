/*
 * Converts FollowTagResponse objects to and from JSON by streaming tokens through a Jackson parser
 * or generator, and hands the "data" value to a nested FollowTagDataModel mapper. Each Jackson or
 * LoganSquare call goes through a static wrapper with the same shape: log the call, return early
 * if DexBridge reports that library's SDK as disabled, otherwise time the real call between
 * StartTimeStats startMeasure and stopMeasure and return its result. parse walks the fields of one
 * JSON object and passes each to parseField, which acts only on "data". serialize writes "data"
 * only when it is non-null. The nested mapper is stored once, in the static initializer, so both
 * directions depend on LoganSquare having been enabled when the class loaded.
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

public final class FollowTagResponse$$JsonObjectMapper extends JsonMapper<FollowTagResponse> {
  /**
   * Used by parseField and serialize for the "data" value. It stays null unless the static
   * initializer ran while LoganSquare was enabled; in that case it holds whatever
   * LoganSquare.mapperFor returned.
   */
  private static JsonMapper<FollowTagDataModel> FOLLOWTAGDATAMODEL__JSONOBJECTMAPPER = null;

  // The nested mapper is only looked up when the LoganSquare SDK is enabled
  static {
    Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/FollowTagResponse$$JsonObjectMapper;-><clinit>()V");
    if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
      // The lookup is timed under the LoganSquare key. stopMeasure is given the same signature
      // string that startMeasure got, which pairs the two calls.
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/model/FollowTagResponse$$JsonObjectMapper;-><clinit>()V");
      initFollowTagDataModelMapper();
      stats.stopMeasure("Lcom/fenbelio/mobile/model/FollowTagResponse$$JsonObjectMapper;-><clinit>()V");
    }
  }

  /**
   * Overwrites the static field on every call. If LoganSquare is disabled at that moment, the
   * wrapper returns null, so the field is set back to null.
   */
  static void initFollowTagDataModelMapper() {
    FOLLOWTAGDATAMODEL__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(FollowTagDataModel.class);
  }

  /**
   * When LoganSquare is disabled, this returns null without calling mapperFor. Otherwise it
   * returns the looked-up mapper unchanged, after timing the lookup.
   */
  public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class type) {
    Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
    if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) return null;
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
    JsonMapper mapper = LoganSquare.mapperFor(type);
    stats.stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
    return mapper;
  }

  /**
   * Writes the opening brace of an object. When Jackson is disabled nothing is written, so the
   * output has no opening brace. Any Throwable, including the generator's checked IOException,
   * passes through rethrow unchanged.
   */
  public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator generator) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return;
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
      generator.writeStartObject();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * The parse loop compares each token against this value. When Jackson is disabled, this returns
   * the DexBridge.generateEmptyObject result instead of the real constant.
   */
  public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken token = JsonToken.END_OBJECT;
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    return token;
  }

  /**
   * Delegates to mapper.parse, which consumes the value the parser is on. When LoganSquare is
   * disabled, it returns the DexBridge.generateEmptyObject result for FollowTagDataModel and
   * leaves the parser where it is.
   */
  public static Object safedk_JsonMapper_parse_3bb1092831ef3b01ac4e38961998aa97(JsonMapper mapper, JsonParser parser) {
    try {
      Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) return (FollowTagDataModel) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/FollowTagDataModel;");
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      Object result = mapper.parse(parser);
      stats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      return result;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken token = JsonToken.START_OBJECT;
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    return token;
  }

  /**
   * Reads the token the parser is currently on without moving it. parse calls this twice so that
   * it can first start a parser that has no current token yet.
   */
  public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser parser) {
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken token = parser.getCurrentToken();
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    return token;
  }

  /**
   * Moves the parser forward one token and returns that token. Jackson returns null once the input
   * is exhausted.
   */
  public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser parser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      JsonToken token = parser.nextToken();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      return token;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * If the current token opens an object or array, Jackson moves to the matching close token; on
   * any other token it does nothing. Callers ignore the return value, so the null returned when
   * Jackson is disabled has no effect.
   */
  public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser parser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return null;
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      JsonParser result = parser.skipChildren();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      return result;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * The writeStartAndEnd flag is passed through as given. serialize passes true, so the nested
   * value is wrapped in its own braces after its key.
   */
  public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper mapper, Object value, JsonGenerator generator, boolean writeStartAndEnd) {
    try {
      Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
      if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) return;
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
      mapper.serialize(value, generator, writeStartAndEnd);
      stats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator generator) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return;
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
      generator.writeEndObject();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * In the parse loop this is called while the parser sits on a FIELD_NAME token, so it returns
   * that key, for example "data".
   */
  public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser parser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      String name = parser.getCurrentName();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      return name;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Writes a key only. The caller must write the value right after it, which serialize does
   * through the nested mapper.
   */
  public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator generator, String name) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) return;
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
      generator.writeFieldName(name);
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast to T is erased, so the original throwable propagates as is, even a
    // checked one. The RuntimeException return type only lets callers write "throw rethrow(t)", so
    // the compiler treats the catch block as ending there.
    throw (T) thrown;
  }

  /**
   * Trace for {"data":{...},"status":1}. The parser starts on START_OBJECT. The first nextToken
   * reaches the FIELD_NAME "data", the next reaches the value's START_OBJECT, and parseField fills
   * the data model. The loop then reads "status", moves onto 1, and parseField ignores it. Finally
   * nextToken returns END_OBJECT and the loop exits. Only "data" is read, so status and success
   * keep their defaults of 0 and false.
   */
  @Override
  public FollowTagResponse parse(JsonParser jsonParser) throws IOException {
    FollowTagResponse instance = new FollowTagResponse();
    // A parser that has not been advanced yet has no current token. One nextToken puts it on the
    // first token of the input.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    // Non-object input yields null. For [1,2], skipChildren first consumes through the closing
    // bracket, so the caller's parser ends up past the array.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      // Moves from the key to its value, so parseField always starts on the value token.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // When parseField ignores an object or array value, this jumps to that value's closing
      // token, so the loop's next nextToken lands on the following key or on END_OBJECT. For
      // scalar values it does nothing.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return instance;
  }

  /**
   * Only the key "data" has any effect; every other key is ignored. Calling "data".equals rather
   * than fieldName.equals means a null name simply matches nothing.
   */
  @Override
  public void parseField(FollowTagResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
        instance.setFollowTagDataModel((FollowTagDataModel) safedk_JsonMapper_parse_3bb1092831ef3b01ac4e38961998aa97(FOLLOWTAGDATAMODEL__JSONOBJECTMAPPER, jsonParser));
    }
  }

  /**
   * A false writeStartAndEnd lets a caller add these fields to an object it has already opened.
   * With true, the output is {"data":{...}}, or {} when the data model is null. status and success
   * are never written.
   */
  @Override
  public void serialize(FollowTagResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }
    if (object.getFollowTagDataModel() != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "data");
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(FOLLOWTAGDATAMODEL__JSONOBJECTMAPPER, object.getFollowTagDataModel(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }
}
