/*
 * Converts TextAnnotation objects to and from JSON through the Jackson streaming parser and
 * generator. It handles the three list fields "hashtag", "mention" and "url", and hands each list
 * element to a per-type mapper that is looked up once when the class loads. parse walks the
 * object's field names and passes each value to parseField, which fills the matching list or sets
 * it to null; serialize writes the non-null lists back under the same keys. Every library call,
 * including reading token constants, goes through a static wrapper that logs it, checks
 * DexBridge.isSDKEnabled for the owning library and times it with StartTimeStats. The three static
 * mapper fields are the only shared state: the static initializer writes them, and parseField and
 * serialize read them.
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
 * Has no instance fields, so one instance can serve any number of parse and serialize calls; all
 * of its state lives in the static mapper fields.
 */
public final class TextAnnotation$$JsonObjectMapper extends JsonMapper<TextAnnotation> {
  /**
   * Element mappers for the three list fields. They stay null unless the static initializer runs
   * the lookup, which it does only when the LoganSquare library is reported enabled.
   */
  private static JsonMapper<HashTagAnnotationModel> COM_IMGUR_MOBILE_MODEL_HASHTAGANNOTATIONMODEL__JSONOBJECTMAPPER = null;
  private static JsonMapper<MentionAnnotationModel> COM_IMGUR_MOBILE_MODEL_MENTIONANNOTATIONMODEL__JSONOBJECTMAPPER = null;
  private static JsonMapper<UrlAnnotationModel> COM_IMGUR_MOBILE_MODEL_URLANNOTATIONMODEL__JSONOBJECTMAPPER = null;

/**
 * Runs before any use of the class, so the element mappers are resolved before parse or serialize
 * can reach them. The three lookups are timed as a whole under this initializer's descriptor.
 */
static
		{
			Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/TextAnnotation$$JsonObjectMapper;-><clinit>()V");
			if(DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")){
				StartTimeStats startTimeStats = StartTimeStats.getInstance();
				startTimeStats.startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/model/TextAnnotation$$JsonObjectMapper;-><clinit>()V");
				safedk_TextAnnotation$$JsonObjectMapper_clinit_3333d759ff5f196fc69fcd9afe9bb99a();
				startTimeStats.stopMeasure("Lcom/fenbelio/mobile/model/TextAnnotation$$JsonObjectMapper;-><clinit>()V");
			}
		}
/**
 * Each lookup goes through the mapperFor wrapper, which returns null instead of calling
 * LoganSquare.mapperFor when the library is disabled. The order of the three assignments does not
 * matter because none of them reads another.
 */
static void safedk_TextAnnotation$$JsonObjectMapper_clinit_3333d759ff5f196fc69fcd9afe9bb99a(){
    COM_IMGUR_MOBILE_MODEL_MENTIONANNOTATIONMODEL__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(MentionAnnotationModel.class);
    COM_IMGUR_MOBILE_MODEL_HASHTAGANNOTATIONMODEL__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(HashTagAnnotationModel.class);
    COM_IMGUR_MOBILE_MODEL_URLANNOTATIONMODEL__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(UrlAnnotationModel.class);
  }

  /**
   * Expects the parser either before its first token or on the object's START_OBJECT, and returns
   * a new TextAnnotation whose lists stay null for any key absent from the input. Example:
   * {"hashtag":[{..},{..}],"x":{"a":1}} yields a two-element hashTagAnnotation, leaves mention and
   * url null, and skips "x".
   */
  @Override
  public TextAnnotation parse(JsonParser jsonParser) throws IOException {
    TextAnnotation instance = new TextAnnotation();
    // A fresh parser has no current token yet, so it advances once to reach the first token of the
    // value.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    // Anything other than an object yields null rather than a partly filled instance. skipChildren
    // passes over an array to its matching end and does nothing for a scalar.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Each pass first lands on a FIELD_NAME token; the loop ends at the END_OBJECT that closes
    // this object.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      // Moves onto the field's value, so parseField sees that value's first token, such as
      // START_ARRAY.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // For keys parseField does not handle, the value is still unread, and skipChildren jumps
      // past an object or array value so that the next nextToken lands on the following field
      // name. After a handled list the parser already sits on END_ARRAY, where skipChildren has
      // nothing to skip.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return instance;
  }

  /**
   * Called with the parser on the value's first token. Keys are matched exactly and
   * case-sensitively, and unknown keys leave the instance untouched.
   */
  @Override
  public void parseField(TextAnnotation instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("hashtag".equals(fieldName)) {
      // Only a JSON array is read; any other value, JSON null included, clears the field instead
      // of failing. An empty array gives an empty list, not null.
      if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
        ArrayList<HashTagAnnotationModel> collection1 = new ArrayList<HashTagAnnotationModel>();
        // The hashtag element mapper parses each element and consumes it through its own end
        // token, and the loop stops when nextToken reaches the array's END_ARRAY. Elements keep
        // their input order.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
          HashTagAnnotationModel item1 = (HashTagAnnotationModel) safedk_JsonMapper_parse_a9621a621c7709b4d9d38a36cb88eeae(COM_IMGUR_MOBILE_MODEL_HASHTAGANNOTATIONMODEL__JSONOBJECTMAPPER, jsonParser);
          collection1.add(item1);
        }
        // The list is assigned only after the whole array is read, so an exception while parsing
        // an element leaves the field's previous value in place.
        instance.hashTagAnnotation = collection1;
      } else {
        instance.hashTagAnnotation = null;
      }
    } else if ("mention".equals(fieldName)) {
      // Same array handling as the hashtag branch, using the mention element mapper.
      if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
        ArrayList<MentionAnnotationModel> collection1 = new ArrayList<MentionAnnotationModel>();
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
          MentionAnnotationModel item1 = (MentionAnnotationModel) safedk_JsonMapper_parse_10a7d2d352262d511c9e9b1372db265a(COM_IMGUR_MOBILE_MODEL_MENTIONANNOTATIONMODEL__JSONOBJECTMAPPER, jsonParser);
          collection1.add(item1);
        }
        instance.mentionAnnotation = collection1;
      } else {
        instance.mentionAnnotation = null;
      }
    } else if ("url".equals(fieldName)) {
      // Same array handling as the hashtag branch, using the url element mapper.
      if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
        ArrayList<UrlAnnotationModel> collection1 = new ArrayList<UrlAnnotationModel>();
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
          UrlAnnotationModel item1 = (UrlAnnotationModel) safedk_JsonMapper_parse_a9429ebc4455885d802335989e01d3f7(COM_IMGUR_MOBILE_MODEL_URLANNOTATIONMODEL__JSONOBJECTMAPPER, jsonParser);
          collection1.add(item1);
        }
        instance.urlAnnotation = collection1;
      } else {
        instance.urlAnnotation = null;
      }
    }
  }

  /**
   * With writeStartAndEnd false only the fields are written, so the caller must already have
   * opened an object and must close it. Keys are always written in the fixed order hashtag,
   * mention, url.
   */
  @Override
  public void serialize(TextAnnotation instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }

    // A null list produces no key at all, while an empty list produces an empty array. parse reads
    // a missing key back as null, so both cases round-trip.
    List<HashTagAnnotationModel> lslistHashTagAnnotationModel = instance.hashTagAnnotation;
    if (lslistHashTagAnnotationModel != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "hashtag");
      safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
      for (HashTagAnnotationModel lslistHashTagAnnotationModelElement : lslistHashTagAnnotationModel) {
        // Null elements are dropped, so a list [a, null, b] is written as a two-element array and
        // reads back with two elements.
        if (lslistHashTagAnnotationModelElement != null) {
          // Passing true makes the element mapper write each element's own braces.
          safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_MODEL_HASHTAGANNOTATIONMODEL__JSONOBJECTMAPPER, lslistHashTagAnnotationModelElement, jsonGenerator, true);
        }
      }
      safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
    }

    List<MentionAnnotationModel> lslistMentionAnnotationModel = instance.mentionAnnotation;
    if (lslistMentionAnnotationModel != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "mention");
      safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
      for (MentionAnnotationModel lslistMentionAnnotationModelElement : lslistMentionAnnotationModel) {
        if (lslistMentionAnnotationModelElement != null) {
          safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_MODEL_MENTIONANNOTATIONMODEL__JSONOBJECTMAPPER, lslistMentionAnnotationModelElement, jsonGenerator, true);
        }
      }
      safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
    }

    List<UrlAnnotationModel> lslistUrlAnnotationModel = instance.urlAnnotation;
    if (lslistUrlAnnotationModel != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "url");
      safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
      for (UrlAnnotationModel lslistUrlAnnotationModelElement : lslistUrlAnnotationModel) {
        if (lslistUrlAnnotationModelElement != null) {
          safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_MODEL_URLANNOTATIONMODEL__JSONOBJECTMAPPER, lslistUrlAnnotationModelElement, jsonGenerator, true);
        }
      }
      safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
    }

    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }

	/**
	 * Every wrapper below follows one pattern: log the call, return early when the owning library
	 * is reported disabled, and otherwise run the real call between startMeasure and stopMeasure
	 * with the same descriptor string. When writeEndArray is skipped this way, nothing is written.
	 */
	public static void safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(JsonGenerator jsonGenerator){
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
			if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return;
			StartTimeStats startTimeStats = StartTimeStats.getInstance();
			startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
			jsonGenerator.writeEndArray();
			startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
		} catch (Throwable throwable) {
			// rethrow$ is declared to return RuntimeException only so this line can be written as
			// a throw. It actually throws the caught throwable itself, so an IOException from
			// Jackson reaches the caller of parse or serialize unwrapped, and stopMeasure is not
			// reached on that path.
			throw rethrow$(throwable);
		}
	}


	/**
	 * Pairs with the start-object wrapper; serialize calls both only when writeStartAndEnd is
	 * true.
	 */
	public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator){
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
			if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return;
			StartTimeStats startTimeStats = StartTimeStats.getInstance();
			startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
			jsonGenerator.writeEndObject();
			startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}


	/**
	 * Called once per non-null list, just before that list's START_ARRAY.
	 */
	public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jsonGenerator, String fieldName){
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
			if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return;
			StartTimeStats startTimeStats = StartTimeStats.getInstance();
			startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
			jsonGenerator.writeFieldName(fieldName);
			startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}


	public static void safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(JsonGenerator jsonGenerator){
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
			if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return;
			StartTimeStats startTimeStats = StartTimeStats.getInstance();
			startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
			jsonGenerator.writeStartArray();
			startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}


	public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator){
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
			if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return;
			StartTimeStats startTimeStats = StartTimeStats.getInstance();
			startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
			jsonGenerator.writeStartObject();
			startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}


	/**
	 * Used only for mention elements. When LoganSquare is disabled, the fallback from
	 * DexBridge.generateEmptyObject is cast to MentionAnnotationModel, which is why each element
	 * type has its own parse wrapper while serialization shares one.
	 */
	public static Object safedk_JsonMapper_parse_10a7d2d352262d511c9e9b1372db265a(JsonMapper jsonMapper, JsonParser jsonParser){
		try {
			Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			if(!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare"))return (MentionAnnotationModel) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/MentionAnnotationModel;");
			StartTimeStats startTimeStats = StartTimeStats.getInstance();
			startTimeStats.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			Object result = jsonMapper.parse(jsonParser);
			startTimeStats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			return result;
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}


	/**
	 * Counterpart for url elements; its disabled-path fallback is cast to UrlAnnotationModel.
	 */
	public static Object safedk_JsonMapper_parse_a9429ebc4455885d802335989e01d3f7(JsonMapper jsonMapper, JsonParser jsonParser){
		try {
			Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			if(!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare"))return (UrlAnnotationModel) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/UrlAnnotationModel;");
			StartTimeStats startTimeStats = StartTimeStats.getInstance();
			startTimeStats.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			Object result = jsonMapper.parse(jsonParser);
			startTimeStats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			return result;
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}


	/**
	 * Counterpart for hashtag elements; its disabled-path fallback is cast to
	 * HashTagAnnotationModel.
	 */
	public static Object safedk_JsonMapper_parse_a9621a621c7709b4d9d38a36cb88eeae(JsonMapper jsonMapper, JsonParser jsonParser){
		try {
			Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			if(!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare"))return (HashTagAnnotationModel) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/HashTagAnnotationModel;");
			StartTimeStats startTimeStats = StartTimeStats.getInstance();
			startTimeStats.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			Object result = jsonMapper.parse(jsonParser);
			startTimeStats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			return result;
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}


	/**
	 * Shared by all three element types because it returns nothing and needs no type-specific
	 * fallback.
	 */
	public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper jsonMapper, Object value, JsonGenerator jsonGenerator, boolean writeStartAndEnd){
		try {
			Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
			if(!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare"))return;
			StartTimeStats startTimeStats = StartTimeStats.getInstance();
			startTimeStats.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
			jsonMapper.serialize(value, jsonGenerator, writeStartAndEnd);
			startTimeStats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}


	/**
	 * Called right after parse advances onto a FIELD_NAME token, where it returns that field's
	 * key.
	 */
	public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser){
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
			if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
			StartTimeStats startTimeStats = StartTimeStats.getInstance();
			startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
			String result = jsonParser.getCurrentName();
			startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
			return result;
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}


	/**
	 * Has no try block, since getCurrentToken declares no checked exception. parse calls it up to
	 * twice at the start, and parseField calls it once per recognized key.
	 */
	public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser){
		Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
		if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
		JsonToken result = jsonParser.getCurrentToken();
		startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
		return result;
	}


	/**
	 * Drives every loop in parse and parseField. The token it returns is compared by identity with
	 * the JsonToken constants that the getSField wrappers supply.
	 */
	public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser){
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
			if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
			StartTimeStats startTimeStats = StartTimeStats.getInstance();
			startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
			JsonToken result = jsonParser.nextToken();
			startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
			return result;
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}


	public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser){
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
			// The disabled path returns null, and parse ignores the return value of skipChildren
			// at both of its call sites.
			if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return null;
			StartTimeStats startTimeStats = StartTimeStats.getInstance();
			startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
			JsonParser result = jsonParser.skipChildren();
			startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
			return result;
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}


	/**
	 * Called only from the static initializer, once per element model class.
	 */
	public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class cls){
		Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
		// A null result here is stored as-is in the matching static mapper field.
		if(!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare"))return null;
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
		JsonMapper result = LoganSquare.mapperFor(cls);
		startTimeStats.stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
		return result;
	}


	/**
	 * Reads the constant through the same log, check and measure path as the method wrappers.
	 * parseField compares each nextToken result against it to end an element loop.
	 */
	public static JsonToken safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd(){
		Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
		if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
		JsonToken sfield = JsonToken.END_ARRAY;
		startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
		return sfield;
	}


	/**
	 * parse compares each nextToken result against it to end the field loop.
	 */
	public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058(){
		Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
		if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
		JsonToken sfield = JsonToken.END_OBJECT;
		startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
		return sfield;
	}


	/**
	 * parseField uses it to choose between reading a list and setting the field to null.
	 */
	public static JsonToken safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b(){
		Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
		if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
		JsonToken sfield = JsonToken.START_ARRAY;
		startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
		return sfield;
	}


	/**
	 * parse returns null unless the current token equals this constant.
	 */
	public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4(){
		Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
		if(!DexBridge.isSDKEnabled("com.fasterxml.jackson"))return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
		JsonToken sfield = JsonToken.START_OBJECT;
		startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
		return sfield;
	}


	// Rethrows any throwable, checked ones included, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// The cast is unchecked and erased, so it never fails at run time, and the original
		// throwable object is what propagates.
		throw (T) thrown;
	}

}
