/*
 * Converts SponsoredThumb objects to and from JSON by walking a Jackson token stream, and hands
 * each element of the "contents" and "events" arrays to the Content and Event mappers that the
 * static initializer looks up once. parse finds the opening brace, then passes each field name and
 * its value to parseField, which fills the instance through its setters; serialize writes the
 * fields back in a fixed order. Every library touch goes through a static wrapper that logs the
 * call, asks DexBridge whether the owning library is enabled, and times the real call with
 * StartTimeStats, returning a fallback when the library is disabled. The two mapper fields are the
 * only shared state and are set once at class load.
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
 * Implements the three JsonMapper hooks: parse and serialize are the entry points, and parseField
 * is called once per field from inside parse's loop.
 */
public final class SponsoredThumb$$JsonObjectMapper extends JsonMapper<SponsoredThumb> {
  /**
   * Mapper for each element of "events". It stays null if the LoganSquare gate is off at class
   * load, because both the initializer guard and the mapperFor wrapper skip the lookup in that
   * case.
   */
  private static JsonMapper<Event> EVENT__JSONOBJECTMAPPER = null;
  /**
   * Mapper for each element of "contents", filled and left null under the same conditions as the
   * events mapper.
   */
  private static JsonMapper<Content> CONTENT__JSONOBJECTMAPPER = null;

  static {
    Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/ads/model/fetch/SponsoredThumb$$JsonObjectMapper;-><clinit>()V");
    if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
      StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/ads/model/fetch/SponsoredThumb$$JsonObjectMapper;-><clinit>()V");
      safedk_SponsoredThumb$$JsonObjectMapper_clinit_f5f8e45514913391c748bd5612df8d9b();
      StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/ads/model/fetch/SponsoredThumb$$JsonObjectMapper;-><clinit>()V");
    }
  }

  /**
   * Fills both element mappers. It must run before parse or serialize reaches a "contents" or
   * "events" value, which the static block ensures whenever the gate is on.
   */
  static void safedk_SponsoredThumb$$JsonObjectMapper_clinit_f5f8e45514913391c748bd5612df8d9b() {
    EVENT__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Event.class);
    CONTENT__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Content.class);
  }
  
  /**
   * Returns a filled instance, or null when the current value is not a JSON object, so callers
   * must be ready for a null result.
   */
  @Override
  public SponsoredThumb parse(JsonParser jsonParser) throws IOException {
    SponsoredThumb instance = new SponsoredThumb();
    // A parser that has just been created has no current token yet, so this steps onto the first
    // one. When the method is called for a nested value, the caller has already positioned the
    // parser and this step is skipped.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    // Any value other than an opening brace, such as JSON null or an array, is skipped whole and
    // the method returns null. skipChildren consumes a nested array or object and does nothing on
    // a scalar.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Each pass handles one name/value pair and the loop stops at the brace that closes the object
    // checked above. For {"adId":7} the tokens are FIELD_NAME adId, VALUE_NUMBER_INT 7 and
    // END_OBJECT, so one pass runs.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      // Moves from the field name onto its value, which is where parseField expects the parser to
      // stand.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // If parseField ignored an unknown field whose value is an object or array, this skips to
      // the end of that value so the next nextToken lands on the following name. After a scalar,
      // or an array already read to END_ARRAY, it does nothing.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return instance;
  }

  /**
   * Matches names exactly and case-sensitively. An unknown name falls through with nothing read
   * and leaves the skipping to parse. A repeated name overwrites the earlier value, because each
   * match calls the setter again.
   */
  @Override
  public void parseField(SponsoredThumb instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("adId".equals(fieldName)) {
      // getValueAsInt coerces the value: a numeric string such as "12" gives 12, while JSON null
      // or text that is not a number gives 0.
      instance.setAdId(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    } else if ("campaignId".equals(fieldName)) {
      instance.setCampaignId(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    } else if ("clickUrl".equals(fieldName)) {
      // With null as the default, a JSON null or an object or array value yields null. Numbers and
      // booleans come back as text, so 5 becomes "5".
      instance.setClickUrl(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    } else if ("contents".equals(fieldName)) {
      // Only an array is read. Any other value, including JSON null or an object, sets contents to
      // null instead of leaving the field untouched, and parse then skips an object value.
      if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
        ArrayList<Content> collection = new ArrayList<Content>();
        // Each nextToken moves onto the first token of the next element, which the Content mapper
        // consumes up to its own end. An empty array [] ends at once and sets an empty list, not
        // null.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
          Content mappedObject = (Content) safedk_JsonMapper_parse_f365bdf622024d76482469eee40ff131(CONTENT__JSONOBJECTMAPPER,jsonParser);

          // Whatever the element mapper returns, null included, is added to the list as-is.
          collection.add(mappedObject);
        }
        instance.setContents(collection);
      } else {
        instance.setContents(null);
      }
    } else if ("creativeId".equals(fieldName)) {
      instance.setCreativeId(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    } else if ("events".equals(fieldName)) {
      // Same array handling as "contents", using the Event mapper for each element.
      if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
        ArrayList<Event> collection = new ArrayList<Event>();
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
          Event mappedObject = (Event) safedk_JsonMapper_parse_3982e4d32080cb55b40e46c430af88c2(EVENT__JSONOBJECTMAPPER,jsonParser);

          collection.add(mappedObject);
        }
        instance.setEvents(collection);
      } else {
        instance.setEvents(null);
      }
    } else if ("flightId".equals(fieldName)) {
      instance.setFlightId(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
    } else if ("impressionUrl".equals(fieldName)) {
      instance.setImpressionUrl(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    }
  }

  /**
   * When writeStartAndEnd is false, only the fields are written, without braces, so a caller can
   * embed them in an object it opened itself.
   */
  @Override
  public void serialize(SponsoredThumb object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }
    // The int fields are written on every call, so a zero value comes out as "adId":0 rather than
    // being omitted.
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "adId", object.getAdId());
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "campaignId", object.getCampaignId());
    // Strings and lists are omitted when null, so after a round trip an absent key and an explicit
    // JSON null look the same.
    if (object.getClickUrl() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "clickUrl", object.getClickUrl());
    }
    List<Content> lslistContentnameContents = object.getContents();
    // A non-null empty list still writes "contents":[].
    if (lslistContentnameContents != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "contents");
      safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
      for (Content lslistContentnameContentsElement : lslistContentnameContents) {
        // Null elements are dropped, so a list [a, null, b] serializes as an array of two objects.
        if (lslistContentnameContentsElement != null) {
          // Passing true makes each element open and close its own braces inside the array.
          safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(CONTENT__JSONOBJECTMAPPER,lslistContentnameContentsElement, jsonGenerator, true);
        }
      }
      safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
    }
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "creativeId", object.getCreativeId());
    List<Event> lslistEventnameEvents = object.getEvents();
    if (lslistEventnameEvents != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "events");
      safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
      for (Event lslistEventnameEventsElement : lslistEventnameEvents) {
        if (lslistEventnameEventsElement != null) {
          safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(EVENT__JSONOBJECTMAPPER,lslistEventnameEventsElement, jsonGenerator, true);
        }
      }
      safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
    }
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "flightId", object.getFlightId());
    if (object.getImpressionUrl() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "impressionUrl", object.getImpressionUrl());
    }
    // This check mirrors the one at the top so the braces stay balanced.
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }

	/**
	 * Each wrapper below follows the same steps: it logs the call, returns a fallback if DexBridge
	 * reports the library disabled, and otherwise times the delegate between startMeasure and
	 * stopMeasure. Here the fallback is to write nothing. An exception from the delegate skips
	 * stopMeasure and is rethrown unchanged through rethrow$.
	 */
	public static void safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(JsonGenerator jsonGenerator)
	{
		try {
		Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
		if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
		return;
		StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
		jsonGenerator.writeEndArray();
		StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
		} catch (Throwable throwable) {
		throw rethrow$(throwable);
		}
	}

	/**
	 * Closes the object opened by the start-object wrapper. With the Jackson gate off, no closing
	 * brace is written.
	 */
	public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator)
	{
		try {
		Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
		if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
		return;
		StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
		jsonGenerator.writeEndObject();
		StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
		} catch (Throwable throwable) {
		throw rethrow$(throwable);
		}
	}

	/**
	 * Writes the key that the following start-array wrapper uses. The two calls must stay in this
	 * order for the generator to accept the array.
	 */
	public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jsonGenerator, String string)
	{
		try {
		Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
		if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
		return;
		StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
		jsonGenerator.writeFieldName(string);
		StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
		} catch (Throwable throwable) {
		throw rethrow$(throwable);
		}
	}

	/**
	 * Writes a name and an int value in one call, used for the four id fields.
	 */
	public static void safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(JsonGenerator jsonGenerator, String string, int i)
	{
		try {
		Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
		if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
		return;
		StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
		jsonGenerator.writeNumberField(string, i);
		StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
		} catch (Throwable throwable) {
		throw rethrow$(throwable);
		}
	}

	/**
	 * Opens an array after a field name has been written. It must be paired with the end-array
	 * wrapper.
	 */
	public static void safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(JsonGenerator jsonGenerator)
	{
		try {
		Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
		if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
		return;
		StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
		jsonGenerator.writeStartArray();
		StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
		} catch (Throwable throwable) {
		throw rethrow$(throwable);
		}
	}

	/**
	 * Opens the outer object when serialize is asked to write its own braces.
	 */
	public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator)
	{
		try {
		Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
		if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
		return;
		StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
		jsonGenerator.writeStartObject();
		StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
		} catch (Throwable throwable) {
		throw rethrow$(throwable);
		}
	}

	/**
	 * Writes a name and string value pair. serialize calls it only for non-null strings, so the
	 * null case never reaches the generator.
	 */
	public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator jsonGenerator, String string, String string1)
	{
		try {
		Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
		if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
		return;
		StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
		jsonGenerator.writeStringField(string, string1);
		StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
		} catch (Throwable throwable) {
		throw rethrow$(throwable);
		}
	}

	/**
	 * Parses one Event. With the LoganSquare gate off, it returns DexBridge's empty object for
	 * Event without reading from the parser.
	 */
	public static Object safedk_JsonMapper_parse_3982e4d32080cb55b40e46c430af88c2(JsonMapper jsonMapper, JsonParser jsonParser)
	{
		try {
		Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
		if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare"))
		return (Event) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/ads/model/fetch/Event;");
		StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
		Object object = jsonMapper.parse(jsonParser);
		StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
		return object;
		} catch (Throwable throwable) {
		throw rethrow$(throwable);
		}
	}

	/**
	 * Parses one Content, with the same gating as the Event wrapper but a Content fallback.
	 */
	public static Object safedk_JsonMapper_parse_f365bdf622024d76482469eee40ff131(JsonMapper jsonMapper, JsonParser jsonParser)
	{
		try {
		Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
		if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare"))
		return (Content) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/ads/model/fetch/Content;");
		StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
		Object object = jsonMapper.parse(jsonParser);
		StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
		return object;
		} catch (Throwable throwable) {
		throw rethrow$(throwable);
		}
	}

		/**
		 * Both element types share this wrapper because the mapper is passed in. With the gate
		 * off, the element is simply not written.
		 */
		public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper jsonMapper, Object object, JsonGenerator jsonGenerator, boolean z)
	{
		try {
		Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
		if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare"))
		return;
		StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
		jsonMapper.serialize(object, jsonGenerator, z);
		StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
		} catch (Throwable throwable) {
		throw rethrow$(throwable);
		}
	}

	/**
	 * Reads the name of the field the parser stands on. parse calls it while the current token is
	 * the field name, before advancing to the value.
	 */
	public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser)
	{
		try {
		Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
		if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
		return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
		StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
		String string = jsonParser.getCurrentName();
		StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
		return string;
		} catch (Throwable throwable) {
		throw rethrow$(throwable);
		}
	}

	/**
	 * Has no try block because getCurrentToken declares no checked exception, so there is nothing
	 * to rethrow.
	 */
	public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser)
	{
		Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
		if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
		return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
		StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
		JsonToken jsonToken = jsonParser.getCurrentToken();
		StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
		return jsonToken;
	}

	/**
	 * With the gate off, it returns 0, the same value Jackson gives for a value it cannot convert.
	 */
	public static int safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(JsonParser jsonParser)
	{
		try {
		Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
	if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
		return 0;
	StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
	int i = jsonParser.getValueAsInt();
	StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
	return i;
		} catch (Throwable throwable) {
		throw rethrow$(throwable);
		}
	}

	/**
	 * The default argument passes through to Jackson, which returns it for null, object or array
	 * values.
	 */
	public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser jsonParser, String string)
	{
		try {
		Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
		if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
		return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
		StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
		String string1 = jsonParser.getValueAsString(string);
		StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
		return string1;
		} catch (Throwable throwable) {
		throw rethrow$(throwable);
		}
	}

	/**
	 * Advances the shared parser. Every loop in parse and parseField depends on this call to make
	 * progress.
	 */
	public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser)
	{
		try {
		Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
		if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
		return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
		StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
		JsonToken jsonToken = jsonParser.nextToken();
		StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
		return jsonToken;
		} catch (Throwable throwable) {
		throw rethrow$(throwable);
		}
	}

	/**
	 * Jackson returns the same parser from skipChildren. The callers here ignore the result, so
	 * the null fallback with the gate off does not reach them.
	 */
	public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser)
	{
		try {
		Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
		if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
		return null;
		StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
		JsonParser jsonParser2 = jsonParser.skipChildren();
		StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
		return jsonParser2;
		} catch (Throwable throwable) {
		throw rethrow$(throwable);
		}
	}

	/**
	 * Looks up the mapper for the given class. It has no try block, and with the gate off it
	 * returns null instead of a mapper.
	 */
	public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class clazz)
	{
		Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
		if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare"))
		return null;
		StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
		JsonMapper jsonMapper = LoganSquare.mapperFor(clazz);
		StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
		return jsonMapper;
	}

	/**
	 * The JsonToken constants are read through wrappers like this one. Comparisons with them use
	 * ==, which works because enum constants are single instances.
	 */
	public static JsonToken safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()
	{
		Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
		if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
		return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
		StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
		JsonToken jsonToken = JsonToken.END_ARRAY;
		StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
		return jsonToken;
	}

	/**
	 * Supplies the stop marker for parse's field loop.
	 */
	public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()
	{
		Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
		if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
		return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
		StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
		JsonToken jsonToken = JsonToken.END_OBJECT;
		StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
		return jsonToken;
	}

	/**
	 * Supplies the token that parseField requires before it reads a list.
	 */
	public static JsonToken safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()
	{
		Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
		if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
		return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
		StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
		JsonToken jsonToken = JsonToken.START_ARRAY;
		StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
		return jsonToken;
	}

	/**
	 * Supplies the token that parse requires before it reads any fields.
	 */
	public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()
	{
		Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
		if (!DexBridge.isSDKEnabled("com.fasterxml.jackson"))
		return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
		StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
		JsonToken jsonToken = JsonToken.START_OBJECT;
		StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
		return jsonToken;
	}

	// Rethrows checked exceptions without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
	{
		// The cast to T is unchecked and erased, so the original Throwable, checked or not, is
		// thrown unchanged. Callers write throw rethrow$(...) so the compiler sees that the path
		// ends there, and no RuntimeException is ever returned.
		throw (T) thrown;
	}
}
