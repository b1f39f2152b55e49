/*
 * Converts ServerConfigUploadLimits to and from JSON with Jackson streaming calls, as a
 * LoganSquare mapper. parse checks that the input is an object, then walks it one field at a time,
 * handing each name and value to parseField, which fills the two long fields and ignores any other
 * name. serialize writes both fields as numbers, wrapped in braces when asked. Every Jackson call
 * goes through a static wrapper that logs it, checks whether the com.fasterxml.jackson SDK is
 * enabled, and times it; when the SDK is disabled, the wrapper skips the call and returns null, 0
 * or a generated value. rethrow$ lets checked exceptions from those calls leave the wrappers
 * undeclared.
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

public final class ServerConfigUploadLimits$$JsonObjectMapper extends JsonMapper<ServerConfigUploadLimits> {
	@Override
	public ServerConfigUploadLimits parse(JsonParser jsonParser) throws IOException {
		// The instance is created before the token checks but is returned only when the input
		// turns out to be an object.
		ServerConfigUploadLimits instance = new ServerConfigUploadLimits();
		// A parser handed straight from its factory has no current token yet, so it is advanced
		// once to reach the first token.
		if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
		// Any non-object value is skipped whole and gives null. For an array, skipChildren moves
		// past its matching end; for a scalar it does nothing.
		if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
			safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
			return null;
		}
		// Each pass reads one FIELD_NAME token, and the loop stops at the END_OBJECT that matches
		// the opening brace.
		while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
			String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
			// This moves onto the value token, so parseField reads the value and not the name.
			safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
			parseField(instance, fieldName, jsonParser);
			// An unknown field with an object or array value leaves the parser on its start token.
			// skipChildren jumps to the matching end, so the next nextToken lands on the following
			// field name. For example, in {"x":{"a":1},"maxFileSize":5}, the whole {"a":1} is
			// skipped.
			safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
		}
		return instance;
	}

	@Override
	public void parseField(ServerConfigUploadLimits instance, String fieldName, JsonParser jsonParser) throws IOException {
		// Unknown names leave the instance unchanged, so a missing field stays at its default of
		// 0. For a repeated name, the last value wins.
		if ("maxAnimatedSize".equals(fieldName)) {
			// Jackson's getValueAsLong converts the value instead of failing. A numeric string
			// such as "300" gives 300, and a value it cannot convert gives 0.
			instance.maxAnimatedSize = safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser);
		} else if ("maxFileSize".equals(fieldName)) {
			instance.maxFileSize = safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser);
		}
	}

	@Override
	public void serialize(ServerConfigUploadLimits object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// Passing false writes only the two fields, into an object that the caller opens and
		// closes.
		if (writeStartAndEnd) {
			safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
		}
		// Both fields are always written, even when 0, for example
		// {"maxAnimatedSize":0,"maxFileSize":52428800}.
		safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "maxAnimatedSize", object.maxAnimatedSize);
		safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "maxFileSize", object.maxFileSize);
		if (writeStartAndEnd) {
			safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
		}
	}

	// Instrumented wrappers: each call is logged, skipped when the SDK is disabled, and timed.
	public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
		try {
			// The log line comes before the enabled check, so the call is logged even when it is
			// then skipped.
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
			// When the SDK is disabled, nothing reaches the generator, so no closing brace is
			// written.
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return;
			}
			// stopMeasure runs only if the wrapped call returns normally. An exception skips it
			// and goes to the catch block.
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
			jsonGenerator.writeEndObject();
			stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
		} catch (Throwable throwable) {
			// rethrow$ always throws. The throw keyword only tells the compiler that this path
			// ends here.
			throw rethrow$(throwable);
		}
	}

	public static void safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(JsonGenerator jsonGenerator, String fieldName, long value) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return;
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
			jsonGenerator.writeNumberField(fieldName, value);
			stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}

	public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return;
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
			jsonGenerator.writeStartObject();
			stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}

	public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				// When disabled, this returns whatever DexBridge generates for a String instead of
				// reading the parser.
				return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
			String currentName = jsonParser.getCurrentName();
			stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
			return currentName;
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}

	/**
	 * Unlike the other wrappers, this has no try/catch, because Jackson's getCurrentToken declares
	 * no checked exception.
	 */
	public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
		Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
		if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
			return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
		JsonToken currentToken = jsonParser.getCurrentToken();
		stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
		return currentToken;
	}

	public static long safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(JsonParser jsonParser) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				// When disabled, this returns 0, so parseField stores 0 in the field.
				return 0L;
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
			long valueAsLong = jsonParser.getValueAsLong();
			stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
			return valueAsLong;
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}

	public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
			JsonToken token = jsonParser.nextToken();
			stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
			return token;
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}

	public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				// When disabled, this returns null without skipping anything; parse ignores the
				// return value either way.
				return null;
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
			JsonParser parser = jsonParser.skipChildren();
			stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
			return parser;
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}

	/**
	 * This reads the enum constant through the same log, enable check and timing as the method
	 * wrappers.
	 */
	public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
		Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
		if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
			return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
		JsonToken token = JsonToken.END_OBJECT;
		stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
		return token;
	}

	public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
		Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
		if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
			return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
		JsonToken token = JsonToken.START_OBJECT;
		stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
		return token;
	}

	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// At a call site written as throw rethrow$(x), T is inferred as RuntimeException, so no
		// checked exception has to be declared. The cast is erased at runtime, so the original
		// throwable, such as an IOException, propagates unchanged.
		throw (T) thrown;
	}
}
