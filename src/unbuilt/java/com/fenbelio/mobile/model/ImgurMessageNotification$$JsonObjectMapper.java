/*
 * Reads and writes message notifications as JSON through Jackson's streaming parser and generator
 * for LoganSquare. Only "content" is handled here, via the ConversationMessage mapper; all other
 * field names fall through to the base notification mapper, so inherited fields land on the same
 * instance. parse and serialize forward to the static _parse and _serialize, which other mappers
 * can reuse.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ImgurMessageNotification$$JsonObjectMapper extends JsonMapper<ImgurMessageNotification> {

  public ImgurMessageNotification parse(JsonParser jsonParser) throws IOException {
    return _parse(jsonParser);
  }

  public static ImgurMessageNotification _parse(JsonParser jsonParser) throws IOException {
    ImgurMessageNotification instance = new ImgurMessageNotification();
    // A parser not yet started has no current token, so it is advanced once to the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads the name, moves to the value and dispatches it. skipChildren then steps past
    // any object or array left unconsumed, and the loop stops at the closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  public static void parseField(ImgurMessageNotification instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      instance.setContent(ConversationMessage$$JsonObjectMapper._parse(jsonParser));
    } else {
      ImgurNotification$$JsonObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(ImgurMessageNotification object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jsonGenerator, writeStartAndEnd);
  }

  public static void _serialize(ImgurMessageNotification object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null content writes no "content" key at all, rather than a JSON null.
    if (object.getContent() != null) {
      jsonGenerator.writeFieldName("content");
      ConversationMessage$$JsonObjectMapper._serialize(object.getContent(), jsonGenerator, true);
    }

    ImgurNotification$$JsonObjectMapper._serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
