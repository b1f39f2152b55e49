/*
 * Converts ForeignData to and from JSON with a streaming Jackson parser and generator, and hands
 * the nested comment and post values to LoganSquare mappers for NotifComment and NotifPost. The
 * static initializer looks up those two mappers once and stores them in shared static fields,
 * which parse, parseField and serialize then read, so class initialization comes before any use.
 * Every library call goes through a static wrapper that logs the call, checks whether the SDK key
 * for that library is enabled, times the call with StartTimeStats and passes any thrown exception
 * on unchanged. When the key is disabled, a wrapper skips the real call and returns early, returns
 * null, or returns an object from DexBridge.generateEmptyObject.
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

public final class ForeignData$$JsonObjectMapper extends JsonMapper<ForeignData> {

	/**
	 * Both mapper fields are filled once by the static initializer and read by parseField and
	 * serialize. They stay null if the LoganSquare key is disabled when the class loads, because
	 * the assignments are then skipped.
	 */
	private static JsonMapper<NotifComment> COMMENT_MAPPER = null;
	private static JsonMapper<NotifPost> POST_MAPPER = null;

	static {
		// Runs once at class load. The mapper lookup happens only when the LoganSquare key is
		// enabled, and the start and stop measurements around it use the same method label.
		Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/ForeignData$$JsonObjectMapper;-><clinit>()V");
		if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.bluelinelabs.logansquare",
					"Lcom/fenbelio/mobile/model/ForeignData$$JsonObjectMapper;-><clinit>()V");
			safedk_ForeignData$$JsonObjectMapper_clinit_232af3ccbf4b8043e115c6720ab36264();
			stats.stopMeasure("Lcom/fenbelio/mobile/model/ForeignData$$JsonObjectMapper;-><clinit>()V");
		}
	}

	/**
	 * Looks up the registered mappers for the two nested types through the wrapper, so each lookup
	 * is also logged and timed. Each lookup yields null if the key is disabled.
	 */
	static void safedk_ForeignData$$JsonObjectMapper_clinit_232af3ccbf4b8043e115c6720ab36264() {
		COMMENT_MAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(NotifComment.class);
		POST_MAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(NotifPost.class);
	}

	/**
	 * Reads one JSON object from the parser's current position and returns a new ForeignData, or
	 * null when the value there is not an object. For example, {"comment":{...},"extra":[1,2]}
	 * sets the comment, leaves post null and skips the whole extra array.
	 */
	@Override
  	public ForeignData parse(JsonParser jsonParser) throws IOException {
  		com.fenbelio.mobile.model.ForeignData instance = new com.fenbelio.mobile.model.ForeignData();
  		// A parser that has not yet been advanced has no current token, so it is moved once to
  		// reach the first token of the input.
  		if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
  			safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
  		}
  		// Any non-object value, such as JSON null or an array, is skipped in full and yields null
  		// instead of an empty instance. Jackson's skipChildren does nothing for a scalar.
  		if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser)
  				!= safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
  			safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
  			return null;
  		}
  		// Each pass reads a field name, advances to its value and hands that value to parseField.
  		// The loop ends at the END_OBJECT that closes this object.
  		while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser)
  				!= safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
  			String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
  			// Moves from the field name to its value, which parseField expects as the current
  			// token.
  			safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
  			parseField(instance, fieldName, jsonParser);
  			// Suppose parseField ignored a field whose value is an object or array. The parser
  			// still sits on that value's start token, and this call skips to the matching end, so
  			// the next nextToken lands on the following field name. After a nested mapper has
  			// consumed its object, or after a scalar, the current token is not a start token and
  			// nothing is skipped.
  			safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
  		}
  		return instance;
  	}

	/**
	 * Sets one field by exact, case-sensitive name. Any other name is ignored, and parse then
	 * skips its value. The nested mapper reads the value starting at its START_OBJECT token.
	 */
	@Override 
	public void parseField(com.fenbelio.mobile.model.ForeignData instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("comment".equals(fieldName)) {
			instance.setComment((NotifComment) safedk_JsonMapper_parse_57fa9f72c3e4bf95ab3f2170fa586838(COMMENT_MAPPER, jsonParser));
		} else if ("post".equals(fieldName)) {
			instance.setPost((NotifPost) safedk_JsonMapper_parse_652306b4b1016816e3c21d8b215d5f2d(POST_MAPPER, jsonParser));
		}
	}

	/**
	 * Writes comment and post as nested objects only when they are non-null, so a null field is
	 * left out rather than written as JSON null. Passing false for writeStartAndEnd lets a caller
	 * put these fields inside an object it opened itself.
	 */
	@Override
	public void serialize(com.fenbelio.mobile.model.ForeignData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
		}
		
		if (object.getComment() != null) {
			safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "comment");
			// Passing true makes the nested mapper write its own braces, so the value after the
			// field name is a complete object.
			safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COMMENT_MAPPER, object.getComment(), jsonGenerator, true);
		}

		if (object.getPost() != null) {
			safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "post");
			safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(POST_MAPPER, object.getPost(), jsonGenerator, true);
		}

		if (writeStartAndEnd) {
			safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
		}
	}

	/**
	 * Calls writeEndObject with logging and timing; nothing is written when the Jackson key is
	 * disabled. If the call throws, the stop measurement is not reached. The throwable then goes
	 * to rethrow$, which throws it as is, so an IOException reaches the caller of serialize even
	 * though this method declares none.
	 */
	public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator generator) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return;
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.fasterxml.jackson",
					"Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
			generator.writeEndObject();
			stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Writes a field name using the same log, enable check and timing path as the other generator
	 * wrappers.
	 */
	public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator generator, String name) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return;
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.fasterxml.jackson",
					"Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
			generator.writeFieldName(name);
			stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Opens a JSON object on the generator; nothing is written when the Jackson key is disabled.
	 */
	public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator generator) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return;
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.fasterxml.jackson",
					"Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
			generator.writeStartObject();
			stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Runs the given mapper's parse. When the LoganSquare key is disabled, it returns an empty
	 * NotifComment from DexBridge without touching the parser. It differs from the post wrapper
	 * only in that fallback type.
	 */
	public static Object safedk_JsonMapper_parse_57fa9f72c3e4bf95ab3f2170fa586838(JsonMapper mapper, JsonParser parser) {
		try {
			Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
				return (NotifComment) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/NotifComment;");
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.bluelinelabs.logansquare",
					"Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			Object result = mapper.parse(parser);
			stats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			return result;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Same as the comment wrapper, except that the fallback when the key is disabled is an empty
	 * NotifPost.
	 */
	public static Object safedk_JsonMapper_parse_652306b4b1016816e3c21d8b215d5f2d(JsonMapper mapper, JsonParser parser) {
		try {
			Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
				return (NotifPost) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/NotifPost;");
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.bluelinelabs.logansquare",
					"Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			Object result = mapper.parse(parser);
			stats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
			return result;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Serializes a nested value with the given mapper, passing writeStartAndEnd through unchanged.
	 * It does nothing when the LoganSquare key is disabled.
	 */
	public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper mapper, Object object,
			JsonGenerator generator, boolean writeStartAndEnd) {
		try {
			Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
			if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
				return;
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.bluelinelabs.logansquare",
					"Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
			mapper.serialize(object, generator, writeStartAndEnd);
			stats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Returns the name of the current field token. When the key is disabled, the fallback is a
	 * String object from DexBridge.
	 */
	public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser parser) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.fasterxml.jackson",
					"Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
			String currentName = parser.getCurrentName();
			stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
			return currentName;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Unlike the wrappers around calls that declare IOException, this one has no try block, since
	 * getCurrentToken declares no checked exception.
	 */
	public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser parser) {
		Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
		if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
			return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.fasterxml.jackson",
				"Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
		JsonToken currentToken = parser.getCurrentToken();
		stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
		return currentToken;
	}

	/**
	 * Advances the parser and returns the new token; Jackson returns null at the end of input.
	 * parse relies on this both for the first token and for stepping through each field name and
	 * value.
	 */
	public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser parser) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.fasterxml.jackson",
					"Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
			JsonToken token = parser.nextToken();
			stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
			return token;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Returns the parser itself after skipping, as Jackson's skipChildren does, or null when the
	 * key is disabled. parse ignores the return value in both cases.
	 */
	public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser parser) {
		try {
			Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
			if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
				return null;
			}
			StartTimeStats stats = StartTimeStats.getInstance();
			stats.startMeasure("com.fasterxml.jackson",
					"Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
			JsonParser result = parser.skipChildren();
			stats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
			return result;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Fetches LoganSquare's mapper for a class, or null when the key is disabled; only the static
	 * initializer calls it. There is no try block, because mapperFor declares no checked
	 * exception.
	 */
	public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class type) {
		Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
		if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
			return null;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.bluelinelabs.logansquare",
				"Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
		JsonMapper mapper = LoganSquare.mapperFor(type);
		stats.stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
		return mapper;
	}

	/**
	 * Reads the END_OBJECT constant through the same log, check and timing path. parse compares
	 * against it with !=, which works because enum constants are single instances.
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
	 * Reads START_OBJECT the same way; parse uses it once per call to reject input that is not an
	 * object.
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
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// Generics are erased, so the cast is unchecked and the original throwable is thrown
		// unchanged. The RuntimeException return type lets callers write throw rethrow$(...),
		// although nothing is ever returned.
		throw (T) thrown;
	}
}
