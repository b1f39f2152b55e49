/*
 * Converts GalleryProfile objects to and from JSON using a LoganSquare mapper built on Jackson's
 * streaming parser and generator. Every Jackson and LoganSquare call made by parse, parseField and
 * serialize goes through a static wrapper that logs it, checks whether the owning SDK is enabled,
 * and times it. parse walks the keys of one JSON object and hands each value to parseField, which
 * fills four long counters and a trophies array; serialize writes the same five keys back. Trophy
 * elements are delegated to a shared static mapper that is looked up once when the class
 * initialises.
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

public final class GalleryProfile$$JsonObjectMapper extends JsonMapper<GalleryProfile> {
  /**
   * Shared by parseField and serialize for every trophy element. It is assigned only by the static
   * initialiser and keeps its null default if LoganSquare is disabled when the class loads,
   * because the lookup is then skipped.
   */
  private static JsonMapper<Trophy> trophyMapper = null;

  static {
    // Logged before the enabled check, so class initialisation is recorded even when the mapper
    // lookup does not run.
    Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/GalleryProfile$$JsonObjectMapper;-><clinit>()V");
    if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/fenbelio/mobile/model/GalleryProfile$$JsonObjectMapper;-><clinit>()V");
      // The lookup is timed between startMeasure and stopMeasure under the LoganSquare key, like
      // the per-call wrappers further down.
      safedk_GalleryProfile$$JsonObjectMapper_clinit_4d006ed09ed755ee416824b3824c9936();
      instance.stopMeasure("Lcom/fenbelio/mobile/model/GalleryProfile$$JsonObjectMapper;-><clinit>()V");
    }
  }

  /**
   * Runs once per class load, so trophyMapper is resolved a single time instead of on each parse
   * or serialize call.
   */
  static void safedk_GalleryProfile$$JsonObjectMapper_clinit_4d006ed09ed755ee416824b3824c9936() {
    trophyMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Trophy.class);
  }

  /**
   * Reads one JSON object key by key. Each loop pass reads the key, advances onto its value, lets
   * parseField consume what it recognises, then skips any nested structure left unread so the next
   * nextToken lands on the following key or on this object's closing brace. If the current token
   * is not START_OBJECT, for example a JSON array, the value is skipped and null is returned
   * instead of a profile.
   */
  @Override
  public GalleryProfile parse(JsonParser jsonParser) throws IOException {
    GalleryProfile object = new GalleryProfile();
    // A freshly created parser has no current token yet, so one nextToken moves it onto the first
    // token. A parser that is already positioned, as when a parent mapper calls in at a nested
    // object, is left where it is.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    // Identity comparison works here because JsonToken is an enum.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser)
        != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Nested objects and arrays are consumed inside the loop, so the END_OBJECT that ends it is
    // this object's own closing brace, not one from a nested value.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
        != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      // The parser sits on a FIELD_NAME token here, so this yields the key text.
      final String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      // Moves onto the value so parseField sees the value token, not the key.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(object, fieldName, jsonParser);
      // For scalar values this does nothing. For an object or array under an unknown key it jumps
      // to the matching end token, so {"extra":{"a":1},"total_gallery_likes":3} still reaches
      // total_gallery_likes. After a parsed trophies array the parser is already on END_ARRAY, so
      // nothing more is skipped.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return object;
  }

  /**
   * Matches the key against the five known names; any other key is ignored here and its value is
   * left for parse to skip. The counters use Jackson's getValueAsLong, which coerces rather than
   * fails: a JSON null gives 0 and the string "12" gives 12.
   */
  @Override
  public void parseField(GalleryProfile object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("total_gallery_comments".equals(fieldName)) {
      object.setTotalGalleryComments(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
    } else if ("total_gallery_favorites".equals(fieldName)) {
      object.setTotalGalleryFavorites(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
    } else if ("total_gallery_likes".equals(fieldName)) {
      object.setTotalGalleryLikes(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
    } else if ("total_gallery_submissions".equals(fieldName)) {
      object.setTotalGallerySubmissions(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
    } else if ("trophies".equals(fieldName)) {
      // Only a JSON array is read as trophies. Any other value, such as null or an object, sets
      // trophies to null; an object is then skipped by parse.
      if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser)
          == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
        List<Trophy> trophies = new ArrayList<Trophy>();
        // Each pass moves onto the first token of the next element, and the Trophy mapper consumes
        // that element up to its end. The loop stops when the token after an element is the
        // array's END_ARRAY.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
            != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
          trophies.add((Trophy) safedk_JsonMapper_parse_e365bf2f6f4788b3e003d2549a8738b4(trophyMapper, jsonParser));
        }
        // The list becomes an array of exactly its size. An empty JSON array gives a zero-length
        // array rather than null, and serialize treats the two differently: it writes
        // "trophies":[] for the first and omits the key for the second.
        object.setTrophies(trophies.toArray(new Trophy[trophies.size()]));
      } else {
        object.setTrophies(null);
      }
    }
  }

  /**
   * The writeStart flag decides whether this call opens and closes the object's braces; passing
   * false lets a caller write these fields into an object it has already opened. The four counters
   * are always written, even when zero. Trophies are written only when the array is non-null, and
   * null elements are dropped, so an array holding a trophy, a null and another trophy is written
   * with two entries and parses back with length 2.
   */
  @Override
  public void serialize(GalleryProfile object, JsonGenerator jsonGenerator, boolean writeStart) throws IOException {
    if (writeStart) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }
    safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "total_gallery_comments",
        object.getTotalGalleryComments());
    safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "total_gallery_favorites",
        object.getTotalGalleryFavorites());
    safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "total_gallery_likes",
        object.getTotalGalleryLikes());
    safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "total_gallery_submissions",
        object.getTotalGallerySubmissions());
    Trophy[] list = object.getTrophies();
    if (list != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "trophies");
      safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
      for (Trophy item : list) {
        if (item != null) {
          // Passing true makes each trophy its own brace-wrapped object inside the array.
          safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(trophyMapper, item, jsonGenerator, true);
        }
      }
      safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
    }
    // Closes the object only if this call opened it, which keeps start and end markers balanced
    // for callers that passed false.
    if (writeStart) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }

  // SafeDK wrappers: each call is logged, skipped when the SDK is disabled, and timed otherwise.

  public static void safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(JsonGenerator generator) {
    // Any throwable from logging, measuring or the call itself is passed to rethrow and thrown
    // unchanged, so an IOException from Jackson reaches the caller of parse or serialize even
    // though this wrapper declares none. The other try-wrapped helpers below handle errors the
    // same way.
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
      // When Jackson is disabled, nothing is written to the generator.
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
      generator.writeEndArray();
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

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
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator generator,
      String name) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
      generator.writeFieldName(name);
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Writes the key and the long value in one call; serialize uses it for all four counters.
   */
  public static void safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(JsonGenerator generator,
      String name, long value) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
      generator.writeNumberField(name, value);
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static void safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(JsonGenerator generator) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
      generator.writeStartArray();
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
    } catch (Throwable thrown) {
      throw rethrow(thrown);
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
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns Object, so parseField casts the result to Trophy. With LoganSquare disabled, a Trophy
   * placeholder from DexBridge is returned without touching the parser, and the mapper argument is
   * not used.
   */
  public static Object safedk_JsonMapper_parse_e365bf2f6f4788b3e003d2549a8738b4(JsonMapper mapper, JsonParser parser) {
    try {
      Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
        return (Trophy) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/Trophy;");
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      Object parsed = mapper.parse(parser);
      instance.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      return parsed;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * The writeStart flag is passed through unchanged, so serialize controls whether each element
   * gets its own braces.
   */
  public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper mapper, Object value,
      JsonGenerator generator, boolean writeStart) {
    try {
      Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
      if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
        return;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
      mapper.serialize(value, generator, writeStart);
      instance.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * With Jackson disabled, this returns a placeholder string from DexBridge instead of reading the
   * parser.
   */
  public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser parser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      String currentName = parser.getCurrentName();
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      return currentName;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * No try block is needed here because getCurrentToken declares no checked exception. It returns
   * null before any token has been read, and parse depends on that null to decide whether to
   * advance first.
   */
  public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser parser) {
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.fasterxml.jackson",
        "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken currentToken = parser.getCurrentToken();
    instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    return currentToken;
  }

  /**
   * With Jackson disabled, this returns 0, so every counter read through it is set to 0.
   */
  public static long safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(JsonParser parser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return 0L;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
      long valueAsLong = parser.getValueAsLong();
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
      return valueAsLong;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Jackson's nextToken returns null once input is exhausted; otherwise it returns the token it
   * moved onto.
   */
  public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser parser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      JsonToken token = parser.nextToken();
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      return token;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Jackson's skipChildren returns the same parser; every caller here ignores the result. With
   * Jackson disabled, this returns null and the parser does not move.
   */
  public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser parser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return null;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      JsonParser skipped = parser.skipChildren();
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      return skipped;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Like getCurrentToken, mapperFor declares no checked exception, so there is no try block. It is
   * called only from the class initialiser, and its result is cached in trophyMapper.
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
   * Reads the END_ARRAY enum constant, logging and timing the read as if it were a call, like the
   * three token getters below. With Jackson disabled, a DexBridge placeholder is returned instead,
   * and the parsing loops compare tokens against it by identity.
   */
  public static JsonToken safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd() {
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.fasterxml.jackson",
        "Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken token = JsonToken.END_ARRAY;
    instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    return token;
  }

  /**
   * parse compares each token against this value to find where the current object ends.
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
   * parseField uses this value to decide whether the trophies value is an array or should become
   * null.
   */
  public static JsonToken safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b() {
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.fasterxml.jackson",
        "Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken token = JsonToken.START_ARRAY;
    instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    return token;
  }

  /**
   * parse uses this value to reject input that does not open with an object.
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

  // Rethrows any throwable unchanged without declaring checked exceptions.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so no conversion or wrapping happens at run time. The
    // RuntimeException return type lets callers write throw rethrow(thrown), which satisfies the
    // compiler's definite-return check, but the method itself never returns normally.
    throw (T) thrown;
  }
}
