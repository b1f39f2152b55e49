/*
 * Converts a UserAccount to and from JSON for LoganSquare, reading and writing through Jackson's
 * streaming JsonParser and JsonGenerator. parse checks that the stream sits on an object start,
 * then walks each field name, advances to its value and hands both to parseField, which matches
 * the name against a fixed set of keys and sets the matching property. serialize writes the same
 * keys back and skips null strings. The pro_expiration key goes through a string-based type
 * converter and user_follow through a nested UserFollow mapper, both held in static fields that
 * the static initializer sets up. Each library call is routed through a static wrapper that logs a
 * call descriptor, runs the call only when DexBridge reports the owning SDK as enabled, times it
 * with StartTimeStats, and rethrows any failure unchanged.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fenbelio.mobile.model.typeconverter.ProSubscriptionStateTypeConverter;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;

/**
 * Has no instance fields, only the two static ones, so one instance can serve many parse and
 * serialize calls.
 */
public final class UserAccount$$JsonObjectMapper extends JsonMapper<UserAccount> {
    /**
     * Converter for the pro_expiration key, shared by parseField and serialize; assigned once in
     * the static initializer.
     */
    protected static ProSubscriptionStateTypeConverter COM_IMGUR_MOBILE_MODEL_TYPECONVERTER_PROSUBSCRIPTIONSTATETYPECONVERTER;
    /**
     * Mapper obtained from LoganSquare.mapperFor for the nested user_follow object; used in both
     * directions.
     */
    private static JsonMapper<UserFollow> userFollowMapper;

    static {
        // The descriptor is logged before the SDK check, so the log line appears whether or not
        // the fields get set.
        Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/UserAccount$$JsonObjectMapper;-><clinit>()V");
        // When DexBridge reports the LoganSquare SDK as disabled, the block skips setup and both
        // static fields keep their default null.
        if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/model/UserAccount$$JsonObjectMapper;-><clinit>()V");
            // The setup runs between startMeasure and stopMeasure, so StartTimeStats records its
            // cost against the LoganSquare SDK.
            safedk_UserAccount$$JsonObjectMapper_clinit_17271aa1b733f3420d9bf73eab424a83();
            StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/model/UserAccount$$JsonObjectMapper;-><clinit>()V");
        }
    }

    /**
     * Creates the converter first, then looks up the UserFollow mapper; each goes through its own
     * wrapper, which returns null if the SDK check fails at that moment.
     */
    static void safedk_UserAccount$$JsonObjectMapper_clinit_17271aa1b733f3420d9bf73eab424a83() {
        COM_IMGUR_MOBILE_MODEL_TYPECONVERTER_PROSUBSCRIPTIONSTATETYPECONVERTER = safedk_ProSubscriptionStateTypeConverter_init_5e3ad62c3aa1376efe9ca08ca0c7f9fc();
        userFollowMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(UserFollow.class);
    }

    /**
     * Reads one JSON object into a new UserAccount. If the stream is not positioned on an object
     * start, it skips the value and returns null. It works as a top-level entry, where no token
     * has been read yet, and also when an enclosing mapper has already advanced onto this object's
     * START_OBJECT.
     */
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public UserAccount parse(JsonParser jsonParser) throws IOException {
        UserAccount object = new UserAccount();
        // A fresh parser has no current token, so one nextToken call moves it onto the first
        // token; a parser handed in by an outer mapper already sits on the value and is left
        // alone.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
        }
        // Anything other than an object start, such as a JSON null, an array or a scalar, yields
        // null; for input [1,2] the parser is on START_ARRAY, skipChildren jumps to the matching
        // END_ARRAY and the caller gets null.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
            return null;
        }
        // Each pass starts on a FIELD_NAME token and ends on the last token of that field's value,
        // and the loop stops when the next token is the closing END_OBJECT. Tracing
        // {"id":5,"bio":"hi"}: name id, advance to 5, setId(5); name bio, advance to "hi",
        // setBio("hi"); the next token is END_OBJECT, which ends the loop.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            // The key must be read while the parser still sits on the FIELD_NAME token, because
            // after the next advance the current token is the value.
            String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
            // Unknown keys fall through parseField without reading anything, leaving the parser on
            // their value.
            parseField(object, fieldName, jsonParser);
            // For an unread object or array value, skipChildren moves to its matching end token,
            // so the next loop step lands on the following key. For a scalar, or a value a nested
            // mapper has already read up to its END_OBJECT, it leaves the position unchanged.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
        }
        return object;
    }

    /**
     * Sets at most one property per call, chosen by an exact, case-sensitive key match; the parser
     * must already sit on the value token. String keys use getValueAsString with a null default,
     * so a JSON null or a non-scalar value stores null. Numeric keys use getValueAsLong, which in
     * Jackson yields 0 for null or non-numeric values. Keys not listed are ignored.
     */
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(UserAccount userAccount, String fieldName, JsonParser jsonParser) throws IOException {
        if ("avatar".equals(fieldName)) {
            userAccount.setAvatar(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("bio".equals(fieldName)) {
            userAccount.setBio(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("created".equals(fieldName)) {
            // created, id, reputation and total_gallery_submissions are all read as long; Jackson
            // coerces a quoted number such as "42" to 42 here, and unparsable text becomes 0.
            userAccount.setCreated(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
        } else if ("id".equals(fieldName)) {
            userAccount.setId(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
        } else if ("pro_expiration".equals(fieldName)) {
            // The string-based converter builds the ProSubscriptionState from the current value;
            // the cast narrows the wrapper's Object result to the state type.
            userAccount.setProSubscriptionState((UserAccount.ProSubscriptionState) safedk_StringBasedTypeConverter_parse_2c1082a7ea4ce0fc0aae24a7c55f9df8(COM_IMGUR_MOBILE_MODEL_TYPECONVERTER_PROSUBSCRIPTIONSTATETYPECONVERTER, jsonParser));
        } else if ("reputation".equals(fieldName)) {
            userAccount.setReputation(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
        } else if ("reputation_name".equals(fieldName)) {
            userAccount.setReputationName(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("total_gallery_submissions".equals(fieldName)) {
            userAccount.setTotalGallerySubmissions(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
        } else if ("url".equals(fieldName)) {
            userAccount.setUrl(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("user_follow".equals(fieldName)) {
            // The nested mapper reads the user_follow value starting from the token the parser is
            // on; the cast narrows the wrapper's Object result.
            userAccount.setUserFollow((UserFollow) safedk_JsonMapper_parse_c388aa040fca4377365fd78a1b69aff0(userFollowMapper, jsonParser));
        }
    }

    /**
     * Writes the account's properties as JSON keys in a fixed order. If writeStartAndEnd is false,
     * only the inner key/value pairs are written without braces, for a caller that has already
     * opened an object or wants to add its own keys.
     */
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(UserAccount userAccount, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
        }
        // String properties are written only when non-null, so parsing this output again leaves
        // the omitted ones at whatever a new UserAccount holds.
        if (userAccount.getAvatar() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "avatar", userAccount.getAvatar());
        }
        if (userAccount.getBio() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "bio", userAccount.getBio());
        }
        // Numeric properties are written without a null check, each as a JSON number under its
        // key.
        safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "created", userAccount.getCreated());
        safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "id", userAccount.getId());
        // The converter decides how the state is rendered under the pro_expiration key; the true
        // flag asks it to write the key name together with the value, and no null check comes
        // before the call.
        safedk_StringBasedTypeConverter_serialize_914bdca27ecfbfd1af82182e68a0d158(COM_IMGUR_MOBILE_MODEL_TYPECONVERTER_PROSUBSCRIPTIONSTATETYPECONVERTER, userAccount.getProSubscriptionState(), "pro_expiration", true, jsonGenerator);
        safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "reputation", userAccount.getReputation());
        if (userAccount.getReputationName() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "reputation_name", userAccount.getReputationName());
        }
        safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "total_gallery_submissions", userAccount.getTotalGallerySubmissions());
        if (userAccount.getUrl() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "url", userAccount.getUrl());
        }
        // The key has to be written separately because the nested mapper writes only the value.
        if (userAccount.getUserFollow() != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "user_follow");
            // Passing true makes the nested mapper emit its own braces, which gives
            // "user_follow":{...}.
            safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(userFollowMapper, userAccount.getUserFollow(), jsonGenerator, true);
        }
        // Closes the object only if this call opened it, so braces stay balanced for callers that
        // pass false.
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
        }
    }

    /**
     * Ends the current JSON object through the generator when the Jackson SDK is enabled;
     * otherwise nothing is written. Errors, including IOException, reach the caller unchanged
     * through rethrow$.
     */
    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            // All Jackson wrappers check this same key, and the measurement brackets only the
            // library call itself.
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
                jsonGenerator.writeEndObject();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            }
        } catch (Throwable throwable) {
            // Throwing the result of rethrow$ lets the compiler treat the catch block as ending
            // here, while rethrow$ itself raises the original throwable.
            throw rethrow$(throwable);
        }
    }

    /**
     * Writes a bare key that the next write must follow with a value; serialize uses it before the
     * nested user_follow object.
     */
    public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jsonGenerator, String fieldName) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
                jsonGenerator.writeFieldName(fieldName);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            }
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Writes a key with a long value in one step; if the SDK check fails, neither the key nor the
     * value is written.
     */
    public static void safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(JsonGenerator jsonGenerator, String fieldName, long value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
                jsonGenerator.writeNumberField(fieldName, value);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
            }
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Opens a JSON object; serialize pairs it with the end-object wrapper when asked to write
     * start and end.
     */
    public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
                jsonGenerator.writeStartObject();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            }
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Writes a key and its string value; serialize calls it only for non-null strings.
     */
    public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator jsonGenerator, String fieldName, String value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
                jsonGenerator.writeStringField(fieldName, value);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            }
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Calls the given mapper's parse when the LoganSquare SDK is enabled. Otherwise it returns the
     * object that DexBridge.generateEmptyObject yields for the UserFollow descriptor, which ties
     * this wrapper to the UserFollow mapper.
     */
    public static Object safedk_JsonMapper_parse_c388aa040fca4377365fd78a1b69aff0(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
                Object parse = jsonMapper.parse(jsonParser);
                StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
                return parse;
            }
            return (UserFollow) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/UserFollow;");
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Passes the object, generator and brace flag unchanged to the given mapper's serialize.
     */
    public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper jsonMapper, Object object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
                jsonMapper.serialize(object, jsonGenerator, writeStartAndEnd);
                StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            }
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Returns the name tied to the current token; on a FIELD_NAME token that is the key itself.
     */
    public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
                String currentName = jsonParser.getCurrentName();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
                return currentName;
            }
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Unlike the other call wrappers this one has no try/catch, because getCurrentToken declares
     * no checked exception. Before the first nextToken it returns null, and parse depends on that.
     */
    public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
        Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken currentToken = jsonParser.getCurrentToken();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return currentToken;
        }
        return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }

    /**
     * Returns the current value as a long; with the SDK disabled it returns 0 without touching the
     * parser.
     */
    public static long safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
                long valueAsLong = jsonParser.getValueAsLong();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
                return valueAsLong;
            }
            return 0L;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Passes the default on to Jackson, which returns it when the current token has no scalar text
     * value, such as a JSON null.
     */
    public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser jsonParser, String defaultValue) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
                String valueAsString = jsonParser.getValueAsString(defaultValue);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
                return valueAsString;
            }
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Advances the parser by one token and returns that token; Jackson returns null at end of
     * input.
     */
    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
                JsonToken nextToken = jsonParser.nextToken();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
                return nextToken;
            }
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Skips the current object or array and returns the parser; with the SDK disabled it returns
     * null and leaves the parser where it is. The callers here ignore the return value.
     */
    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
                JsonParser skipped = jsonParser.skipChildren();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
                return skipped;
            }
            return null;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Looks up the mapper LoganSquare has registered for the class, or returns null when the SDK
     * check fails. Only the static setup calls it.
     */
    public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class type) {
        Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
            JsonMapper mapper = LoganSquare.mapperFor(type);
            StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
            return mapper;
        }
        return null;
    }

    /**
     * Builds the converter inside a block timed against LoganSquare, so its construction cost is
     * recorded for that SDK.
     */
    public static ProSubscriptionStateTypeConverter safedk_ProSubscriptionStateTypeConverter_init_5e3ad62c3aa1376efe9ca08ca0c7f9fc() {
        Logger.d("LoganSquare|SafeDK: Call> Lcom/fenbelio/mobile/model/typeconverter/ProSubscriptionStateTypeConverter;-><init>()V");
        if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/model/typeconverter/ProSubscriptionStateTypeConverter;-><init>()V");
            ProSubscriptionStateTypeConverter proSubscriptionStateTypeConverter = new ProSubscriptionStateTypeConverter();
            StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/model/typeconverter/ProSubscriptionStateTypeConverter;-><init>()V");
            return proSubscriptionStateTypeConverter;
        }
        return null;
    }

    /**
     * Runs the converter's parse; the fallback for a disabled SDK is typed as
     * ProSubscriptionState, which ties this wrapper to that converter.
     */
    public static Object safedk_StringBasedTypeConverter_parse_2c1082a7ea4ce0fc0aae24a7c55f9df8(StringBasedTypeConverter stringBasedTypeConverter, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/typeconverters/StringBasedTypeConverter;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/typeconverters/StringBasedTypeConverter;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
                Object parse = stringBasedTypeConverter.parse(jsonParser);
                StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/typeconverters/StringBasedTypeConverter;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
                return parse;
            }
            return (UserAccount.ProSubscriptionState) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/UserAccount$ProSubscriptionState;");
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Passes all four arguments in the library's order: value, key, whether to write the key, then
     * the generator.
     */
    public static void safedk_StringBasedTypeConverter_serialize_914bdca27ecfbfd1af82182e68a0d158(StringBasedTypeConverter stringBasedTypeConverter, Object object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/typeconverters/StringBasedTypeConverter;->serialize(Ljava/lang/Object;Ljava/lang/String;ZLcom/fasterxml/jackson/core/JsonGenerator;)V");
            if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/typeconverters/StringBasedTypeConverter;->serialize(Ljava/lang/Object;Ljava/lang/String;ZLcom/fasterxml/jackson/core/JsonGenerator;)V");
                stringBasedTypeConverter.serialize(object, fieldName, writeFieldNameForObject, jsonGenerator);
                StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/typeconverters/StringBasedTypeConverter;->serialize(Ljava/lang/Object;Ljava/lang/String;ZLcom/fasterxml/jackson/core/JsonGenerator;)V");
            }
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Fetches the END_OBJECT constant through the same logged and timed scheme; parse compares
     * against it on every loop step, so each comparison logs and times one field read.
     */
    public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken jsonToken = JsonToken.END_OBJECT;
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
            return jsonToken;
        }
        return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }

    /**
     * Supplies the START_OBJECT constant for parse to compare the opening token against; comparing
     * by reference works because enum constants are singletons.
     */
    public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken jsonToken = JsonToken.START_OBJECT;
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
            return jsonToken;
        }
        return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }

    // Rethrows any throwable unchanged, including checked exceptions the caller does not declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because generics are erased, the cast to T compiles to no runtime check, and callers
        // infer T as RuntimeException, so the compiler asks for no throws clause.
        throw (T) thrown;
    }
}
