/*
 * Maps ReactionGifArrayResponse objects to and from JSON through LoganSquare's JsonMapper
 * contract, reading the fields data, status and success with a Jackson streaming parser and
 * writing them back with a Jackson generator. The data field is an object whose keys each hold an
 * array of ImageItem values. Those elements are handed to the ImageItem mapper kept in a static
 * field that the static initializer fills. parse walks the outer object and passes each value to
 * parseField, while serialize writes the three fields in a fixed order. Every library access goes
 * through a static safedk_ wrapper that logs the call, checks whether the owning SDK is enabled,
 * returns a default if not, and otherwise times the real call with StartTimeStats.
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
import java.util.List;
import java.util.Map;

/**
 * Holds no instance fields, so its only shared state is the static ImageItem mapper used by both
 * parse and serialize.
 */
public final class ReactionGifArrayResponse$$JsonObjectMapper extends JsonMapper<ReactionGifArrayResponse> {
  /**
   * Shared by parseField and serialize for each element of a data array; nothing assigns it
   * outside the static initializer.
   */
  private static JsonMapper<com.fenbelio.mobile.model.ImageItem> IMAGEITEM__JSONOBJECTMAPPER = null;

  // The nested mapper is only resolved when the LoganSquare SDK is enabled.
  static {
    // The log line runs on every class load, before the SDK check, so it is emitted whether or not
    // the mapper gets resolved.
    Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/ReactionGifArrayResponse$$JsonObjectMapper;-><clinit>()V");
    if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
      // The measure pair brackets only the mapper lookup, keyed by the class-initializer
      // descriptor.
      StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/model/ReactionGifArrayResponse$$JsonObjectMapper;-><clinit>()V");
      safedk_ReactionGifArrayResponse$$JsonObjectMapper_clinit_a3940a2f4f14233bd883463bd99eaf4a();
      StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/model/ReactionGifArrayResponse$$JsonObjectMapper;-><clinit>()V");
    }
  }

  /**
   * Looks up the ImageItem mapper through the mapperFor wrapper, which itself returns null when
   * LoganSquare is disabled, so the field can also end up null on that path.
   */
  static void safedk_ReactionGifArrayResponse$$JsonObjectMapper_clinit_a3940a2f4f14233bd883463bd99eaf4a() {
    IMAGEITEM__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(com.fenbelio.mobile.model.ImageItem.class);
  }

  /**
   * Returns a populated instance when the current or next token opens an object, and null
   * otherwise. On return the parser sits on that object's closing END_OBJECT, so a caller reading
   * further can call nextToken to move on.
   */
  public ReactionGifArrayResponse parse(JsonParser jsonParser) throws IOException {
    com.fenbelio.mobile.model.ReactionGifArrayResponse instance = new com.fenbelio.mobile.model.ReactionGifArrayResponse();
    // A parser that has not been advanced yet has no current token; stepping once puts it on the
    // first token, while a parser already positioned by a caller is left where it is.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    // Anything other than an object, such as an array, is skipped whole so the parser stays in
    // step, and null is returned; for a scalar or null token skipChildren does nothing.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Each turn starts on a FIELD_NAME token; the loop stops at this object's END_OBJECT because
    // every nested value is fully consumed before the next turn.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      // Moves from the field name onto its value, which is where parseField expects the parser to
      // be.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // Skips a value that parseField ignored, such as an unknown field holding an object or
      // array. When parseField already consumed a value, the parser rests on an END_OBJECT or a
      // scalar, where skipChildren does nothing. If data arrives as an array, parseField sets null
      // and this call skips the whole array.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return instance;
  }

  /**
   * Reads one value for the named field, with the parser already on that value's first token.
   * Names other than data, status and success are ignored and left for parse to skip, and matching
   * is exact and case-sensitive.
   */
  public void parseField(ReactionGifArrayResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // Only an object becomes a map; a data value of null, an array or a scalar sets data to
      // null.
      if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
        java.util.HashMap<String, java.util.List<com.fenbelio.mobile.model.ImageItem>> mapValue = null;
        // A fresh map is made for each call, so an empty object {} yields an empty map rather than
        // null.
        mapValue = new java.util.HashMap<String, java.util.List<com.fenbelio.mobile.model.ImageItem>>();
        // Each turn lands on a FIELD_NAME key; the turn after the last key returns this object's
        // END_OBJECT and stops the loop.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
          // On a FIELD_NAME token getText yields the key itself. A repeated key replaces the
          // earlier entry, as HashMap.put does.
          String key__key = safedk_JsonParser_getText_4cbb78bbf707a494889934424679060b(jsonParser);
          safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
          // An explicit JSON null keeps the key present in the map with a null value, which
          // differs from the key being absent.
          if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_VALUE_NULL_3a73fd59d355257991c44fd8ff81e45e()) {
            mapValue.put(key__key, null);
          } else if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
            java.util.ArrayList<com.fenbelio.mobile.model.ImageItem> collection1__collection1 = new java.util.ArrayList<com.fenbelio.mobile.model.ImageItem>();
            // Each turn lands on the first token of an element, and the element mapper consumes it
            // fully, so the next nextToken reaches the following element or END_ARRAY. Example:
            // {"a":[{...},{...}]} gives key a mapped to a list of two ImageItems, and {"a":[]}
            // gives an empty list.
            while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
              // Elements are added exactly as the ImageItem mapper returns them, so the list holds
              // a null entry wherever that mapper returns null.
              com.fenbelio.mobile.model.ImageItem collection1__item1 = (com.fenbelio.mobile.model.ImageItem) safedk_JsonMapper_parse_1b755bc0c9e67e0468ec3a9f87b44993(IMAGEITEM__JSONOBJECTMAPPER, jsonParser);
              collection1__collection1.add(collection1__item1);
            }
            mapValue.put(key__key, collection1__collection1);
          } else {
            // Any other value kind, such as a string or number, is stored as null under its key.
            mapValue.put(key__key, null);
          }
        }
        instance.setData(mapValue);
      } else instance.setData(null);
    } else if ("status".equals(fieldName)) {
      // getValueAsInt converts leniently: a numeric string such as "200" becomes 200, and a value
      // it cannot convert, including null, becomes 0.
      instance.setStatus(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    } else if ("success".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true, a non-zero integer or the string "true", and
      // false for other values, including null.
      instance.setSuccess(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
    }
  }

  /**
   * Writes data, then status, then success. With writeStartAndEnd false, only the field entries
   * are written, so a caller can place them inside an object it has already opened and will close
   * itself.
   */
  public void serialize(ReactionGifArrayResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }
    Map<String, List<com.fenbelio.mobile.model.ImageItem>> lmap = object.getData();
// A null map leaves out the data field entirely rather than writing a JSON null.
if (lmap != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "data");
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
      for (Map.Entry<String, List<com.fenbelio.mobile.model.ImageItem>> entry : lmap.entrySet()) {
// Keys are written with toString, which for a String key is the key itself; a null key throws
// NullPointerException here.
safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, (entry.getKey()).toString());
// A null list is written as JSON null only when the Jackson SDK check passes; that write goes
// straight to the generator rather than through a wrapper.
if (entry.getValue() != null) {
          List<com.fenbelio.mobile.model.ImageItem> lvalue = entry.getValue();
if (lvalue != null) {
            safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
            for (com.fenbelio.mobile.model.ImageItem objectvalueElement : lvalue) {
              // Null elements are dropped, so a list [a, null, b] is written as a two-element
              // array.
              if (objectvalueElement != null) {
                // Passing true makes the ImageItem mapper write its own braces around each
                // element.
                safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(IMAGEITEM__JSONOBJECTMAPPER, objectvalueElement, jsonGenerator, true);
              }
            }
            safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
          }
        } else if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
          jsonGenerator.writeNull();
        }
      }
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
    // status and success are always written, including the values 0 and false.
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "status", object.getStatus());
    safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "success", object.isSuccess());
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }

/**
 * Each generator wrapper logs the call, returns without writing when the Jackson SDK is disabled,
 * and otherwise times the real call between startMeasure and stopMeasure. The catch rethrows
 * RuntimeException and Error unchanged and passes checked exceptions such as IOException through
 * rethrow, so they reach the caller even though the wrapper declares none.
 */
public static void safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(JsonGenerator jsonGenerator, String fieldName, boolean value) {try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
	{return;}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
jsonGenerator.writeBooleanField(fieldName, value);
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
}catch(Throwable e){if(e instanceof RuntimeException){throw (RuntimeException)e;}else if(e instanceof Error){throw (Error)e;}else{rethrow(e);}}}
/**
 * Closes the array opened by the start-array wrapper for one data entry.
 */
public static void safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(JsonGenerator jsonGenerator) {try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
	{return;}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
jsonGenerator.writeEndArray();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
}catch(Throwable e){if(e instanceof RuntimeException){throw (RuntimeException)e;}else if(e instanceof Error){throw (Error)e;}else{rethrow(e);}}}
/**
 * Called once for the data object and, when writeStartAndEnd is set, once more for the outer
 * object.
 */
public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
	{return;}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
jsonGenerator.writeEndObject();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
}catch(Throwable e){if(e instanceof RuntimeException){throw (RuntimeException)e;}else if(e instanceof Error){throw (Error)e;}else{rethrow(e);}}}
/**
 * Writes only the name; the value written next completes the field, so each name must be followed
 * by exactly one value write.
 */
public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jsonGenerator, String name) {try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
	{return;}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
jsonGenerator.writeFieldName(name);
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
}catch(Throwable e){if(e instanceof RuntimeException){throw (RuntimeException)e;}else if(e instanceof Error){throw (Error)e;}else{rethrow(e);}}}
/**
 * status goes out as an int, matching the getValueAsInt read in parseField.
 */
public static void safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(JsonGenerator jsonGenerator, String fieldName, int value) {try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
	{return;}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
jsonGenerator.writeNumberField(fieldName, value);
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
}catch(Throwable e){if(e instanceof RuntimeException){throw (RuntimeException)e;}else if(e instanceof Error){throw (Error)e;}else{rethrow(e);}}}
/**
 * Opens the array for one data entry; serialize pairs each call with the end-array wrapper.
 */
public static void safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(JsonGenerator jsonGenerator) {try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
	{return;}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
jsonGenerator.writeStartArray();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
}catch(Throwable e){if(e instanceof RuntimeException){throw (RuntimeException)e;}else if(e instanceof Error){throw (Error)e;}else{rethrow(e);}}}
/**
 * Called for the outer object when writeStartAndEnd is set and again for the data object.
 */
public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
	{return;}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
jsonGenerator.writeStartObject();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
}catch(Throwable e){if(e instanceof RuntimeException){throw (RuntimeException)e;}else if(e instanceof Error){throw (Error)e;}else{rethrow(e);}}}
/**
 * Parses one element through the given mapper. When LoganSquare is disabled it returns the object
 * DexBridge.generateEmptyObject builds for the ImageItem descriptor and does not touch the parser,
 * so the parser is not advanced on that path.
 */
public static Object safedk_JsonMapper_parse_1b755bc0c9e67e0468ec3a9f87b44993(JsonMapper jsonMapper, JsonParser jsonParser) {try{Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");if(!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare"))
	{return (com.fenbelio.mobile.model.ImageItem) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/ImageItem;");}
StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
Object result = jsonMapper.parse(jsonParser);
StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
return result;
}catch(Throwable e){if(e instanceof RuntimeException){throw (RuntimeException)e;}else if(e instanceof Error){throw (Error)e;}else{rethrow(e);}}return null;}
/**
 * Serializes one element; isWrapped is passed unchanged as the mapper's third argument.
 */
public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper jsonMapper, Object object, JsonGenerator jsonGenerator, boolean isWrapped) {try{Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");if(!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare"))
	{return;}
StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
jsonMapper.serialize(object, jsonGenerator, isWrapped);
StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
}catch(Throwable e){if(e instanceof RuntimeException){throw (RuntimeException)e;}else if(e instanceof Error){throw (Error)e;}else{rethrow(e);}}}
/**
 * parse calls this while the parser sits on a FIELD_NAME token, where it returns that field's
 * name.
 */
public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
	{return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
String result = jsonParser.getCurrentName();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
return result;
}catch(Throwable e){if(e instanceof RuntimeException){throw (RuntimeException)e;}else if(e instanceof Error){throw (Error)e;}else{rethrow(e);}}return null;}
/**
 * Has no try block, since getCurrentToken declares no checked exception. On the disabled path its
 * value comes from DexBridge.generateEmptyObject for the JsonToken descriptor.
 */
public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
	{return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
JsonToken result = jsonParser.getCurrentToken();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
return result;}
/**
 * Used for map keys in parseField; on a FIELD_NAME token the text is the field name.
 */
public static String safedk_JsonParser_getText_4cbb78bbf707a494889934424679060b(JsonParser jsonParser) {try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getText()Ljava/lang/String;");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
	{return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getText()Ljava/lang/String;");
String result = jsonParser.getText();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getText()Ljava/lang/String;");
return result;
}catch(Throwable e){if(e instanceof RuntimeException){throw (RuntimeException)e;}else if(e instanceof Error){throw (Error)e;}else{rethrow(e);}}return null;}
/**
 * Returns false when Jackson is disabled; the return after the catch is never reached, because
 * every catch path throws, but Java still requires it.
 */
public static boolean safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(JsonParser jsonParser) {try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
	{return false;}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
boolean result = jsonParser.getValueAsBoolean();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
return result;
}catch(Throwable e){if(e instanceof RuntimeException){throw (RuntimeException)e;}else if(e instanceof Error){throw (Error)e;}else{rethrow(e);}}return false;}
/**
 * Returns 0 when Jackson is disabled, the same value getValueAsInt gives for a value it cannot
 * convert.
 */
public static int safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(JsonParser jsonParser) {try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
	{return 0;}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
int result = jsonParser.getValueAsInt();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
return result;
}catch(Throwable e){if(e instanceof RuntimeException){throw (RuntimeException)e;}else if(e instanceof Error){throw (Error)e;}else{rethrow(e);}}return 0;}
/**
 * Advances the parser one token and returns the new current token; each loop in parse and
 * parseField compares this result with an end token fetched through the field wrappers below.
 */
public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
	{return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
JsonToken result = jsonParser.nextToken();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
return result;
}catch(Throwable e){if(e instanceof RuntimeException){throw (RuntimeException)e;}else if(e instanceof Error){throw (Error)e;}else{rethrow(e);}}return null;}
/**
 * Returns null when Jackson is disabled; callers here ignore the returned parser and use
 * skipChildren only to move past the current value.
 */
public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
	{return null;}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
JsonParser result = jsonParser.skipChildren();
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
return result;
}catch(Throwable e){if(e instanceof RuntimeException){throw (RuntimeException)e;}else if(e instanceof Error){throw (Error)e;}else{rethrow(e);}}return null;}
/**
 * Has no try block, since mapperFor declares no checked exception, and returns null when
 * LoganSquare is disabled.
 */
public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class cls) {Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");if(!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare"))
	{return null;}
StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
JsonMapper result = LoganSquare.mapperFor(cls);
StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
return result;}
/**
 * The getSField wrappers fetch a JsonToken constant with the same logging, enable check and timing
 * as the call wrappers, so every token comparison in parse and parseField goes through them.
 */
public static JsonToken safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd() {Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
	{return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
JsonToken result = JsonToken.END_ARRAY;
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
return result;}
/**
 * Marks the end of both the outer object in parse and the data object in parseField.
 */
public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
	{return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
JsonToken result = JsonToken.END_OBJECT;
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
return result;}
/**
 * Compared in parseField to decide whether a data entry holds an array.
 */
public static JsonToken safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b() {Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
	{return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
JsonToken result = JsonToken.START_ARRAY;
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
return result;}
/**
 * Compared in parse for the outer object and in parseField for the data value.
 */
public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
	{return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
JsonToken result = JsonToken.START_OBJECT;
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
return result;}
/**
 * Lets parseField tell an explicit null entry from other values; both end up as null in the map,
 * but through separate branches.
 */
public static JsonToken safedk_getSField_JsonToken_VALUE_NULL_3a73fd59d355257991c44fd8ff81e45e() {Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->VALUE_NULL:Lcom/fasterxml/jackson/core/JsonToken;");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
	{return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");}
StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->VALUE_NULL:Lcom/fasterxml/jackson/core/JsonToken;");
JsonToken result = JsonToken.VALUE_NULL;
StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->VALUE_NULL:Lcom/fasterxml/jackson/core/JsonToken;");
return result;}

// Rethrows a checked throwable without declaring it.
@SuppressWarnings("unchecked")
private static <T extends Throwable> void rethrow(Throwable thrown) throws T {
  // The cast to T is unchecked and erased at runtime, so the original throwable, checked or not,
  // is thrown unchanged.
  throw (T) thrown;
}
}
