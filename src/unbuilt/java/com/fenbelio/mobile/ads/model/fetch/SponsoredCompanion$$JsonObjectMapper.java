/*
 * Converts between JSON and SponsoredCompanion objects for the LoganSquare mapping library,
 * reading with a Jackson streaming parser and writing with a Jackson generator. parse checks for
 * an opening brace, then loops over field names and hands each value to parseField, which calls
 * the matching setter and passes array elements to two shared static mappers; serialize writes the
 * same fields back in a fixed order. Each Jackson or LoganSquare call goes through a static
 * wrapper that logs it, asks whether that library is enabled, times the real call, and returns a
 * placeholder or does nothing when the library is off. The two mappers are set once, in the static
 * initializer, and are read by parseField and serialize only when contents or events are present.
 */
package com.fenbelio.mobile.ads.model.fetch;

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

/**
 * Holds no per-instance state, so one instance can serve many parses; the only shared state is the
 * two static mappers.
 */
public final class SponsoredCompanion$$JsonObjectMapper extends JsonMapper<SponsoredCompanion> {
  /**
   * Mapper for the untyped elements of the events array. It stays null when the LoganSquare check
   * reports disabled at class load, because the initializer then skips the lookup.
   */
  private static JsonMapper<Object> objectMapper = null;
  /**
   * Mapper for each element of the contents array, looked up by the initializer through the same
   * guarded path as objectMapper.
   */
  private static JsonMapper<Content> contentMapper = null;

  // Mappers are only resolved when the LoganSquare SDK is enabled.
  static {
    Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/ads/model/fetch/SponsoredCompanion$$JsonObjectMapper;-><clinit>()V");
    // A static block runs once, at class load, so if the check reports disabled then, the mappers
    // stay null even if it reports enabled later.
    if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/fenbelio/mobile/ads/model/fetch/SponsoredCompanion$$JsonObjectMapper;-><clinit>()V");
      // Both mapper lookups fall between one start and one stop, so they count toward a single
      // measurement.
      safedk_SponsoredCompanion$$JsonObjectMapper_clinit_a14c2ec3a94287d7e632652b41228160();
      stats.stopMeasure("Lcom/fenbelio/mobile/ads/model/fetch/SponsoredCompanion$$JsonObjectMapper;-><clinit>()V");
    }
  }

  /**
   * Resolves contentMapper before objectMapper. Each lookup goes through a wrapper that itself
   * returns null when the library is off, so a field can end up null even when this method runs.
   */
  static void safedk_SponsoredCompanion$$JsonObjectMapper_clinit_a14c2ec3a94287d7e632652b41228160() {
    contentMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Content.class);
    objectMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Object.class);
  }

  @Override
  public SponsoredCompanion parse(JsonParser jsonParser) throws IOException {
    SponsoredCompanion instance = new SponsoredCompanion();
    // A fresh parser has no current token yet, so it is advanced once. A parser already sitting on
    // the value's first token, for example one handed over by an enclosing mapper, is used as it
    // is.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    // Anything other than an opening brace, such as a JSON null, a number or an array, yields
    // null. skipChildren steps past a whole array if that is what was found, so the caller's
    // stream stays aligned.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser)
        != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Each pass begins by moving onto a field name. The loop stops at the closing brace that
    // matches the START_OBJECT checked above, because nested braces are consumed inside a pass.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
        != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      // Moves from the name onto its value, which is the position parseField expects both for
      // scalars and for its START_ARRAY check.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // Skips nested content that parseField left unread. Example: for {"adId":5,"extra":{"a":1}},
      // the pass for extra matches no branch while the parser sits on the inner START_OBJECT;
      // skipChildren jumps to the inner END_OBJECT, so the next nextToken returns the outer
      // END_OBJECT and the loop ends. On scalars, and on the END_ARRAY left after a parsed list,
      // it does not move the parser.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return instance;
  }

  @Override
  public void parseField(SponsoredCompanion instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names are matched exactly and case-sensitively. An unknown name falls through every branch
    // and leaves the instance unchanged, and a repeated name calls the setter again, so the last
    // occurrence wins.
    if ("adId".equals(fieldName)) {
      // Jackson's getValueAsInt converts numeric text and floating values where it can and returns
      // 0 for values it cannot convert, such as null or an object; the same rule holds for every
      // int field here.
      instance.setAdId(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    } else if ("campaignId".equals(fieldName)) {
      instance.setCampaignId(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    } else if ("clickUrl".equals(fieldName)) {
      // With null as the default, a JSON null or an object or array value is stored as null rather
      // than as text; numbers and booleans come back in their text form.
      instance.setClickUrl(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    } else if ("contents".equals(fieldName)) {
      // Only an array produces a list. A JSON null or any other token sets contents to null, while
      // [] gives an empty list, so null and empty stay distinct.
      if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser)
          == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
        ArrayList<Content> list = new ArrayList<Content>();
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
            != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
          // Each nextToken leaves the parser on an element's first token, which is where
          // contentMapper.parse starts. The loop relies on that call stopping on the element's
          // last token, so the next nextToken reaches either the following element or END_ARRAY.
          list.add((Content) safedk_JsonMapper_parse_f365bdf622024d76482469eee40ff131(contentMapper, jsonParser));
        }
        instance.setContents(list);
      } else {
        // If the value is an object rather than an array, its members are not read here; the
        // skipChildren call in parse steps over them.
        instance.setContents(null);
      }
    } else if ("creativeId".equals(fieldName)) {
      instance.setCreativeId(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    } else if ("events".equals(fieldName)) {
      if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser)
          == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
        ArrayList<Object> list = new ArrayList<Object>();
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
            != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
          // Elements are kept untyped, and the same element loop and positioning rule as for
          // contents apply.
          list.add(safedk_JsonMapper_parse_7549a2b421b1f93b6dcfcbb0190ba75d(objectMapper, jsonParser));
        }
        instance.setEvents(list);
      } else {
        instance.setEvents(null);
      }
    } else if ("flightId".equals(fieldName)) {
      instance.setFlightId(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    } else if ("height".equals(fieldName)) {
      instance.setHeight(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    } else if ("impressionUrl".equals(fieldName)) {
      instance.setImpressionUrl(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    } else if ("width".equals(fieldName)) {
      instance.setWidth(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    }
  }

  @Override
  public void serialize(SponsoredCompanion object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller embed these fields in an object it has already opened; that
    // caller must then write the closing brace itself.
    if (writeStartAndEnd) safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    // Int fields are written unconditionally, so whatever the getter returns, including 0 for a
    // value never set, appears in the output.
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "adId", object.getAdId());
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "campaignId", object.getCampaignId());
    // A null string is left out entirely rather than written as JSON null, so on a round trip
    // parseField never calls its setter.
    if (object.getClickUrl() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "clickUrl", object.getClickUrl());
    }
    List<Content> lslist = object.getContents();
    // A null list is left out, while an empty list writes "contents":[]. Parsing that back gives
    // an empty list again, so the difference survives a round trip.
    if (lslist != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "contents");
      safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
      for (Content lsitem : lslist) {
        // Null elements are dropped: a list of three holding one null serializes as two elements
        // and parses back with size 2.
        if (lsitem != null) {
          // true makes each element write its own braces, which it needs as an array member.
          safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(contentMapper, lsitem, jsonGenerator, true);
        }
      }
      safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
    }
    // Output order is fixed as adId, campaignId, clickUrl, contents, creativeId, events, flightId,
    // height, impressionUrl, width; parseField matches by name and does not depend on this order.
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "creativeId", object.getCreativeId());
    List<Object> lslist2 = object.getEvents();
    if (lslist2 != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "events");
      safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
      for (Object lsitem2 : lslist2) {
        if (lsitem2 != null) {
          safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(objectMapper, lsitem2, jsonGenerator, true);
        }
      }
      safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
    }
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "flightId", object.getFlightId());
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "height", object.getHeight());
    if (object.getImpressionUrl() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "impressionUrl", object.getImpressionUrl());
    }
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "width", object.getWidth());
    if (writeStartAndEnd) safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
  }

  /**
   * Like each generator wrapper below, logs the call, returns without writing when Jackson is
   * reported disabled, and otherwise times the real call between startMeasure and stopMeasure.
   */
  public static void safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(JsonGenerator generator) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
      // The enabled state is asked on every call here rather than kept in a field, so the result
      // can differ between calls within one serialize run.
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
      generator.writeEndArray();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
    } catch (Throwable thrown) {
      // Any failure, including the checked IOException from the generator, leaves through rethrow$
      // unchanged, since this method declares no exceptions.
      throw rethrow$(thrown);
    }
  }

  /**
   * Closes the object opened by the start-object wrapper; serialize calls both only when
   * writeStartAndEnd is true.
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
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Writes only the key of an array field; serialize follows it with writeStartArray, the elements
   * and writeEndArray.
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
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Takes an int, matching the int getters serialize passes in; the key and number go out as one
   * pair.
   */
  public static void safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(JsonGenerator generator,
      String name, int value) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
      generator.writeNumberField(name, value);
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Opens the array for contents or events; its matching close is written by writeEndArray after
   * the element loop.
   */
  public static void safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(JsonGenerator generator) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
      generator.writeStartArray();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Opens this object's braces; serialize calls it only when writeStartAndEnd is true.
   */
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
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * serialize calls this only after checking that the getter returned non-null.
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
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Parses one events element through the given mapper. When LoganSquare is reported disabled it
   * does not call the mapper and instead returns a placeholder built for java.lang.Object.
   */
  public static Object safedk_JsonMapper_parse_7549a2b421b1f93b6dcfcbb0190ba75d(JsonMapper mapper, JsonParser parser) {
    try {
      Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
        return (Object) DexBridge.generateEmptyObject("Ljava/lang/Object;");
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      Object result = mapper.parse(parser);
      stats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      return result;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Works like the events wrapper, but its placeholder is built for Content, so the cast to
   * Content in parseField holds in that case too.
   */
  public static Object safedk_JsonMapper_parse_f365bdf622024d76482469eee40ff131(JsonMapper mapper, JsonParser parser) {
    try {
      Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
        return (Content) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/ads/model/fetch/Content;");
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      Object result = mapper.parse(parser);
      stats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      return result;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Serializes one list element with the mapper passed in; serialize always passes true here so
   * each element carries its own braces.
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
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Returns the name of the current field; parse calls it right after nextToken has landed on a
   * field name.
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
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Has no try block, unlike most wrappers here, so anything the real call throws propagates
   * directly. Used both to detect a parser not yet started and to test for START_ARRAY.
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

  public static int safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(JsonParser parser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        // Returns 0 when Jackson is reported disabled, the same value an unconvertible input
        // gives, so callers cannot tell the two cases apart.
        return 0;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
      int valueAsInt = parser.getValueAsInt();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
      return valueAsInt;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser parser, String defaultValue) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        // When disabled, returns a String placeholder instead of the null default the caller
        // passed.
        return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
      String valueAsString = parser.getValueAsString(defaultValue);
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
      return valueAsString;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * The one place the parser moves forward token by token; parse and both array loops in
   * parseField call it.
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
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser parser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        // Returns null instead of the parser when disabled; every caller here ignores the return
        // value, so only the movement of the parser matters.
        return null;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      JsonParser result = parser.skipChildren();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      return result;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * No try block: an exception from mapperFor propagates straight into the static initializer,
   * where the JVM wraps an unchecked one in ExceptionInInitializerError.
   */
  public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class type) {
    Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
    if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
      // This null is what leaves the static mapper fields unset.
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
   * Reads the END_ARRAY constant behind the same guard. parseField compares tokens by identity,
   * which works because JsonToken is an enum with one instance per constant.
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
   * Supplies the closing-brace token that ends the field loop in parse.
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
   * Supplies the token parseField compares against to decide whether contents or events holds an
   * array.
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
   * Supplies the opening-brace token that parse requires before reading any field.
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

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The unchecked cast lets a checked exception pass as T; with no target type, T is inferred as
    // RuntimeException, so callers need no throws clause. The method never returns normally, and
    // its RuntimeException return type only lets callers write throw rethrow$(...) so the compiler
    // sees that path end.
    throw (T) thrown;
  }
}
