/*
 * Converts GalleryComment objects to and from JSON through LoganSquare's JsonMapper contract,
 * using Jackson's streaming parser and generator. parse walks one JSON object token by token and
 * hands each value to parseField, which sets the matching property and descends into the
 * "children" array through the shared galleryCommentMapper. serialize writes the same keys back
 * and descends into children the same way. Each library call goes through a static wrapper that
 * logs it, checks DexBridge.isSDKEnabled for that library's key, and then either times the real
 * call with StartTimeStats or returns a fallback value. galleryCommentMapper is set once, in the
 * static initializer, and both directions read it for nested comments.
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
 * Maps one comment and, recursively, its replies. A reply is a GalleryComment of the same shape
 * nested under "children".
 */
public final class GalleryComment$$JsonObjectMapper extends JsonMapper<GalleryComment> {
  /**
   * Mapper used for every nested child in parse and serialize. It is shared by all instances,
   * written only by the static initializer, and remains null if that initializer skips resolution
   * or mapperFor returns null.
   */
  private static JsonMapper<GalleryComment> galleryCommentMapper = null;

  // The nested comment mapper is only resolved while LoganSquare is enabled.
  static {
    // The log line runs on every class load, before the enabled check, so the load is recorded
    // even when resolution is skipped.
    Logger.d("LoganSquare|SafeDK: Execution> Lcom/fenbelio/mobile/model/GalleryComment$$JsonObjectMapper;-><clinit>()V");
    if (DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
      // Times only the mapper lookup. startMeasure is keyed by the library name and the
      // initializer signature, and stopMeasure takes the same signature to close that measurement.
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.bluelinelabs.logansquare", "Lcom/fenbelio/mobile/model/GalleryComment$$JsonObjectMapper;-><clinit>()V");
      safedk_GalleryComment$$JsonObjectMapper_clinit_e4fd47a381d7471f6b308aa96f34c3c1();
      instance.stopMeasure("Lcom/fenbelio/mobile/model/GalleryComment$$JsonObjectMapper;-><clinit>()V");
    }
  }

  /**
   * Resolves the nested mapper through the mapperFor wrapper. That wrapper returns null when
   * LoganSquare is disabled at that moment.
   */
  static void safedk_GalleryComment$$JsonObjectMapper_clinit_e4fd47a381d7471f6b308aa96f34c3c1() {
    galleryCommentMapper = safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(GalleryComment.class);
  }

  /**
   * Returns a filled GalleryComment, or null when the current value is not a JSON object. On
   * return the parser sits on that value's last token, so a caller looping over an array can call
   * nextToken to reach the next element.
   */
  @Override
  public GalleryComment parse(JsonParser jsonParser) throws IOException {
    // The object is created before the shape check and is discarded if the value turns out not to
    // be an object.
    GalleryComment object = new GalleryComment();
    // A null current token means nothing has been read yet, as with a freshly created parser, so
    // one step puts it on the first token. A nested call from the children loop arrives already on
    // START_OBJECT and skips this step.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == null) {
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
    }
    // Any other start, such as an array, a scalar or JSON null, is rejected. skipChildren consumes
    // a whole array so the caller stays aligned; for input [1,2] the parser ends on the closing
    // bracket and null is returned.
    if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) != safedk_getSField_JsonToken_START_OBJECT_a73aeb17d2a64790d5077cdb4abdf5c4()) {
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
      return null;
    }
    // Each pass moves onto a FIELD_NAME token. The END_OBJECT that stops the loop is the one
    // matching the opening brace, because nested values are fully consumed inside the loop.
    while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_OBJECT_69f0e91c5de74e8ba0fde59de5372058()) {
      // The name must be read while the parser is still on the FIELD_NAME token; after the next
      // step the current token is the value.
      String fieldName = safedk_JsonParser_getCurrentName_99a2ae18df4336cf445bbbe95d82556c(jsonParser);
      // Advances onto the value so parseField sees the value token, not the key.
      safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser);
      parseField(object, fieldName, jsonParser);
      // If parseField left the parser on a START_OBJECT or START_ARRAY, this skips to the matching
      // end. That happens for an unknown key holding an object, or for "children" holding an
      // object. Without it, the next nextToken would land inside that value. On scalars, and on
      // the END_ARRAY left by the children loop, Jackson's skipChildren does nothing.
      safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(jsonParser);
    }
    return object;
  }

  /**
   * Dispatches on the exact, case-sensitive key. Unknown keys fall through with no effect. A
   * repeated key simply calls the setter again, so the last occurrence wins. The parser is
   * expected to sit on the value token on entry.
   */
  @Override
  public void parseField(GalleryComment object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("album_cover".equals(fieldName)) {
      // getValueAsString with a null default yields null for JSON null, objects and arrays, and
      // the text form of scalars. For example, a numeric album_cover of 5 becomes "5".
      object.setAlbumCover(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    } else if ("author".equals(fieldName)) {
      object.setAuthor(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    } else if ("author_id".equals(fieldName)) {
      // getValueAsLong returns 0 when the value cannot be converted, so "author_id": null or a
      // missing key both leave 0 in practice.
      object.setAuthorId(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
    } else if ("children".equals(fieldName)) {
      // Only a JSON array is read as a list; any other value clears children.
      if (safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(jsonParser) == safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b()) {
        // A fresh list each time, so an empty array [] yields an empty list rather than null.
        ArrayList<GalleryComment> arrayListChildren = new ArrayList<GalleryComment>();
        // Each nextToken moves onto the next element's first token. The nested parse consumes that
        // element up to its closing brace, so the following step reaches either the next element
        // or END_ARRAY. For [{...},{...}] the loop adds two entries.
        while (safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(jsonParser) != safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd()) {
          // The wrapper returns Object, so the result is cast. Whatever the nested mapper returns
          // is added, including null.
          arrayListChildren.add((GalleryComment) safedk_JsonMapper_parse_9fdf51fd79be3d886960dad9f016c071(galleryCommentMapper, jsonParser));
        }
        object.setChildren(arrayListChildren);
      } else {
        // A non-array value such as null or an object sets children to null. For an object,
        // parse's skipChildren then skips its contents.
        object.setChildren(null);
      }
    } else if ("comment".equals(fieldName)) {
      object.setComment(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    } else if ("datetime".equals(fieldName)) {
      // datetime is read as a long number, with the same 0 fallback as the other numeric keys.
      object.setDatetime(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
    } else if ("deleted".equals(fieldName)) {
      // getValueAsBoolean yields false for values it cannot convert. Jackson treats a nonzero
      // integer as true, so 1 becomes true.
      object.setDeleted(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
    } else if ("downs".equals(fieldName)) {
      object.setDowns(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
    } else if ("id".equals(fieldName)) {
      object.setId(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    } else if ("on_album".equals(fieldName)) {
      object.setOnAlbum(safedk_JsonParser_getValueAsBoolean_2df5f9b55a514802b914beaf04fe5dfc(jsonParser));
    } else if ("parent_id".equals(fieldName)) {
      object.setParentId(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
    } else if ("points".equals(fieldName)) {
      object.setPoints(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
    } else if ("image_id".equals(fieldName)) {
      // The JSON key "image_id" feeds the postId property; serialize writes postId back under the
      // same key, so the pair round-trips.
      object.setPostId(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    } else if ("ups".equals(fieldName)) {
      object.setUps(safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(jsonParser));
    } else if ("vote".equals(fieldName)) {
      // vote is kept as a string. JSON null gives null here, and serialize then omits the key.
      object.setVote(safedk_JsonParser_getValueAsString_efb7de3c4d8419a682c3c255a2f5d019(jsonParser, null));
    }
  }

  /**
   * Passing false for writeStartAndEnd writes only the fields, so a caller can place them inside
   * an object it opened itself. Keys come out in a fixed order regardless of how they were read.
   */
  @Override
  public void serialize(GalleryComment object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeStartObject_97a9febde88c24365f5401dab7c5fa9a(jsonGenerator);
    }

    // Null strings are left out entirely rather than written as JSON null; parsing that output
    // leaves the property at whatever GalleryComment starts with.
    if (object.getAlbumCover() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "album_cover", object.getAlbumCover());
    }

    if (object.getAuthor() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "author", object.getAuthor());
    }

    // Long and boolean properties are written unconditionally. A comment with authorId 0 produces
    // "author_id":0.
    safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "author_id", object.getAuthorId());

    List<GalleryComment> list = object.getChildren();
    // A null list omits the "children" key, while an empty list writes "children":[]. These are
    // the two shapes parseField turns back into null and an empty list.
    if (list != null) {
      safedk_JsonGenerator_writeFieldName_9167c93e171c361430ab5204ac578f15(jsonGenerator, "children");
      safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(jsonGenerator);
      for (GalleryComment listItem : list) {
        // Null entries are dropped, so a list of [a, null, b] is written as an array of two
        // objects.
        if (listItem != null) {
          // true makes each child write its own braces, since inside an array every element must
          // be a complete object.
          safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(galleryCommentMapper, listItem, jsonGenerator, true);
        }
      }
      safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(jsonGenerator);
    }

    if (object.getComment() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "comment", object.getComment());
    }

    safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "datetime", object.getDatetime());

    safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "deleted", object.isDeleted());

    safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "downs", object.getDowns());

    if (object.getId() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "id", object.getId());
    }

    safedk_JsonGenerator_writeBooleanField_51212774952af2f619dcf48f6c065fc6(jsonGenerator, "on_album", object.isOnAlbum());

    // parent_id is written even when it is 0, so a top-level comment still carries the key.
    safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "parent_id", object.getParentId());

    safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "points", object.getPoints());

    if (object.getPostId() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "image_id", object.getPostId());
    }

    safedk_JsonGenerator_writeNumberField_a9353c901894e864884b1ac808ed8266(jsonGenerator, "ups", object.getUps());

    if (object.getVote() != null) {
      safedk_JsonGenerator_writeStringField_26166c5cd75a3da9d33e169e267f4118(jsonGenerator, "vote", object.getVote());
    }

    // Closes the object only when this call opened it, keeping braces balanced for the
    // caller-supplied case.
    if (writeStartAndEnd) {
      safedk_JsonGenerator_writeEndObject_e546e41b83aa45f621a33e64be3220dc(jsonGenerator);
    }
  }

  /**
   * Writes a boolean field. When the Jackson key is disabled it returns without writing, so the
   * key is missing from the output. Any throwable from the call goes through rethrow unchanged.
   */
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
      throw rethrow(throwable);
    }
  }

  /**
   * Closes the children array. If the Jackson key is disabled while the array is being written,
   * the array is left unclosed in the output.
   */
  public static void safedk_JsonGenerator_writeEndArray_1367b624e1bdb8789061b8d00105e548(JsonGenerator jsonGenerator) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
      jsonGenerator.writeEndArray();
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeEndArray()V");
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Closes the object opened by writeStartObject. It is skipped when the Jackson key is disabled.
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
      throw rethrow(throwable);
    }
  }

  /**
   * Writes the "children" key on its own, because the array value that follows is written element
   * by element rather than as one field.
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
      throw rethrow(throwable);
    }
  }

  /**
   * Writes a long-valued field, used for the id, count and time properties. It is a no-op when
   * Jackson is disabled.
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
      throw rethrow(throwable);
    }
  }

  /**
   * Opens the children array after the field name has been written. It is skipped when Jackson is
   * disabled.
   */
  public static void safedk_JsonGenerator_writeStartArray_f70700d1180bbccae37b12f769e46dc8(JsonGenerator jsonGenerator) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
      jsonGenerator.writeStartArray();
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonGenerator;->writeStartArray()V");
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Opens the object when serialize was asked to write its own braces.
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
      throw rethrow(throwable);
    }
  }

  /**
   * Writes a key and string pair. Callers only pass non-null values.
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
      throw rethrow(throwable);
    }
  }

  /**
   * Parses one nested child with the given mapper. The raw JsonMapper type makes the result an
   * Object, which parseField casts. When LoganSquare is disabled the real parse is not run, so the
   * child's tokens are not consumed here, and DexBridge.generateEmptyObject's result is returned
   * instead.
   */
  public static Object safedk_JsonMapper_parse_9fdf51fd79be3d886960dad9f016c071(JsonMapper jsonMapper, JsonParser jsonParser) {
    try {
      Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
        return (GalleryComment) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/model/GalleryComment;");
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      Object obj = jsonMapper.parse(jsonParser);
      instance.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->parse(Lcom/fasterxml/jackson/core/JsonParser;)Ljava/lang/Object;");
      return obj;
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Serializes one nested child. When LoganSquare is disabled nothing is written for it, while the
   * surrounding array brackets still depend on the Jackson key.
   */
  public static void safedk_JsonMapper_serialize_85ac18d208a936f6f1d2764007878169(JsonMapper jsonMapper, Object obj, JsonGenerator jsonGenerator, boolean writeStartAndEnd) {
    try {
      Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
      if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
        return;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
      jsonMapper.serialize(obj, jsonGenerator, writeStartAndEnd);
      instance.stopMeasure("Lcom/bluelinelabs/logansquare/JsonMapper;->serialize(Ljava/lang/Object;Lcom/fasterxml/jackson/core/JsonGenerator;Z)V");
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Returns the field name for the current FIELD_NAME token. When Jackson is disabled the name
   * comes from DexBridge.generateEmptyObject instead of the parser.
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
      throw rethrow(throwable);
    }
  }

  /**
   * Unlike most wrappers here, this one has no try/catch, so anything thrown propagates directly.
   * Jackson's getCurrentToken declares no checked exception, so none is needed for compilation.
   */
  public static JsonToken safedk_JsonParser_getCurrentToken_448c4fc3ed59a609e26420c5eb95a5c5(JsonParser jsonParser) {
    Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken jsonToken = jsonParser.getCurrentToken();
    instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getCurrentToken()Lcom/fasterxml/jackson/core/JsonToken;");
    return jsonToken;
  }

  /**
   * Fallback false means that with Jackson disabled, deleted and on_album are set to false.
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
      throw rethrow(throwable);
    }
  }

  /**
   * Fallback 0 means that with Jackson disabled, every numeric property is set to 0.
   */
  public static long safedk_JsonParser_getValueAsLong_e0da53d5e5c4222dad8192ac4a46ca87(JsonParser jsonParser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return 0L;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
      long valueAsLong = jsonParser.getValueAsLong();
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->getValueAsLong()J");
      return valueAsLong;
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * The defaultValue argument reaches Jackson only on the enabled path; when Jackson is disabled
   * the result comes from DexBridge.generateEmptyObject and the argument is ignored.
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
      throw rethrow(throwable);
    }
  }

  /**
   * Advances the parser one token and returns it. parse and the children loop compare this result
   * with the token constants to decide when to stop.
   */
  public static JsonToken safedk_JsonParser_nextToken_cf2e8c1c04ed6eeef248f34e48f7cd2b(JsonParser jsonParser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      JsonToken jsonToken = jsonParser.nextToken();
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->nextToken()Lcom/fasterxml/jackson/core/JsonToken;");
      return jsonToken;
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Callers ignore the returned parser and rely only on the side effect of advancing to the
   * matching end token. The disabled fallback is null.
   */
  public static JsonParser safedk_JsonParser_skipChildren_1f603d9bd8877ae2125edf427a71fa63(JsonParser jsonParser) {
    try {
      Logger.d("FasterXMLJackson|SafeDK: Call> Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
        return null;
      }
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      JsonParser skippedParser = jsonParser.skipChildren();
      instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonParser;->skipChildren()Lcom/fasterxml/jackson/core/JsonParser;");
      return skippedParser;
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Looks up LoganSquare's mapper for a class. No try/catch is present, so a failure inside
   * mapperFor propagates out of the static initializer. Returning null when disabled is what
   * leaves galleryCommentMapper null.
   */
  public static JsonMapper safedk_LoganSquare_mapperFor_ae88e6443898f9cc58c444971508832a(Class cls) {
    Logger.d("LoganSquare|SafeDK: Call> Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
    if (!DexBridge.isSDKEnabled("com.bluelinelabs.logansquare")) {
      return null;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.bluelinelabs.logansquare", "Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
    JsonMapper jsonMapperMapperFor = LoganSquare.mapperFor(cls);
    instance.stopMeasure("Lcom/bluelinelabs/logansquare/LoganSquare;->mapperFor(Ljava/lang/Class;)Lcom/bluelinelabs/logansquare/JsonMapper;");
    return jsonMapperMapperFor;
  }

  /**
   * Supplies END_ARRAY for the children loop's stop test. JsonToken is an enum, so the identity
   * comparison there matches the real token.
   */
  public static JsonToken safedk_getSField_JsonToken_END_ARRAY_119ad8ecead3b5c7881b7bc45e5eb0cd() {
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken jsonToken = JsonToken.END_ARRAY;
    instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->END_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    return jsonToken;
  }

  /**
   * Supplies END_OBJECT for parse's field loop.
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
   * Supplies START_ARRAY, which parseField uses to tell an array value from null or an object.
   */
  public static JsonToken safedk_getSField_JsonToken_START_ARRAY_58f771ae47db3b573116a529d676564b() {
    Logger.d("FasterXMLJackson|SafeDK: SField> Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    if (!DexBridge.isSDKEnabled("com.fasterxml.jackson")) {
      return (JsonToken) DexBridge.generateEmptyObject("Lcom/fasterxml/jackson/core/JsonToken;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.fasterxml.jackson", "Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    JsonToken jsonToken = JsonToken.START_ARRAY;
    instance.stopMeasure("Lcom/fasterxml/jackson/core/JsonToken;->START_ARRAY:Lcom/fasterxml/jackson/core/JsonToken;");
    return jsonToken;
  }

  /**
   * Supplies START_OBJECT for parse's shape check on entry.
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

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Erasure turns the cast into a no-op, so the original throwable is thrown as is, with no
    // ClassCastException. At each call site T is inferred as RuntimeException, so no checked
    // exception has to be declared. The method always throws, and the RuntimeException return type
    // only lets callers write throw rethrow(t) to satisfy the compiler's return rules.
    throw (T) thrown;
  }
}
