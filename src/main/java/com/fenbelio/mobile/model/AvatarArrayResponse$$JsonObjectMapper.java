/*
 * Converts AvatarArrayResponse objects to and from JSON with Jackson's streaming parser and
 * generator, following LoganSquare's JsonMapper contract. parse walks one JSON object token by
 * token and hands each field to parseField, which fills the response through its setters. Nested
 * avatar entries go to the NameLocation mapper held in a static field, which the static
 * initializer sets up once. serialize writes the same three keys back out. Every library call goes
 * through a static wrapper that logs it, checks DexBridge.isSDKEnabled for that library, and then
 * either times the real call with StartTimeStats or returns a fallback value.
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

public final class AvatarArrayResponse$$JsonObjectMapper extends JsonMapper<AvatarArrayResponse> {
  /**
   * Shared by parse and serialize for every avatar entry. It is assigned only in the static
   * initializer's helper, so it stays null when the static block skips that helper.
   */
  private static JsonMapper<NameLocation> NAME_LOCATION__JSONOBJECTMAPPER = null;

  // The nested mapper is only resolved while the SDK is enabled.
  static {
    Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/AvatarArrayResponse$$JsonObjectMapper;-><clinit>()V");
    if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/fenbelio/mobile/model/AvatarArrayResponse$$JsonObjectMapper;-><clinit>()V");
      safedk_AvatarArrayResponse$$JsonObjectMapper_clinit_c687015981f4f747ea5fb7378c441a32();
      stats.stopMeasure("Lcom/fenbelio/mobile/model/AvatarArrayResponse$$JsonObjectMapper;-><clinit>()V");
    }
  }

  /**
   * Looks up the NameLocation mapper through the mapperFor wrapper; the static block calls this
   * once, inside its own timing window.
   */
  static void safedk_AvatarArrayResponse$$JsonObjectMapper_clinit_c687015981f4f747ea5fb7378c441a32() {
    NAME_LOCATION__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(NameLocation.class);
  }

  /**
   * Returns a new response filled from the object at the parser's position. When that position
   * holds anything other than an object start, the value is skipped so the caller's parser stays
   * aligned, and null is returned.
   */
  @Override
  public AvatarArrayResponse parse(JsonParser jp) throws IOException {
    AvatarArrayResponse object = new AvatarArrayResponse();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // by an enclosing mapper is left where it is.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jp) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jp);
    }
    // A top-level array or null value, for example, lands here: skipChildren moves past a whole
    // array, does nothing for a scalar, and the method returns null instead of an empty response.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jp)
        != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jp);
      return null;
    }
    // Each pass reads one FIELD_NAME token. The loop ends at the END_OBJECT that matches the
    // opening brace, because each pass fully consumes or skips any nested structure.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jp)
        != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jp);
      // The name must be read before this advance, which moves the parser onto the field's value,
      // where parseField expects it.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jp);
      parseField(object, fieldName, jp);
      // parseField does not consume the values of unknown keys. If such a value is an object or
      // array, skipChildren jumps to its closing token, so {"extra": {"a": 1}} does not leak its
      // inner fields into this loop. Scalars and the already closed avatar array are left
      // unchanged.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jp);
    }
    return object;
  }

  /**
   * Matches the key against the three names exactly and case-sensitively; any other key is ignored
   * here and left for parse to skip. The parser must already be on the value token.
   */
  @Override
  public void parseField(AvatarArrayResponse object, String fieldName, JsonParser jp) throws IOException {
    if ("available_avatars".equals(fieldName)) {
      // Only a real array populates the list. JSON null or any other value type sets the list to
      // null rather than empty, so callers must tell null apart from an empty array.
      if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jp)
          == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
        ArrayList<NameLocation> collection1 = new ArrayList<NameLocation>();
        // The NameLocation mapper consumes each whole element, so the next nextToken lands on the
        // following element or on END_ARRAY. If the nested mapper returns null for an element,
        // that null is still added to the list.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jp)
            != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
          NameLocation mapped1 = (NameLocation) safedk_JsonMapper_parse_23b865fba7f38fe3341ca272a50ef4d5(
              NAME_LOCATION__JSONOBJECTMAPPER, jp);
          collection1.add(mapped1);
        }
        // The list is built in full before the setter is called, so the response never holds a
        // partly filled list.
        object.setAvailableAvatars(collection1);
      } else {
        object.setAvailableAvatars(null);
      }
    } else if ("available_avatars_count".equals(fieldName)) {
      // Jackson coerces the value: the number 3 or the text "3" both give 3, while null or
      // non-numeric text gives 0. A missing key also leaves the field at its default of 0.
      object.setAvailableAvatarsCount(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jp));
    } else if ("avatars_are_default".equals(fieldName)) {
      // Jackson's getValueAsBoolean gives true for JSON true, a non-zero integer or the text
      // "true", and false otherwise, so a null value reads as false, as does a missing key.
      object.setAvatarsAreDefault(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jp));
    }
  }

  /**
   * Writes the response's fields. With writeStartAndEnd false the caller supplies the surrounding
   * braces, so the fields can be merged into an enclosing object.
   */
  @Override
  public void serialize(AvatarArrayResponse object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jgen);
    }
    List<NameLocation> lslist1 = object.getAvailableAvatars();
    // A null list omits the available_avatars key entirely, while an empty list writes []. When
    // read back through parseField, the first case gives null and the second gives an empty list.
    if (lslist1 != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jgen, "available_avatars");
      safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jgen);
      for (NameLocation lslistItem1 : lslist1) {
        // Null entries are dropped rather than written as null. A list of three with one null is
        // written as a two-element array and reads back with two items.
        if (lslistItem1 != null) {
          // Passing true makes the nested mapper write each entry's own braces inside the array.
          safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(NAME_LOCATION__JSONOBJECTMAPPER,
              lslistItem1, jgen, true);
        }
      }
      safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jgen);
    }
    // The count and the flag are primitives and are always written, even when zero or false. The
    // count comes from its own field, not from the list's size.
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jgen, "available_avatars_count",
        object.getAvailableAvatarsCount());
    safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jgen, "avatars_are_default",
        object.isAvatarsAreDefault());
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jgen);
    }
  }

  /**
   * Like the other safedk_ wrappers, this logs the call and checks DexBridge.isSDKEnabled for the
   * library key. When the library is on, it brackets the real Jackson call with
   * StartTimeStats.startMeasure and stopMeasure, using the same signature string for both.
   */
  public static void safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(JsonGenerator jgen,
      String fieldName, boolean value) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
      // With Jackson disabled, nothing is written for this field.
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
      jgen.writeBooleanField(fieldName, value);
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
    } catch (Throwable throwable) {
      // Any failure, including Jackson's IOException, leaves unchanged through rethrow and skips
      // stopMeasure for that call.
      throw rethrow(throwable);
    }
  }

  /**
   * Closes the array opened by the writeStartArray wrapper; Jackson's generator requires these two
   * calls to be paired.
   */
  public static void safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(JsonGenerator jgen) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
      jgen.writeEndArray();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Closes the object opened by the writeStartObject wrapper when serialize was asked to write
   * braces.
   */
  public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jgen) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
      jgen.writeEndObject();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Writes only the key; the array value that follows comes from the start and end array wrappers.
   */
  public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jgen, String fieldName) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
      jgen.writeFieldName(fieldName);
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Writes the count as a JSON integer under the given key; when Jackson is disabled, no key is
   * written.
   */
  public static void safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(JsonGenerator jgen,
      String fieldName, int value) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
      jgen.writeNumberField(fieldName, value);
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Opens the avatar array; every entry written between this call and the writeEndArray wrapper
   * becomes one element.
   */
  public static void safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(JsonGenerator jgen) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
      jgen.writeStartArray();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Opens the response object; serialize calls this only when writeStartAndEnd is true.
   */
  public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jgen) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
      jgen.writeStartObject();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Delegates to whichever mapper is passed in, but the disabled fallback always builds an empty
   * NameLocation, the only type this file parses through it. In that case no tokens are consumed.
   */
  public static Object safedk_JsonMapper_parse_23b865fba7f38fe3341ca272a50ef4d5(JsonMapper mapper, JsonParser jp) {
    try {
      Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
        return (NameLocation) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/NameLocation;");
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      Object parsed = mapper.parse(jp);
      stats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      return parsed;
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Serializes one value with the supplied mapper and passes the writeStartAndEnd flag through
   * unchanged.
   */
  public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper mapper, Object value,
      JsonGenerator jgen, boolean writeStartAndEnd) {
    try {
      Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
      if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
      mapper.serialize(value, jgen, writeStartAndEnd);
      stats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Returns the key of the current FIELD_NAME token, which parse reads before it moves to the
   * value.
   */
  public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jp) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      String currentName = jp.getCurrentName();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      return currentName;
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Unlike the other parser wrappers, this one has no try block, so an exception from the call
   * propagates directly without passing through rethrow.
   */
  public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jp) {
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson",
        "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken currentToken = jp.getCurrentToken();
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    return currentToken;
  }

  /**
   * The fallback false matches the primitive field's default.
   */
  public static boolean safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(JsonParser jp) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return false;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
      boolean valueAsBoolean = jp.getValueAsBoolean();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
      return valueAsBoolean;
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * The fallback 0 matches the primitive field's default.
   */
  public static int safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(JsonParser jp) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return 0;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
      int valueAsInt = jp.getValueAsInt();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
      return valueAsInt;
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Advances the parser and returns the new token, which the loops in parse and parseField compare
   * against end tokens; when Jackson is disabled the parser does not move.
   */
  public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jp) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      JsonToken token = jp.nextToken();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      return token;
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Callers here ignore the returned parser, so the null fallback has no effect on them.
   */
  public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jp) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return null;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      JsonParser parser = jp.skipChildren();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      return parser;
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Resolves the mapper registered for a class through LoganSquare. The static initializer runs
   * the same enablement check first, so for that caller the null branch is never reached.
   */
  public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class type) {
    Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
    if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
      return null;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.bluelinelabs.logansquare",
        "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
    JsonMapper mapper = LoganSquare.mapperFor(type);
    stats.stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
    return mapper;
  }

  /**
   * Even the END_ARRAY constant is read through the gate. When Jackson is disabled, parseField's
   * array loop compares against the fallback object instead.
   */
  public static JsonToken safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd() {
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson",
        "Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken token = JsonToken.END_ARRAY;
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    return token;
  }

  /**
   * Gated read of END_OBJECT, which ends parse's field loop.
   */
  public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson",
        "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken token = JsonToken.END_OBJECT;
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    return token;
  }

  /**
   * Gated read of START_ARRAY, which parseField uses to decide whether to build the avatar list.
   */
  public static JsonToken safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b() {
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson",
        "Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken token = JsonToken.START_ARRAY;
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    return token;
  }

  /**
   * Gated read of START_OBJECT, which parse checks before it reads any field.
   */
  public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson",
        "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken token = JsonToken.START_OBJECT;
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
    return token;
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is erased, so the cast does no runtime check and the original throwable is thrown as it
    // is. The RuntimeException return type is never produced; it lets callers write throw
    // rethrow(...) as a statement that ends the method.
    throw (T) thrown;
  }
}
