/*
 * Converts LayerAuthResponse to and from JSON as a LoganSquare JsonMapper, using a streaming
 * Jackson parser and generator. parse walks one JSON object token by token and hands each field's
 * value to parseField, which fills the matching member. serialize writes the same three fields
 * back out. Every parser and generator call goes through a static wrapper that logs it, runs it
 * only when DexBridge reports "com.fasterxml.jackson" enabled, and times it with StartTimeStats.
 * rethrow passes any throwable from those calls out unchanged.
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

/**
 * The mapper has no instance fields, so one instance can serve any number of parse and serialize
 * calls.
 */
public final class LayerAuthResponse$$JsonObjectMapper extends JsonMapper<LayerAuthResponse> {
  @Override
  public LayerAuthResponse parse(JsonParser jp) throws IOException {
    // The result is created before the token check, so for non-object input it is discarded and
    // the method yields null rather than an empty response.
    LayerAuthResponse object = new LayerAuthResponse();
    // A parser that has not been read yet has no current token, so it is advanced once onto the
    // first token; a parser a caller has already positioned is used as is.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jp) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jp);
    }
    // Anything other than an object start, such as an array or a scalar, is skipped whole with
    // skipChildren, and the method returns null.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jp) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jp);
      return null;
    }
    // Each pass begins on a field name, and the loop ends when nextToken reports the closing brace
    // of this object.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jp) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jp);
      // Steps from the field name to its value, so parseField reads the value token and not the
      // name.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jp);
      parseField(object, fieldName, jp);
      // If the value was an object or array that parseField did not consume, such as an unknown
      // field holding {"a":1}, this jumps to its matching end token. The next nextToken then lands
      // on the following field name rather than inside the nested value; for scalars it does
      // nothing.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jp);
    }
    return object;
  }

  /**
   * Fields are matched by exact, case-sensitive name, and any other name leaves the object
   * untouched. A repeated name overwrites the earlier value.
   */
  @Override
  public void parseField(LayerAuthResponse object, String fieldName, JsonParser jp) throws IOException {
    if ("data".equals(fieldName)) {
      // With a null default, a JSON null, object or array value stores null here, while numbers
      // and booleans come back as their text.
      object.authResponse = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jp, null);
    } else if ("status".equals(fieldName)) {
      // getValueAsInt converts what it can, so the text "200" becomes 200, and values that cannot
      // be converted give 0.
      object.status = safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jp);
    } else if ("success".equals(fieldName)) {
      // getValueAsBoolean gives true for true, a non-zero integer or the text "true"; anything
      // else gives false.
      object.success = safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jp);
    }
  }

  /**
   * Passing false for writeStartAndEnd lets a caller write these fields into an object it has
   * already opened and will close itself.
   */
  @Override
  public void serialize(LayerAuthResponse object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jgen);
    }
    
    // A null authResponse is left out rather than written as JSON null, so parsing the output
    // leaves it null again.
    if (object.authResponse != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jgen, "data", object.authResponse);
    }
    // status and success are primitives and are always written; for status 200, success true and
    // no data, the output is {"status":200,"success":true}.
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jgen, "status", object.status);
    safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jgen, "success", object.success);
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jgen);
    }
  }

  /**
   * Every wrapper follows this pattern: it logs the call signature with Logger.d, then runs the
   * real call between startMeasure and stopMeasure only when
   * DexBridge.isSDKEnabled("com.fasterxml.jackson") is true. When that check fails, nothing is
   * written. Any throwable, including an IOException from the generator, leaves through rethrow
   * unwrapped, and stopMeasure is then not reached.
   */
  public static void safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(JsonGenerator jsonGenerator, String str, boolean z) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
      if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
        jsonGenerator.writeBooleanField(str, z);
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
      }
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Closes the object opened by the start-object wrapper; serialize pairs the two under the same
   * writeStartAndEnd flag.
   */
  public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
      if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
        jsonGenerator.writeEndObject();
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
      }
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Writes status as an int field; when the enabled check fails, the field is simply absent from
   * the output.
   */
  public static void safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(JsonGenerator jsonGenerator, String str, int i) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
      if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
        jsonGenerator.writeNumberField(str, i);
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
      }
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Called only when serialize's caller asks for a complete object.
   */
  public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
      if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
        jsonGenerator.writeStartObject();
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
      }
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Called only with a non-null value, because serialize checks authResponse first.
   */
  public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator jsonGenerator, String str, String str2) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
      if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
        jsonGenerator.writeStringField(str, str2);
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
      }
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Returns the name of the field the parser sits on; when disabled, the result comes from
   * DexBridge.generateEmptyObject instead.
   */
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
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Unlike most wrappers this one has no try block, since getCurrentToken declares no checked
   * exception, so a runtime exception from it propagates directly.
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
   * Returns false when the enabled check fails, so success then reads as false.
   */
  public static boolean safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(JsonParser jsonParser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
      if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
        boolean valueAsBoolean = jsonParser.getValueAsBoolean();
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
        return valueAsBoolean;
      }
      return false;
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Returns 0 when disabled, the same value an unset int field holds.
   */
  public static int safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(JsonParser jsonParser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
      if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
        int valueAsInt = jsonParser.getValueAsInt();
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
        return valueAsInt;
      }
      return 0;
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * The caller's default, null from parseField, is passed through to Jackson; when disabled it is
   * ignored and the fallback comes from generateEmptyObject.
   */
  public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser jsonParser, String str) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
      if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
        String valueAsString = jsonParser.getValueAsString(str);
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
        return valueAsString;
      }
      return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Drives every step of parse, and its result is compared against the END_OBJECT wrapper to stop
   * the field loop.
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
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * Returns the parser Jackson hands back for chaining. When disabled it returns null and skips
   * nothing, and parse ignores the return value either way.
   */
  public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
        JsonParser skipChildren = jsonParser.skipChildren();
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
        return skipChildren;
      }
      return null;
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  /**
   * No try block is needed here, because reading an enum constant throws no checked exception; the
   * disabled fallback comes from generateEmptyObject.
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

  /**
   * Supplies the token parse expects first; when disabled, it yields the generateEmptyObject
   * result rather than the constant.
   */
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

  // Rethrows a checked throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
    // At each call site T is inferred as RuntimeException, so a checked throwable escapes without
    // a throws clause. The method never returns normally; its RuntimeException return type only
    // lets callers write throw rethrow(th), so the compiler treats the catch branch as ending
    // there.
    throw (T) th;
  }
}
