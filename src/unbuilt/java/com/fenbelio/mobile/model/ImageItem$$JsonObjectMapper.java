/*
 * Converts ImageItem objects to and from JSON through LoganSquare's JsonMapper contract, reading
 * tokens with a Jackson JsonParser and writing them with a JsonGenerator. parse walks one JSON
 * object key by key and hands each value to parseField, which matches the key and stores the
 * converted value on the instance; serialize writes the same keys back in the same order. Every
 * Jackson and LoganSquare call goes through a static helper that logs it, checks
 * DexBridge.isSDKEnabled for that library's package and times the real call with StartTimeStats,
 * falling back to a fixed value or a no-op when the package is disabled. The nested Processing and
 * TextAnnotation mappers are static state, filled once by the class initializer and shared by
 * every use of this class.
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

/**
 * Has no instance fields; the only state it keeps is the two static nested mappers below, so parse
 * and serialize depend on nothing but their arguments and those two fields.
 */
public final class ImageItem$$JsonObjectMapper extends JsonMapper<ImageItem> {
    /**
     * Mapper for the "processing" value, looked up through LoganSquare.mapperFor when the class
     * initializes, and left null if the LoganSquare package is disabled at that moment. This
     * initializer appears before the static block in the text, so it runs first and the block's
     * assignment is the one that remains.
     */
    private static JsonMapper<Processing> COM_IMGUR_MOBILE_MODEL_PROCESSING__JSONOBJECTMAPPER = null;
    /**
     * Same lifecycle as the processing mapper above; used for the "text_annotations" value in both
     * directions.
     */
    private static JsonMapper<TextAnnotation> COM_IMGUR_MOBILE_MODEL_TEXTANNOTATION__JSONOBJECTMAPPER = null;

    /**
     * Returns a new ImageItem filled from one JSON object, or null when the value at the cursor is
     * not an object. On return the parser sits on the object's END_OBJECT, so a caller that is
     * itself walking an enclosing object can simply advance to its next key.
     */
    public ImageItem parse(JsonParser jsonParser) throws IOException {
        // Created before any token is checked, but discarded when the input turns out not to be an
        // object.
        ImageItem instance = new ImageItem();
        // A parser that has read nothing yet has no current token, so it is advanced once. A
        // parser that a caller has already positioned on the value, such as at the START_OBJECT of
        // a nested value, is left where it is, which lets the same method serve both top-level and
        // nested parsing.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
        }
        // Identity comparison with != works because enum constants are single instances. Any other
        // token, such as a JSON null, an array or a scalar, leads to a null result.
        if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
            // For an array this moves past its contents to the matching END_ARRAY, so the caller's
            // parser ends up after the rejected value; for a scalar or null token it does nothing.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
            return null;
        }
        // Each pass advances to the next FIELD_NAME, and the loop stops at the object's closing
        // brace. Trace for {"id":"a1","width":640,"extra":{"k":1}}: name "id", advance to "a1",
        // setId("a1"); name "width", advance to 640, setWidth(640); name "extra", advance to
        // START_OBJECT, no branch matches, skipChildren jumps to its END_OBJECT; the next token is
        // the outer END_OBJECT and the loop ends.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
            // The key is read while the cursor is still on the FIELD_NAME token; after the
            // following advance the cursor sits on the value, which is where parseField expects
            // it.
            String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
            safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
            parseField(instance, fieldName, jsonParser);
            // Needed for keys that parseField ignores when their values are objects or arrays:
            // without it the next loop step would read their inner keys as if they belonged to
            // ImageItem. After a matched nested object the cursor is already on that object's
            // END_OBJECT, and on scalars the call does nothing.
            safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
        }
        // Keys missing from the input leave the matching fields at whatever new ImageItem() gave
        // them.
        return instance;
    }

    /**
     * Expects the parser on the value token of fieldName. Unknown keys fall through every branch
     * and change nothing. A key repeated in the input is applied each time, so the last occurrence
     * wins. The literal is on the left of equals, so a null fieldName matches nothing instead of
     * throwing.
     */
    public void parseField(ImageItem instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("account_url".equals(fieldName)) {
            // String keys pass null as the default, so a JSON null, or an object or array value,
            // stores null. Numbers and booleans are turned into their text, for example 42 becomes
            // "42".
            instance.setAccountUrl(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("animated".equals(fieldName)) {
            // getValueAsBoolean maps true and false directly, a non-zero integer to true, and a
            // null or unconvertible value to false.
            instance.setAnimated(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
        } else if ("datetime".equals(fieldName)) {
            // Read as a 64-bit value; a numeric string such as "123" is parsed, and a value that
            // cannot be converted gives 0.
            instance.setDatetime(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
        } else if ("deletehash".equals(fieldName)) {
            instance.setDeletehash(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("description".equals(fieldName)) {
            instance.setDescription(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("favorite".equals(fieldName)) {
            instance.setFavorite(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
        } else if ("gifv".equals(fieldName)) {
            instance.setGifv(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("height".equals(fieldName)) {
            // Integer coercion truncates a floating value, so 480.7 becomes 480; a null or
            // unparseable value gives 0.
            instance.setHeight(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
        } else if ("id".equals(fieldName)) {
            instance.setId(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("has_sound".equals(fieldName)) {
            // Unlike the other keys, "has_sound" is assigned directly to the isAudioEnabled field
            // instead of through a setter, and the JSON name differs from the field name.
            // serialize reads it back through isAudioEnabled().
            instance.isAudioEnabled = safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser);
        } else if ("link".equals(fieldName)) {
            instance.setLink(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("mp4".equals(fieldName)) {
            instance.setMp4(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("mp4_size".equals(fieldName)) {
            // mp4_size and size are both read as long, like datetime.
            instance.setMp4Size(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
        } else if ("nsfw".equals(fieldName)) {
            instance.setNsfw(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
        } else if ("processing".equals(fieldName)) {
            // The parser is on the value's first token here, so the nested mapper's parse skips
            // its initial advance and consumes up to the matching END_OBJECT. What is stored is
            // whatever that mapper returns. With LoganSquare disabled, the helper returns before
            // touching the mapper, so a null mapper field is never dereferenced.
            instance.setProcessingStatus((Processing) safedk_JsonMapper_parse_9e5a1d33729329f4e8a9ac4776bf8f2f(COM_IMGUR_MOBILE_MODEL_PROCESSING__JSONOBJECTMAPPER, jsonParser));
        } else if ("size".equals(fieldName)) {
            instance.setSize(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
        } else if ("text_annotations".equals(fieldName)) {
            // The value is parsed as a single TextAnnotation object through its own mapper, with
            // the same cursor handling as "processing".
            instance.setTextAnnotations((TextAnnotation) safedk_JsonMapper_parse_643efa28fd4094cfa9255fa43c0b4784(COM_IMGUR_MOBILE_MODEL_TEXTANNOTATION__JSONOBJECTMAPPER, jsonParser));
        } else if ("title".equals(fieldName)) {
            instance.setTitle(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
        } else if ("width".equals(fieldName)) {
            instance.setWidth(safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(jsonParser));
        }
    }

    /**
     * With writeStartAndEnd false only the key/value pairs are written, so a caller can place them
     * inside an object that it has opened and will close itself. String and nested-object keys are
     * skipped when null, while booleans and numbers are always written. For example, an item with
     * only id "a1" set and every primitive at zero yields "animated":false,"datetime":0, then
     * "favorite", "height", "id":"a1" and onward through "width":0, with no "title" key.
     */
    public void serialize(ImageItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
        }
        // The null check keeps the key out entirely instead of writing a JSON null. On reading, a
        // missing key leaves the field untouched, whereas an explicit null would have stored null.
        if (object.getAccountUrl() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "account_url", object.getAccountUrl());
        }
        // Primitive-valued keys have no null check, so they appear in every output even when zero
        // or false.
        safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "animated", object.isAnimated());
        // The long overload of writeNumberField carries datetime, mp4_size and size.
        safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "datetime", object.getDatetime());
        if (object.getDeletehash() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "deletehash", object.getDeletehash());
        }
        if (object.getDescription() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "description", object.getDescription());
        }
        safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "favorite", object.isFavorite());
        if (object.getGifv() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "gifv", object.getGifv());
        }
        // The int overload carries height and width.
        safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "height", object.getHeight());
        if (object.getId() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "id", object.getId());
        }
        // Written from isAudioEnabled() under the JSON name "has_sound", which matches the direct
        // field assignment in parseField.
        safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "has_sound", object.isAudioEnabled());
        if (object.getLink() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "link", object.getLink());
        }
        if (object.getMp4() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "mp4", object.getMp4());
        }
        safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "mp4_size", object.getMp4Size());
        safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "nsfw", object.getNsfw());
        if (object.getProcessingStatus() != null) {
            // The key is written on its own, and the nested mapper then writes the value with
            // writeStartAndEnd true so that it supplies its own braces, giving "processing":{...}.
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "processing");
            safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_MODEL_PROCESSING__JSONOBJECTMAPPER, object.getProcessingStatus(), jsonGenerator, true);
        }
        safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "size", object.getSize());
        if (object.getTextAnnotations() != null) {
            safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "text_annotations");
            // Same pattern as "processing": the key first, then a full object from the
            // TextAnnotation mapper.
            safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(COM_IMGUR_MOBILE_MODEL_TEXTANNOTATION__JSONOBJECTMAPPER, object.getTextAnnotations(), jsonGenerator, true);
        }
        if (object.getTitle() != null) {
            safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "title", object.getTitle());
        }
        safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(jsonGenerator, "width", object.getWidth());
        // Closes only the object opened at the top of this method; with writeStartAndEnd false the
        // caller owns both braces.
        if (writeStartAndEnd) {
            safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
        }
    }

    /**
     * Returns the token under the cursor without advancing. Unlike most helpers here it has no
     * try/catch. When the Jackson package is disabled it returns whatever
     * DexBridge.generateEmptyObject yields for the JsonToken descriptor.
     */
    public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
        Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken currentToken = jsonParser.getCurrentToken();
        instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
        return currentToken;
    }

    /**
     * Advances the parser and returns the new token. A Jackson IOException passes through rethrow$
     * and reaches callers of parse unchanged, even though this signature declares no exception.
     */
    public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            JsonToken nextToken = jsonParser.nextToken();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
            return nextToken;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Returns null instead of the parser when Jackson is disabled. parse ignores the return value,
     * so only the cursor movement matters to it.
     */
    public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return null;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            JsonParser skipChildren = jsonParser.skipChildren();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
            return skipChildren;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Supplies the START_OBJECT constant that parse compares against.
     */
    public static JsonToken safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.START_OBJECT;
        instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    /**
     * Valid for parse's use because it is called while the cursor is on a FIELD_NAME token, where
     * it returns that key.
     */
    public static String safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            String currentName = jsonParser.getCurrentName();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentName()Ljava/lang/String;");
            return currentName;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Forwards defaultValue to Jackson unchanged; every caller in parseField passes null.
     */
    public static String safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(JsonParser jsonParser, String defaultValue) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            String valueAsString = jsonParser.getValueAsString(defaultValue);
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsString(Ljava/lang/String;)Ljava/lang/String;");
            return valueAsString;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Returns false without reading when Jackson is disabled, so every boolean key comes out false
     * in that case.
     */
    public static boolean safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return false;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
            boolean valueAsBoolean = jsonParser.getValueAsBoolean();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsBoolean()Z");
            return valueAsBoolean;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Returns 0 without reading when Jackson is disabled.
     */
    public static long safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return 0;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
            long valueAsLong = jsonParser.getValueAsLong();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
            return valueAsLong;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Returns 0 without reading when Jackson is disabled, so height and width stay 0.
     */
    public static int safedk_JsonParser_getValueAsInt_97548179f93d556c49a205f4d47eae64(JsonParser jsonParser) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return 0;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            int valueAsInt = jsonParser.getValueAsInt();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsInt()I");
            return valueAsInt;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Opens a JSON object; writes nothing when Jackson is disabled.
     */
    public static void safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
            jsonGenerator.writeStartObject();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartObject()V");
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Writes the key and the string value in one step; the generator escapes the value as JSON
     * requires.
     */
    public static void safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(JsonGenerator jsonGenerator, String fieldName, String value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
            jsonGenerator.writeStringField(fieldName, value);
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStringField(Ljava/lang/String;Ljava/lang/String;)V");
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(JsonGenerator jsonGenerator, String fieldName, boolean value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
            jsonGenerator.writeBooleanField(fieldName, value);
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeBooleanField(Ljava/lang/String;Z)V");
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Long overload; the int overload below is a separate helper because Jackson's
     * writeNumberField has distinct int and long forms.
     */
    public static void safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(JsonGenerator jsonGenerator, String fieldName, long value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
            jsonGenerator.writeNumberField(fieldName, value);
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;J)V");
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Int overload, used for height and width.
     */
    public static void safedk_JsonGenerator_writeNumberField_58fca58bbcb27550b281f7054fa98e44(JsonGenerator jsonGenerator, String fieldName, int value) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
            jsonGenerator.writeNumberField(fieldName, value);
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeNumberField(Ljava/lang/String;I)V");
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Writes a key with no value, leaving the generator waiting for one; the nested serialize call
     * that follows must supply it.
     */
    public static void safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(JsonGenerator jsonGenerator, String fieldName) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
            jsonGenerator.writeFieldName(fieldName);
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeFieldName(Ljava/lang/String;)V");
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Used for the "processing" value. It returns Object because JsonMapper is used raw, so the
     * caller casts the result to Processing.
     */
    public static Object safedk_JsonMapper_parse_9e5a1d33729329f4e8a9ac4776bf8f2f(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (Processing) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/Processing;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object parse = jsonMapper.parse(jsonParser);
            instance.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return parse;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Same shape as the processing wrapper, used for "text_annotations" and cast to TextAnnotation
     * by the caller.
     */
    public static Object safedk_JsonMapper_parse_643efa28fd4094cfa9255fa43c0b4784(JsonMapper jsonMapper, JsonParser jsonParser) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return (TextAnnotation) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/TextAnnotation;");
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            Object parse = jsonMapper.parse(jsonParser);
            instance.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
            return parse;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * One serialize wrapper serves both nested mappers, since the raw JsonMapper accepts any
     * Object.
     */
    public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper jsonMapper, Object object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
        try {
            Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
            jsonMapper.serialize(object, jsonGenerator, writeStartAndEnd);
            instance.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Closes the object opened by the start-object helper; writes nothing when Jackson is
     * disabled.
     */
    public static void safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(JsonGenerator jsonGenerator) {
        try {
            Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
            jsonGenerator.writeEndObject();
            instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndObject()V");
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Supplies the END_OBJECT constant that stops the field loop in parse.
     */
    public static JsonToken safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058() {
        Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
            return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        JsonToken jsonToken = JsonToken.END_OBJECT;
        instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_OBJECT:Lcom/fasterxml/jackson/core/JsonToken;");
        return jsonToken;
    }

    /**
     * Resolves both nested mappers once. It is called only from the static block, and only when
     * LoganSquare is enabled at that moment.
     */
    static void safedk_ImageItem$$JsonObjectMapper_clinit_e97b2e5704fa0c656c29828d4fd5f0f1() {
        COM_IMGUR_MOBILE_MODEL_PROCESSING__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Processing.class);
        COM_IMGUR_MOBILE_MODEL_TEXTANNOTATION__JSONOBJECTMAPPER = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(TextAnnotation.class);
    }

    /**
     * Looks up the registered mapper for a class and returns null when LoganSquare is disabled.
     * Like the token-constant helpers, it has no try/catch.
     */
    public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class type) {
        Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        JsonMapper mapperFor = LoganSquare.mapperFor(type);
        instance.stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
        return mapperFor;
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased to Throwable at run time, so it never fails and the original
        // exception, checked or not, is thrown as it is. At the call sites T is inferred as
        // RuntimeException, which is why the helpers need no throws clause. The declared return
        // value is never produced; it lets callers write "throw rethrow$(...)" so the compiler
        // sees that the catch block ends there.
        throw (T) thrown;
    }

    static {
        // Runs once, when the JVM first initializes this class, before any parse or serialize call
        // can reach the nested mappers.
        Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/ImageItem$$JsonObjectMapper;-><clinit>()V");
        // If LoganSquare is disabled at this point, both nested mapper fields stay null for the
        // life of the class, because the check is never repeated.
        if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/model/ImageItem$$JsonObjectMapper;-><clinit>()V");
            safedk_ImageItem$$JsonObjectMapper_clinit_e97b2e5704fa0c656c29828d4fd5f0f1();
            instance.stopMeasure("Lcom/fenbelio/mobile/model/ImageItem$$JsonObjectMapper;-><clinit>()V");
        }
    }
}
