/*
 * Converts GalleryProfileResponse objects to and from JSON for LoganSquare. The single "data"
 * field is handed to a GalleryProfile mapper, which the static initializer looks up once and keeps
 * in a static field. parse walks the tokens of one JSON object and passes each field name, with
 * the parser on its value, to parseField. serialize writes the data field only when it is
 * non-null. Each parser, generator and mapper call goes through a static wrapper that logs it,
 * returns early when its library is reported disabled, and otherwise times the real call between
 * startMeasure and stopMeasure.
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

public final class GalleryProfileResponse$$JsonObjectMapper extends JsonMapper<GalleryProfileResponse> {
	/**
	 * Mapper for the nested GalleryProfile value, shared by parseField and serialize; it is null
	 * until the static initializer runs, and it stays null if the lookup wrapper finds LoganSquare
	 * disabled.
	 */
	private static JsonMapper<GalleryProfile> galleryProfileMapper = null;

  static {
    // Logged every time the class initializes, before the enabled check.
    Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/GalleryProfileResponse$$JsonObjectMapper;-><clinit>()V");
    // The mapper lookup and its timing run only when LoganSquare is enabled; otherwise
    // galleryProfileMapper keeps its null initial value.
    if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
      StartTimeStats timeStats = StartTimeStats.getInstance();
      timeStats.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/fenbelio/mobile/model/GalleryProfileResponse$$JsonObjectMapper;-><clinit>()V");
      safedk_GalleryProfileResponse$$JsonObjectMapper_clinit_ed49245038042ae6fa43f406696b3900();
      timeStats.stopMeasure("Lcom/fenbelio/mobile/model/GalleryProfileResponse$$JsonObjectMapper;-><clinit>()V");
    }
  }

  static void safedk_GalleryProfileResponse$$JsonObjectMapper_clinit_ed49245038042ae6fa43f406696b3900() {
  	galleryProfileMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(GalleryProfile.class);
  }

  /**
   * Reads one JSON object into a new GalleryProfileResponse. Returns null when the current token
   * is not START_OBJECT, after skipping that value.
   */
  @Override
  public GalleryProfileResponse parse(JsonParser jsonParser) throws IOException {
    GalleryProfileResponse instance = new GalleryProfileResponse();
    // A fresh parser has no current token yet, so it is advanced once to reach the first token; a
    // parser already positioned by an outer mapper is left where it is.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser)
        != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      // A value that is not an object, such as an array, is skipped whole so the parser ends past
      // it, and no instance is returned.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Each iteration starts on a field name token, and the loop ends at the END_OBJECT that closes
    // this object; for {"data":{...},"x":1} it runs twice, once for data and once for x.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
        != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      // Moves from the field name to its value so that parseField sees the value as the current
      // token.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // Moves past any object or array value that parseField left unread, as for an unknown field
      // like "x":[1,2], so the next nextToken lands on the following field name; after "data" the
      // parser already sits on the nested closing token, so nothing is skipped.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return instance;
  }

  /**
   * Only the "data" key is recognized; any other name is ignored here, and parse's loop skips its
   * value.
   */
  @Override
  public void parseField(GalleryProfileResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // The nested mapper reads the whole GalleryProfile object and leaves the parser on its
      // closing token; the raw result is cast because the wrapper returns Object.
      instance.setData((GalleryProfile) safedk_JsonMapper_parse_8ef74a02a9410589758090d9ebbfb5d5(galleryProfileMapper, jsonParser));
    }
  }

  /**
   * writeStartAndEnd decides whether the braces are written here, so a caller that has already
   * opened an object can pass false and add only the fields.
   */
  @Override
  public void serialize(GalleryProfileResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }
    // A null data writes no key at all rather than "data":null, so an empty response serializes to
    // {} when braces are written.
    if (object.getData() != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "data");
      // Passing true makes the nested mapper write its own braces, which gives "data":{...}.
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(galleryProfileMapper, object.getData(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }

  // The wrappers below log and time each library call and skip it when the SDK is disabled.

  public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
    // Exceptions from the generator, including IOException, pass through rethrow$ unchanged even
    // though this method declares none.
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats timeStats = StartTimeStats.getInstance();
      timeStats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
      jsonGenerator.writeEndObject();
      timeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jsonGenerator, String fieldName) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats timeStats = StartTimeStats.getInstance();
      timeStats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
      jsonGenerator.writeFieldName(fieldName);
      timeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats timeStats = StartTimeStats.getInstance();
      timeStats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
      jsonGenerator.writeStartObject();
      timeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  public static Object safedk_JsonMapper_parse_8ef74a02a9410589758090d9ebbfb5d5(JsonMapper mapper, JsonParser jsonParser) {
    try {
      Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
        // With LoganSquare disabled, the real parse is not called and the parser is not advanced;
        // the result comes from generateEmptyObject.
        return (GalleryProfile) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/GalleryProfile;");
      }
      StartTimeStats timeStats = StartTimeStats.getInstance();
      timeStats.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      // The mapper is a raw JsonMapper, so the result is an untyped Object that parseField casts
      // to GalleryProfile.
      Object result = mapper.parse(jsonParser);
      timeStats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      return result;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper mapper, Object object,
      JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    try {
      Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
      if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
        return;
      }
      StartTimeStats timeStats = StartTimeStats.getInstance();
      timeStats.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
      mapper.serialize(object, jsonGenerator, writeStartAndEnd);
      timeStats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        // With Jackson disabled, the field name comes from generateEmptyObject instead of the
        // parser.
        return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
      }
      StartTimeStats timeStats = StartTimeStats.getInstance();
      timeStats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      String currentName = jsonParser.getCurrentName();
      timeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      return currentName;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * parse calls this twice before its loop: once to see whether the parser has a token yet, and
   * once to compare that token with START_OBJECT.
   */
  public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats timeStats = StartTimeStats.getInstance();
    timeStats.startMeasure("com.fasterxml.jackson",
        "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken currentToken = jsonParser.getCurrentToken();
    timeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    return currentToken;
  }

  /**
   * Each parse loop iteration calls this twice, once to reach the field name or END_OBJECT and
   * once to reach the value.
   */
  public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
      }
      StartTimeStats timeStats = StartTimeStats.getInstance();
      timeStats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      JsonToken token = jsonParser.nextToken();
      timeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      return token;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Returns null instead of the parser when Jackson is disabled; parse ignores the return value,
   * so only the skipping matters to it.
   */
  public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return null;
      }
      StartTimeStats timeStats = StartTimeStats.getInstance();
      timeStats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      JsonParser result = jsonParser.skipChildren();
      timeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      return result;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * The null returned when LoganSquare is disabled becomes the value of galleryProfileMapper.
   */
  public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class type) {
    Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
    if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
      return null;
    }
    StartTimeStats timeStats = StartTimeStats.getInstance();
    timeStats.startMeasure("com.bluelinelabs.logansquare",
        "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
    JsonMapper mapper = LoganSquare.mapperFor(type);
    timeStats.stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
    return mapper;
  }

  /**
   * Returns the END_OBJECT enum constant itself when Jackson is enabled, so parse can compare
   * tokens by identity with !=.
   */
  public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats timeStats = StartTimeStats.getInstance();
    timeStats.startMeasure("com.fasterxml.jackson",
        "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken token = JsonToken.END_OBJECT;
    timeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    return token;
  }

  /**
   * Follows the END_OBJECT pattern for START_OBJECT, and is read once per parse call.
   */
  public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats timeStats = StartTimeStats.getInstance();
    timeStats.startMeasure("com.fasterxml.jackson",
        "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken token = JsonToken.START_OBJECT;
    timeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    return token;
  }

  // Rethrows checked exceptions from the wrapped calls without declaring them.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original Throwable is thrown as is; the
    // RuntimeException return type only lets callers write throw rethrow$(...), and the method
    // never returns normally.
    throw (T) thrown;
  }
}
