/*
 * Converts TagsListData to and from JSON through LoganSquare's JsonMapper contract, using the keys
 * "featured", "galleries" and "tags". parse walks the tokens of one object and hands each key to
 * parseField with the parser already on that key's value. parseField builds each list element with
 * the Topic or TagItem mapper held in the two static fields. serialize writes the same three keys
 * and leaves out null ones. Every Jackson and LoganSquare call goes through a static wrapper that
 * logs it, checks DexBridge.isSDKEnabled for the owning library, and times the real call with
 * StartTimeStats; when the check fails, the wrapper skips the call or returns a fallback. The
 * element mappers are looked up once in the static initializer.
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

public final class TagsListData$$JsonObjectMapper extends JsonMapper<TagsListData> {
  /**
   * Declared with a null initializer above the static block. Static initializers run in textual
   * order, so this null is assigned first and the block's lookup result is the value that remains.
   */
  private static JsonMapper<Topic> COM_IMGUR_MOBILE_MODEL_TOPIC__JSONOBJECTMAPPER = null;
  /**
   * Same lifecycle as the Topic mapper field. Used for each element of the "tags" array, both when
   * parsing and when serializing.
   */
  private static JsonMapper<TagItem> COM_IMGUR_MOBILE_MODEL_TAGITEM__JSONOBJECTMAPPER = null;

  /**
   * Returns null rather than an empty instance when the input is not an object. For example, for
   * `[1,2]` the current token is START_ARRAY, skipChildren moves to the matching END_ARRAY, and
   * null is returned with the caller's parser past that value.
   */
  @Override
  public TagsListData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    TagsListData instance = new TagsListData();
    // A fresh parser has no current token yet, so it is advanced once. When an enclosing mapper
    // calls this, the parser already sits on this value's first token and is not moved.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Each pass moves either onto the next key or onto the closing END_OBJECT, which ends the
    // loop. For `{}` the body never runs, and an instance with all three fields null is returned.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      // Steps from the key onto its value, so parseField sees the value's first token.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // If the key was one parseField ignores and its value is an object or array, this jumps to
      // the matching end so the next nextToken lands on the following key. After a scalar, or
      // after an array parseField has read to its END_ARRAY, it does nothing, because skipChildren
      // only moves from START_OBJECT or START_ARRAY.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return instance;
  }

  /**
   * Keys other than the three below are ignored here and skipped by parse. Matching is exact and
   * case-sensitive. A repeated key overwrites the earlier value, because its branch calls the
   * setter again.
   */
  @Override
  public void parseField(TagsListData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("featured".equals(fieldName)) {
      // getValueAsString with a null default gives null for JSON null and for an object or array
      // value. Numbers and booleans come back as their text, so 5 becomes "5".
      instance.setFeaturedTagName(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    }
    else if ("galleries".equals(fieldName)) {
      // Only a real array is read. JSON null, or any other value, sets the list to null. An empty
      // array `[]` therefore gives an empty list, while null or a missing key leaves the field
      // null.
      if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
        ArrayList<Topic> collection1 = new ArrayList<Topic>();
        // Each nextToken lands on the first token of the next element, which is where the Topic
        // mapper's parse starts reading. The loop ends on this array's END_ARRAY, so parse's later
        // skipChildren finds nothing to skip.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
          Topic mapped1 = (Topic) safedk_JsonMapper_parse_006c30fd5fe22b372589636a7c3d062e(COM_IMGUR_MOBILE_MODEL_TOPIC__JSONOBJECTMAPPER, jsonParser);
          // Whatever the element mapper returns is added unchecked, so a null result becomes a
          // null entry in the list.
          collection1.add(mapped1);
        }
        instance.setGalleries(collection1);
      } else {
        instance.setGalleries(null);
      }
    }
    else if ("tags".equals(fieldName)) {
      // Same shape as the galleries branch, but with the TagItem mapper. For example,
      // `[{...},{...}]` yields a list of two TagItem objects, and `"tags":null` sets the list to
      // null.
      if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
        ArrayList<TagItem> collection2 = new ArrayList<TagItem>();
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
          TagItem mapped2 = (TagItem) safedk_JsonMapper_parse_b830e12de9945ff23accb67dffdffc69(COM_IMGUR_MOBILE_MODEL_TAGITEM__JSONOBJECTMAPPER, jsonParser);
          collection2.add(mapped2);
        }
        instance.setTagItems(collection2);
      } else {
        instance.setTagItems(null);
      }
    }
  }

  /**
   * writeStartAndEnd is false when an outer writer has already opened the object and wants these
   * keys written into it. Each list element below is written with true, so it gets its own braces.
   */
  @Override
  public void serialize(TagsListData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }

    // Null fields are left out rather than written as JSON null. parse treats a missing key and a
    // null value the same way, leaving the field null either way.
    if (object.getFeaturedTagName() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "featured", object.getFeaturedTagName());
    }

    List<Topic> lnullableList1 = object.getGalleries();
    if (lnullableList1 != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "galleries");
      safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);

      // Null entries are dropped. For example, a list [t1, null, t2] is written as a two-element
      // array and comes back from parse with size 2, not 3.
      for (Topic lobject1 : lnullableList1) {
        if (lobject1 != null) {
          safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_MODEL_TOPIC__JSONOBJECTMAPPER, lobject1, jsonGenerator, true);
        }
      }

      // An empty list still writes `"galleries":[]`, which parse reads back as an empty list
      // rather than null.
      safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
    }

    List<TagItem> lnullableList2 = object.getTagItems();
    if (lnullableList2 != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "tags");
      safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);

      // Same null-skipping as the galleries loop. Both loops use the one serialize wrapper, which
      // takes the element mapper as an argument.
      for (TagItem lobject2 : lnullableList2) {
        if (lobject2 != null) {
          safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_MODEL_TAGITEM__JSONOBJECTMAPPER, lobject2, jsonGenerator, true);
        }
      }

      safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
    }

    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }

static {
		// Runs once, when the class is initialised. The mapper lookup happens only when the
		// LoganSquare check passes at that moment; otherwise both element mapper fields stay null.
		Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/TagsListData$$JsonObjectMapper;-><clinit>()V");
		if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
			StartTimeStats instance = StartTimeStats.getInstance();
			instance.startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/model/TagsListData$$JsonObjectMapper;-><clinit>()V");
			// One StartTimeStats measurement covers the lookup of both mappers together.
			safedk_TagsListData$$JsonObjectMapper_clinit_a88354672ac3c9cff3fca61631a647fb();
			instance.stopMeasure("Lcom/fenbelio/mobile/model/TagsListData$$JsonObjectMapper;-><clinit>()V");
		}
	}
/**
 * Each lookup goes through the mapperFor wrapper, which repeats the LoganSquare check. A field is
 * therefore still null if that check fails at this point.
 */
static void safedk_TagsListData$$JsonObjectMapper_clinit_a88354672ac3c9cff3fca61631a647fb() {COM_IMGUR_MOBILE_MODEL_TOPIC__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Topic.class);COM_IMGUR_MOBILE_MODEL_TAGITEM__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(TagItem.class);
}

/**
 * Returns null instead of a mapper when the check fails. Unlike most wrappers here it has no catch
 * block, because mapperFor declares no checked exception.
 */
public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class tClass){
		Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
		if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
			StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
			JsonMapper jsonMapper = LoganSquare.mapperFor(tClass);
			StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
			return jsonMapper;
		} 
		return null;
	}

/**
 * Pattern shared by most wrappers below: log the call, return a fallback when the Jackson check
 * fails, otherwise run the real call between startMeasure and stopMeasure. If the call throws,
 * stopMeasure is not reached, and the exception, including IOException, leaves unchanged through
 * rethrow$.
 */
public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(com.fasterxml.jackson.core.JsonParser jsonParser, String str){
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
			if(!DexBridge.isSDKEnabled("com.fasterxml.jackson")){
				// The fallback comes from DexBridge.generateEmptyObject for the String type
				// descriptor, and parseField stores it as the featured name.
				return (String)DexBridge.generateEmptyObject("Ljava/lang/String;");
			}
			StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
			String valueAsString = jsonParser.getValueAsString(str);
			StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
			return valueAsString;
		}
		catch (Throwable th) {
			// rethrow$ always throws, so the leading throw only tells the compiler that the method
			// ends here. A checked IOException from Jackson reaches the caller even though this
			// method declares none.
			throw rethrow$(th);
		}
	}


/**
 * Used only for galleries elements. Its fallback is cast to Topic, which matches the mapper passed
 * in there.
 */
public static Object safedk_JsonMapper_parse_006c30fd5fe22b372589636a7c3d062e(JsonMapper jsonMapper, com.fasterxml.jackson.core.JsonParser jsonParser){
		try {
			Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			if(!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")){
				return (Topic)DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/Topic;");
			}
			StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			Object parse = jsonMapper.parse(jsonParser);
			StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			return parse;
		}
		catch (Throwable th) {
			throw rethrow$(th);
		}
	}

/**
 * Twin of the wrapper above, used for tags elements. Only the fallback type differs, so each
 * wrapper stays paired with its own mapper.
 */
public static Object safedk_JsonMapper_parse_b830e12de9945ff23accb67dffdffc69(JsonMapper jsonMapper, com.fasterxml.jackson.core.JsonParser jsonParser){
		try {
			Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			if(!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")){
				return (TagItem)DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/TagItem;");
			}
			StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			Object parse = jsonMapper.parse(jsonParser);
			StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			return parse;
		}
		catch (Throwable th) {
			throw rethrow$(th);
		}
	}

/**
 * Every loop in parse and parseField stops by comparing this result with the END_OBJECT or
 * END_ARRAY token from the field wrappers below.
 */
public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(com.fasterxml.jackson.core.JsonParser jsonParser){
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
			if(!DexBridge.isSDKEnabled("com.fasterxml.jackson")){
				return (JsonToken)DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
			}
			StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
			JsonToken nextToken = jsonParser.nextToken();
			StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
			return nextToken;
		}
		catch (Throwable th) {
			throw rethrow$(th);
		}
	}

/**
 * Returns null when the check fails. Both callers ignore the return value and rely only on the
 * parser having moved.
 */
public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(com.fasterxml.jackson.core.JsonParser jsonParser){
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
			if(!DexBridge.isSDKEnabled("com.fasterxml.jackson")){
				return null;
			}
			StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
			JsonParser skipChildren = jsonParser.skipChildren();
			StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
			return skipChildren;
		}
		catch (Throwable th) {
			throw rethrow$(th);
		}
	}

/**
 * No try block, unlike its neighbours, because getCurrentToken declares no checked exception.
 * Jackson returns null before the first token is read, and parse uses that to decide whether to
 * advance.
 */
public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(com.fasterxml.jackson.core.JsonParser jsonParser){
		Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
		if(DexBridge.isSDKEnabled("com.fasterxml.jackson")){
			StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
			JsonToken currentToken = jsonParser.getCurrentToken();
			StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
			return currentToken;
		}
		return (JsonToken)DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
	}

/**
 * Read in parse's loop while the parser sits on a key, giving the name that parseField matches on.
 */
public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(com.fasterxml.jackson.core.JsonParser jsonParser){
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
			if(!DexBridge.isSDKEnabled("com.fasterxml.jackson")){
				return (String)DexBridge.generateEmptyObject("Ljava/lang/String;");
			}
			StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
			String currentName = jsonParser.getCurrentName();
			StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
			return currentName;
		}
		catch (Throwable th) {
			throw rethrow$(th);
		}
	}

/**
 * This and the next three wrappers return the Jackson enum constant when the check passes. Reads
 * of a static field are logged and timed the same way as method calls.
 */
public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4(){
		Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
		if(DexBridge.isSDKEnabled("com.fasterxml.jackson")){
			StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
			com.fasterxml.jackson.core.JsonToken jsonToken = com.fasterxml.jackson.core.JsonToken.START_OBJECT;
			StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
			return jsonToken;
		}
		return (JsonToken)DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
	}

public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058(){
		Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
		if(DexBridge.isSDKEnabled("com.fasterxml.jackson")){
			StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
			com.fasterxml.jackson.core.JsonToken jsonToken = com.fasterxml.jackson.core.JsonToken.END_OBJECT;
			StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
			return jsonToken;
		}
		return (JsonToken)DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
	}

public static JsonToken safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b(){
		Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
		if(DexBridge.isSDKEnabled("com.fasterxml.jackson")){
			StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
			com.fasterxml.jackson.core.JsonToken jsonToken = com.fasterxml.jackson.core.JsonToken.START_ARRAY;
			StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
			return jsonToken;
		}
		return (JsonToken)DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
	}

public static JsonToken safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd(){
		Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
		if(DexBridge.isSDKEnabled("com.fasterxml.jackson")){
			StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
			com.fasterxml.jackson.core.JsonToken jsonToken = com.fasterxml.jackson.core.JsonToken.END_ARRAY;
			StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
			return jsonToken;
		}
		return (JsonToken)DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
	}

/**
 * Used only by serialize, right before writeStartArray. Inside an object, Jackson needs a field
 * name before each value.
 */
public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(com.fasterxml.jackson.core.JsonGenerator jsonGenerator, String str){
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
			if(!DexBridge.isSDKEnabled("com.fasterxml.jackson")){
				return;
			}
			StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
			jsonGenerator.writeFieldName(str);
			StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
		}
		catch (Throwable th) {
			throw rethrow$(th);
		}
	}

/**
 * serialize calls this and writeEndArray in the same non-null list branch, so the brackets are
 * opened and closed together.
 */
public static void safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(com.fasterxml.jackson.core.JsonGenerator jsonGenerator){
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
			if(!DexBridge.isSDKEnabled("com.fasterxml.jackson")){
				return;
			}
			StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
			jsonGenerator.writeStartArray();
			StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
		}
		catch (Throwable th) {
			throw rethrow$(th);
		}
	}

/**
 * The boolean is passed through unchanged as writeStartAndEnd. serialize always passes true, so
 * each element is written as a complete object.
 */
public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper jsonMapper, Object obj, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean z){
		try {
			Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
			if(!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")){
				return;
			}
			StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
			jsonMapper.serialize(obj, jsonGenerator, z);
			StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
		}
		catch (Throwable th) {
			throw rethrow$(th);
		}
	}

/**
 * writeStringField writes the key and the string value in one step, so the featured name needs no
 * separate writeFieldName call.
 */
public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(com.fasterxml.jackson.core.JsonGenerator jsonGenerator, String str, String str2){
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
			if(!DexBridge.isSDKEnabled("com.fasterxml.jackson")){
				return;
			}
			StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
			jsonGenerator.writeStringField(str, str2);
			StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
		}
		catch (Throwable th) {
			throw rethrow$(th);
		}
	}

/**
 * Closes the array opened for galleries or tags once all non-null elements have been written.
 */
public static void safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(com.fasterxml.jackson.core.JsonGenerator jsonGenerator){
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
			if(!DexBridge.isSDKEnabled("com.fasterxml.jackson")){
				return;
			}
			StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
			jsonGenerator.writeEndArray();
			StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
		}
		catch (Throwable th) {
			throw rethrow$(th);
		}
	}

/**
 * Closes the object opened by writeStartObject. serialize calls both only when writeStartAndEnd is
 * true, so they come as a pair.
 */
public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(com.fasterxml.jackson.core.JsonGenerator jsonGenerator){
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
			if(!DexBridge.isSDKEnabled("com.fasterxml.jackson")){
				return;
			}
			StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
			jsonGenerator.writeEndObject();
			StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
		}
		catch (Throwable th) {
			throw rethrow$(th);
		}
	}

/**
 * Called only when serialize owns the enclosing braces, that is, when writeStartAndEnd is true.
 */
public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(com.fasterxml.jackson.core.JsonGenerator jsonGenerator){
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
			if(!DexBridge.isSDKEnabled("com.fasterxml.jackson")){
				return;
			}
			StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
			jsonGenerator.writeStartObject();
			StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
		}
		catch (Throwable th) {
			throw rethrow$(th);
		}
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
