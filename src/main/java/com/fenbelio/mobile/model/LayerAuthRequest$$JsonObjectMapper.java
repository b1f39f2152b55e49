/*
 * Converts LayerAuthRequest objects to and from JSON objects with four string keys, as a
 * LoganSquare JsonMapper. parse walks the object's tokens and passes each key, with the parser on
 * its value, to parseField, which copies recognised keys into the new instance. serialize writes
 * the non-null fields back under the same keys. Every parser, generator and token access goes
 * through the static wrappers at the bottom. Each wrapper logs the call, returns early when
 * DexBridge reports com.fasterxml.jackson disabled, times the real Jackson call with
 * StartTimeStats, and lets anything it throws propagate unchanged.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;

public final class LayerAuthRequest$$JsonObjectMapper extends JsonMapper<LayerAuthRequest> {
  /**
   * Returns null when the input is not an object, such as a JSON array or the literal null, after
   * skipping past it. Otherwise it returns a new instance in which any key the input lacks leaves
   * its field null.
   */
  @Override
  public LayerAuthRequest parse(JsonParser jsonParser) throws IOException {
    LayerAuthRequest instance = new LayerAuthRequest();
    // A parser that has never been advanced has no current token, so it is moved onto the first
    // one. A parser the caller already left on START_OBJECT is used where it stands, which lets
    // this mapper read a nested object.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    // skipChildren passes over a whole array so the parser ends on that value's closing token; for
    // a scalar it does nothing.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Each pass begins on a FIELD_NAME token. The loop stops at the END_OBJECT that matches the
    // opening brace only because the body skips nested values.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      // Moves from the key to its value, where parseField expects the parser to be.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // For an object or array value, including one under an unrecognised key, this moves to its
      // closing token, so the next nextToken lands on the following key. For example, in
      // {"nonce":"n1","extra":{"a":1}} nonce becomes n1 and the extra object is passed over whole.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return instance;
  }

  /**
   * Keys are matched exactly and case-sensitively; any other key is ignored, and a repeated key
   * overwrites the earlier value. getValueAsString with a null default gives a string's text or
   * the printed form of a number or boolean, so "user_id": 42 stores "42". It gives null for a
   * JSON null, object or array.
   */
  @Override
  public void parseField(LayerAuthRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      instance.avatar = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null);
    } else if ("nonce".equals(fieldName)) {
      instance.nonce = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null);
    } else if ("user_id".equals(fieldName)) {
      instance.userId = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null);
    } else if ("username".equals(fieldName)) {
      instance.username = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null);
    }
  }

  /**
   * Null fields are left out rather than written as JSON null, so a request with only nonce set
   * produces {"nonce":"n1"}. Keys go out in the fixed order avatar, nonce, user_id, username. With
   * writeStartAndEnd false only the key/value pairs are written, for a caller that opens and
   * closes the enclosing object itself.
   */
  @Override
  public void serialize(LayerAuthRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }
    if (object.avatar != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "avatar", object.avatar);
    }
    if (object.nonce != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "nonce", object.nonce);
    }
    if (object.userId != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "user_id", object.userId);
    }
    if (object.username != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "username", object.username);
    }
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }

  /**
   * The wrappers share one shape: log a debug line naming the Jackson member, skip the real call
   * when DexBridge.isSDKEnabled is false, and otherwise bracket the call with startMeasure and
   * stopMeasure. When disabled, this one writes no closing brace.
   */
  public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator){try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return;StartTimeStats instance = StartTimeStats.getInstance();instance.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");jsonGenerator.writeEndObject();instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");}catch(Throwable ex){throw rethrow(ex);}}

  public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator){try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return;StartTimeStats instance = StartTimeStats.getInstance();instance.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");jsonGenerator.writeStartObject();instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");}catch(Throwable ex){throw rethrow(ex);}}

  /**
   * When disabled nothing is written, so serialize emits no key for that field. The getCurrentName
   * wrapper on the same line then returns DexBridge.generateEmptyObject's String result in place
   * of the key.
   */
  public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator jsonGenerator, String param0, String param1){try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return;StartTimeStats instance = StartTimeStats.getInstance();instance.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");jsonGenerator.writeStringField(param0, param1);instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");}catch(Throwable ex){throw rethrow(ex);}}public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser parser){try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");StartTimeStats instance = StartTimeStats.getInstance();instance.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");String result = parser.getCurrentName();instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");return result;}catch(Throwable ex){throw rethrow(ex);}}

  /**
   * Unlike its siblings this wrapper has no try block, so an exception from getCurrentToken
   * propagates directly. When disabled, parse's null and START_OBJECT checks compare against
   * DexBridge.generateEmptyObject's JsonToken result.
   */
  public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser parser){Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");StartTimeStats instance = StartTimeStats.getInstance();instance.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");JsonToken result = parser.getCurrentToken();instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");return result;}

  /**
   * When disabled, parseField stores DexBridge.generateEmptyObject's String result in the field
   * instead of the JSON value.
   */
  public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser parser, String param0){try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");StartTimeStats instance = StartTimeStats.getInstance();instance.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");String result = parser.getValueAsString(param0);instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");return result;}catch(Throwable ex){throw rethrow(ex);}}

  /**
   * parse's loop stops only when this result equals the one from the END_OBJECT wrapper. When
   * disabled, both results come from DexBridge, so the two together decide when the loop ends.
   */
  public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser parser){try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");StartTimeStats instance = StartTimeStats.getInstance();instance.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");JsonToken result = parser.nextToken();instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");return result;}catch(Throwable ex){throw rethrow(ex);}}

  /**
   * Returns null when disabled; parse ignores the returned parser, so only the skipping is lost.
   * The END_OBJECT and START_OBJECT accessors on this line read the enum constants through the
   * same logging and timing steps.
   */
  public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser parser){try{Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return null;StartTimeStats instance = StartTimeStats.getInstance();instance.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");JsonParser result = parser.skipChildren();instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");return result;}catch(Throwable ex){throw rethrow(ex);}}public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058(){Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");StartTimeStats instance = StartTimeStats.getInstance();instance.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");JsonToken result = JsonToken.END_OBJECT;instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");return result;}public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4(){Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");StartTimeStats instance = StartTimeStats.getInstance();instance.startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");JsonToken result = JsonToken.START_OBJECT;instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");return result;}

  // Rethrows any throwable, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The RuntimeException return type lets callers write throw rethrow(ex), with T inferred as
    // unchecked so no throws clause is needed; the method never actually returns.
    throw (T) thrown;
  }
}
