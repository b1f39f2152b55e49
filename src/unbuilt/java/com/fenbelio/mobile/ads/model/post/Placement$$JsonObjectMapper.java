/*
 * Maps Placement objects to and from JSON by walking a Jackson token stream, in the shape of a
 * LoganSquare mapper. parse checks that the value is an object, reads each field name and hands
 * the value token to parseField, which fills the Placement through its setters; serialize writes
 * the fields back in a fixed order. Every Jackson or LoganSquare call goes through a static
 * wrapper that logs it, checks through DexBridge whether the owning library is enabled, and times
 * it with StartTimeStats. Nested "properties" values go through the shared static
 * propertiesMapper, which is set once while the class initializes.
 */
package com.fenbelio.mobile.ads.model.post;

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
 * The mapper's only state is the static propertiesMapper, so every instance parses and serializes
 * the same way.
 */
public final class Placement$$JsonObjectMapper extends JsonMapper<Placement> {
  /**
   * Set only by the clinit helper below, and shared by every instance. It is used for the
   * "properties" field in both parse and serialize. It keeps its null start value when LoganSquare
   * is disabled during class initialization, because the static block then skips the helper.
   */
  private static  JsonMapper<Properties> propertiesMapper = null;

  // The nested mapper is only resolved while LoganSquare is enabled in SafeDK.
  static {
    // The log line runs before the enabled check, so each class initialization is logged whether
    // or not the mapper lookup happens.
    Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/ads/model/post/Placement$$JsonObjectMapper;-><clinit>()V");
    // Class initialization runs once per class loader, so this check is made only once. Enabling
    // LoganSquare later does not fill propertiesMapper unless the helper is called again.
    if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
      StartTimeStats stats = StartTimeStats.getInstance();
      // startMeasure gets both the library key and the descriptor string, while the matching
      // stopMeasure below gets only the descriptor. Every wrapper in this class follows the same
      // pairing.
      stats.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/fenbelio/mobile/ads/model/post/Placement$$JsonObjectMapper;-><clinit>()V");
      // The mapper lookup is timed as part of initialization because the helper is called between
      // the start and stop measurements.
      safedk_Placement$$JsonObjectMapper_clinit_2fdfb83d9de3984fdcafe49241c52d41();
      // This is not reached if the helper throws, because it is not in a finally block.
      stats.stopMeasure("Lcom/fenbelio/mobile/ads/model/post/Placement$$JsonObjectMapper;-><clinit>()V");
    }
  }

  /**
   * The helper is package-private and static, so calling it again simply looks the Properties
   * mapper up again and overwrites the field.
   */
  static void safedk_Placement$$JsonObjectMapper_clinit_2fdfb83d9de3984fdcafe49241c52d41() {
    // The lookup goes through the mapperFor wrapper. That wrapper returns null when LoganSquare is
    // disabled, even though the static block has already checked the same flag.
    propertiesMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Properties.class);
  }

  /**
   * parse reads one JSON value starting at the parser's current position. It returns a filled
   * Placement for an object and null for any other value, after the value has been consumed.
   */
  @Override
  public Placement parse(JsonParser jParser) throws IOException {
    // The Placement is built before the token check, so it is thrown away when the method returns
    // null.
    Placement instance = new Placement();
    // A fresh parser has no current token yet. Advancing it here lets a top-level call work on an
    // unread stream. A nested call, already positioned on START_OBJECT, is not moved.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jParser);
    }
    // The enum constant comes from a wrapper, and the check is an identity comparison. This works
    // for Jackson's JsonToken because enum constants are singletons.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jParser)
        != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      // For a value that is not an object, such as an array or a literal null, skipChildren moves
      // past any nested content. The caller's stream then resumes after the whole value. For a
      // scalar, it leaves the parser where it is.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jParser);
      // A JSON null for a Placement therefore yields null, not an empty Placement.
      return null;
    }
    // Inside an object, each nextToken lands on either a FIELD_NAME or the closing END_OBJECT,
    // which ends the loop with the parser on that brace.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jParser)
        != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      // The name must be read while the parser is still on the FIELD_NAME token. The next step
      // moves it onto the value.
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jParser);
      // parseField expects the parser to be on the field's value token, not its name.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jParser);
      // Field handling is split out so that the name dispatch lives in one overridable method.
      parseField(instance, fieldName, jParser);
      // Skips an unknown nested value that parseField did not touch. For
      // {"foo":{"a":1},"siteId":7}, "foo" leaves the parser on START_OBJECT, skipChildren moves it
      // to the matching END_OBJECT, and the next nextToken yields the FIELD_NAME "siteId". Handled
      // arrays already end on END_ARRAY, so this does nothing for them.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jParser);
    }
    // Fields missing from the JSON keep whatever values a new Placement starts with.
    return instance;
  }

  /**
   * Names are matched exactly and case-sensitively. Unknown names are ignored here, and parse then
   * skips their values. The parser must be on the value token when this is called.
   */
  @Override
  public void parseField(Placement instance, String fieldName, JsonParser jParser) throws IOException {
    // A repeated field name is handled again, so the last occurrence in the object wins.
    if ("adTypes".equals(fieldName)) {
      // Only an array yields a list. Any other token, such as null, a number or an object, sets
      // adTypes to null. So "adTypes": 5 and "adTypes": null both clear the field.
      if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jParser)
          == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
        // A new list is built for each occurrence, so repeated parses never share a list.
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jParser)
            != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
          // JSON nulls become null entries. Other elements are converted by getValueAsInt, which
          // also parses numeric strings. So [1, null, "3"] becomes [1, null, 3].
          Integer collection1_item = safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jParser)
              == safedk_getSField_JsonToken_VALUE_NULL_3a73fd59d355257991c44fd8ff81e45e() ? null
              : Integer.valueOf(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jParser));
          // Order and duplicates are kept. [2, 2] gives a two-element list.
          collection1.add(collection1_item);
        }
        // After the loop the parser sits on END_ARRAY, so the skipChildren call in parse has
        // nothing left to skip.
        instance.setAdTypes(collection1);
      } else {
        // A non-array scalar needs no skipping. A non-array object is skipped afterwards by parse.
        instance.setAdTypes(null);
      }
    } else if ("divName".equals(fieldName)) {
      // Passing null as the default makes a JSON null or a non-scalar value give null. Scalars are
      // turned into text, so 42 becomes "42" and true becomes "true".
      instance.setDivName(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jParser, null));
    } else if ("eventIds".equals(fieldName)) {
      // Uses the same array rules as adTypes: an array gives a list with null entries kept, and
      // anything else gives null.
      if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jParser)
          == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
        ArrayList<Integer> collection2 = new ArrayList<Integer>();
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jParser)
            != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
          Integer collection2_item = safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jParser)
              == safedk_getSField_JsonToken_VALUE_NULL_3a73fd59d355257991c44fd8ff81e45e() ? null
              : Integer.valueOf(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jParser));
          collection2.add(collection2_item);
        }
        instance.setEventIds(collection2);
      } else {
        instance.setEventIds(null);
      }
    } else if ("networkId".equals(fieldName)) {
      // networkId is a plain int, so a JSON null or a value getValueAsInt cannot convert leaves it
      // at getValueAsInt's default of 0. A string such as "12" gives 12.
      instance.setNetworkId(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jParser));
    } else if ("properties".equals(fieldName)) {
      // The nested mapper reads the object itself. Through the parse path above, a JSON null here
      // comes back as a null Properties.
      instance.setProperties((Properties) safedk_JsonMapper_parse_a993a875858749fa2b7e1d0acae33d1c(propertiesMapper, jParser));
    } else if ("siteId".equals(fieldName)) {
      // siteId is read the same way as networkId, so null gives 0.
      instance.setSiteId(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jParser));
    } else if ("zoneIds".equals(fieldName)) {
      // Uses the same array rules as adTypes and eventIds.
      if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jParser)
          == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
        ArrayList<Integer> collection3 = new ArrayList<Integer>();
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jParser)
            != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
          Integer collection3_item = safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jParser)
              == safedk_getSField_JsonToken_VALUE_NULL_3a73fd59d355257991c44fd8ff81e45e() ? null
              : Integer.valueOf(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jParser));
          collection3.add(collection3_item);
        }
        instance.setZoneIds(collection3);
      } else {
        instance.setZoneIds(null);
      }
    }
  }

  /**
   * serialize writes the Placement's fields in a fixed order. With writeStartAndEnd false it
   * writes only the fields, so a caller can place them inside an object it has already opened.
   */
  @Override
  public void serialize(Placement object, JsonGenerator jGen, boolean writeStartAndEnd) throws IOException {
    // The opening brace is optional here, and the closing brace at the end follows the same flag.
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jGen);
    }

    // A null list leaves the field out of the output entirely. An empty list writes "adTypes":[].
    List<Integer> lslist = object.getAdTypes();
    // Each getter is read once into a local, so the size of the array written matches the list
    // that was checked.
    if (lslist != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jGen, "adTypes");
      safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jGen);
      // The for-each loop walks the list's own iterator, so the order on output matches the list
      // order.
      for (Integer lsitem : lslist) {
        // Null elements are dropped rather than written as JSON null. So [1, null, 3] serializes
        // as [1,3], while parsing that same array keeps the null.
        if (lsitem != null) {
          safedk_JsonGenerator_writeNumber_caa8c9ba5ded8ca4ce73c5cc0b453232(jGen, lsitem);
        }
      }

      safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jGen);
    }

    // A null divName is left out rather than written as a JSON null. The getter is called twice,
    // once to check and once to write.
    if (object.getDivName() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jGen, "divName", object.getDivName());
    }

    // eventIds follows the same rules as adTypes: a null list is left out and null elements are
    // dropped.
    List<Integer> lslist0 = object.getEventIds();
    if (lslist0 != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jGen, "eventIds");
      safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jGen);
      for (Integer lsitem0 : lslist0) {
        if (lsitem0 != null) {
          safedk_JsonGenerator_writeNumber_caa8c9ba5ded8ca4ce73c5cc0b453232(jGen, lsitem0);
        }
      }

      safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jGen);
    }

    // networkId is an int, so it is always written, including 0. A parse of that output sets it to
    // the same value.
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jGen, "networkId", object.getNetworkId());
    // A null Properties is left out. Parsing then leaves properties unset rather than setting it
    // to null.
    if (object.getProperties() != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jGen, "properties");
      // Passing true makes the nested mapper write its own braces, because only the field name has
      // been written so far.
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(propertiesMapper, object.getProperties(), jGen, true);
    }

    // siteId is always written, in the same way as networkId.
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jGen, "siteId", object.getSiteId());
    // zoneIds is handled like the other lists: it is left out when null and its null elements are
    // dropped.
    List<Integer> lslist1 = object.getZoneIds();
    if (lslist1 != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jGen, "zoneIds");
      safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jGen);
      for (Integer lsitem1 : lslist1) {
        if (lsitem1 != null) {
          safedk_JsonGenerator_writeNumber_caa8c9ba5ded8ca4ce73c5cc0b453232(jGen, lsitem1);
        }
      }

      safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jGen);
    }

    // Closes the object only when this call opened it, so the braces always pair up.
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jGen);
    }
  }

  // The wrappers below log each library call, skip it while the SDK is disabled and time it otherwise.

  public static void safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(JsonGenerator jGen) {
    // Each wrapper follows the same steps: log, return early if Jackson is disabled, start timing,
    // make the real call, then stop timing. A checked IOException from the call leaves through
    // rethrow$ unchanged.
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
      // When disabled, this returns without writing anything.
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      // The timer is fetched only on the enabled path, so disabled calls are never measured.
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
      // If this throws, stopMeasure is skipped and the throwable goes to the catch block.
      jGen.writeEndArray();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
    } catch (Throwable undeclared$) {
      // Writing "throw" before rethrow$ lets the compiler see that the catch block never completes
      // normally.
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Closes the current JSON object. When Jackson is disabled it writes nothing and returns.
   */
  public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jGen) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
      jGen.writeEndObject();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Writes one field name, which the next write must follow with a value.
   */
  public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jGen, String fieldName) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
      jGen.writeFieldName(fieldName);
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Writes the name and the int value in one call. The int comes from an unboxed getter, so it
   * cannot be null.
   */
  public static void safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(JsonGenerator jGen,
      String fieldName, int value) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
      jGen.writeNumberField(fieldName, value);
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Takes a primitive int, so the Integer elements passed in from serialize are unboxed at the
   * call. serialize filters out nulls first so this unboxing never meets a null.
   */
  public static void safedk_JsonGenerator_writeNumber_caa8c9ba5ded8ca4ce73c5cc0b453232(JsonGenerator jGen, int value) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumber(I)V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumber(I)V");
      jGen.writeNumber(value);
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumber(I)V");
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Opens a JSON array, which serialize closes with the writeEndArray wrapper after writing the
   * elements.
   */
  public static void safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(JsonGenerator jGen) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
      jGen.writeStartArray();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Opens the outer object when serialize is asked to write its own braces.
   */
  public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jGen) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
      jGen.writeStartObject();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Writes the field name and a string value together. serialize only calls it with a non-null
   * value.
   */
  public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator jGen,
      String fieldName, String value) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
      jGen.writeStringField(fieldName, value);
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * The result is typed as Object, so the caller casts it to Properties.
   */
  public static Object safedk_JsonMapper_parse_a993a875858749fa2b7e1d0acae33d1c(JsonMapper mapper, JsonParser jParser) {
    try {
      Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
        // The disabled path ignores the mapper it was given and returns DexBridge's generated
        // object for the Properties type.
        return (Properties) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/ads/model/post/Properties;");
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      // The raw JsonMapper type means this call is unchecked. The cast in parseField is where a
      // wrong result type would fail.
      Object result = mapper.parse(jParser);
      stats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      return result;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Delegates a nested object to the given mapper. The flag is passed through unchanged.
   */
  public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper mapper, Object object,
      JsonGenerator jGen, boolean writeStartAndEnd) {
    try {
      Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
      // When LoganSquare is disabled, nothing is written for the nested object.
      if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.bluelinelabs.logansquare",
          "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
      mapper.serialize(object, jGen, writeStartAndEnd);
      stats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Returns the name of the current FIELD_NAME token. parse relies on the parser being on that
   * token when this is called.
   */
  public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jParser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        // The disabled path returns DexBridge's generated object in place of a name read from the
        // parser.
        return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      String currentName = jParser.getCurrentName();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
      return currentName;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * There is no try/catch here. Jackson's getCurrentToken declares no checked exception, so
   * nothing needs to be rethrown.
   */
  public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jParser) {
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      // When disabled, the returned value comes from DexBridge, not from the parser, and the token
      // comparisons in parse and parseField are made against it.
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson",
        "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken currentToken = jParser.getCurrentToken();
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    return currentToken;
  }

  /**
   * Converts the current token to an int using Jackson's rules, including parsing numeric strings.
   */
  public static int safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(JsonParser jParser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        // The disabled path yields 0 for every int read, so siteId, networkId and list elements
        // all read as 0.
        return 0;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
      int valueAsInt = jParser.getValueAsInt();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
      return valueAsInt;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * defaultValue is used only on the enabled path. The disabled path returns a generated object
   * whatever default was given.
   */
  public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser jParser, String defaultValue) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        // This placeholder is what setDivName receives when Jackson is disabled.
        return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
      // Jackson returns defaultValue when the current token has no scalar text, such as a JSON
      // null or a structure start.
      String valueAsString = jParser.getValueAsString(defaultValue);
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
      return valueAsString;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * This is the only wrapper here that moves the parser forward. parse and parseField call it to
   * step through names, values and array elements.
   */
  public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jParser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        // When disabled, the parser is never advanced, so the loops in parse and parseField depend
        // on how the placeholder compares to the end tokens.
        return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      JsonToken token = jParser.nextToken();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      return token;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Jackson returns the same parser from skipChildren. The callers in this class ignore the return
   * value and rely only on the side effect.
   */
  public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jParser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        // The disabled path returns null and does not move the parser.
        return null;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.fasterxml.jackson",
          "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      // On START_OBJECT or START_ARRAY this moves to the matching end token. On any other token it
      // leaves the position unchanged.
      JsonParser skipped = jParser.skipChildren();
      stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      return skipped;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Has no try/catch, unlike most of the wrappers, and is called only from the clinit helper.
   */
  public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class type) {
    Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
    if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
      // This null return is how propertiesMapper stays null when LoganSquare is disabled at
      // initialization.
      return null;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.bluelinelabs.logansquare",
        "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
    // LoganSquare looks up the mapper registered for the given class.
    JsonMapper mapper = LoganSquare.mapperFor(type);
    stats.stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
    return mapper;
  }

  /**
   * Reads a Jackson enum constant through the same log, gate and timing steps as the method
   * wrappers. Because the constant is a singleton, the == checks against the enabled result are
   * exact.
   */
  public static JsonToken safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd() {
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson",
        "Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    // Reading an enum constant cannot throw a checked exception, so these field readers need no
    // try/catch.
    JsonToken token = JsonToken.END_ARRAY;
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    return token;
  }

  /**
   * Supplies the token that ends the field loop in parse.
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
   * Supplies the token that tells parseField a list field holds an array.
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
   * Supplies the token parse requires before it reads any fields.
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

  /**
   * Supplies the token that marks a null element inside the id arrays.
   */
  public static JsonToken safedk_getSField_JsonToken_VALUE_NULL_3a73fd59d355257991c44fd8ff81e45e() {
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->VALUE_NULL:Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.fasterxml.jackson",
        "Lcom/fasterxml/jackson/core/JsonToken;->VALUE_NULL:Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken token = JsonToken.VALUE_NULL;
    stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->VALUE_NULL:Lcom/fasterxml/jackson/core/JsonToken;");
    return token;
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to T is erased at run time, so it never fails. The original throwable is thrown
    // as-is, and its type and stack trace are kept.
    throw (T) thrown;
  }
}
