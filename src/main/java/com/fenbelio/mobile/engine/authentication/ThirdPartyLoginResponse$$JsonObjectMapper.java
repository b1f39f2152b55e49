/*
 * Converts ThirdPartyLoginResponse objects to and from JSON under LoganSquare's JsonMapper
 * contract, and sends every Jackson and LoganSquare call through a static wrapper method. parse
 * walks the tokens of one JSON object and passes each field name to parseField, which sets the
 * matching property; serialize writes those properties back out. The "data" field holds another
 * ThirdPartyLoginResponse and is handled by the shared static thirdPartyLoginResponseMapper, which
 * the static initializer resolves once. Each wrapper logs the call, checks DexBridge.isSDKEnabled
 * for the owning library, and times the real call with StartTimeStats; when the library is
 * disabled it skips the call or returns a fixed value. Throwables from the wrapped calls pass
 * through rethrow unchanged.
 */
package com.fenbelio.mobile.engine.authentication;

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
 * Extends LoganSquare's JsonMapper, so it can be used wherever a mapper for
 * ThirdPartyLoginResponse is expected, including for its own nested "data" field.
 */
public final class ThirdPartyLoginResponse$$JsonObjectMapper extends JsonMapper<ThirdPartyLoginResponse> {
  /**
   * Shared by parseField and serialize for the nested "data" object. It is assigned at most once,
   * during class initialization, and stays null if LoganSquare is disabled at that moment.
   */
  private static JsonMapper<ThirdPartyLoginResponse> thirdPartyLoginResponseMapper = null;

  // The nested mapper is only resolved when the LoganSquare SDK is enabled.
  static {
    // The log line is written before the enabled check, so it appears even when the initializer
    // then skips the mapper lookup.
    Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/auth/ThirdPartyLoginResponse$$JsonObjectMapper;-><clinit>()V");
    if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
      // startMeasure takes the library key and a call signature, and stopMeasure takes only the
      // signature. That same signature string pairs the two calls, so it must match exactly.
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/fenbelio/mobile/auth/ThirdPartyLoginResponse$$JsonObjectMapper;-><clinit>()V");
      safedk_ThirdPartyLoginResponse$$JsonObjectMapper_clinit_e3d1304a5805a5f926284d9c3cefc616();
      instance.stopMeasure("Lcom/fenbelio/mobile/auth/ThirdPartyLoginResponse$$JsonObjectMapper;-><clinit>()V");
    }
  }

  /**
   * Called only from the static initializer. It resolves the mapper for this same response type,
   * which lets "data" recurse to any depth.
   */
  static void safedk_ThirdPartyLoginResponse$$JsonObjectMapper_clinit_e3d1304a5805a5f926284d9c3cefc616() {
    thirdPartyLoginResponseMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(ThirdPartyLoginResponse.class);
  }

  @Override
  public ThirdPartyLoginResponse parse(JsonParser jsonParser) throws IOException {
    // The object is created before the token checks, but it is thrown away when the input turns
    // out not to be a JSON object.
    ThirdPartyLoginResponse thirdPartyLoginResponse = new ThirdPartyLoginResponse();
    // A fresh parser has no current token yet. Advancing once lets parse accept both an unread
    // parser and one that a caller has already placed on START_OBJECT, as happens for a nested
    // "data" value.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    // Any other token, such as a JSON null, an array or a scalar, yields null. For input [1,2] the
    // current token is START_ARRAY, and skipChildren moves to the matching END_ARRAY so the
    // caller's next token comes after the array.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser)
        != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Each pass lands on a FIELD_NAME token. The loop stops at the END_OBJECT that closes this
    // object, and nested objects are consumed inside the pass that owns them.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
        != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      // Steps from the field name to its value, so parseField reads the value token and not the
      // name.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      // Trace for {"access_token":"abc","expires_in":3600}: the first pass reads "access_token",
      // moves to "abc" and sets it. The second pass reads "expires_in" and sets 3600L. The next
      // token is END_OBJECT, so the filled object is returned.
      parseField(thirdPartyLoginResponse, fieldName, jsonParser);
      // An unknown field whose value is an object or array would otherwise leave the parser inside
      // it. skipChildren jumps to its closing token so the next pass starts on a field name. For
      // scalars and for a parsed "data" value, which already ends on END_OBJECT, it does nothing.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return thirdPartyLoginResponse;
  }

  @Override
  public void parseField(ThirdPartyLoginResponse object, String fieldName, JsonParser jsonParser) throws IOException {
    // Names that match no branch are ignored without error. Putting the literal on the left of
    // equals also keeps a null field name from throwing.
    if ("access_token".equals(fieldName)) {
      // With a null default, a JSON null or a non-scalar value gives null, while numbers and
      // booleans come back as their text form.
      object.setAccessToken(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    } else if ("account_id".equals(fieldName)) {
      // Jackson's getValueAsLong turns numeric strings such as "42" into 42L and gives 0L for null
      // or values it cannot convert. A missing field also leaves the setter uncalled.
      object.setAccountId(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
    } else if ("account_username".equals(fieldName)) {
      object.setAccountUsername(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    } else if ("data".equals(fieldName)) {
      // The shared mapper parses the nested object and returns null when "data" is not an object,
      // for example "data": null. The wrapper returns Object, hence the cast.
      object.setData((ThirdPartyLoginResponse) safedk_JsonMapper_parse_3eec252c9e0162da52c7976aa330ff43(thirdPartyLoginResponseMapper, jsonParser));
    } else if ("email".equals(fieldName)) {
      object.setEmail(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    } else if ("expires_in".equals(fieldName)) {
      // Same conversion as account_id: a number or numeric string becomes a long, and other values
      // become 0L.
      object.setExpiresIn(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
    } else if ("refresh_token".equals(fieldName)) {
      object.setRefreshToken(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    } else if ("requires_registration".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true, a nonzero integer or the string "true", and
      // false for everything else.
      object.setRequiresRegistration(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
    } else if ("scope".equals(fieldName)) {
      object.setScope(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    } else if ("suggested_username".equals(fieldName)) {
      object.setSuggestedUsername(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    } else if ("token_type".equals(fieldName)) {
      object.setTokenType(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    }
  }

  @Override
  public void serialize(ThirdPartyLoginResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened and will
    // close itself.
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }
    // Null strings are left out entirely, not written as JSON null. Parsing the output back
    // therefore never calls their setters.
    if (object.getAccessToken() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "access_token", object.getAccessToken());
    }
    // Primitive fields have no null state and are always written, so a default 0 still shows up as
    // "account_id":0.
    safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "account_id", object.getAccountId());
    if (object.getAccountUsername() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "account_username", object.getAccountUsername());
    }
    // The name is written first, and the nested mapper is then called with true so the value gets
    // its own braces, as in "data":{...}. A null data is left out.
    if (object.getData() != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "data");
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(thirdPartyLoginResponseMapper, object.getData(), jsonGenerator, true);
    }
    if (object.getEmail() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "email", object.getEmail());
    }
    // Always written, like account_id; 0 means a value that was never set or was set to zero.
    safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "expires_in", object.getExpiresIn());
    if (object.getRefreshToken() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "refresh_token", object.getRefreshToken());
    }
    // Always written as true or false, because the primitive has no absent state.
    safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "requires_registration", object.isRequiresRegistration());
    if (object.getScope() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "scope", object.getScope());
    }
    if (object.getSuggestedUsername() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "suggested_username", object.getSuggestedUsername());
    }
    if (object.getTokenType() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "token_type", object.getTokenType());
    }
    // Closes only the object this call opened, matching the start check above.
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }

  /**
   * Every wrapper below follows this pattern: log, return early if the library is disabled, time
   * the real call, and send any throwable to rethrow. When Jackson is disabled, nothing is written
   * to the generator.
   */
  public static void safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(JsonGenerator generator, String fieldName, boolean value) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
      generator.writeBooleanField(fieldName, value);
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
    } catch (Throwable throwable) {
      // rethrow never returns; the throw only ends the catch block so the method body is complete.
      throw rethrow(throwable);
    }
  }

  /**
   * A disabled Jackson means no closing brace is written, just as the wrapper above writes no
   * opening brace.
   */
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
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Used only before the nested "data" value, which serialize writes through the LoganSquare
   * wrapper below.
   */
  public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator generator, String fieldName) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
      generator.writeFieldName(fieldName);
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Takes a long, which covers both account_id and expires_in without conversion.
   */
  public static void safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(JsonGenerator generator, String fieldName, long value) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
      generator.writeNumberField(fieldName, value);
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
    } catch (Throwable throwable) {
      throw rethrow(throwable);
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
      throw rethrow(throwable);
    }
  }

  /**
   * serialize only calls this for non-null values, so the value argument is never null here.
   */
  public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator generator, String fieldName, String value) {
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
      throw rethrow(throwable);
    }
  }

  /**
   * When LoganSquare is disabled it returns the object DexBridge.generateEmptyObject builds for
   * the response type and does not read the parser at all. Otherwise it delegates to the given
   * mapper.
   */
  public static Object safedk_JsonMapper_parse_3eec252c9e0162da52c7976aa330ff43(JsonMapper mapper, JsonParser jsonParser) {
    try {
      Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
        return (ThirdPartyLoginResponse) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/auth/ThirdPartyLoginResponse;");
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      Object result = mapper.parse(jsonParser);
      instance.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      return result;
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * When LoganSquare is disabled the nested value is skipped, but the "data" name has already been
   * written by the separate field-name wrapper.
   */
  public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper mapper, Object object, JsonGenerator generator, boolean writeStartAndEnd) {
    try {
      Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
      if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
        return;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
      mapper.serialize(object, generator, writeStartAndEnd);
      instance.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * When disabled it returns what generateEmptyObject produces for String, which parseField then
   * compares against the known names.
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
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Unlike most wrappers this one has no try block, so exceptions propagate directly; rethrow
   * would pass them on unchanged anyway.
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
   * A disabled Jackson gives false, the same value a missing requires_registration leaves in
   * place.
   */
  public static boolean safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(JsonParser jsonParser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return false;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
      boolean valueAsBoolean = jsonParser.getValueAsBoolean();
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
      return valueAsBoolean;
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * A disabled Jackson gives 0L without reading the token.
   */
  public static long safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(JsonParser jsonParser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return 0L;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
      long valueAsLong = jsonParser.getValueAsLong();
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
      return valueAsLong;
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * The disabled path ignores defaultValue and returns the generated String object.
   */
  public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser jsonParser, String defaultValue) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
      String valueAsString = jsonParser.getValueAsString(defaultValue);
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
      return valueAsString;
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * This is the only wrapper that moves the parser forward; parse depends on its return value to
   * find START_OBJECT and END_OBJECT.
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
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Returns null when disabled. Every caller in this class ignores the returned parser and relies
   * only on the side effect.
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
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Returns null when LoganSquare is disabled. It has no try block, so a failure in mapperFor
   * surfaces during class initialization.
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
   * The enum constant is read through the same gate, so parse compares tokens against whatever
   * this returns.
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
   * Used once per parse call to check that input opens with an object.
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

  // Rethrows any throwable, including checked ones, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable, including a checked
    // IOException, is thrown as it is. The RuntimeException return type lets callers write throw
    // rethrow(...) so their catch blocks end in a throw.
    throw (T) thrown;
  }
}
