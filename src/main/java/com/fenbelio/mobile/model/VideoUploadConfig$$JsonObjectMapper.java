/*
 * Reads and writes a VideoUploadConfig as a flat JSON object with a boolean "enabled" key and an
 * integer "maxLength" key. parse first puts the parser on the opening brace. It then walks the
 * key/value pairs up to the closing brace and hands each one to parseField, which sets the
 * matching field and ignores any other key. serialize writes both fields, and wraps them in braces
 * only when asked. Every Jackson call goes through a static wrapper that logs it, returns a
 * default without calling Jackson when DexBridge reports the Jackson SDK disabled, and otherwise
 * times the call with StartTimeStats.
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

/**
 * Holds no fields of its own: all state lives in the parser, generator and target object passed to
 * each call.
 */
public final class VideoUploadConfig$$JsonObjectMapper extends JsonMapper<VideoUploadConfig> {
	@Override
	public VideoUploadConfig parse(JsonParser jsonParser) throws IOException {
		// Created before any token is checked, so keys missing from the JSON keep the Java
		// defaults, false and 0.
		VideoUploadConfig instance = new VideoUploadConfig();
		// A parser that has not been read yet has no current token, so it is advanced once. A
		// parser already sitting on an object's opening brace is left where it is.
		if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
			safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
		}
		// Any other value, such as an array or a scalar, is skipped as a whole and null is
		// returned instead of an object.
		if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser)
				!= safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
			safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
			return null;
		}
		// Each pass lands on a key token. The loop ends at the brace that closes this object,
		// because nested objects are skipped inside the loop.
		while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
				!= safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
			String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
			// Moves from the key to its value, so parseField reads the value token and not the
			// name.
			safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
			parseField(instance, fieldName, jsonParser);
			// If the value was an object or array that parseField did not consume, this jumps to
			// its matching close, so the next nextToken lands on the following key. For a scalar
			// it does nothing. Example: {"enabled":true,"x":{"a":1},"maxLength":30} gives
			// enabled=true and maxLength=30, and "x" with its contents is passed over.
			safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
		}
		return instance;
	}

	/**
	 * Matches keys exactly and by case. If a key appears twice, the later value overwrites the
	 * earlier one.
	 */
	@Override
	public void parseField(VideoUploadConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("enabled".equals(fieldName)) {
			// A JSON true gives true. Other value types are converted by Jackson, which falls back
			// to false when it cannot convert.
			instance.enabled = safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser);
		} else if ("maxLength".equals(fieldName)) {
			// Jackson converts numeric strings and truncates fractions, so "30" or 30.9 both give
			// 30. A value it cannot convert gives 0.
			instance.maxLength = safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser);
		}
	}

	@Override
	public void serialize(VideoUploadConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// Passing false lets a caller write these two fields into an object it has already opened.
		if (writeStartAndEnd) {
			safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
		}
		// Both fields are always written, defaults included, so a new instance serializes as
		// {"enabled":false,"maxLength":0}.
		safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "enabled", object.enabled);
		safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "maxLength", object.maxLength);
		if (writeStartAndEnd) {
			safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
		}
	}

	// SafeDK wrappers around Jackson calls: each logs, skips the call when the SDK is disabled, and measures its time.

	public static void safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(JsonGenerator jsonGenerator,
			String fieldName, boolean value) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
			// When disabled, the write is skipped without any error, so the output simply lacks
			// this field.
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return;
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.fasterxml.jackson",
					"Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
			jsonGenerator.writeBooleanField(fieldName, value);
			stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
		} catch (Throwable throwable) {
			// Lets the IOException from Jackson leave a method that declares no checked
			// exceptions.
			throw sneakyThrow(throwable);
		}
	}

	public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
			// When disabled, no closing brace is written.
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return;
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.fasterxml.jackson",
					"Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
			jsonGenerator.writeEndObject();
			stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public static void safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(JsonGenerator jsonGenerator,
			String fieldName, int value) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
			// When disabled, the "maxLength" field is left out of the output.
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return;
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.fasterxml.jackson",
					"Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
			jsonGenerator.writeNumberField(fieldName, value);
			stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
			// When disabled, no opening brace is written, even if writeStartAndEnd is true.
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return;
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.fasterxml.jackson",
					"Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
			jsonGenerator.writeStartObject();
			stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				// When disabled, returns the object DexBridge generates for the String type
				// instead of reading the key, and parseField receives that as the key.
				return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.fasterxml.jackson",
					"Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
			String currentName = jsonParser.getCurrentName();
			stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
			return currentName;
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Has no try block, unlike most of its sibling wrappers, because getCurrentToken declares no
	 * checked exception.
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

	public static boolean safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(JsonParser jsonParser) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				// When disabled, enabled is read as false whatever the JSON holds.
				return false;
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.fasterxml.jackson",
					"Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
			boolean valueAsBoolean = jsonParser.getValueAsBoolean();
			stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
			return valueAsBoolean;
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public static int safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(JsonParser jsonParser) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				// When disabled, maxLength is read as 0 whatever the JSON holds.
				return 0;
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
			int valueAsInt = jsonParser.getValueAsInt();
			stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
			return valueAsInt;
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
			// parse compares this result with the END_OBJECT wrapper's result, so both come from
			// the same enabled check.
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.fasterxml.jackson",
					"Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
			JsonToken token = jsonParser.nextToken();
			stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
			return token;
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				// parse ignores the returned parser, so returning null here only means nothing was
				// skipped.
				return null;
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.fasterxml.jackson",
					"Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
			JsonParser result = jsonParser.skipChildren();
			stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
			return result;
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Even this constant read goes through the enabled check, so the loop end test in parse uses
	 * whatever this returns.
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
	 * parse compares the current token against this value to decide whether it is at an object.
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

	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T has no effect at run time, so the original throwable is thrown unchanged.
		// The RuntimeException return type lets callers write "throw sneakyThrow(...)" so Java
		// treats that branch as ending there.
		throw (T) thrown;
	}
}
