/*
 * Converts ServerConfigApiModel to and from JSON as a LoganSquare JsonMapper, streaming tokens
 * through a Jackson JsonParser and JsonGenerator. parse walks the top-level object key by key and
 * hands each value to parseField. parseField fills the matching model field and passes nested
 * objects to per-type mappers, which sit in static fields filled once by the static initializer.
 * serialize writes the same keys back and leaves out null references. Each Jackson and LoganSquare
 * call goes through a static wrapper: it logs the call, checks DexBridge.isSDKEnabled for the
 * library's package, times the call with StartTimeStats and rethrows any Throwable unchanged
 * through rethrow$.
 */
package com.fenbelio.mobile.serverconfig.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fenbelio.mobile.ads.placement.ImgurAdPlacementResponse;
import com.fenbelio.mobile.model.ABTest;
import com.fenbelio.mobile.model.AllAdsResponse;
import com.fenbelio.mobile.model.InAlbumAdPlacementResponse;
import com.fenbelio.mobile.model.PromotedPostPlacementResponse;
import com.fenbelio.mobile.model.ServerConfigUploadLimits;
import com.fenbelio.mobile.model.VideoUploadConfig;
import com.fenbelio.mobile.serverconfig.api.NimbusAdPlacementResponse;
import com.fenbelio.mobile.serverconfig.api.SponsoredReactionGifsDefinitionResponse;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The class has no instance fields, so all parsing state lives in the JsonParser passed in and in
 * the model being built.
 */
@SuppressWarnings("all")
public final class ServerConfigApiModel$$JsonObjectMapper extends JsonMapper<ServerConfigApiModel> {
  /**
   * Mapper for the adPlacement value. Like the eight fields below, it starts as null and is
   * assigned only in the static initializer, and only when the LoganSquare check there passes;
   * otherwise it stays null while the class is loaded.
   */
  private static JsonMapper<ImgurAdPlacementResponse> COM_IMGUR_MOBILE_ADS_PLACEMENT_IMGURADPLACEMENTRESPONSE__JSONOBJECTMAPPER = null;
  /**
   * Mapper for each element of the abTests array, called once per element both when parsing and
   * when writing.
   */
  private static JsonMapper<ABTest> COM_IMGUR_MOBILE_MODEL_ABTEST__JSONOBJECTMAPPER = null;
  /**
   * Each remaining mapper serves exactly one nested key of its type, in both parseField and
   * serialize.
   */
  private static JsonMapper<AllAdsResponse> COM_IMGUR_MOBILE_MODEL_ALLADSRESPONSE__JSONOBJECTMAPPER = null;
  private static JsonMapper<InAlbumAdPlacementResponse> COM_IMGUR_MOBILE_MODEL_INALBUMADPLACEMENTRESPONSE__JSONOBJECTMAPPER = null;
  private static JsonMapper<PromotedPostPlacementResponse> COM_IMGUR_MOBILE_MODEL_PROMOTEDPOSTPLACEMENTRESPONSE__JSONOBJECTMAPPER = null;
  private static JsonMapper<ServerConfigUploadLimits> COM_IMGUR_MOBILE_MODEL_SERVERCONFIGUPLOADLIMITS__JSONOBJECTMAPPER = null;
  private static JsonMapper<VideoUploadConfig> COM_IMGUR_MOBILE_MODEL_VIDEOUPLOADCONFIG__JSONOBJECTMAPPER = null;
  private static JsonMapper<NimbusAdPlacementResponse> COM_IMGUR_MOBILE_SERVERCONFIG_API_NIMBUSADPLACEMENTRESPONSE__JSONOBJECTMAPPER = null;
  private static JsonMapper<SponsoredReactionGifsDefinitionResponse> COM_IMGUR_MOBILE_SERVERCONFIG_API_SPONSOREDREACTIONGIFSDEFINITIONRESPONSE__JSONOBJECTMAPPER = null;

  /**
   * Reads one JSON object into a new ServerConfigApiModel, or returns null when the current value
   * is not an object. On a normal return the parser sits on that object's END_OBJECT token, so a
   * caller parsing a larger document can continue from the next token.
   */
  @Override
  public ServerConfigApiModel parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // Created before the token checks so that parseField can fill it; keys that are absent or
    // unlisted leave their fields at Java defaults, null or 0 for version.
    ServerConfigApiModel instance = new ServerConfigApiModel();
    // A parser that has not yet been advanced reports no current token, so it is moved to the
    // first token; a parser already positioned by an enclosing mapper is left where it is.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    // Any value other than an object start, such as JSON null, a scalar or an array, yields null.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      // For an array this jumps to its closing bracket, so the caller resumes after the whole
      // value; for a scalar it does nothing. Example: input [1,2] ends on END_ARRAY and returns
      // null.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Each pass advances to either the next FIELD_NAME or the closing END_OBJECT, which ends the
    // loop. Example: for {"version":3,"extra":{"a":1}} the first pass reads version, the second
    // reads extra, and the third advance returns END_OBJECT.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      // Read on the FIELD_NAME token, before the parser moves to the value.
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      // Moves onto the value so that parseField always starts at its first token: a scalar,
      // START_OBJECT or START_ARRAY.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // Moves past any object or array that parseField did not consume. In the example above no
      // branch matches "extra", so the parser is still on its START_OBJECT, and this jumps to the
      // matching END_OBJECT so the loop resumes at the next key. After a nested mapper or the
      // abTests loop has already reached the closing token, this call changes nothing.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    // Returned even for an empty object {}, in which case every field keeps its default.
    return instance;
  }

  /**
   * Sets the field named by fieldName from the value at the parser's current token. Keys match
   * exactly and case-sensitively. An unknown key matches no branch and leaves the parser where it
   * is, for parse's skipChildren to handle. A key repeated in the input is handled each time, so
   * its last occurrence wins.
   */
  @Override
  public void parseField(ServerConfigApiModel instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("abTests".equals(fieldName)) {
      // Only a JSON array is read as a list; null, an object or a scalar clears the list through
      // setAbTests(null), and parse then skips any object left unread.
      if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
        // Built fresh on each call; setAbTests copies its contents rather than keeping this list.
        ArrayList<ABTest> collection = new ArrayList<ABTest>();
        // Stops at the array's END_ARRAY. Each advance lands on the first token of the next
        // element, which the element mapper then consumes. Example: [{...},{...}] runs the body
        // twice, and [] not at all, which gives an empty list rather than null.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
          ABTest item = (ABTest) safedk_JsonMapper_parse_51959fa8cd4b5bd6a9eac8df0b8d0c45(COM_IMGUR_MOBILE_MODEL_ABTEST__JSONOBJECTMAPPER, jsonParser);
          // Whatever the element mapper returns is kept, null included, so the list gets one entry
          // per array element.
          collection.add(item);
        }
        // Goes through the setter, which copies the contents into the model's own list.
        instance.setAbTests(collection);
      } else {
        instance.setAbTests(null);
      }
    } else if ("adPlacement".equals(fieldName)) {
      // Each nested object is parsed by its own mapper from the current token, and the returned
      // value, null included, is stored directly in the package-private field; the cast is needed
      // because the wrapper returns Object.
      instance.adPlacement = (ImgurAdPlacementResponse) safedk_JsonMapper_parse_4303193324f6df4559c85fe0815ab9c7(COM_IMGUR_MOBILE_ADS_PLACEMENT_IMGURADPLACEMENTRESPONSE__JSONOBJECTMAPPER, jsonParser);
    } else if ("albumAdPlacement".equals(fieldName)) {
      instance.albumAdPlacement = (InAlbumAdPlacementResponse) safedk_JsonMapper_parse_f757a9b5a1ef4e1fe2edf13c2134a740(COM_IMGUR_MOBILE_MODEL_INALBUMADPLACEMENTRESPONSE__JSONOBJECTMAPPER, jsonParser);
    } else if ("allAds".equals(fieldName)) {
      instance.allAds = (AllAdsResponse) safedk_JsonMapper_parse_db26b7f82979b2d2828dc46d78f484d7(COM_IMGUR_MOBILE_MODEL_ALLADSRESPONSE__JSONOBJECTMAPPER, jsonParser);
    } else if ("limits".equals(fieldName)) {
      instance.limits = (ServerConfigUploadLimits) safedk_JsonMapper_parse_67d59cc6ff891dfbcfd44f4ab938b035(COM_IMGUR_MOBILE_MODEL_SERVERCONFIGUPLOADLIMITS__JSONOBJECTMAPPER, jsonParser);
    } else if ("nimbusAdPlacement".equals(fieldName)) {
      instance.nimbusAdPlacement = (NimbusAdPlacementResponse) safedk_JsonMapper_parse_6dd7d4991846cde166953e860f848360(COM_IMGUR_MOBILE_SERVERCONFIG_API_NIMBUSADPLACEMENTRESPONSE__JSONOBJECTMAPPER, jsonParser);
    } else if ("promotedPostPlacement".equals(fieldName)) {
      instance.promotedPostPlacement = (PromotedPostPlacementResponse) safedk_JsonMapper_parse_6c79def77c4bf79f7f5d381e0904ada9(COM_IMGUR_MOBILE_MODEL_PROMOTEDPOSTPLACEMENTRESPONSE__JSONOBJECTMAPPER, jsonParser);
    } else if ("sponsoredReactionGifsDefinition".equals(fieldName)) {
      instance.sponsoredReactionGifsDefinition = (SponsoredReactionGifsDefinitionResponse) safedk_JsonMapper_parse_034195c8b03fca2ed60fbfbda6687f8a(COM_IMGUR_MOBILE_SERVERCONFIG_API_SPONSOREDREACTIONGIFSDEFINITIONRESPONSE__JSONOBJECTMAPPER, jsonParser);
    } else if ("version".equals(fieldName)) {
      // getValueAsInt converts the current value to an int, so a number 3 or a numeric string "3"
      // both give 3, and JSON null gives 0. The wrapper also returns 0 when the Jackson check
      // fails.
      instance.version = safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser);
    } else if ("videoUploadConfig".equals(fieldName)) {
      instance.videoUploadConfig = (VideoUploadConfig) safedk_JsonMapper_parse_689abc975508e6b604a16f128437e4f5(COM_IMGUR_MOBILE_MODEL_VIDEOUPLOADCONFIG__JSONOBJECTMAPPER, jsonParser);
    }
  }

  /**
   * Writes the model's non-null fields as JSON keys. With writeStartAndEnd true the keys are
   * wrapped in braces as a standalone object; with false only the keys are written, so an
   * enclosing writer can place them inside an object it has already opened and will close itself.
   */
  @Override
  public void serialize(ServerConfigApiModel object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      // Opened only when asked for, and paired with the close at the end of this method.
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }
    // A null list writes no abTests key at all, while an empty list writes "abTests":[], so parse
    // reads these back as null and as an empty list respectively.
    List<ABTest> lslist = object.getAbTests();
    if (lslist != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "abTests");
      // The brackets are written here because the element mapper writes only single objects.
      safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
      for (ABTest lslistItem : lslist) {
        // Null elements are dropped rather than written as JSON null, so [a, null, b] is written
        // as two objects and parses back as a two-element list.
        if (lslistItem != null) {
          // true makes the element mapper write its own braces, since each array element must be a
          // complete object.
          safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_MODEL_ABTEST__JSONOBJECTMAPPER, lslistItem, jsonGenerator, true);
        }
      }
      safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
    }
    // Every reference field follows the same rule: the key and nested object are written only when
    // the getter returns non-null, and the nested mapper writes its own braces. The getter is
    // called once to test and once to write.
    if (object.getAdPlacement() != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "adPlacement");
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_ADS_PLACEMENT_IMGURADPLACEMENTRESPONSE__JSONOBJECTMAPPER, object.getAdPlacement(), jsonGenerator, true);
    }
    if (object.getAlbumAdPlacement() != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "albumAdPlacement");
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_MODEL_INALBUMADPLACEMENTRESPONSE__JSONOBJECTMAPPER, object.getAlbumAdPlacement(), jsonGenerator, true);
    }
    if (object.getAllAds() != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "allAds");
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_MODEL_ALLADSRESPONSE__JSONOBJECTMAPPER, object.getAllAds(), jsonGenerator, true);
    }
    if (object.getLimits() != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "limits");
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_MODEL_SERVERCONFIGUPLOADLIMITS__JSONOBJECTMAPPER, object.getLimits(), jsonGenerator, true);
    }
    if (object.getNimbusAdPlacement() != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "nimbusAdPlacement");
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_SERVERCONFIG_API_NIMBUSADPLACEMENTRESPONSE__JSONOBJECTMAPPER, object.getNimbusAdPlacement(), jsonGenerator, true);
    }
    if (object.getPromotedPostPlacement() != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "promotedPostPlacement");
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_MODEL_PROMOTEDPOSTPLACEMENTRESPONSE__JSONOBJECTMAPPER, object.getPromotedPostPlacement(), jsonGenerator, true);
    }
    if (object.getSponsoredReactionGifsDefinition() != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "sponsoredReactionGifsDefinition");
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_SERVERCONFIG_API_SPONSOREDREACTIONGIFSDEFINITIONRESPONSE__JSONOBJECTMAPPER, object.getSponsoredReactionGifsDefinition(), jsonGenerator, true);
    }
    // version is a primitive int, so it has no null case and is always written, 0 included; a
    // model that never set it round-trips as 0.
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "version", object.getVersion());
    if (object.getVideoUploadConfig() != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "videoUploadConfig");
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_MODEL_VIDEOUPLOADCONFIG__JSONOBJECTMAPPER, object.getVideoUploadConfig(), jsonGenerator, true);
    }
    // Closes only what this call opened at the start.
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }

	/**
	 * Ends the abTests array. Like every wrapper below, it logs the call and runs it only when
	 * DexBridge.isSDKEnabled reports the library package as enabled. It wraps the call in
	 * StartTimeStats start and stop calls keyed by the method's JVM descriptor. When the check
	 * fails, nothing is written.
	 */
	public static void safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(JsonGenerator jsonGenerator) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
			if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
				jsonGenerator.writeEndArray();
				StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
			}
		} catch (Throwable undeclared$) {
			// Any Throwable, including Jackson's checked IOException, passes through rethrow$ with
			// its type unchanged, so this method needs no throws clause.
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Closes the object opened by the start-object wrapper; if the check fails, no closing brace
	 * is written.
	 */
	public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
			if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
				jsonGenerator.writeEndObject();
				StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
			}
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Writes a key before its value; serialize calls it for every key except version, which writes
	 * key and value together.
	 */
	public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jsonGenerator, String fieldName) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
			if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
				jsonGenerator.writeFieldName(fieldName);
				StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
			}
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Writes the key and an int value in one call; used only for version.
	 */
	public static void safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(JsonGenerator jsonGenerator, String fieldName, int v) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
			if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
				jsonGenerator.writeNumberField(fieldName, v);
				StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
			}
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Opens the abTests array; serialize pairs it with the end-array wrapper after the element
	 * loop.
	 */
	public static void safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(JsonGenerator jsonGenerator) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
			if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
				jsonGenerator.writeStartArray();
				StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
			}
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Opens the outer object when serialize is asked to write start and end.
	 */
	public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
			if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
				jsonGenerator.writeStartObject();
				StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
			}
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Looks up LoganSquare's mapper for the given class and is called only from the static
	 * initializer. If the library check fails, it returns null without a lookup.
	 */
	public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class objectClass) {
		Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
		if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
			StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
			JsonMapper mapper = LoganSquare.mapperFor(objectClass);
			StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
			return mapper;
		}
		return null;
	}

	/**
	 * There is one parse wrapper per nested type, because each needs its own fallback. When the
	 * LoganSquare check fails, it skips the mapper and returns DexBridge.generateEmptyObject for
	 * its type's descriptor, cast to that type; here that type is
	 * SponsoredReactionGifsDefinitionResponse.
	 */
	public static Object safedk_JsonMapper_parse_034195c8b03fca2ed60fbfbda6687f8a(JsonMapper jsonMapper, JsonParser jsonParser) {
		try {
			Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
				StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
				Object result = jsonMapper.parse(jsonParser);
				StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
				return result;
			}
			return (SponsoredReactionGifsDefinitionResponse) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/serverconfig/api/SponsoredReactionGifsDefinitionResponse;");
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Parse wrapper for the adPlacement value; its fallback is built from the descriptor of that
	 * field's type.
	 */
	public static Object safedk_JsonMapper_parse_4303193324f6df4559c85fe0815ab9c7(JsonMapper jsonMapper, JsonParser jsonParser) {
		try {
			Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
				StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
				Object result = jsonMapper.parse(jsonParser);
				StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
				return result;
			}
			return (ImgurAdPlacementResponse) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/ads/placement/ImgurAdPlacementResponse;");
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Called once per abTests array element. If the library check fails, each element becomes a
	 * generated ABTest object instead of a parsed one, and the parser is not advanced by the call.
	 */
	public static Object safedk_JsonMapper_parse_51959fa8cd4b5bd6a9eac8df0b8d0c45(JsonMapper jsonMapper, JsonParser jsonParser) {
		try {
			Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
				StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
				Object result = jsonMapper.parse(jsonParser);
				StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
				return result;
			}
			return (ABTest) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/ABTest;");
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Parse wrapper for limits, falling back to a generated ServerConfigUploadLimits.
	 */
	public static Object safedk_JsonMapper_parse_67d59cc6ff891dfbcfd44f4ab938b035(JsonMapper jsonMapper, JsonParser jsonParser) {
		try {
			Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
				StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
				Object result = jsonMapper.parse(jsonParser);
				StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
				return result;
			}
			return (ServerConfigUploadLimits) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/ServerConfigUploadLimits;");
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Parse wrapper for videoUploadConfig, falling back to a generated VideoUploadConfig.
	 */
	public static Object safedk_JsonMapper_parse_689abc975508e6b604a16f128437e4f5(JsonMapper jsonMapper, JsonParser jsonParser) {
		try {
			Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
				StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
				Object result = jsonMapper.parse(jsonParser);
				StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
				return result;
			}
			return (VideoUploadConfig) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/VideoUploadConfig;");
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Parse wrapper for promotedPostPlacement, falling back to a generated
	 * PromotedPostPlacementResponse.
	 */
	public static Object safedk_JsonMapper_parse_6c79def77c4bf79f7f5d381e0904ada9(JsonMapper jsonMapper, JsonParser jsonParser) {
		try {
			Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
				StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
				Object result = jsonMapper.parse(jsonParser);
				StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
				return result;
			}
			return (PromotedPostPlacementResponse) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/PromotedPostPlacementResponse;");
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Parse wrapper for the placement key that parseField checks between limits and
	 * promotedPostPlacement, falling back to a generated object of that field's type.
	 */
	public static Object safedk_JsonMapper_parse_6dd7d4991846cde166953e860f848360(JsonMapper jsonMapper, JsonParser jsonParser) {
		try {
			Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
				StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
				Object result = jsonMapper.parse(jsonParser);
				StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
				return result;
			}
			return (NimbusAdPlacementResponse) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/serverconfig/api/NimbusAdPlacementResponse;");
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Parse wrapper for allAds, falling back to a generated AllAdsResponse.
	 */
	public static Object safedk_JsonMapper_parse_db26b7f82979b2d2828dc46d78f484d7(JsonMapper jsonMapper, JsonParser jsonParser) {
		try {
			Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
				StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
				Object result = jsonMapper.parse(jsonParser);
				StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
				return result;
			}
			return (AllAdsResponse) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/AllAdsResponse;");
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Parse wrapper for albumAdPlacement, falling back to a generated InAlbumAdPlacementResponse.
	 */
	public static Object safedk_JsonMapper_parse_f757a9b5a1ef4e1fe2edf13c2134a740(JsonMapper jsonMapper, JsonParser jsonParser) {
		try {
			Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
				StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
				Object result = jsonMapper.parse(jsonParser);
				StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
				return result;
			}
			return (InAlbumAdPlacementResponse) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/InAlbumAdPlacementResponse;");
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * A single serialize wrapper serves every nested type, since a void call needs no typed
	 * fallback; if the check fails, nothing is written.
	 */
	public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper jsonMapper, Object obj, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
		try {
			Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
			if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
				StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
				jsonMapper.serialize(obj, jsonGenerator, writeStartAndEnd);
				StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
			}
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Returns the current key; on the fallback path it returns a generated String instead.
	 */
	public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
			if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
				String ret = jsonParser.getCurrentName();
				StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
				return ret;
			}
			return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Has no try block. parse calls it before its loop to decide between advancing, rejecting and
	 * reading fields, and parseField calls it to test for an array.
	 */
	public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
		Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
		if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
			StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
			JsonToken ret = jsonParser.getCurrentToken();
			StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
			return ret;
		}
		return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
	}

	/**
	 * Feeds only version; returns 0 if the Jackson check fails, the same value a model has when
	 * the key is absent.
	 */
	public static int safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(JsonParser jsonParser) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
			if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
				int ret = jsonParser.getValueAsInt();
				StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
				return ret;
			}
			return 0;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Advances one token. parse uses it to step to keys and values, and parseField uses it to step
	 * through array elements. The fallback returns a generated JsonToken instead of reading input.
	 */
	public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
			if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
				JsonToken ret = jsonParser.nextToken();
				StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
				return ret;
			}
			return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Jumps from a START_OBJECT or START_ARRAY to its matching end and returns the parser; callers
	 * here ignore the return value, and the fallback returns null without moving.
	 */
	public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
			if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
				JsonParser ret = jsonParser.skipChildren();
				StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
				return ret;
			}
			return null;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Token-constant wrappers return the JsonToken enum value and time the read like the calls do;
	 * END_ARRAY ends the abTests element loop.
	 */
	public static JsonToken safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd() {
		Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
		if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
			StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
			JsonToken token = JsonToken.END_ARRAY;
			StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
			return token;
		}
		return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
	}

	/**
	 * END_OBJECT ends parse's key loop.
	 */
	public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
		Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
		if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
			StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
			JsonToken token = JsonToken.END_OBJECT;
			StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
			return token;
		}
		return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
	}

	/**
	 * START_ARRAY decides whether abTests is read as a list.
	 */
	public static JsonToken safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b() {
		Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
		if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
			StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
			JsonToken token = JsonToken.START_ARRAY;
			StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
			return token;
		}
		return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
	}

	/**
	 * START_OBJECT is the only opening token parse accepts for a model.
	 */
	public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
		Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
		if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
			StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
			JsonToken token = JsonToken.START_OBJECT;
			StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
			return token;
		}
		return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
	}

	// Rethrows checked exceptions without declaring them.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// The unchecked cast to T is erased, so the original Throwable is thrown as is, with its
		// type and stack trace. The declared RuntimeException return type lets callers write throw
		// rethrow$(...), so a catch block can end without a return.
		throw (T) thrown;
	}

	static {
		// Runs once, when the class is first initialized and before any parse or serialize call.
		// The mapper fields are filled only if the LoganSquare check passes at that moment, and
		// the lookup is not repeated later.
		Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/serverconfig/models/ServerConfigApiModel$$JsonObjectMapper;-><clinit>()V");
		if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
			StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/serverconfig/models/ServerConfigApiModel$$JsonObjectMapper;-><clinit>()V");
			safedk_ServerConfigApiModel$$JsonObjectMapper_clinit_12fff68b56222952a207d073b89f87e4();
			StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/serverconfig/models/ServerConfigApiModel$$JsonObjectMapper;-><clinit>()V");
		}
	}
	/**
	 * Assigns each of the nine mapper fields by asking LoganSquare for the mapper of its type; the
	 * order of assignment has no effect, since no lookup reads another field.
	 */
	static void safedk_ServerConfigApiModel$$JsonObjectMapper_clinit_12fff68b56222952a207d073b89f87e4() {
		COM_IMGUR_MOBILE_MODEL_SERVERCONFIGUPLOADLIMITS__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(ServerConfigUploadLimits.class);
		COM_IMGUR_MOBILE_MODEL_ALLADSRESPONSE__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(AllAdsResponse.class);
		COM_IMGUR_MOBILE_MODEL_INALBUMADPLACEMENTRESPONSE__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(InAlbumAdPlacementResponse.class);
		COM_IMGUR_MOBILE_SERVERCONFIG_API_SPONSOREDREACTIONGIFSDEFINITIONRESPONSE__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(SponsoredReactionGifsDefinitionResponse.class);
		COM_IMGUR_MOBILE_MODEL_PROMOTEDPOSTPLACEMENTRESPONSE__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(PromotedPostPlacementResponse.class);
		COM_IMGUR_MOBILE_MODEL_ABTEST__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(ABTest.class);
		COM_IMGUR_MOBILE_ADS_PLACEMENT_IMGURADPLACEMENTRESPONSE__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(ImgurAdPlacementResponse.class);
		COM_IMGUR_MOBILE_MODEL_VIDEOUPLOADCONFIG__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(VideoUploadConfig.class);
		COM_IMGUR_MOBILE_SERVERCONFIG_API_NIMBUSADPLACEMENTRESPONSE__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(NimbusAdPlacementResponse.class);
	}
}
