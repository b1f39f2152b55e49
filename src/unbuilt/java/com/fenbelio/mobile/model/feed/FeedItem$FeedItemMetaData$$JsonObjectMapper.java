/*
 * Converts a feed item's metadata object to and from JSON through LoganSquare's JsonMapper
 * contract, on top of a Jackson streaming parser and generator. parse checks that the input starts
 * an object, then walks each field name, steps onto its value and hands both to parseField, which
 * fills analytics, display, sortList and total. serialize writes the same four keys back. The
 * analytics object and each sort entry go through nested mappers held in static fields, which are
 * assigned once during class initialization and shared by every use of this class. Every library
 * call and constant read goes through a static wrapper that logs it and checks DexBridge for the
 * owning SDK. A disabled SDK gets an early return with a placeholder; an enabled one gets the real
 * call between StartTimeStats start and stop measurements.
 */
package com.fenbelio.mobile.model.feed;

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
 * Holds no instance state; the only state is the two static nested-mapper fields, so one instance
 * can be reused for any number of parse and serialize calls.
 */
public final class FeedItem$FeedItemMetaData$$JsonObjectMapper extends JsonMapper<FeedItem.FeedItemMetaData> {
  /**
   * Mapper for each element of the "sorts" array, used both when reading and when writing; it
   * stays null if LoganSquare was disabled when the class was initialized.
   */
  private static JsonMapper<FeedItem.FeedItemMetaData.FeedItemSortData> FEED_ITEM_METADATA_FEEDITEMSORTDATA__JSONOBJECTMAPPER;

  /**
   * Mapper for the "analytics" object value, used by parseField and serialize alike.
   */
  private static JsonMapper<FeedItem.FeedItemMetaData.Analytics> FEED_ITEM_METADATA_ANALYTICS__JSONOBJECTMAPPER;

  // The nested mappers are only looked up while the LoganSquare SDK is enabled; otherwise they stay null.
  static {
    // The log line is written before the enabled check, so it appears even when the mapper lookup
    // is skipped.
    Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/feed/FeedItem$FeedItemMetaData$$JsonObjectMapper;-><clinit>()V");
    // The start and stop measurements are taken only around the lookup, and only when the SDK is
    // enabled.
    if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
      StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare","Lcom/fenbelio/mobile/model/feed/FeedItem$FeedItemMetaData$$JsonObjectMapper;-><clinit>()V");
      safedk_FeedItem$FeedItemMetaData$$JsonObjectMapper_clinit_1c8a19d47becabe87c5fb904a0927a20();
      StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/model/feed/FeedItem$FeedItemMetaData$$JsonObjectMapper;-><clinit>()V");
    }
  }

  /**
   * Both fields are assigned through the mapperFor wrapper, which itself returns null when
   * LoganSquare is disabled, so a field can still end up null if this method is called directly.
   */
  static void safedk_FeedItem$FeedItemMetaData$$JsonObjectMapper_clinit_1c8a19d47becabe87c5fb904a0927a20() {
    FEED_ITEM_METADATA_FEEDITEMSORTDATA__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(FeedItem.FeedItemMetaData.FeedItemSortData.class);
    FEED_ITEM_METADATA_ANALYTICS__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(FeedItem.FeedItemMetaData.Analytics.class);
  }

  @Override
  public FeedItem.FeedItemMetaData parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token checks and is simply dropped when the input turns
    // out not to be an object.
    FeedItem.FeedItemMetaData instance = new FeedItem.FeedItemMetaData();
    // A fresh parser has no current token yet, so it is advanced once onto the first token. When
    // an enclosing mapper calls this, the parser already sits on the value and is not moved.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    // Any value other than an object start, such as JSON null or a number, makes parse return null
    // rather than an empty instance. skipChildren first moves past a nested array or object so the
    // caller's next token read is correct.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Each pass starts on a field-name token and the loop stops when nextToken yields END_OBJECT.
    // Trace for {"total":3}: nextToken gives the name "total", then the number token, parseField
    // stores 3, skipChildren does nothing, and the next nextToken gives END_OBJECT.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      // Steps from the field name onto its value, so parseField always sees the value token as the
      // current one.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(instance, fieldName, jsonParser);
      // For an unrecognized key whose value is an object or array, this skips to the matching end
      // token, so the next nextToken reaches the following field name. For a scalar or an end
      // token it does nothing, so arrays already read by parseField are left in place.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return instance;
  }

  @Override
  public void parseField(FeedItem.FeedItemMetaData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("analytics".equals(fieldName)) {
      // The nested mapper reads the whole value starting from the current token.
      instance.analytics = (FeedItem.FeedItemMetaData.Analytics) safedk_JsonMapper_parse_1b8c455561cea8770a3a4eb846a92d42(FEED_ITEM_METADATA_ANALYTICS__JSONOBJECTMAPPER, jsonParser);
    } else if ("display".equals(fieldName)) {
      // display becomes a new list only when the value is an array; any other value, including
      // JSON null, sets it to null and replaces whatever an earlier occurrence stored.
      if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
        ArrayList<String> list = new ArrayList<String>();
        // Reads one element per pass until END_ARRAY. That end token stays current, so the
        // skipChildren call in parse has nothing to skip. Example: ["a","b"] gives a two-element
        // list [a, b].
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
          // With a null default, a string element gives its text, a number gives its text form
          // such as "5", and a JSON null element gives null.
          String item = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null);
          // Null elements are still added, so a JSON null in the array appears as a null entry in
          // the list.
          list.add(item);
        }
        instance.display = list;
      } else {
        instance.display = null;
      }
    } else if ("sorts".equals(fieldName)) {
      // The JSON key "sorts" fills the sortList field, with the same rule: only an array builds a
      // list, and anything else stores null.
      if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
        ArrayList<FeedItem.FeedItemMetaData.FeedItemSortData> list = new ArrayList<FeedItem.FeedItemMetaData.FeedItemSortData>();
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
          // Each element is parsed starting at its own first token. The loop relies on the nested
          // mapper leaving the parser on that element's last token, so the next nextToken reaches
          // the following element or END_ARRAY.
          FeedItem.FeedItemMetaData.FeedItemSortData item = (FeedItem.FeedItemMetaData.FeedItemSortData) safedk_JsonMapper_parse_e4c1fd810009447e1b49e0fca7ba6e94(FEED_ITEM_METADATA_FEEDITEMSORTDATA__JSONOBJECTMAPPER, jsonParser);
          list.add(item);
        }
        instance.sortList = list;
      } else {
        instance.sortList = null;
      }
    } else if ("total".equals(fieldName)) {
      // getValueAsInt converts where it can, so a number string such as "12" gives 12. A value it
      // cannot convert, such as JSON null, gives 0.
      instance.total = safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser);
    }
  }

  @Override
  public void serialize(FeedItem.FeedItemMetaData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }
    // A null analytics value is omitted rather than written as JSON null, so after a round trip
    // the key is simply absent.
    if (object.analytics != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "analytics");
      // true is passed so the nested object writes its own opening and closing braces.
      safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(FEED_ITEM_METADATA_ANALYTICS__JSONOBJECTMAPPER, object.analytics, jsonGenerator, true);
    }

    // The list is read into a local once, and both the null check and the loop use that same
    // reference.
    List<String> lista = object.display;
    if (lista != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "display");
      safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
      for (String stringItem : lista) {
        // Null entries are skipped, so the written array can be shorter than the list: [a, null,
        // b] is written as ["a","b"], and parsing that back gives two elements, not three.
        if (stringItem != null) {
          safedk_JsonGenerator_writeString_d9597f993d6e7aca33590ff1ebca8e70(jsonGenerator, stringItem);
        }
      }
      safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
    }

    // Written under the key "sorts", the same key parseField reads, so sortList round-trips under
    // that name.
    List<FeedItem.FeedItemMetaData.FeedItemSortData> lista2 = object.sortList;
    if (lista2 != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "sorts");
      safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
      for (FeedItem.FeedItemMetaData.FeedItemSortData sortsItem : lista2) {
        // Null sort entries are left out of the output array, just as null display strings are.
        if (sortsItem != null) {
          safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(FEED_ITEM_METADATA_FEEDITEMSORTDATA__JSONOBJECTMAPPER, sortsItem, jsonGenerator, true);
        }
      }
      safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
    }
    // total is a primitive int, so it is always written, as 0 when it was never set.
    safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "total", object.total);
    // Closes the object only when this call opened it, keeping braces balanced with the opening
    // check above.
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }

	/**
	 * Every wrapper follows the same shape: log the call, return early when the owning SDK is
	 * disabled, otherwise time the real call between the start and stop measurements.
	 */
	public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
				try {
						Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
						// When Jackson is disabled the write is skipped silently and nothing is
						// thrown, so the generator output will lack this token.
						if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
								return;
						}
						StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
						jsonGenerator.writeEndObject();
						StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
				} catch (Throwable undeclared$) {
						throw rethrow$(undeclared$);
				}
		}

	/**
	 * Called only for non-null display entries, so the string passed in is never null here.
	 */
	public static void safedk_JsonGenerator_writeString_d9597f993d6e7aca33590ff1ebca8e70(JsonGenerator jsonGenerator, String string) {
				try {
						Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeString(Ljava/lang/String;)V");
						if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
								return;
						}
						StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonGenerator;->writeString(Ljava/lang/String;)V");
						jsonGenerator.writeString(string);
						StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeString(Ljava/lang/String;)V");
				} catch (Throwable undeclared$) {
						throw rethrow$(undeclared$);
				}
		}

	public static void safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(JsonGenerator jsonGenerator) {
				try {
						Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
						if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
								return;
						}
						StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
						jsonGenerator.writeEndArray();
						StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
				} catch (Throwable undeclared$) {
						throw rethrow$(undeclared$);
				}
		}

	/**
	 * Returns null when Jackson is disabled; parse ignores the return value either way.
	 */
	public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
				try {
						Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
						if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
								return null;
						}
						StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
						JsonParser jsonParser2 = jsonParser.skipChildren();
						StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
						return jsonParser2;
				} catch (Throwable undeclared$) {
						throw rethrow$(undeclared$);
				}
		}

	/**
	 * The mapper parameter is a raw JsonMapper, so nothing checks at compile time that the object
	 * fits the mapper; serialize pairs each mapper with its matching field.
	 */
	public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper jsonMapper, Object t, JsonGenerator jsonGenerator, boolean z) {
				try {
						Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
						if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
								return;
						}
						StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare","Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
						jsonMapper.serialize(t, jsonGenerator, z);
						StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
				} catch (Throwable undeclared$) {
						throw rethrow$(undeclared$);
				}
		}

	public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {
				try {
						Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
						if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
								return;
						}
						StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
						jsonGenerator.writeStartObject();
						StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
				} catch (Throwable undeclared$) {
						throw rethrow$(undeclared$);
				}
		}

	/**
	 * getCurrentToken declares no checked exception, so this wrapper has no catch block.
	 */
	public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
				Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
				if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
						// When Jackson is disabled, the returned token comes from DexBridge rather
						// than from the parser, and parse compares it against the token constants
						// read through the wrappers below.
						return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
				}
				StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
				JsonToken jsonToken = jsonParser.getCurrentToken();
				StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
				return jsonToken;
		}

	/**
	 * Jackson's nextToken returns null once input is exhausted; this wrapper passes that null
	 * straight through.
	 */
	public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
				try {
						Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
						if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
								return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
						}
						StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
						JsonToken jsonToken = jsonParser.nextToken();
						StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
						return jsonToken;
				} catch (Throwable undeclared$) {
						throw rethrow$(undeclared$);
				}
		}

	/**
	 * Constant reads are wrapped the same way as calls. When Jackson is disabled, a DexBridge
	 * placeholder is returned instead of the enum constant.
	 */
	public static JsonToken safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd() {
				Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
				if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
						return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
				}
				StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
				JsonToken jsonToken = JsonToken.END_ARRAY;
				StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
				return jsonToken;
		}

	/**
	 * The default string is passed straight to Jackson; parseField passes null, so JSON null
	 * elements come back as null.
	 */
	public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser jsonParser, String string) {
				try {
						Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
						if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
								return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
						}
						StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
						String string2 = jsonParser.getValueAsString(string);
						StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
						return string2;
				} catch (Throwable undeclared$) {
						throw rethrow$(undeclared$);
				}
		}

	/**
	 * Gives the token that ends the field loop in parse.
	 */
	public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
				Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
				if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
						return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
				}
				StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
				JsonToken jsonToken = JsonToken.END_OBJECT;
				StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
				return jsonToken;
		}

	/**
	 * Called while the current token is a field name, so it returns that key for parseField to
	 * match.
	 */
	public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {
				try {
						Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
						if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
								return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
						}
						StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
						String string = jsonParser.getCurrentName();
						StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
						return string;
				} catch (Throwable undeclared$) {
						throw rethrow$(undeclared$);
				}
		}

	/**
	 * parseField compares against this constant to decide whether display and sorts hold arrays.
	 */
	public static JsonToken safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b() {
				Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
				if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
						return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
				}
				StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
				JsonToken jsonToken = JsonToken.START_ARRAY;
				StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
				return jsonToken;
		}

	/**
	 * Returns 0 when Jackson is disabled, the same value Jackson itself gives for a value it
	 * cannot convert.
	 */
	public static int safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(JsonParser jsonParser) {
				try {
						Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
						if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
								return 0;
						}
						StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
						int i = jsonParser.getValueAsInt();
						StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
						return i;
				} catch (Throwable undeclared$) {
						throw rethrow$(undeclared$);
				}
		}

	/**
	 * parse compares the first token against this constant to decide whether to read fields or
	 * return null.
	 */
	public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
				Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
				if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
						return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
				}
				StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
				JsonToken jsonToken = JsonToken.START_OBJECT;
				StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
				return jsonToken;
		}

	/**
	 * Parse wrapper for sort entries. When LoganSquare is disabled, it returns a DexBridge
	 * placeholder cast to the sort-data type instead of parsing.
	 */
	public static Object safedk_JsonMapper_parse_e4c1fd810009447e1b49e0fca7ba6e94(JsonMapper jsonMapper, JsonParser jsonParser) {
				try {
						Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
						if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
								return (FeedItem.FeedItemMetaData.FeedItemSortData) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/feed/FeedItem$FeedItemMetaData$FeedItemSortData;");
						}
						StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare","Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
						Object t = jsonMapper.parse(jsonParser);
						StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
						return t;
				} catch (Throwable undeclared$) {
						throw rethrow$(undeclared$);
				}
		}

	/**
	 * No catch block here; when LoganSquare is disabled it returns null, which is how the static
	 * mapper fields can stay null.
	 */
	public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class cls) {
				Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
				if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
						return null;
				}
				StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare","Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
				JsonMapper jsonMapper = LoganSquare.mapperFor(cls);
				StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
				return jsonMapper;
		}

	/**
	 * Same as the sort-entry parse wrapper except that the disabled-SDK placeholder is typed as
	 * the analytics class.
	 */
	public static Object safedk_JsonMapper_parse_1b8c455561cea8770a3a4eb846a92d42(JsonMapper jsonMapper, JsonParser jsonParser) {
				try {
						Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
						if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
								return (FeedItem.FeedItemMetaData.Analytics) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/feed/FeedItem$FeedItemMetaData$Analytics;");
						}
						StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare","Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
						Object t = jsonMapper.parse(jsonParser);
						StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
						return t;
				} catch (Throwable undeclared$) {
						throw rethrow$(undeclared$);
				}
		}

	/**
	 * Writes only the key; the caller must write exactly one value right after it.
	 */
	public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jsonGenerator, String string) {
				try {
						Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
						if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
								return;
						}
						StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
						jsonGenerator.writeFieldName(string);
						StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
				} catch (Throwable undeclared$) {
						throw rethrow$(undeclared$);
				}
		}

	/**
	 * Writes the key and the int value in a single generator call.
	 */
	public static void safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(JsonGenerator jsonGenerator, String string, int i) {
				try {
						Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
						if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
								return;
						}
						StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
						jsonGenerator.writeNumberField(string, i);
						StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
				} catch (Throwable undeclared$) {
						throw rethrow$(undeclared$);
				}
		}

	/**
	 * Must be matched by the end-array wrapper after the elements, which serialize does for both
	 * lists.
	 */
	public static void safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(JsonGenerator jsonGenerator) {
				try {
						Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
						if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
								return;
						}
						StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson","Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
						jsonGenerator.writeStartArray();
						StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
				} catch (Throwable undeclared$) {
						throw rethrow$(undeclared$);
				}
		}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
				// T is erased at run time, so the cast does no check and the original throwable is
				// thrown as is. The RuntimeException return type lets callers write throw
				// rethrow$(...), so the compiler sees the catch block end there.
				throw (T) thrown;
		}
}
