/*
 * Converts between JSON and MutedUserResponse.MutedUserData objects for LoganSquare, reading and
 * writing an "items" array of MutedUserItem objects and a "next" string. parse walks the object
 * field by field with a Jackson JsonParser. parseField builds the items list by handing each array
 * element to a MutedUserItem mapper, which the static initializer looks up once and keeps in a
 * static field. serialize writes the list as a JSON array through that same mapper, then writes
 * the next-page string. Every Jackson or LoganSquare call passes through a static wrapper that
 * logs it, checks through DexBridge whether the library is enabled, and times it with
 * StartTimeStats.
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

/**
 * Instances keep no state of their own: the parser or generator passed in carries the position,
 * and the only shared state is the static item mapper.
 */
public final class MutedUserResponse$MutedUserData$$JsonObjectMapper extends JsonMapper<MutedUserResponse.MutedUserData> {
  /**
   * Shared by every instance and used for each element of "items" in both directions. It stays
   * null unless LoganSquare was enabled when this class loaded.
   */
  private static JsonMapper<MutedUserResponse.MutedUserData.MutedUserItem> COM_IMGUR_MOBILE_MODEL_MUTEDUSERRESPONSE_MUTEDUSERDATA_MUTEDUSERITEM__JSONOBJECTMAPPER = null;

  // The nested mapper is only resolved while the LoganSquare SDK is enabled.
  static {
    // Logged before the enabled check, so the class load is traced even when the item mapper
    // lookup is skipped.
    Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/MutedUserResponse$MutedUserData$$JsonObjectMapper;-><clinit>()V");
    if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
      StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/model/MutedUserResponse$MutedUserData$$JsonObjectMapper;-><clinit>()V");
      // The lookup runs once per class load, between a startMeasure and a stopMeasure keyed by the
      // same initializer signature.
      safedk_MutedUserResponse$MutedUserData$$JsonObjectMapper_clinit_dd771012fe9ea27d2f0b1979a61376dd();
      StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/model/MutedUserResponse$MutedUserData$$JsonObjectMapper;-><clinit>()V");
    }
  }

  /**
   * Called only from the static initializer. The lookup goes through the logging, flag-checking
   * wrapper further down.
   */
  static void safedk_MutedUserResponse$MutedUserData$$JsonObjectMapper_clinit_dd771012fe9ea27d2f0b1979a61376dd() {
    COM_IMGUR_MOBILE_MODEL_MUTEDUSERRESPONSE_MUTEDUSERDATA_MUTEDUSERITEM__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(MutedUserResponse.MutedUserData.MutedUserItem.class);
  }

  @Override
  public MutedUserResponse.MutedUserData parse(JsonParser jsonParser) throws IOException {
    // Fields absent from the input stay null, since MutedUserData declares both without initial
    // values.
    MutedUserResponse.MutedUserData instance = new MutedUserResponse.MutedUserData();
    // When the enclosing MutedUserResponse mapper calls this, the parser already sits on this
    // object's START_OBJECT and is not moved. Only a fresh parser with no current token is
    // advanced.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    // A "data" value that is JSON null or any other non-object makes this return null.
    // skipChildren steps over an array or object to its closing token and leaves a scalar alone.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Ends at the END_OBJECT that closes this object, because each field's value is fully consumed
    // within the pass. The parser is left on that token for the enclosing mapper.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      // Moves from the field name onto its value before dispatch.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // For an ignored field with an object or array value, such as "meta":{"n":2}, this skips to
      // the matching close, so the next pass starts on the following field name. After "items" the
      // parser is already on END_ARRAY, and nothing is skipped.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return instance;
  }

  @Override
  public void parseField(MutedUserResponse.MutedUserData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names are matched exactly. Unknown names fall through, and parse skips their values.
    if ("items".equals(fieldName)) {
      // Only a JSON array fills the list. Any other value, including null or an object, sets
      // mutedUserItems to null.
      if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
        // A new list is built for each "items" field, so a repeated field replaces the earlier
        // list instead of adding to it.
        ArrayList<MutedUserResponse.MutedUserData.MutedUserItem> collection1 = new ArrayList<MutedUserResponse.MutedUserData.MutedUserItem>();
        // Each nextToken moves onto the next element's first token, and the item mapper consumes
        // that element through its END_OBJECT. The first END_ARRAY returned ends the loop. An
        // empty array [] leaves an empty list, not null.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
          // An element that is not an object, such as null, comes back from the item mapper as
          // null and is still added. For example, [{"url":"a"},null] gives a list of two entries
          // whose second entry is null.
          MutedUserResponse.MutedUserData.MutedUserItem coll1_item = (MutedUserResponse.MutedUserData.MutedUserItem) safedk_JsonMapper_parse_a8af9212b4615a45b6518375dde66e8c(COM_IMGUR_MOBILE_MODEL_MUTEDUSERRESPONSE_MUTEDUSERDATA_MUTEDUSERITEM__JSONOBJECTMAPPER, jsonParser);
          collection1.add(coll1_item);
        }
        // Assigned only after the whole array has been read, so an exception part-way through
        // leaves the previous value of the field in place.
        instance.mutedUserItems = collection1;
      } else {
        instance.mutedUserItems = null;
      }
    } else if ("next".equals(fieldName)) {
      // A JSON null yields the null default, so nextPageUrl stays null. A number value comes back
      // as its text, so "next":5 gives "5".
      instance.nextPageUrl = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null);
    }
  }

  @Override
  public void serialize(MutedUserResponse.MutedUserData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When this is false, the enclosing mapper has already opened the object.
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }
    List<MutedUserResponse.MutedUserData.MutedUserItem> collection1 = object.mutedUserItems;
    // A null list is left out entirely, while an empty list is written as "items":[].
    if (collection1 != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "items");
      safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
      // Iterates in list order, so element order is kept in the output.
      for (MutedUserResponse.MutedUserData.MutedUserItem collection1_entry1 : collection1) {
        // Null elements are dropped. A list of [a, null, b] is written as a two-element array and
        // reads back as two items, not three.
        if (collection1_entry1 != null) {
          safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_MODEL_MUTEDUSERRESPONSE_MUTEDUSERDATA_MUTEDUSERITEM__JSONOBJECTMAPPER, collection1_entry1, jsonGenerator, true);
        }
      }
      // The array is closed even when every element was skipped, which gives [].
      safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
    }
    String nextPageUrl = object.nextPageUrl;
    // A null nextPageUrl omits the field, and parsing that output leaves the field null again.
    if (nextPageUrl != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "next", nextPageUrl);
    }
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }

    /**
     * Like every wrapper here, it logs the call, checks the Jackson flag through DexBridge, and
     * times the real call with StartTimeStats. When Jackson is disabled, the closing bracket is
     * not written.
     */
    public static void safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
                jsonGenerator.writeEndArray();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
            }
        } catch (Throwable throwable) {
            // Throws the same throwable unchanged, so an IOException from the generator surfaces
            // from serialize without being wrapped.
            throw rethrow(throwable);
        }
    }

    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
                jsonGenerator.writeEndObject();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jsonGenerator, String fieldName) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
                jsonGenerator.writeFieldName(fieldName);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * When Jackson is disabled, no opening bracket is written. The element writes that follow are
     * governed by their own checks.
     */
    public static void safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
                jsonGenerator.writeStartArray();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
                jsonGenerator.writeStartObject();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Writes the name and the value in one call. With Jackson disabled, neither is written.
     */
    public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator jsonGenerator, String fieldName, String value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
                jsonGenerator.writeStringField(fieldName, value);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The result comes back as Object, and parseField casts it to MutedUserItem. With LoganSquare
     * disabled, the parser is not advanced, and the element comes from
     * DexBridge.generateEmptyObject for the MutedUserItem type.
     */
    public static Object safedk_JsonMapper_parse_a8af9212b4615a45b6518375dde66e8c(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (MutedUserResponse.MutedUserData.MutedUserItem) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/MutedUserResponse$MutedUserData$MutedUserItem;");
            }
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object objParse = jsonMapper.parse(jsonParser);
            StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return objParse;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Passes writeStartAndEnd through unchanged. serialize always passes true, so each item
     * becomes its own object inside the array.
     */
    public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper jsonMapper, Object object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
                jsonMapper.serialize(object, jsonGenerator, writeStartAndEnd);
                StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Called while the parser is on a FIELD_NAME token, so it returns that name.
     */
    public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            String currentName = jsonParser.getCurrentName();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            return currentName;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Has no try block, so an unchecked exception from the parser propagates directly. parseField
     * also uses it to test whether the "items" value opens an array.
     */
    public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
        Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken currentToken = jsonParser.getCurrentToken();
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        return currentToken;
    }

    /**
     * Passes the caller's default through to Jackson, which returns it for a JSON null. The only
     * caller here passes null.
     */
    public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser jsonParser, String defaultValue) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            String valueAsString = jsonParser.getValueAsString(defaultValue);
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            return valueAsString;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns the new current token. The field loop and the array loop both use that return value
     * as their end test.
     */
    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken jsonTokenNextToken = jsonParser.nextToken();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return jsonTokenNextToken;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns the parser from Jackson, or null when Jackson is disabled. Callers ignore the result
     * and rely only on the skip.
     */
    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return null;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            JsonParser jsonParserSkipChildren = jsonParser.skipChildren();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            return jsonParserSkipChildren;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns null without a lookup when LoganSquare is disabled. The static initializer tests the
     * same flag first.
     */
    public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class clazz) {
        Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            return null;
        }
        StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        JsonMapper jsonMapperMapperFor = LoganSquare.mapperFor(clazz);
        StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        return jsonMapperMapperFor;
    }

    /**
     * Ends the items loop when nextToken returns it. The identity comparison works because
     * JsonToken is an enum.
     */
    public static JsonToken safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.END_ARRAY;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.END_OBJECT;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    /**
     * parseField compares the value's token to this to choose between building a list and setting
     * the field to null.
     */
    public static JsonToken safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.START_ARRAY;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    /**
     * parse compares the current token to this by identity to decide whether to read fields or
     * return null.
     */
    public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.START_OBJECT;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The RuntimeException return type lets callers write throw rethrow(t). Because T is
        // erased, this cast checks nothing, and the same throwable is thrown as is.
        throw (T) throwable;
    }
}
