/*
 * Converts UserFollowedTagItem objects to and from JSON by walking a Jackson token stream key by
 * key, and hands the meta, primary and tag values to LoganSquare mappers kept in static fields.
 * The static initializer fills those fields, so it must run before the first parse or serialize
 * that meets a nested value. Every Jackson and LoganSquare call goes through a static wrapper in
 * this class. Each wrapper logs the call and checks DexBridge.isSDKEnabled for the owning library.
 * It then times the real call with StartTimeStats and rethrows any failure unchanged. When the
 * library is reported disabled, the wrapper skips the real call and returns a
 * DexBridge.generateEmptyObject value, null or nothing.
 */
package com.fenbelio.mobile.common.model.usertags;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fenbelio.mobile.common.model.TagItem;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;

/**
 * parse and serialize are the JsonMapper entry points. parseField handles a single key after parse
 * has moved the parser onto that key's value, so it expects to see the value token, not the
 * FIELD_NAME.
 */
public final class UserFollowedTagItem$$JsonObjectMapper extends JsonMapper<UserFollowedTagItem> {
  /**
   * Set once by the static initializer and shared by every instance of this mapper. It stays null
   * if the class loaded while LoganSquare was reported disabled, because the mapperFor wrapper
   * returns null then.
   */
  private static JsonMapper<TagItem> tagItemMapper = null;
  /**
   * Mapper for the meta value, resolved and held the same way as tagItemMapper.
   */
  private static JsonMapper<UserFollowedTagItem.UserTagItemMetaData> metaDataMapper = null;
  
  /**
   * Mapper for UserFollowedTagItem itself, used for the primary key. A primary object inside a
   * primary object is therefore handled by this same field logic, one recursion level per nesting
   * level.
   */
  private static JsonMapper<UserFollowedTagItem> followedTagItemMapper = null;

  // The nested mappers are only resolved while the SDK is enabled
  static {
    Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/usertags/UserFollowedTagItem$$JsonObjectMapper;-><clinit>()V");
    if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/fenbelio/mobile/model/usertags/UserFollowedTagItem$$JsonObjectMapper;-><clinit>()V");
      safedk_UserFollowedTagItem$$JsonObjectMapper_clinit_7659f8acf32709c5b8822789562bb324();
      stats.stopMeasure("Lcom/fenbelio/mobile/model/usertags/UserFollowedTagItem$$JsonObjectMapper;-><clinit>()V");
    }
  }

  static void safedk_UserFollowedTagItem$$JsonObjectMapper_clinit_7659f8acf32709c5b8822789562bb324() {
    followedTagItemMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(UserFollowedTagItem.class);
    tagItemMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(TagItem.class);
    metaDataMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(UserFollowedTagItem.UserTagItemMetaData.class);
  }

  @Override
  public UserFollowedTagItem parse(JsonParser jsonParser) throws IOException {
    UserFollowedTagItem instance = new UserFollowedTagItem();
    // A parser fresh from a factory has no current token yet, so one nextToken is needed to reach
    // the first token. A parser handed in by an outer mapper already sits on the value and is not
    // advanced.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    // For a non-object value such as JSON null, a string or an array, skipChildren moves past an
    // array and does nothing for a scalar. The caller then receives null rather than an empty
    // item.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser)
        != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Each pass advances onto a FIELD_NAME, reads its name, then advances onto the value so
    // parseField sees the value token. Example: for {"type":"TAG","x":{"a":1}} the first pass sets
    // type, and the second hands x to parseField, which ignores it. The loop then ends on the
    // final END_OBJECT.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
        != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // Needed for keys parseField ignores: if the value is an object or array, skipChildren jumps
      // to its closing token, so the next nextToken lands on the following key instead of inside
      // the value. For values parseField consumed, the parser already sits on their last token and
      // this call does nothing.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    // Keys missing from the JSON leave their fields null. A key that appears twice is parsed
    // twice, and the later value wins.
    return instance;
  }

  @Override
  public void parseField(UserFollowedTagItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON key meta fills the metaData field. Whatever the nested parse returns, including
    // null, overwrites the field.
    if ("meta".equals(fieldName)) {
      instance.metaData = (UserFollowedTagItem.UserTagItemMetaData) safedk_JsonMapper_parse_be7e56770282ec4a29bdcaeb6a464023(metaDataMapper, jsonParser);
    } else if ("primary".equals(fieldName)) {
      // The nested primary object is parsed by the same-class mapper, so the cast matches what
      // that mapper builds.
      instance.primary = (UserFollowedTagItem) safedk_JsonMapper_parse_f482c0127d362dc4022de5f9798c32e7(followedTagItemMapper, jsonParser);
    } else if ("tag".equals(fieldName)) {
      instance.tag = (TagItem) safedk_JsonMapper_parse_b830e12de9945ff23accb67dffdffc69(tagItemMapper, jsonParser);
    } else if ("type".equals(fieldName)) {
      // With a null default, getValueAsString returns null for a JSON null, object or array, and
      // the text form for numbers and booleans, so 5 becomes "5". An object value left here is
      // then stepped over by skipChildren in parse.
      instance.type = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null);
    }
  }

  @Override
  public void serialize(UserFollowedTagItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }
    if (object.metaData != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "meta");
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(metaDataMapper, object.metaData, jsonGenerator, true);
    }
    if (object.primary != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "primary");
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(followedTagItemMapper, object.primary, jsonGenerator, true);
    }
    if (object.tag != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "tag");
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(tagItemMapper, object.tag, jsonGenerator, true);
    }
    if (object.type != null) {
      // A type parsed from the number 5 is held as "5" and written back here as the JSON string
      // "5", not as a number.
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "type", object.type);
    }
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }

  /**
   * Pattern shared by every wrapper here: log the call, return early without writing when Jackson
   * is reported disabled, otherwise time the real call between startMeasure and stopMeasure. If
   * the real call throws, stopMeasure is skipped and the throwable goes to rethrow$.
   */
  public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator generator) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
      generator.writeEndObject();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
    } catch (Throwable throwable) {
      // rethrow$ throws the original throwable itself, so the caller sees the real IOException or
      // runtime error. This throw is never reached; it only lets the method end without a return
      // value.
      throw rethrow$(throwable);
    }
  }

  /**
   * Writes the key alone. A JSON generator expects exactly one value next, which serialize
   * supplies through the mapper or string wrappers.
   */
  public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator generator, String name) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
      generator.writeFieldName(name);
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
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
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
      generator.writeStartObject();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  /**
   * Writes a key and a string value in one generator call; in this class it is used only for type.
   */
  public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator generator,
      String name, String value) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
      generator.writeStringField(name, value);
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  /**
   * When LoganSquare is reported disabled, the parser is left untouched and a
   * DexBridge.generateEmptyObject value for TagItem comes back, so the cast in parseField still
   * succeeds. The unread object is then stepped over by skipChildren in parse.
   */
  public static Object safedk_JsonMapper_parse_b830e12de9945ff23accb67dffdffc69(JsonMapper mapper, JsonParser parser) {
    try {
      Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
        return (TagItem) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/TagItem;");
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      Object result = mapper.parse(parser);
      stats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      return result;
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  /**
   * Same as the TagItem parse wrapper, except that the disabled-case object is built for
   * UserTagItemMetaData to match its cast.
   */
  public static Object safedk_JsonMapper_parse_be7e56770282ec4a29bdcaeb6a464023(JsonMapper mapper, JsonParser parser) {
    try {
      Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
        return (UserFollowedTagItem.UserTagItemMetaData) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/usertags/UserFollowedTagItem$UserTagItemMetaData;");
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      Object result = mapper.parse(parser);
      stats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      return result;
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  /**
   * The disabled-case object here is built for UserFollowedTagItem, matching the primary cast.
   */
  public static Object safedk_JsonMapper_parse_f482c0127d362dc4022de5f9798c32e7(JsonMapper mapper, JsonParser parser) {
    try {
      Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
        return (UserFollowedTagItem) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/usertags/UserFollowedTagItem;");
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      Object result = mapper.parse(parser);
      stats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      return result;
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  /**
   * Shared by all three nested writes. With LoganSquare reported disabled, it writes nothing for
   * the value.
   */
  public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper mapper, Object object,
      JsonGenerator generator, boolean writeStartAndEnd) {
    try {
      Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
      if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
      mapper.serialize(object, generator, writeStartAndEnd);
      stats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  /**
   * parse calls this only while the parser sits on a FIELD_NAME, where it returns that key.
   */
  public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser parser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      String currentName = parser.getCurrentName();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      return currentName;
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  /**
   * Unlike most wrappers here it has no try block, so anything thrown by getCurrentToken reaches
   * the caller directly, with the same effect as going through rethrow$.
   */
  public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser parser) {
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson",
        "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken currentToken = parser.getCurrentToken();
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    return currentToken;
  }

  /**
   * The default is passed straight to Jackson; the one caller in this class passes null.
   */
  public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser parser, String defaultValue) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
      String valueAsString = parser.getValueAsString(defaultValue);
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
      return valueAsString;
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  /**
   * Returns the token the parser moved to, or null once the input is exhausted.
   */
  public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser parser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      JsonToken token = parser.nextToken();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      return token;
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  /**
   * Returns the parser itself when enabled and null when disabled. Every caller here ignores the
   * result and calls it only to move the parser.
   */
  public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser parser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return null;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      JsonParser skipped = parser.skipChildren();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      return skipped;
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  /**
   * Returns null without a lookup when LoganSquare is reported disabled; that null is what the
   * static mapper fields then keep.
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
   * Supplies JsonToken.END_OBJECT through the same enabled check and timing as the call wrappers.
   * parse compares it by enum identity.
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
   * Supplies START_OBJECT the same way for the opening check in parse.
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

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at run time, so any throwable, checked or not, is
    // thrown as it is. The RuntimeException return type lets callers write throw rethrow$(t) where
    // the method would otherwise need a return.
    throw (T) thrown;
  }
}
