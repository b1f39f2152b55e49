/*
 * Converts between ProfileCover objects and JSON using Jackson's streaming parser and generator,
 * and every Jackson call goes through one of the static wrapper methods below. parse walks the
 * tokens of one JSON object: it reads each field name, steps onto the value and hands both to
 * parseField, which fills cover or cover_name. serialize writes the two properties back under the
 * same keys. The caller owns the parser and generator, and both methods move their position, so
 * parse must start before or on the object's opening brace.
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

public final class ProfileCover$$JsonObjectMapper extends JsonMapper<ProfileCover> {
  @Override
  public ProfileCover parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, so input that is not an object discards it
    // and returns null.
    ProfileCover instance = new ProfileCover();
    // A fresh parser has no current token yet. Advancing once here lets both a stream start and an
    // already-positioned parser work.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and null is
    // returned. An array is skipped up to its matching closing bracket, so the caller's parser
    // stays in step.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser)
        != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Each pass starts on a FIELD_NAME token. The loop ends on the object's closing brace and
    // leaves the parser there for the caller.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
        != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      // Moves from the field name onto its value, which is where parseField expects to read.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // For a scalar value this does nothing. For an object or array value that parseField did not
      // consume, such as an unknown field "extra": {"a": 1}, it skips to the matching close so the
      // next nextToken lands on the following field name.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return instance;
  }

  @Override
  public void parseField(ProfileCover instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown names fall through both branches and are ignored. With a null default,
    // getValueAsString returns the text of a string value and the textual form of a number or
    // boolean, so "cover": 12 gives "12". It returns null for a JSON null, an object or an array.
    if ("cover".equals(fieldName)) {
      instance.setCover(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    } else if ("cover_name".equals(fieldName)) {
      instance.setCoverName(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    }
  }

  @Override
  public void serialize(ProfileCover object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, only the fields are written, so a caller can place them inside an object it
    // opened itself.
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }
    // Null properties are left out rather than written as JSON null. An object with both
    // properties unset serializes as {} and parses back to the same empty state.
    if (object.getCover() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "cover", object.getCover());
    }
    if (object.getCoverName() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "cover_name",
          object.getCoverName());
    }
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }

  // SafeDK-instrumented calls: each logs the call, does nothing (or returns an empty value)
  // when the SDK is disabled, and otherwise times the underlying Jackson call.

  public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator generator) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
      // When the Jackson SDK is reported disabled, the closing brace is not written and the method
      // returns silently.
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      // Timing brackets only the Jackson call. If that call throws, stopMeasure is skipped and the
      // throwable is rethrown unchanged through sneakyThrow, so callers see the original
      // IOException even though no throws clause declares it.
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
      generator.writeEndObject();
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
    } catch (Throwable throwable) {
      // sneakyThrow itself throws, so this throw is never reached; it only lets Java treat the
      // catch block as ending the method.
      throw sneakyThrow(throwable);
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
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Writes the name and string value as one key/value pair. serialize only calls it with non-null
   * values.
   */
  public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator generator,
      String fieldName, String value) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
      generator.writeStringField(fieldName, value);
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser parser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        // When disabled, parseField receives whatever DexBridge supplies for a String instead of a
        // name read from the input.
        return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      String currentName = parser.getCurrentName();
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      return currentName;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Unlike the other parser wrappers, this one has no catch block, because getCurrentToken
   * declares no checked exception that would need rethrowing.
   */
  public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser parser) {
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      // parse compares this result against null and against the START_OBJECT wrapper's result.
      // With the SDK disabled, the outcome of those checks depends on what DexBridge produces for
      // a JsonToken.
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.fasterxml.jackson",
        "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken currentToken = parser.getCurrentToken();
    instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    return currentToken;
  }

  public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser parser,
      String defaultValue) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
      // The default is returned for tokens with no scalar text. parseField passes null, so such
      // values leave the properties null.
      String valueAsString = parser.getValueAsString(defaultValue);
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
      return valueAsString;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser parser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      // Returns null once the input is exhausted.
      JsonToken token = parser.nextToken();
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      return token;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser parser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        // The disabled path returns null instead of the parser. parse discards this return value,
        // so only the skipping itself is lost.
        return null;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      JsonParser result = parser.skipChildren();
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      return result;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.fasterxml.jackson",
        "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    // Only the constant read is timed. Each call returns the same enum instance, so parse's
    // identity comparisons with != are valid.
    JsonToken token = JsonToken.END_OBJECT;
    instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    return token;
  }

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

  // Rethrows any throwable (including checked ones) without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to the type parameter is unchecked and erased, so the original throwable propagates
    // without wrapping.
    throw (T) thrown;
  }
}
