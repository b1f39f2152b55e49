/*
 * Converts CustomData objects to and from JSON through the LoganSquare JsonMapper contract. Each
 * Jackson and LoganSquare call made by parse, parseField and serialize goes through a static
 * wrapper that logs the call, asks SafeDK's DexBridge whether that library is enabled, and times
 * the real call with StartTimeStats. parse walks one JSON object token by token and hands each
 * field name to parseField, which matches it against a fixed set of keys and stores the converted
 * value through the CustomData setters; unknown keys fall through and are skipped. serialize
 * writes the same keys in the same order, leaving out null references but always writing primitive
 * fields. Two nested mappers, for ThumbnailJson and plain Object values, are resolved once at
 * class initialization and shared by both directions.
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
 * Holds no per-instance state, so one instance can parse and serialize any number of CustomData
 * values; the only shared state is the two static nested mappers below.
 */
public final class CustomData$$JsonObjectMapper extends JsonMapper<CustomData> {
  /**
   * Assigned only by the class-initialization helper; it stays null when LoganSquare was reported
   * disabled at that moment, and is then passed as-is to the parse and serialize wrappers for the
   * thumbnail_json key.
   */
  private static JsonMapper<ThumbnailJson> thumbnailJsonMapper = null;
  /**
   * Mapper for the untyped mimetype value; it has the same lifetime and the same null rule as
   * thumbnailJsonMapper.
   */
  private static JsonMapper<Object> objectMapper = null;

  // The nested mappers are only looked up while the LoganSquare SDK is enabled.
  static {
    // This log line runs whether or not the SDK is enabled, so the log shows that class
    // initialization happened regardless of which branch is taken below.
    Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/ads/model/fetch/CustomData$$JsonObjectMapper;-><clinit>()V");
    if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
      StartTimeStats instance = StartTimeStats.getInstance();
      // Timing wraps only the helper call, so the two mapper lookups are counted against the
      // LoganSquare entry in StartTimeStats.
      instance.startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/ads/model/fetch/CustomData$$JsonObjectMapper;-><clinit>()V");
      safedk_CustomData$$JsonObjectMapper_clinit_b28ee35848aeb29e4ef81bfa77db1e93();
      instance.stopMeasure("Lcom/fenbelio/mobile/ads/model/fetch/CustomData$$JsonObjectMapper;-><clinit>()V");
    }
  }

  /**
   * Resolves both nested mappers through the mapperFor wrapper; because that wrapper checks the
   * enabled flag again, either field can still end up null. It is called from the static
   * initializer, which runs once per class load, so the lookup is not repeated for later parses.
   */
  static void safedk_CustomData$$JsonObjectMapper_clinit_b28ee35848aeb29e4ef81bfa77db1e93() {
    thumbnailJsonMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(ThumbnailJson.class);
    objectMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Object.class);
  }

  /**
   * Returns a new CustomData filled from the object at the parser's position, or null when that
   * position holds anything other than an object. Fields absent from the JSON keep whatever values
   * the CustomData constructor gives them.
   */
  public CustomData parse(JsonParser jsonParser) throws IOException {
    com.fenbelio.mobile.ads.model.fetch.CustomData instance = new com.fenbelio.mobile.ads.model.fetch.CustomData();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one; a parser already positioned, as when this mapper is called for a nested value, is left
    // where it is.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    // Example: for the input [1,2] the current token is START_ARRAY, so the whole array is skipped
    // and null is returned, leaving the parser on the closing bracket. A JSON null value also
    // yields null, with nothing for skipChildren to skip.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Each pass lands on either a FIELD_NAME or the END_OBJECT that ends the loop; an empty object
    // {} exits on the first pass and returns an instance with no setter called.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      // The name is read while the parser sits on the FIELD_NAME token; the nextToken that follows
      // moves onto the value, which is where parseField expects to start.
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned on the next field name. If the value was an object or array that
      // parseField left unread, such as one under an unknown key, skipChildren jumps to its
      // matching end token. After a scalar, or after an array that parseField already read up to
      // END_ARRAY, it does nothing. Example: in {"x":{"a":1},"title":"t"} the unknown x object is
      // skipped whole and title is then read normally.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return instance;
  }

  /**
   * Called with the parser on the value token for fieldName. Names are matched exactly and
   * case-sensitively, and any other name, null included, leaves the instance untouched. A key that
   * appears twice is set twice, so the last occurrence wins.
   */
  public void parseField(CustomData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("account_id".equals(fieldName)) {
      // Passing null as the default means a JSON null, object or array value stores null, while a
      // number or boolean is stored in its text form, so 42 becomes "42".
      instance.setAccountId(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    }
    else if ("account_url".equals(fieldName)) {
      instance.setAccountUrl(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    }
    else if ("album_cover".equals(fieldName)) {
      instance.setAlbumCover(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    }
    else if ("album_cover_height".equals(fieldName)) {
      // Height and width are kept as text rather than numbers; a JSON 300 is stored as the string
      // "300".
      instance.setAlbumCoverHeight(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    }
    else if ("album_cover_width".equals(fieldName)) {
      instance.setAlbumCoverWidth(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    }
    else if ("animated".equals(fieldName)) {
      // getValueAsInt falls back to 0 when the value cannot be read as a number, so a failed
      // conversion and a real 0 look the same. A numeric string such as "5" gives 5, a fraction
      // such as 2.9 is truncated to 2, and true gives 1.
      instance.setAnimated(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    }
    else if ("custom_px".equals(fieldName)) {
      instance.setCustomPx(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    }
    else if ("description".equals(fieldName)) {
      instance.setDescription(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    }
    else if ("encoded".equals(fieldName)) {
      // An array becomes a list of strings. Any other value, including JSON null or a single
      // string, sets the field to null instead of wrapping it in a list, so "a" gives null while
      // [] gives an empty list.
      if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
        ArrayList<String> collection1 = new ArrayList<String>();
        // Reads each element token in turn until the closing bracket; a null element adds a null
        // entry, and a number such as 7 adds "7".
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
          String item1;
          item1 = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null);
          collection1.add(item1);
        }
        // The freshly built list replaces any earlier value, so a repeated encoded key keeps only
        // the last array.
        instance.setEncoded(collection1);
      }
      else {
        instance.setEncoded(null);
      }
    }
    else if ("encoded_obj".equals(fieldName)) {
      // Same rules as encoded, building a separate list, so the two keys never share entries.
      if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
        ArrayList<String> collection2 = new ArrayList<String>();
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
          String item2;
          item2 = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null);
          collection2.add(item2);
        }
        instance.setEncodedObj(collection2);
      }
      else {
        instance.setEncodedObj(null);
      }
    }
    else if ("ext".equals(fieldName)) {
      instance.setExt(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    }
    else if ("hash".equals(fieldName)) {
      instance.setHash(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    }
    else if ("is_ad".equals(fieldName)) {
      // getValueAsBoolean defaults to false, so only a value Jackson reads as true sets the flag,
      // for example true, a nonzero integer such as 1, or the string "true".
      instance.setIsAd(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
    }
    else if ("is_album".equals(fieldName)) {
      instance.setIsAlbum(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
    }
    else if ("looping".equals(fieldName)) {
      instance.setLooping(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    }
    else if ("mimetype".equals(fieldName)) {
      // Delegated to the shared Object mapper, so the stored value is whatever that mapper builds
      // from the current token; the skipChildren call in parse then runs on whichever token that
      // mapper leaves current.
      instance.setMimetype(safedk_JsonMapper_parse_7549a2b421b1f93b6dcfcbb0190ba75d(objectMapper, jsonParser));
    }
    else if ("points".equals(fieldName)) {
      instance.setPoints(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    }
    else if ("size".equals(fieldName)) {
      instance.setSize(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    }
    else if ("thumbnail_json".equals(fieldName)) {
      // The nested ThumbnailJson mapper reads the sub-value itself; the cast is needed because the
      // wrapper is declared to return Object.
      instance.setThumbnailJson((ThumbnailJson) safedk_JsonMapper_parse_38175f93681e666d51fb3b77650be860(thumbnailJsonMapper, jsonParser));
    }
    else if ("title".equals(fieldName)) {
      instance.setTitle(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    }
    else if ("views".equals(fieldName)) {
      // Like the other int fields, a value that cannot be read as a number is stored as 0.
      instance.setViews(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    }
  }

  /**
   * Writes every CustomData property as a JSON field. writeStartAndEnd decides whether the braces
   * are written here, so a caller that has already opened an object can pass false to add these
   * fields into it.
   */
  public void serialize(CustomData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }
    // String properties are written only when non-null, so a null account id produces no
    // account_id key at all rather than "account_id":null, and a later parse leaves that field
    // unset.
    if (object.getAccountId() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "account_id", object.getAccountId());
    }
    if (object.getAccountUrl() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "account_url", object.getAccountUrl());
    }
    if (object.getAlbumCover() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "album_cover", object.getAlbumCover());
    }
    if (object.getAlbumCoverHeight() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "album_cover_height", object.getAlbumCoverHeight());
    }
    if (object.getAlbumCoverWidth() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "album_cover_width", object.getAlbumCoverWidth());
    }
    // Int and boolean properties are always written, so a document that lacked animated comes back
    // out with "animated":0 after a parse and serialize round trip.
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "animated", object.getAnimated());
    if (object.getCustomPx() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "custom_px", object.getCustomPx());
    }
    if (object.getDescription() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "description", object.getDescription());
    }
    // The getter is read once into a local, so the null check and the loop below work on the same
    // list.
    List<String> lslistEncoded = object.getEncoded();
    if (lslistEncoded != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "encoded");
      safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
      
      // Null entries are dropped instead of being written as JSON null, so the list ["a", null,
      // "b"] is written as ["a","b"] and a round trip shortens it from three entries to two.
      for (String lslistEncodedItem : lslistEncoded) {
        if (lslistEncodedItem != null) {
          safedk_JsonGenerator_writeString_d9597f993d6e7aca33590ff1ebca8e70(jsonGenerator, lslistEncodedItem);
        }
      }
      safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
    }
    // Same rules as encoded: a null list leaves out the key entirely, while an empty list writes
    // [].
    List<String> lslistEncodedObj = object.getEncodedObj();
    if (lslistEncodedObj != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "encoded_obj");
      safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
      
      for (String lslistEncodedObjItem : lslistEncodedObj) {
        if (lslistEncodedObjItem != null) {
          safedk_JsonGenerator_writeString_d9597f993d6e7aca33590ff1ebca8e70(jsonGenerator, lslistEncodedObjItem);
        }
      }
      safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
    }
    if (object.getExt() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "ext", object.getExt());
    }
    if (object.getHash() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "hash", object.getHash());
    }
    // Both flags are written even when false, because primitives have no null state to test.
    safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "is_ad", object.isIsAd());
    safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "is_album", object.isIsAlbum());
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "looping", object.getLooping());
    if (object.getMimetype() != null) {
      // The key is written here and the nested mapper is passed true so it writes its own braces,
      // since the value has no enclosing object of its own yet.
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "mimetype");
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(objectMapper, object.getMimetype(), jsonGenerator, true);
    }
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "points", object.getPoints());
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "size", object.getSize());
    // Uses the thumbnail mapper resolved at class initialization; the key is left out entirely
    // when the property is null.
    if (object.getThumbnailJson() != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "thumbnail_json");
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(thumbnailJsonMapper, object.getThumbnailJson(), jsonGenerator, true);
    }
    if (object.getTitle() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "title", object.getTitle());
    }
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "views", object.getViews());
    // Closes the object only when this call opened it, keeping the generator's braces balanced for
    // both values of the flag.
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }
    /**
     * Each wrapper below follows one pattern: log the call, return a fallback without touching the
     * parser or generator when the library is reported disabled, otherwise run the real call
     * between startMeasure and stopMeasure and return its result. This one has no try block
     * because getCurrentToken declares no checked exception.
     */
    public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
        Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        // The fallback is whatever DexBridge builds for the JsonToken type, so the comparisons in
        // parse then branch on that value instead of on the input.
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken varFasterXMLJackson = jsonParser.getCurrentToken();
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        return varFasterXMLJackson;
    }

    /**
     * Returns null when LoganSquare is disabled, which is how the static mapper fields can stay
     * null.
     */
    public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class cls) {
        Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare"))
            return null;
        StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        JsonMapper varLoganSquare = LoganSquare.mapperFor(cls);
        StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        return varLoganSquare;
    }

    /**
     * JsonToken constants are also read through a wrapper, so when Jackson is disabled both sides
     * of the comparisons in parse come from DexBridge fallbacks.
     */
    public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken _jsonToken_START_OBJECT = JsonToken.START_OBJECT;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return _jsonToken_START_OBJECT;
    }

    /**
     * Returns the parser itself when enabled and null when disabled; parse ignores the result and
     * relies only on the parser having moved.
     */
    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
                return null;
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            JsonParser varFasterXMLJackson = jsonParser.skipChildren();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            return varFasterXMLJackson;
        } catch (Throwable thrown) {
            // Any throwable from the call, including the IOException that parse declares, is
            // rethrown unchanged and unwrapped.
            throw rethrow$(thrown);
        }
    }

    /**
     * Constant that ends the field loop in parse.
     */
    public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken _jsonToken_END_OBJECT = JsonToken.END_OBJECT;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return _jsonToken_END_OBJECT;
    }

    /**
     * Returns the key of the current FIELD_NAME token; parse uses it as the fieldName passed to
     * parseField.
     */
    public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            String varFasterXMLJackson = jsonParser.getCurrentName();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            return varFasterXMLJackson;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Every advance in parse and parseField passes through here, so each token read is logged and
     * timed once.
     */
    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
                return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken varFasterXMLJackson = jsonParser.nextToken();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return varFasterXMLJackson;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Constant used by parseField to decide whether the encoded keys hold an array.
     */
    public static JsonToken safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken _jsonToken_START_ARRAY = JsonToken.START_ARRAY;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        return _jsonToken_START_ARRAY;
    }

    /**
     * str is the default returned for null and structural tokens; each caller in this file passes
     * null.
     */
    public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser jsonParser, String str) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            String varFasterXMLJackson = jsonParser.getValueAsString(str);
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            return varFasterXMLJackson;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Constant that ends the element loops for the two string lists.
     */
    public static JsonToken safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken _jsonToken_END_ARRAY = JsonToken.END_ARRAY;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
        return _jsonToken_END_ARRAY;
    }

    /**
     * When disabled the fallback is 0, the same value an unconvertible input gives, so in both
     * cases the int field ends up as 0.
     */
    public static int safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
                return 0;
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            int varFasterXMLJackson = jsonParser.getValueAsInt();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            return varFasterXMLJackson;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * When disabled the fallback is false, matching the default for values that do not read as
     * true.
     */
    public static boolean safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
                return false;
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
            boolean varFasterXMLJackson = jsonParser.getValueAsBoolean();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
            return varFasterXMLJackson;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Parses the mimetype value with the given mapper; the mapper is only dereferenced on the
     * enabled path, so a null mapper goes unused while LoganSquare is disabled.
     */
    public static Object safedk_JsonMapper_parse_7549a2b421b1f93b6dcfcbb0190ba75d(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare"))
                return (Object) DexBridge.generateEmptyObject("Ljava/lang/Object;");
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object varLoganSquare = jsonMapper.parse(jsonParser);
            StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return varLoganSquare;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Same as the Object parse wrapper, but its disabled fallback is built for the ThumbnailJson
     * type, matching the cast in parseField.
     */
    public static Object safedk_JsonMapper_parse_38175f93681e666d51fb3b77650be860(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare"))
                return (ThumbnailJson) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/ads/model/fetch/ThumbnailJson;");
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object varLoganSquare = jsonMapper.parse(jsonParser);
            StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return varLoganSquare;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Writes the key and string value together; serialize only calls it after checking the value
     * for null.
     */
    public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator jsonGenerator, String str, String str2) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
                return;
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            jsonGenerator.writeStringField(str, str2);
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * z is passed through as the nested mapper's writeStartAndEnd flag; serialize always passes
     * true.
     */
    public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper jsonMapper, Object obj, JsonGenerator jsonGenerator, boolean z) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare"))
                return;
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            jsonMapper.serialize(obj, jsonGenerator, z);
            StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * When Jackson is disabled this and the other write wrappers return without writing, so
     * serialize can finish with partial or empty output and no error.
     */
    public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
                return;
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            jsonGenerator.writeStartObject();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Writes key and value in one call, used for the two flags.
     */
    public static void safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(JsonGenerator jsonGenerator, String str, boolean z) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
                return;
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
            jsonGenerator.writeBooleanField(str, z);
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Closes the array opened by writeStartArray; skipped null entries leave nothing between them.
     */
    public static void safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
                return;
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
            jsonGenerator.writeEndArray();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Writes one list entry; serialize only reaches it for non-null entries.
     */
    public static void safedk_JsonGenerator_writeString_d9597f993d6e7aca33590ff1ebca8e70(JsonGenerator jsonGenerator, String str) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeString(Ljava/lang/String;)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
                return;
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeString(Ljava/lang/String;)V");
            jsonGenerator.writeString(str);
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeString(Ljava/lang/String;)V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Writes an int field; used for all five int properties regardless of value.
     */
    public static void safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(JsonGenerator jsonGenerator, String str, int i) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
                return;
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
            jsonGenerator.writeNumberField(str, i);
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Matches the writeStartObject call made at the start of serialize under the same flag.
     */
    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
                return;
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            jsonGenerator.writeEndObject();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Writes only the key, so the next write on the generator must supply its value; serialize
     * follows it with either writeStartArray or a nested mapper call.
     */
    public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jsonGenerator, String str) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
                return;
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            jsonGenerator.writeFieldName(str);
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Opens the array whose entries are then written one by one with writeString.
     */
    public static void safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
                return;
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
            jsonGenerator.writeStartArray();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast is unchecked and erased at run time, so the original throwable leaves
        // unchanged. At call sites T is inferred as an unchecked type, which lets the wrappers
        // throw IOException without declaring it, and writing throw before the call tells the
        // compiler the wrapper does not return normally.
        throw (T) thrown;
    }
}
