/*
 * Converts Processing objects to and from JSON using a Jackson streaming parser and generator for
 * the LoganSquare mapper framework. parse walks one JSON object token by token and hands each
 * field name to parseField, with the parser positioned on that field's value; parseField copies
 * only "status" into the instance, and serialize writes that one field back. Every Jackson call
 * goes through a static wrapper, and checked exceptions leave through rethrow$ unchanged. The
 * parser is shared state: each step assumes the parser sits on the token the previous step
 * reached.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;

public final class Processing$$JsonObjectMapper extends JsonMapper<Processing> {

	@Override
	public Processing parse(JsonParser jsonParser) throws IOException {
		// The instance is created first so the loop can fill it in; it is discarded if the input
		// does not open an object.
		Processing instance = new Processing();
		// A parser fresh from its factory has no current token yet, so it is advanced once. A
		// parser that a caller has already positioned, for example inside an enclosing object, is
		// left where it is.
		if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
			safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
		}
		// Any other value, such as an array or a scalar, is skipped whole and null is returned
		// instead of a partly built object. skipChildren passes over a nested array or object up
		// to its matching end.
		if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser)
				!= safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
			safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
			return null;
		}
		// Each pass reads one FIELD_NAME token, and the loop ends on the END_OBJECT that closes
		// the object opened above.
		while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
				!= safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
			String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
			// Moves onto the field's value, so parseField reads the value rather than the name.
			safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);

			parseField(instance, fieldName, jsonParser);
			// If the value was a nested object or array that parseField did not consume, this
			// skips to its closing token. For example, for {"extra": {"a": 1}} it moves past the
			// inner object, so the next nextToken lands on the following field name. For scalar
			// values it does nothing.
			safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
		}
		return instance;
	}

	@Override
	public void parseField(Processing instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("status".equals(fieldName)) {
			instance.setStatus(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
		}
	}

	@Override
	public void serialize(Processing object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
		}
		if (object.getStatus() != null) {
			safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "status",
					object.getStatus());
		}
		if (writeStartAndEnd) {
			safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
		}
	}

	// The wrappers below log each Jackson call, skip it when the SDK is disabled and measure its duration.

	public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
		// stopMeasure runs only when the Jackson call returns normally. If the call throws, the
		// catch passes the exception on and the measurement is left unstopped.
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return;
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.fasterxml.jackson",
					"Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
			jsonGenerator.writeEndObject();
			stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * With the SDK disabled the opening brace is not written, and the call still returns normally.
	 */
	public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return;
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.fasterxml.jackson",
					"Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
			jsonGenerator.writeStartObject();
			stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * Writes the name and value as one string member; with the SDK disabled, nothing is written
	 * for the field.
	 */
	public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator jsonGenerator,
			String fieldName, String value) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return;
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.fasterxml.jackson",
					"Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
			jsonGenerator.writeStringField(fieldName, value);
			stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * With the SDK disabled, the name comes from DexBridge.generateEmptyObject instead of the
	 * parser, and parseField receives that value instead of the real name.
	 */
	public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.fasterxml.jackson",
					"Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
			String currentName = jsonParser.getCurrentName();
			stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
			return currentName;
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * Unlike most wrappers here, this one has no try/catch, so an unchecked exception from the
	 * parser or from the timing calls propagates directly.
	 */
	public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
		Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
		if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
			return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.fasterxml.jackson",
				"Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
		JsonToken currentToken = jsonParser.getCurrentToken();
		stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
		return currentToken;
	}

	/**
	 * defaultValue is passed through to Jackson and is returned when the current token is not a
	 * scalar. The disabled-SDK branch ignores it.
	 */
	public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser jsonParser, String defaultValue) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.fasterxml.jackson",
					"Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
			String valueAsString = jsonParser.getValueAsString(defaultValue);
			stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
			return valueAsString;
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * parse calls this both to reach each field name and to step onto its value. With the SDK
	 * disabled, each of those steps yields the result of DexBridge.generateEmptyObject instead of
	 * a real token.
	 */
	public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.fasterxml.jackson",
					"Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
			JsonToken token = jsonParser.nextToken();
			stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
			return token;
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * Returns null when the SDK is disabled. parse ignores the return value, so only the skipping
	 * itself matters there.
	 */
	public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return null;
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.fasterxml.jackson",
					"Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
			JsonParser parser = jsonParser.skipChildren();
			stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
			return parser;
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * This wraps a read of the constant END_OBJECT rather than a method call, and parse's loop
	 * test compares against whatever it returns.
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
	 * Supplies the token that parse compares against to decide whether the input is an object at
	 * all.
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

	// Rethrows any throwable unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
