/*
 * Converts Notification objects to and from JSON using LoganSquare on top of a Jackson streaming
 * parser and generator. parse checks that the value is an object, then walks its keys and hands
 * each one to parseField, which sets the matching field; afterwards parse skips any nested value
 * that was left unread. serialize writes the fields back under the same snake_case names and
 * leaves out null references. Nested Image, CommentDefinition, TextAnnotation and untyped values
 * go through four static mappers, fetched once when the class initializes and shared by both
 * directions. Each Jackson and LoganSquare call is routed through a static wrapper that logs it,
 * checks DexBridge.isSDKEnabled for the owning library and times it with StartTimeStats; when the
 * library is reported disabled, the wrapper skips the call and returns null, zero or a
 * DexBridge.generateEmptyObject value.
 */
package com.fenbelio.mobile.model.larynx;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fenbelio.mobile.model.TextAnnotation;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;

/**
 * Holds no instance state of its own, so every instance shares the same static nested mappers
 * below.
 */
public final class Notification$$JsonObjectMapper extends JsonMapper<Notification> {
    /**
     * The four nested mappers are assigned once in the static initializer and then only read by
     * parseField and serialize. The Object mapper serves both post_definition and
     * trophy_definition.
     */
    private static JsonMapper<CommentDefinition> COM_IMGUR_MOBILE_MODEL_LARYNX_COMMENTDEFINITION__JSONOBJECTMAPPER;
    private static JsonMapper<Image> COM_IMGUR_MOBILE_MODEL_LARYNX_IMAGE__JSONOBJECTMAPPER;
    private static JsonMapper<Object> COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER;
    private static JsonMapper<TextAnnotation> COM_IMGUR_MOBILE_MODEL_TEXTANNOTATION__JSONOBJECTMAPPER;
    
    static {
        // The mappers are looked up only when isSDKEnabled reports LoganSquare as enabled;
        // otherwise all four fields keep their default value of null.
        Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/larynx/Notification$$JsonObjectMapper;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/model/larynx/Notification$$JsonObjectMapper;-><clinit>()V");
            // The lookup sits between startMeasure and stopMeasure, so the single measurement
            // covers all four mapperFor calls together.
            safedk_Notification$$JsonObjectMapper_clinit_f1c577d3fa37dfc052983cba99ab2bda();
            StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/model/larynx/Notification$$JsonObjectMapper;-><clinit>()V");
        }
    }

    /**
     * Each assignment goes through the mapperFor wrapper, which returns null while LoganSquare is
     * disabled. The four lookups are independent of each other, so their order has no effect.
     */
    static void safedk_Notification$$JsonObjectMapper_clinit_f1c577d3fa37dfc052983cba99ab2bda() {
        COM_IMGUR_MOBILE_MODEL_LARYNX_IMAGE__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Image.class);
        COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Object.class);
        COM_IMGUR_MOBILE_MODEL_LARYNX_COMMENTDEFINITION__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(CommentDefinition.class);
        COM_IMGUR_MOBILE_MODEL_TEXTANNOTATION__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(TextAnnotation.class);
    }



    @Override
    public Notification parse(JsonParser jsonParser) throws IOException {
        // The instance is created before any token is checked, so any key missing from the JSON
        // keeps its Java default: 0 for id and updatedAt, null for every reference field.
        Notification instance = new Notification();
        // A fresh parser has no current token yet, so it is advanced once to reach the first
        // token. A parser that is already positioned on a value, as it is when an enclosing mapper
        // calls in, is left where it is.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
        }
        // Anything other than an opening brace, such as a JSON null, a number or an array, yields
        // null. skipChildren consumes the whole array or object, and does nothing on a scalar, so
        // the caller's parser stays lined up with the next token.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
            return null;
        }
        // On each pass, nextToken lands either on the next field name or on the closing brace. The
        // loop stops at the closing brace and leaves the parser on it, which is the position an
        // enclosing mapper expects after a nested parse.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            // The key must be read now, while the parser is on the FIELD_NAME token; the next call
            // moves it away.
            String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
            // Moves onto the value token, because parseField reads the value from the parser's
            // current position.
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
            // parseField sets at most one field for this key and ignores any key it does not know.
            parseField(instance, fieldName, jsonParser);
            // skipChildren consumes a value that parseField left unread. For example, in
            // {"extra":{"a":1},"id":5} the unknown "extra" is skipped past {"a":1}, so the next
            // nextToken yields "id". For scalars it does nothing. It also does nothing for nested
            // objects already read by a mapper, since those leave the parser on their closing
            // token.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
        }
        // An empty object {} still returns a non-null instance, with every field at its default.
        return instance;
    }



    @Override
    public void parseField(Notification instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Matching is exact and case-sensitive, using the snake_case names from the class's
        // LOWER_CASE_WITH_UNDERSCORES policy. A key that appears twice keeps the later value.
        if ("action".equals(fieldName)) {
            // Stores the raw text unchanged; the parent-id rewrite in getAction happens only when
            // the value is read. A JSON null gives the null default that is passed in.
            instance.action = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, (String) null);
        } else if ("annotations".equals(fieldName)) {
            // The nested mapper starts from the value token that parse has just moved onto. The
            // untyped result is cast to the field's type.
            instance.annotations = (TextAnnotation) safedk_JsonMapper_parse_643efa28fd4094cfa9255fa43c0b4784(COM_IMGUR_MOBILE_MODEL_TEXTANNOTATION__JSONOBJECTMAPPER, jsonParser);
        } else if ("comment_definition".equals(fieldName)) {
            // Uses the parse wrapper whose disabled-library placeholder is an empty
            // CommentDefinition.
            instance.commentDefinition = (CommentDefinition) safedk_JsonMapper_parse_10b23633d9f737904fe7d4bcf7a0ac80(COM_IMGUR_MOBILE_MODEL_LARYNX_COMMENTDEFINITION__JSONOBJECTMAPPER, jsonParser);
        } else if ("id".equals(fieldName)) {
            // getValueAsInt returns Jackson's default of 0 when the value cannot be read as a
            // number, for example a JSON null.
            instance.id = safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser);
        } else if ("image".equals(fieldName)) {
            // Same pattern as annotations, using the Image mapper fetched at class initialization.
            instance.image = (Image) safedk_JsonMapper_parse_46d3475b73d7b7b08f5a9648a35f6087(COM_IMGUR_MOBILE_MODEL_LARYNX_IMAGE__JSONOBJECTMAPPER, jsonParser);
        } else if ("post_definition".equals(fieldName)) {
            // Goes through the shared Object mapper, so the value is stored untyped as whatever
            // that mapper produces for the JSON it meets.
            instance.postDefinition = safedk_JsonMapper_parse_7549a2b421b1f93b6dcfcbb0190ba75d(COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER, jsonParser);
        } else if ("state".equals(fieldName)) {
            // Like action, a JSON null becomes null here, and serialize then leaves the key out.
            instance.state = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, (String) null);
        } else if ("text".equals(fieldName)) {
            instance.text = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, (String) null);
        } else if ("trophy_definition".equals(fieldName)) {
            // Shares the Object mapper and parse wrapper with post_definition.
            instance.trophyDefinition = safedk_JsonMapper_parse_7549a2b421b1f93b6dcfcbb0190ba75d(COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER, jsonParser);
        } else if ("type".equals(fieldName)) {
            instance.type = safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, (String) null);
        } else if ("updated_at".equals(fieldName)) {
            // Read as a long, so values outside the int range are kept in full, unlike id.
            instance.updatedAt = safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser);
        }
    }



    @Override
    public void serialize(Notification instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // When false, the caller has already opened an object and only these key/value pairs are
        // added to it.
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
        }
        // Writes getAction(), not the raw field, so the output can differ from what was parsed.
        // For example, with commentDefinition id 15, parentId 3 and action "c/15", the output is
        // "action":"c/3", and parsing that output stores "c/3".
        if (instance.getAction() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "action", instance.getAction());
        }
        // Each null reference is left out entirely rather than written as null. Parsing such
        // output leaves the field at its default of null again.
        if (instance.annotations != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "annotations");
            // Passing true makes the nested mapper write its own braces, so the value becomes a
            // complete object under the key just written.
            safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_MODEL_TEXTANNOTATION__JSONOBJECTMAPPER, instance.annotations, jsonGenerator, true);
        }
        if (instance.commentDefinition != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "comment_definition");
            safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_MODEL_LARYNX_COMMENTDEFINITION__JSONOBJECTMAPPER, instance.commentDefinition, jsonGenerator, true);
        }
        // id and updated_at are primitives and are always written, even when they hold 0.
        safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "id", instance.id);
        if (instance.image != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "image");
            safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_MODEL_LARYNX_IMAGE__JSONOBJECTMAPPER, instance.image, jsonGenerator, true);
        }
        if (instance.postDefinition != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "post_definition");
            // The Object mapper writes whatever runtime type postDefinition holds.
            safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER, instance.postDefinition, jsonGenerator, true);
        }
        if (instance.state != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "state", instance.state);
        }
        if (instance.text != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "text", instance.text);
        }
        if (instance.trophyDefinition != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "trophy_definition");
            safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER, instance.trophyDefinition, jsonGenerator, true);
        }
        if (instance.type != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "type", instance.type);
        }
        // Uses the long overload so that updatedAt is not narrowed.
        safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "updated_at", instance.updatedAt);
        // Closes only the object that this call opened at the start.
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
        }
    }

    /**
     * Forwards to writeEndObject only while Jackson is reported enabled; otherwise nothing is
     * written.
     */
    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
                jsonGenerator.writeEndObject();
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            }
        } catch (Throwable throwable) {
            // rethrow$ lets a checked exception from the generator, such as an IOException, leave
            // this method unwrapped even though no checked exception is declared. serialize's
            // throws IOException is what callers see.
            throw rethrow$(throwable);
        }
    }

    /**
     * Writes only the key; the caller then hands the value to a nested mapper.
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
     * int overload, used only for id.
     */
    public static void safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(JsonGenerator jsonGenerator, String fieldName, int value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
            if (DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
                jsonGenerator.writeNumberField(fieldName, value);
                StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
            }
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * long overload, used only for updated_at; it differs from the one above only in the value
     * type.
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
     * Opens the object only when Jackson is enabled; serialize pairs each call with writeEndObject
     * under the same flag.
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
     * Always receives a non-null value, because serialize tests each string for null before
     * calling.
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
     * While LoganSquare is disabled, this returns DexBridge.generateEmptyObject for
     * CommentDefinition instead of parsing, and the parser is not advanced.
     */
    public static Object safedk_JsonMapper_parse_10b23633d9f737904fe7d4bcf7a0ac80(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (CommentDefinition) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/larynx/CommentDefinition;");
            }
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object result = jsonMapper.parse(jsonParser);
            StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return result;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Same as the CommentDefinition wrapper, except that the placeholder is built for Image.
     */
    public static Object safedk_JsonMapper_parse_46d3475b73d7b7b08f5a9648a35f6087(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (Image) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/larynx/Image;");
            }
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object result = jsonMapper.parse(jsonParser);
            StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return result;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Same pattern, with a TextAnnotation placeholder while LoganSquare is disabled.
     */
    public static Object safedk_JsonMapper_parse_643efa28fd4094cfa9255fa43c0b4784(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (TextAnnotation) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/TextAnnotation;");
            }
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object result = jsonMapper.parse(jsonParser);
            StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return result;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Used for both untyped fields; its placeholder is built for plain Object.
     */
    public static Object safedk_JsonMapper_parse_7549a2b421b1f93b6dcfcbb0190ba75d(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return DexBridge.generateEmptyObject("Ljava/lang/Object;");
            }
            StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object result = jsonMapper.parse(jsonParser);
            StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return result;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * A single wrapper serves all four nested mappers; the raw JsonMapper type lets it accept any
     * value object.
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
     * Returns the key of the FIELD_NAME token that the parser is currently on.
     */
    public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            String result = jsonParser.getCurrentName();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            return result;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Unlike most wrappers here, this one has no catch block, since getCurrentToken declares no
     * checked exception.
     */
    public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
        Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken result = jsonParser.getCurrentToken();
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        return result;
    }

    /**
     * Returns 0 while Jackson is disabled, the same value the real call gives for an unreadable
     * number.
     */
    public static int safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return 0;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            int result = jsonParser.getValueAsInt();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            return result;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Returns 0 while disabled, which leaves updatedAt at its default.
     */
    public static long safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return 0;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
            long result = jsonParser.getValueAsLong();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
            return result;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Passes defaultValue straight through; parseField always passes null, so absent text stays
     * null.
     */
    public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser jsonParser, String defaultValue) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            String result = jsonParser.getValueAsString(defaultValue);
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            return result;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Jackson returns null here once the input is exhausted.
     */
    public static com.fasterxml.jackson.core.JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (com.fasterxml.jackson.core.JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            com.fasterxml.jackson.core.JsonToken result = jsonParser.nextToken();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return result;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Jackson returns the same parser instance; parse ignores the result. While disabled, it
     * returns null and skips nothing.
     */
    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return null;
            }
            StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            JsonParser result = jsonParser.skipChildren();
            StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            return result;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * No catch block, because mapperFor declares no checked exception. The raw return type lets
     * the static initializer assign the result to each typed field.
     */
    public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class type) {
        Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            return null;
        }
        StartTimeStats.getInstance().startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        JsonMapper result = LoganSquare.mapperFor(type);
        StartTimeStats.getInstance().stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        return result;
    }

    /**
     * The token constant is fetched through a wrapper on every loop pass. parse compares it by
     * identity, which works because JsonToken is an enum.
     */
    public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.END_OBJECT;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    /**
     * Fetched once per parse call and compared by identity with the parser's current token.
     */
    public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats.getInstance().startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.START_OBJECT;
        StartTimeStats.getInstance().stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is rethrown unchanged.
        // The method never returns normally; the RuntimeException return type only lets callers
        // write throw rethrow$(...).
        throw (T) thrown;
    }

}
