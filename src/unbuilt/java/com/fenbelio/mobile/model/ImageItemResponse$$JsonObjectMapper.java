/*
 * Converts between JSON and ImageItemResponse objects, reading and writing a single "data" member
 * whose contents are handed to an ImageItem mapper that is looked up once in the static
 * initializer. parse walks the object's tokens and passes each member to parseField; serialize
 * writes the member back out. Every library call goes through a static wrapper that logs the call,
 * makes it only when DexBridge reports the owning library enabled, and times it with
 * StartTimeStats. When a library is reported disabled, the wrappers skip the call and return null
 * or an object built by DexBridge.generateEmptyObject, so results then depend on those values.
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
 * Holds no instance state; the only shared state is the static ImageItem mapper set during class
 * initialization.
 */
public final class ImageItemResponse$$JsonObjectMapper extends JsonMapper<ImageItemResponse> {
  // Stays null when the LoganSquare SDK is disabled
  private static JsonMapper<ImageItem> COM_IMGUR_MOBILE_MODEL_IMAGEITEM__JSONOBJECTMAPPER = null;

  static {
    // Class initialization always logs, but looks up the nested mapper only when LoganSquare is
    // reported enabled, and times that lookup.
    Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/ImageItemResponse$$JsonObjectMapper;-><clinit>()V");
    // The parse and serialize wrappers check this same LoganSquare flag before they use the mapper
    // field.
    if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/model/ImageItemResponse$$JsonObjectMapper;-><clinit>()V");
      safedk_ImageItemResponse$$JsonObjectMapper_clinit_da42226b453df9633b9c6e0c6afe7c5c();
      instance.stopMeasure("Lcom/fenbelio/mobile/model/ImageItemResponse$$JsonObjectMapper;-><clinit>()V");
    }
  }

  static void safedk_ImageItemResponse$$JsonObjectMapper_clinit_da42226b453df9633b9c6e0c6afe7c5c() {
    // The lookup runs once per class load; its wrapper also returns null if LoganSquare is
    // reported disabled.
    COM_IMGUR_MOBILE_MODEL_IMAGEITEM__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(ImageItem.class);
  }

  /**
   * Returns null, not an empty object, when the current token is not START_OBJECT, after skipping
   * that value. Members are read in document order, so a repeated "data" key overwrites the
   * earlier value through setData.
   */
  public ImageItemResponse parse(JsonParser jsonParser) throws IOException {
    ImageItemResponse instance = new ImageItemResponse();
    // A fresh parser has no current token yet, so it is advanced once onto the first token; a
    // parser already positioned inside a larger document keeps its position.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    // Example: input [1,2] gives START_ARRAY here; skipChildren moves to the matching END_ARRAY
    // and parse returns null.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Each pass consumes one member: the loop's nextToken lands on a FIELD_NAME, or on END_OBJECT,
    // which ends the loop.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      // Moves from the name to its value, so parseField sees the value's first token.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // For an ignored member whose value is an object or array, this moves to that value's
      // closing token so the next nextToken reads the following name; on a scalar value it does
      // nothing. Example: {"tags":[1,2]} skips the whole array, then the loop reaches END_OBJECT.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return instance;
  }

  /**
   * Only the name "data" is recognized; any other name is ignored here, and parse skips its value.
   * The value is parsed by the ImageItem mapper from the current token and cast to ImageItem
   * before it is stored.
   */
  public void parseField(ImageItemResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.setData((ImageItem) safedk_JsonMapper_parse_1b755bc0c9e67e0468ec3a9f87b44993(COM_IMGUR_MOBILE_MODEL_IMAGEITEM__JSONOBJECTMAPPER, jsonParser));
    }
  }

  /**
   * writeStartAndEnd decides whether this call writes the enclosing braces; passing false lets a
   * caller that already opened an object write these members into it. A null data member is left
   * out rather than written as null, so a response with no data, serialized with true, gives {}.
   */
  public void serialize(ImageItemResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }
    if (object.getData() != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "data");
      // Passing true makes the ImageItem mapper write its own braces, which produces "data":{...}.
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_MODEL_IMAGEITEM__JSONOBJECTMAPPER, object.getData(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }

/**
 * Each wrapper follows one pattern: it logs the call and, only if the named library is reported
 * enabled, starts a timing measure, makes the real call and stops the measure. Any Throwable is
 * rethrown through rethrow$, which lets a checked IOException from the library pass through a
 * method that declares none. With Jackson reported disabled, this wrapper writes nothing.
 */
public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator){try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");if(DexBridge.isSDKEnabled("com.fasterxml.jackson")){StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");jsonGenerator.writeEndObject();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");}}catch(Throwable undeclared$){throw rethrow$(undeclared$);}}
/**
 * Writes the member name only when Jackson is reported enabled; otherwise the name is not written
 * and no error is raised.
 */
public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jsonGenerator,String str){try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");if(DexBridge.isSDKEnabled("com.fasterxml.jackson")){StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");jsonGenerator.writeFieldName(str);
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");}}catch(Throwable undeclared$){throw rethrow$(undeclared$);}}
public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator){try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");if(DexBridge.isSDKEnabled("com.fasterxml.jackson")){StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");jsonGenerator.writeStartObject();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");}}catch(Throwable undeclared$){throw rethrow$(undeclared$);}}
/**
 * When LoganSquare is reported disabled, the mapper is not consulted and the result comes from
 * DexBridge.generateEmptyObject for the ImageItem type, which parseField then stores through
 * setData.
 */
public static Object safedk_JsonMapper_parse_1b755bc0c9e67e0468ec3a9f87b44993(JsonMapper jsonMapper,JsonParser jsonParser){try{Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");if(DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")){StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");Object obj = jsonMapper.parse(jsonParser);
StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");return obj;}return (ImageItem) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/ImageItem;");}catch(Throwable undeclared$){throw rethrow$(undeclared$);}}
/**
 * Passes the caller's brace flag through unchanged, and writes nothing when LoganSquare is
 * reported disabled.
 */
public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper jsonMapper,Object obj,JsonGenerator jsonGenerator,boolean z){try{Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");if(DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")){StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");jsonMapper.serialize(obj,jsonGenerator,z);
StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");}}catch(Throwable undeclared$){throw rethrow$(undeclared$);}}
/**
 * Returns the current member name; with Jackson reported disabled, the value comes from
 * DexBridge.generateEmptyObject for String.
 */
public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser){try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");if(DexBridge.isSDKEnabled("com.fasterxml.jackson")){StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");String currentName = jsonParser.getCurrentName();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");return currentName;}return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");}catch(Throwable undeclared$){throw rethrow$(undeclared$);}}
/**
 * Unlike most of these wrappers it has no try/catch, and getCurrentToken declares no checked
 * exception. With Jackson reported disabled, parse compares the generated token against null and
 * START_OBJECT.
 */
public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser){Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");if(DexBridge.isSDKEnabled("com.fasterxml.jackson")){StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");JsonToken currentToken = jsonParser.getCurrentToken();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");return currentToken;}return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");}
/**
 * Advances the parser and returns the new token; parse relies on it returning END_OBJECT to stop
 * its member loop.
 */
public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser){try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");if(DexBridge.isSDKEnabled("com.fasterxml.jackson")){StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");JsonToken nextToken = jsonParser.nextToken();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");return nextToken;}return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");}catch(Throwable undeclared$){throw rethrow$(undeclared$);}}
/**
 * Returns null instead of the parser when Jackson is reported disabled; parse ignores the returned
 * value, so only the tokens skipped matter.
 */
public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser){try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");if(DexBridge.isSDKEnabled("com.fasterxml.jackson")){StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");JsonParser skipChildren = jsonParser.skipChildren();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");return skipChildren;}return null;}catch(Throwable undeclared$){throw rethrow$(undeclared$);}}
/**
 * Checks the flag first and returns null when LoganSquare is reported disabled; unlike most of
 * these wrappers, it has no try/catch.
 */
public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class cls){Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");if(!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare"))return null;StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");JsonMapper mapperFor = LoganSquare.mapperFor(cls);
StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");return mapperFor;}
/**
 * The END_OBJECT and START_OBJECT reads go through the same Jackson flag, so the comparisons in
 * parse use whatever these two wrappers return.
 */
public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058(){Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");if(DexBridge.isSDKEnabled("com.fasterxml.jackson")){StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");JsonToken jsonToken = JsonToken.END_OBJECT;
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");return jsonToken;}return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");}
public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4(){Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");if(DexBridge.isSDKEnabled("com.fasterxml.jackson")){StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");JsonToken jsonToken = JsonToken.START_OBJECT;
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");return jsonToken;}return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");}
// Rethrows a checked exception without declaring it
private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T{throw (T) thrown;}
}
