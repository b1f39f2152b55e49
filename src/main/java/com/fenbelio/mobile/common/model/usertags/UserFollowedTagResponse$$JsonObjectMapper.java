/*
 * Converts UserFollowedTagResponse to and from JSON for LoganSquare. It handles the single "data"
 * field by passing it to a mapper for UserFollowedTagData, which the static initializer looks up
 * once. parse walks the object's tokens, hands each field's value to parseField, and then skips
 * whatever that field left unread; serialize writes the same field back. Every call into Jackson
 * or LoganSquare goes through a static helper. The helper logs the call and checks
 * DexBridge.isSDKEnabled for the owning library; when enabled it times the real call with
 * StartTimeStats, and otherwise it returns a fallback value or does nothing. Throwables from the
 * real calls pass through rethrow unchanged.
 */
package com.fenbelio.mobile.common.model.usertags;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;

public final class UserFollowedTagResponse$$JsonObjectMapper extends JsonMapper<UserFollowedTagResponse> {
    /**
     * Mapper for the nested data object, used by both parseField and serialize. Only the static
     * initializer sets it, and it stays null when the LoganSquare check reports the library
     * disabled, either in the initializer or in the mapperFor helper.
     */
    private static JsonMapper<UserFollowedTagResponse.UserFollowedTagData> COM_IMGUR_MOBILE_MODEL_USERTAGS_USERFOLLOWEDTAGRESPONSE_USERFOLLOWEDTAGDATA__JSONOBJECTMAPPER;

    static {
        Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/usertags/UserFollowedTagResponse$$JsonObjectMapper;-><clinit>()V");
        // The lookup runs only when the LoganSquare check passes, bracketed by startMeasure and
        // stopMeasure on the same descriptor string so the two timing calls pair up.
        if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/model/usertags/UserFollowedTagResponse$$JsonObjectMapper;-><clinit>()V");
            safedk_UserFollowedTagResponse$$JsonObjectMapper_clinit_b35004e2156a993c938e1686a441c602();
            startTimeStats.stopMeasure("Lcom/fenbelio/mobile/model/usertags/UserFollowedTagResponse$$JsonObjectMapper;-><clinit>()V");
        }
    }

    static void safedk_UserFollowedTagResponse$$JsonObjectMapper_clinit_b35004e2156a993c938e1686a441c602() {
        // Fetches the UserFollowedTagData mapper from LoganSquare through the timed helper and
        // stores it in the static field, once per class load.
        COM_IMGUR_MOBILE_MODEL_USERTAGS_USERFOLLOWEDTAGRESPONSE_USERFOLLOWEDTAGDATA__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(UserFollowedTagResponse.UserFollowedTagData.class);
    }

    /**
     * Builds a response from the parser's current position. A parser that has not been read yet
     * has no current token, so it is advanced once first; any value other than an object start is
     * skipped whole and yields null. For {"data":{...},"extra":[1,2]}, the loop reads "data" and
     * parses it through the nested mapper, which stops on the inner END_OBJECT, so the following
     * skipChildren does nothing. It then reads "extra", which parseField ignores, and skipChildren
     * jumps from START_ARRAY to the matching END_ARRAY, so the next nextToken lands on the outer
     * END_OBJECT.
     */
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public UserFollowedTagResponse parse(JsonParser jsonParser) throws IOException {
        // Allocated up front and filled field by field; it is dropped when the input turns out not
        // to be an object.
        UserFollowedTagResponse _instance = new UserFollowedTagResponse();
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
        }
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            // On a nested array this moves to its matching end, leaving the parser past the whole
            // value; on a scalar or JSON null it leaves the position unchanged.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
            return null;
        }
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
            // Moves from the field name onto its value, because parseField expects the parser to
            // sit on the value token.
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
            parseField(_instance, fieldName, jsonParser);
            // Without this step, an unread object or array value would leave the loop's nextToken
            // inside it, and its inner names would be read as fields of this object.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
        }
        return _instance;
    }

    /**
     * Only "data" is recognised, and any other name falls through so its value is skipped by
     * parse. A JSON null or a non-object under "data" comes back as null through the start-object
     * check in UserFollowedTagData's mapper.
     */
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(UserFollowedTagResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("data".equals(fieldName)) {
            // The wrapper returns Object, so the result is cast. When the LoganSquare check fails,
            // the wrapper returns DexBridge's generated UserFollowedTagData without reading the
            // value, and those tokens are then skipped by parse's skipChildren.
            instance.data = (UserFollowedTagResponse.UserFollowedTagData) safedk_JsonMapper_parse_62be5887f3932a09a78c21d9b90555bb(COM_IMGUR_MOBILE_MODEL_USERTAGS_USERFOLLOWEDTAGRESPONSE_USERFOLLOWEDTAGDATA__JSONOBJECTMAPPER, jsonParser);
        }
    }

    /**
     * writeStartAndEnd decides whether this call writes the enclosing braces, so a caller that has
     * already opened an object can pass false to add the fields to it. A null data field is left
     * out rather than written as JSON null, so both {"data":null} and {} parse back to a response
     * with null data.
     */
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(UserFollowedTagResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
        }
        if (object.data != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "data");
            // Passing true makes the nested mapper write its own braces, producing "data":{...}.
            safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_MODEL_USERTAGS_USERFOLLOWEDTAGRESPONSE_USERFOLLOWEDTAGDATA__JSONOBJECTMAPPER, object.data, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
        }
    }

    /**
     * Each helper below has the same shape: log the target call, return early with a fallback when
     * DexBridge reports the library disabled, and otherwise run the real call between startMeasure
     * and stopMeasure. Here the fallback is to write nothing.
     */
    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            jsonGenerator.writeEndObject();
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
        } catch (Throwable th) {
            // Any throwable, including the generator's IOException, leaves unchanged; when the
            // call throws, stopMeasure is not reached.
            throw rethrow(th);
        }
    }

    public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jsonGenerator, String str) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            jsonGenerator.writeFieldName(str);
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            jsonGenerator.writeStartObject();
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Used only for the data field, so its disabled-library fallback is a generated
     * UserFollowedTagData; callers cast the Object result themselves.
     */
    public static Object safedk_JsonMapper_parse_62be5887f3932a09a78c21d9b90555bb(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (UserFollowedTagResponse.UserFollowedTagData) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/usertags/UserFollowedTagResponse$UserFollowedTagData;");
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object obj = jsonMapper.parse(jsonParser);
            startTimeStats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return obj;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper jsonMapper, Object obj, JsonGenerator jsonGenerator, boolean z) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return;
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            jsonMapper.serialize(obj, jsonGenerator, z);
            startTimeStats.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * parse calls this while the parser is on a field-name token, before advancing to the value,
     * so the name returned is the key being read.
     */
    public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            String tempJSON = jsonParser.getCurrentName();
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            return tempJSON;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * This helper has no try block because getCurrentToken declares no checked exception.
     */
    public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
        Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken tempJSON = jsonParser.getCurrentToken();
        startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        return tempJSON;
    }

    /**
     * Drives the parse loop: each call moves one token forward and returns it, and parse compares
     * that token with END_OBJECT.
     */
    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken tempJSON = jsonParser.nextToken();
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return tempJSON;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * parse ignores the returned parser; when the Jackson check fails nothing is skipped and null
     * comes back.
     */
    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return null;
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            JsonParser tempJSON = jsonParser.skipChildren();
            startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            return tempJSON;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Called once, from the static initializer; it returns null without any lookup when the
     * LoganSquare check fails.
     */
    public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class cls) {
        Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        JsonMapper tempJSON = LoganSquare.mapperFor(cls);
        startTimeStats.stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        return tempJSON;
    }

    /**
     * The token constants are fetched through these helpers on every comparison. With Jackson
     * enabled they return the JsonToken enum values, so the != tests in parse compare enum
     * constants by identity.
     */
    public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken tempJSON = JsonToken.END_OBJECT;
        startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return tempJSON;
    }

    public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken tempJSON = JsonToken.START_OBJECT;
        startTimeStats.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return tempJSON;
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The unchecked cast lets the original throwable, checked or not, propagate as is. The
        // RuntimeException return type exists only so callers can write throw rethrow(th) and the
        // compiler treats the catch block as ending there; the body always throws, so nothing is
        // ever returned.
        throw (T) th;
    }
}
