/*
 * Converts an ABTest to and from JSON as a LoganSquare mapper over a streaming Jackson parser and
 * generator. parse walks one JSON object token by token. It hands each field's value to
 * parseField, then skips whatever that field left unread. The "variants" array is filled by
 * passing each element to the shared static Variant mapper that the static initializer sets up.
 * serialize writes the same four keys back, with or without enclosing braces. Each library call
 * and enum constant goes through a static wrapper that logs it, checks DexBridge for the owning
 * SDK, and times the call when that SDK is enabled.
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
 * Stateless apart from VARIANT_MAPPER, so one instance can serve every parse and serialize call.
 */
public final class ABTest$$JsonObjectMapper extends JsonMapper<ABTest> {
	/**
	 * Shared by parseField and serialize for the elements of the variants list. It is assigned
	 * only once, during class initialisation, and keeps its null initial value when the
	 * LoganSquare SDK check fails at that moment.
	 */
	private static JsonMapper<Variant> VARIANT_MAPPER = null;

	static {
		// Logs class initialisation before the SDK check, so the log line appears even when the
		// mapper lookup is skipped.
		Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/ABTest$$JsonObjectMapper;-><clinit>()V");
		// The lookup and its timing run only when the LoganSquare SDK is reported as enabled.
		// Otherwise nothing is assigned.
		if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
			StartTimeStats instance = StartTimeStats.getInstance();
			instance.startMeasure("com.bluelinelabs.logansquare",
					"Lcom/fenbelio/mobile/model/ABTest$$JsonObjectMapper;-><clinit>()V");
			// Placed between startMeasure and stopMeasure so the time spent resolving the Variant
			// mapper is recorded under this class's initialiser descriptor.
			safedk_ABTest$$JsonObjectMapper_clinit_18ee0af473d2ba00fa2eae3ea71bf3f5();
			instance.stopMeasure("Lcom/fenbelio/mobile/model/ABTest$$JsonObjectMapper;-><clinit>()V");
		}
	}

	/**
	 * Called once from the static initializer. It resolves the Variant mapper through the timed
	 * mapperFor wrapper and stores it in the shared field.
	 */
	static void safedk_ABTest$$JsonObjectMapper_clinit_18ee0af473d2ba00fa2eae3ea71bf3f5() {
		VARIANT_MAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Variant.class);
	}

	/**
	 * Reads one JSON object into a new ABTest and returns it. It returns null without building
	 * anything when the current token is not the start of an object. For example, a bare JSON
	 * array is skipped as a whole and yields null.
	 */
	@Override
	public ABTest parse(JsonParser jsonParser) throws IOException {
		ABTest object = new ABTest();
		// A fresh parser has no current token yet, so it is advanced once. A parser already
		// positioned by a caller, as with a nested object, is left where it is.
		if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
			safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
		}
		// Any non-object value is rejected here. The object allocated above is then discarded.
		if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser)
				!= safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
			// Moves past the whole rejected value when it is an array or object, so the caller's
			// next token follows it.
			safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
			return null;
		}
		// Each pass starts on a field name and ends on that field's last token, so the next
		// nextToken lands on either the next name or the closing brace.
		while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
				!= safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
			// The name must be read while the parser still sits on the FIELD_NAME token, before it
			// advances to the value.
			String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
			// Steps onto the value so parseField sees the first token of the value, not the name.
			safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
			// Unknown names fall through parseField untouched, leaving the parser on their first
			// token.
			parseField(object, fieldName, jsonParser);
			// Consumes an unread object or array value, such as an unknown field holding {"a":1}.
			// It has no effect on a scalar, or on the END_ARRAY token that the variants branch
			// already reached.
			safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
		}
		return object;
	}

	/**
	 * Sets one ABTest property from the value under the parser's current token. It matches the
	 * four known keys exactly and case-sensitively. Any other key is ignored.
	 */
	@Override
	public void parseField(ABTest object, String fieldName, JsonParser jsonParser) throws IOException {
		// getValueAsString with a null default yields null for a JSON null, an object or an array,
		// and the text of a string or number otherwise.
		if ("header".equals(fieldName)) {
			object.setHeader(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
		} else if ("lastUpdate".equals(fieldName)) {
			// getValueAsLong converts numbers and numeric strings, and gives 0 for values it
			// cannot convert, such as true or null.
			object.setLastUpdate(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
		} else if ("test".equals(fieldName)) {
			object.setTest(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
		} else if ("variants".equals(fieldName)) {
			// Only a real array fills the list. Any other value, including JSON null, clears
			// variants to null.
			if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser)
					== safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
				ArrayList<Variant> collection = new ArrayList<Variant>();
				// Each nextToken moves onto the next element's first token. The loop ends on the
				// array's closing bracket, so [] produces an empty list, not null.
				while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
						!= safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
					// The element mapper starts from the current token and is relied on to stop on
					// the element's last token, so the loop's next advance reaches the following
					// element.
					collection.add((Variant) safedk_JsonMapper_parse_ce09165637b4dfd419aceb332e3f15d2(VARIANT_MAPPER,
							jsonParser));
				}
				// The list is built locally and handed over only after the closing bracket, so a
				// failure mid-array leaves the previous variants in place.
				object.setVariants(collection);
			} else {
				object.setVariants(null);
			}
		}
	}

	/**
	 * Writes the ABTest's fields to the generator. With writeStartAndEnd false, no braces are
	 * written, so the fields go into an object the caller has already opened.
	 */
	@Override
	public void serialize(ABTest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
		}
		// Null strings are left out entirely, not written as JSON null. parse then leaves those
		// properties unset when reading the output back.
		if (object.getHeader() != null) {
			safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "header",
					object.getHeader());
		}
		// lastUpdate has no null check and is written on every call, so 0 appears in the output as
		// "lastUpdate":0.
		safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "lastUpdate",
				object.getLastUpdate());
		if (object.getTest() != null) {
			safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "test",
					object.getTest());
		}
		List<Variant> lstVariants = object.getVariants();
		// A null list omits the key, while an empty list is written as "variants":[].
		if (lstVariants != null) {
			safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "variants");
			safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
			// Each element is written as a complete object, because true is passed for
			// writeStartAndEnd.
			for (Variant variants : lstVariants) {
				// Null elements are dropped. For example, [v1, null, v2] is written as a
				// two-element array.
				if (variants != null) {
					safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(VARIANT_MAPPER, variants,
							jsonGenerator, true);
				}
			}
			safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
		}
		// Must match the opening check above so the braces stay balanced for either value of the
		// flag.
		if (writeStartAndEnd) {
			safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
		}
	}

	// Instrumented wrappers: each logs the call, skips it when the SDK is disabled and times it otherwise.

	public static void safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(JsonGenerator generator) {
		// The try block exists only to route the checked IOException from the generator through
		// sneakyThrow. This lets the wrapper omit a throws clause.
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
			// Returns before timing when the Jackson SDK is reported as disabled. In that case the
			// closing bracket is not written.
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return;
			}
			StartTimeStats instance = StartTimeStats.getInstance();
			instance.startMeasure("com.fasterxml.jackson",
					"Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
			// The same descriptor string is passed to startMeasure and stopMeasure, so the two
			// calls refer to the same measurement.
			generator.writeEndArray();
			instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
		} catch (Throwable thrown) {
			// sneakyThrow never returns. The throw keyword in front of it only tells the compiler
			// that control cannot fall through.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Closes the object opened by the start-object wrapper, and follows the same disabled-SDK
	 * early return.
	 */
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
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Writes the key that precedes a value written by a later call, such as the start of the
	 * variants array.
	 */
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
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Takes a primitive long, so the number is emitted as an integral JSON number.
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
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Opens an array. Elements are then written one by one until the end-array wrapper closes it.
	 */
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
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Emits the opening brace of an object.
	 */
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
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Writes a name and string value together as one field.
	 */
	public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator generator,
			String name, String value) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return;
			}
			StartTimeStats instance = StartTimeStats.getInstance();
			instance.startMeasure("com.fasterxml.jackson",
					"Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
			generator.writeStringField(name, value);
			instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Returns the element mapper's result as Object, which the caller casts to Variant.
	 */
	public static Object safedk_JsonMapper_parse_ce09165637b4dfd419aceb332e3f15d2(JsonMapper mapper, JsonParser parser) {
		try {
			Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
				// When LoganSquare is reported disabled, the mapper is not called. The result is
				// whatever DexBridge.generateEmptyObject builds for the Variant type descriptor.
				return (Variant) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/Variant;");
			}
			StartTimeStats instance = StartTimeStats.getInstance();
			instance.startMeasure("com.bluelinelabs.logansquare",
					"Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			// Delegates to the mapper passed in, which parseField supplies from VARIANT_MAPPER.
			Object result = mapper.parse(parser);
			instance.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			return result;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Serialises one element with the mapper passed in. writeStartAndEnd is passed through
	 * unchanged.
	 */
	public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper mapper, Object value,
			JsonGenerator generator, boolean writeStartAndEnd) {
		try {
			Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
			if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
				return;
			}
			StartTimeStats instance = StartTimeStats.getInstance();
			instance.startMeasure("com.bluelinelabs.logansquare",
					"Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
			mapper.serialize(value, generator, writeStartAndEnd);
			instance.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Returns the name of the current field, and is called while the parser is on a FIELD_NAME
	 * token.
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
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Has no try block, unlike most wrappers here, and calls the parser directly. The same holds
	 * for mapperFor and the four token getters below.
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
	 * Used only for lastUpdate.
	 */
	public static long safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(JsonParser parser) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				// A disabled SDK gives 0L, the same value getValueAsLong returns for values it
				// cannot convert.
				return 0L;
			}
			StartTimeStats instance = StartTimeStats.getInstance();
			instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
			long valueAsLong = parser.getValueAsLong();
			instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
			return valueAsLong;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * The default value is passed straight through. Its only caller passes null.
	 */
	public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser parser,
			String defaultValue) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
			}
			StartTimeStats instance = StartTimeStats.getInstance();
			instance.startMeasure("com.fasterxml.jackson",
					"Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
			// Returns defaultValue when the current token has no scalar text.
			String valueAsString = parser.getValueAsString(defaultValue);
			instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
			return valueAsString;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Drives every loop in parse and parseField. Its result is compared against the END_OBJECT and
	 * END_ARRAY wrappers.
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
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Returns the parser so calls can be chained. Callers in this class ignore the result.
	 */
	public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser parser) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				// A disabled SDK gives null and skips nothing.
				return null;
			}
			StartTimeStats instance = StartTimeStats.getInstance();
			instance.startMeasure("com.fasterxml.jackson",
					"Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
			// Acts only when the current token opens an object or array. It then advances to the
			// matching closing token.
			JsonParser result = parser.skipChildren();
			instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
			return result;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Looks up the generated mapper for a model class. Called only from class initialisation.
	 */
	public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class type) {
		Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
		// Returns null without a lookup when LoganSquare is reported disabled.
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
	 * Supplies the loop sentinel that ends the variants loop in parseField.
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
	 * Supplies the sentinel that ends the field loop in parse.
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
	 * parseField compares against this to decide whether variants holds a real array.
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
	 * parse compares against this to accept or reject its input.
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

	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast to T is erased at runtime, so the original throwable is thrown as-is.
		// Checked types like IOException reach callers without being wrapped.
		throw (T) thrown;
	}

}
