/*
 * Converts NewCommentRequest to and from JSON by driving a Jackson streaming parser and generator
 * directly. parse checks for an opening object, then walks each field name, advances to its value
 * and hands it to parseField, which matches the four known keys and sets the matching property.
 * serialize writes the non-null properties in a fixed order. Every Jackson call and every
 * JsonToken constant read goes through a static wrapper that logs it, returns a default instead of
 * calling when DexBridge reports the library disabled, and otherwise times the call with
 * StartTimeStats. Exceptions from the wrapped calls are rethrown as the same objects through
 * rethrow$.
 */
package com.fenbelio.mobile.model.comment;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;

public final class NewCommentRequest$$JsonObjectMapper extends JsonMapper<NewCommentRequest> {

	/**
	 * Returns null, not an empty instance, when the input does not start with an object. The
	 * parser is advanced only when it has no current token yet, so a caller that already placed it
	 * on the object start is not moved past it.
	 */
	@Override
	public NewCommentRequest parse(JsonParser jsonParser) throws IOException {
		NewCommentRequest instance = new NewCommentRequest();
		if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
			safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
		}
		if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
			// Skips the whole unexpected value, for example an entire array, so the parser ends up
			// after it before null is returned.
			safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
			return null;
		}
		// Each pass reads one name/value pair. The loop stops at the END_OBJECT that closes this
		// object, because any nested value is consumed within its own pass.
		while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
			// The parser sits on the FIELD_NAME token at this point.
			String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
			// Moves onto the value token so that parseField reads the value and not the name.
			safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
			parseField(instance, fieldName, jsonParser);
			// If the value was an object or array that parseField did not consume, such as an
			// unknown key holding {...}, this skips to its closing token so the next nextToken
			// yields the following field name. For a scalar value it does nothing.
			safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
		}
		return instance;
	}

	/**
	 * Unknown field names match no branch, so extra keys in the input are ignored. String keys are
	 * read with conversion: a number arrives as its text, and a token with no scalar text yields
	 * null.
	 */
	@Override
	public void parseField(NewCommentRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("comment".equals(fieldName)) {
			instance.setComment(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
		} else if ("parent_id".equals(fieldName)) {
			// A JSON null becomes a null parent id. Any other token goes through getValueAsLong,
			// so 42 gives 42L and "17" gives 17L, while a value that cannot be converted gives 0L.
			instance.setParentId(safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_VALUE_NULL_3a73fd59d355257991c44fd8ff81e45e() ? Long.valueOf(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser)) : null);
		} else if ("platform".equals(fieldName)) {
			instance.setPlatform(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
		} else if ("post_id".equals(fieldName)) {
			instance.setPostId(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
		}
	}

	/**
	 * Null properties are left out entirely rather than written as JSON null. With
	 * writeStartAndEnd false, only the fields are emitted, so the caller must already have opened
	 * an object and must close it. Example: post "p1", comment "hi" and no parent give
	 * {"comment":"hi","platform":"android","post_id":"p1"}.
	 */
	@Override
	public void serialize(NewCommentRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
		}
		if (object.getComment() != null) {
			safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "comment", object.getComment());
		}
		if (object.getParentId() != null) {
			// getParentId() is unboxed to long here, and the null check above keeps that unboxing
			// from throwing.
			safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "parent_id", object.getParentId());
		}
		if (object.getPlatform() != null) {
			safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "platform", object.getPlatform());
		}
		if (object.getPostId() != null) {
			safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "post_id", object.getPostId());
		}
		if (writeStartAndEnd) {
			safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
		}
	}

	/**
	 * All the call wrappers below follow the same pattern. Each logs the call and returns early
	 * without touching the generator when DexBridge says the library is disabled; otherwise it
	 * times the real call between startMeasure and stopMeasure. While the library is disabled,
	 * serialize therefore writes nothing at all.
	 */
	public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator){
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return;
			}
			// If the wrapped call throws, stopMeasure is skipped and the throwable goes to the
			// catch below.
			StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");jsonGenerator.writeEndObject();StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
			return;
		} catch (Throwable undeclared$) {
			// Catching Throwable lets checked IOExceptions from Jackson leave a method that
			// declares no throws clause. rethrow$ passes each one on as the same object.
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Takes a primitive long, so the boxed parent id is unboxed at the call site.
	 */
	public static void safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(JsonGenerator jsonGenerator, String str, long j){
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return;
			}
			StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");jsonGenerator.writeNumberField(str, j);StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
			return;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator){
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return;
			}
			StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");jsonGenerator.writeStartObject();StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
			return;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator jsonGenerator, String str, String str2){
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return;
			}
			StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");jsonGenerator.writeStringField(str, str2);StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
			return;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Unlike the call wrappers, constant reads need no try/catch, because reading an enum field
	 * throws no checked exception.
	 */
	public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058(){
		Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
		if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
			// When the library is disabled, parse compares against whatever generateEmptyObject
			// returns, not JsonToken.END_OBJECT.
			return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
		}
		StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");JsonToken sField = JsonToken.END_OBJECT;StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
		return sField;
	}

	public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4(){
		Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
		if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
			return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
		}
		StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");JsonToken sField = JsonToken.START_OBJECT;StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
		return sField;
	}

	public static JsonToken safedk_getSField_JsonToken_VALUE_NULL_3a73fd59d355257991c44fd8ff81e45e(){
		Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->VALUE_NULL:Lcom/fasterxml/jackson/core/JsonToken;");
		if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
			return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
		}
		StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->VALUE_NULL:Lcom/fasterxml/jackson/core/JsonToken;");JsonToken sField = JsonToken.VALUE_NULL;StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->VALUE_NULL:Lcom/fasterxml/jackson/core/JsonToken;");
		return sField;
	}

	public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser){
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
			}
			StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");String getCurrentName = jsonParser.getCurrentName();StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
			return getCurrentName;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Has no try/catch, because getCurrentToken declares no checked exception.
	 */
	public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser){
		Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
		if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
			return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
		}
		StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");JsonToken getCurrentToken = jsonParser.getCurrentToken();StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
		return getCurrentToken;
	}

	public static long safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(JsonParser jsonParser){
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				// A disabled library yields 0L rather than a parsed value.
				return 0L;
			}
			StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");long getValueAsLong = jsonParser.getValueAsLong();StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
			return getValueAsLong;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * The second argument is the default Jackson returns when the current token has no scalar
	 * text, and parseField always passes null. When the library is disabled, that default is
	 * ignored and generateEmptyObject's result is returned instead.
	 */
	public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser jsonParser, String str){
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
			}
			StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");String valueAsString = jsonParser.getValueAsString(str);StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
			return valueAsString;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * parse uses this both to reach the first token and to step between names and values.
	 */
	public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser){
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
			}
			StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");JsonToken nextToken = jsonParser.nextToken();StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
			return nextToken;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Jackson returns the parser itself here, and parse ignores the return value. A disabled
	 * library yields null.
	 */
	public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser){
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return null;
			}
			StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");JsonParser skipChildren = jsonParser.skipChildren();StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
			return skipChildren;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	// Rethrows any throwable, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
		// method never returns; its RuntimeException return type only lets callers write throw
		// rethrow$(...).
		throw (T) thrown;
	}
}
