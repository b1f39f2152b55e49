/*
 * Converts SponsoredReactionGifsDefinitionResponse to and from JSON for LoganSquare by streaming
 * tokens with Jackson. parse walks one object's key/value pairs and hands each to parseField,
 * which copies the seven recognised keys straight into the instance's fields. serialize writes the
 * same keys back out through the getters. Every Jackson call, including reads of the START_OBJECT
 * and END_OBJECT constants, is routed through one of the static wrappers defined below rather than
 * made directly. The mapper holds no fields, so nothing carries over from one parse or serialize
 * call to the next.
 */
package com.fenbelio.mobile.serverconfig.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;

/**
 * Extends LoganSquare's JsonMapper, and the three overrides below fill in its parse, parseField
 * and serialize contract for this one type.
 */
public final class SponsoredReactionGifsDefinitionResponse$$JsonObjectMapper extends JsonMapper<SponsoredReactionGifsDefinitionResponse> {

  /**
   * Returns a filled instance when the current token opens an object. For any other value it
   * returns null after skipping that value, so the caller's parser ends up positioned past it
   * either way.
   */
  @Override
  public SponsoredReactionGifsDefinitionResponse parse(JsonParser jsonParser) throws IOException {
    // The instance is created before any key is read, so keys absent from the JSON leave its
    // fields at their Java defaults: null for the strings and false for the booleans.
    SponsoredReactionGifsDefinitionResponse instance = new SponsoredReactionGifsDefinitionResponse();
    // A fresh parser has no current token yet, so it is advanced once onto the first token. A
    // parser already positioned by an enclosing mapper is left where it is.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      // Each pass starts on a FIELD_NAME token and the loop ends on the token that closes this
      // object. For {"is_active":true}: the key is read, the parser moves onto VALUE_TRUE,
      // isActive becomes true, and the next token is END_OBJECT, so the loop exits after one pass.
      while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
        String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
        // Moves from the key onto its value, so that parseField reads the value rather than the
        // key.
        safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
        parseField(instance, fieldName, jsonParser);
        // parseField reads only scalars. If the value was an object or array, including one under
        // an unknown key, this skips to its matching end token so the next nextToken lands on the
        // following key. On a scalar value it does nothing.
        safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      }
      return instance;
    } else {
      // Skips a non-object value such as an array as a whole, so whatever reads the stream next
      // starts after it.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
  }

  /**
   * Keys are matched exactly and case-sensitively, and unknown keys fall through with no effect. A
   * repeated key overwrites the earlier value, so its last occurrence wins.
   */
  @Override
  public void parseField(SponsoredReactionGifsDefinitionResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("header_gradient_top".equals(fieldName)) {
      // With a null default, Jackson returns null for a JSON null, an object or an array, while a
      // number or boolean comes back as its text, for example 12 becomes "12".
      instance.headerGradientTop = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null);
    } else if ("header_image".equals(fieldName)) {
      instance.headerImage = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null);
    } else if ("header_is_animated".equals(fieldName)) {
      // Jackson coerces JSON true, a nonzero integer or the string "true" to true and everything
      // else to false, so a JSON null here reads the same as false.
      instance.headerIsAnimated = safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser);
    } else if ("header_subtitle".equals(fieldName)) {
      instance.headerSubtitle = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null);
    } else if ("is_active".equals(fieldName)) {
      instance.isActive = safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser);
    } else if ("searchbar_background".equals(fieldName)) {
      instance.searchbarBackground = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null);
    } else if ("searchbar_text_color".equals(fieldName)) {
      instance.searchbarTextColor = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null);
    }
  }

  /**
   * When writeStartAndEnd is false only the key/value pairs are written, so a caller that has
   * already opened an object can add these fields into it.
   */
  @Override
  public void serialize(SponsoredReactionGifsDefinitionResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }

    // A null string is left out rather than written as JSON null. Parsing that output leaves the
    // field null again, so a round trip keeps the value.
    if (object.getHeaderGradientTop() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "header_gradient_top", object.getHeaderGradientTop());
    }

    if (object.getHeaderImage() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "header_image", object.getHeaderImage());
    }

    // The booleans are always written. An instance with both flags false still emits
    // "header_is_animated":false and "is_active":false.
    safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "header_is_animated", object.isHeaderIsAnimated());

    if (object.getHeaderSubtitle() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "header_subtitle", object.getHeaderSubtitle());
    }

    safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "is_active", object.isActive());

    if (object.getSearchbarBackground() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "searchbar_background", object.getSearchbarBackground());
    }

    if (object.getSearchbarTextColor() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "searchbar_text_color", object.getSearchbarTextColor());
    }

    // Both braces depend on the same flag, so the closing brace is written exactly when the
    // opening one was.
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }

  // SafeDK-instrumented wrappers: each logs the call, skips it when the Jackson SDK is disabled,
  // and measures its duration otherwise.

  public static void safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(JsonGenerator generator, String fieldName, boolean value) {
    try {
      // The debug log entry is written before the enabled check, so it also appears for calls that
      // are then skipped.
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
      // When the check fails the field is not written and the caller is not told, so the output
      // simply lacks this key.
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
      // stopMeasure runs only after a normal return; an exception from this call goes straight to
      // the catch.
      generator.writeBooleanField(fieldName, value);
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
    } catch (Throwable throwable) {
      // The original throwable, such as Jackson's IOException, reaches the caller as is and
      // unwrapped, even though this method declares no checked exceptions.
      throw rethrow$(throwable);
    }
  }

  public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator generator) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
      // When disabled, no closing brace is written.
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
      generator.writeEndObject();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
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
      stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
      generator.writeStartObject();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator generator, String fieldName, String value) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
      // Jackson writes a null value as a JSON null, but serialize never passes null here because
      // it checks each string first.
      generator.writeStringField(fieldName, value);
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser parser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        // When disabled, the name comes from DexBridge.generateEmptyObject instead of the parser,
        // and parseField compares it with the seven keys like any other name.
        return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      String currentName = parser.getCurrentName();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      return currentName;
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser parser) {
    // Unlike most wrappers here, this one has no try/catch. getCurrentToken declares no checked
    // exception, so any unchecked one simply propagates.
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken currentToken = parser.getCurrentToken();
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    return currentToken;
  }

  public static boolean safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(JsonParser parser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        // A disabled SDK turns every boolean read into false, the same value as a JSON false.
        return false;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
      boolean valueAsBoolean = parser.getValueAsBoolean();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
      return valueAsBoolean;
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser parser, String defaultValue) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        // On the disabled path defaultValue is not used; the result comes from
        // DexBridge.generateEmptyObject.
        return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
      String valueAsString = parser.getValueAsString(defaultValue);
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
      return valueAsString;
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser parser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      // parse compares this result with the END_OBJECT wrapper's result using !=, a reference
      // comparison that is exact for enum constants such as JsonToken.
      JsonToken token = parser.nextToken();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      return token;
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser parser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        // Returns null instead of the parser when disabled. parse ignores the return value, so
        // only the skipping itself is lost.
        return null;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      // Jackson returns the same parser for chaining. On START_OBJECT or START_ARRAY it advances
      // to the matching end token; otherwise it leaves the position unchanged.
      JsonParser result = parser.skipChildren();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      return result;
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
    // The wrapped step is a plain read of an enum constant. Besides the log entry and timing, the
    // wrapper changes the result only on the disabled path, where generateEmptyObject supplies the
    // token.
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken token = JsonToken.END_OBJECT;
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    return token;
  }

  public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    // parse compares the parser's current token with this value to decide whether it received an
    // object at all.
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken token = JsonToken.START_OBJECT;
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    return token;
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to T is erased and unchecked, so nothing is checked at run time. T is inferred as
    // RuntimeException at each call site, so no throws clause is needed there. The
    // RuntimeException return type lets callers write throw rethrow$(...), so the compiler sees
    // that the catch block ends the method.
    throw (T) thrown;
  }
}
