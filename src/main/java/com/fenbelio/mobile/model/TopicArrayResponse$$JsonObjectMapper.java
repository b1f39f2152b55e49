/*
 * Reads and writes TopicArrayResponse as LoganSquare JSON with one key, data, an array of Topic
 * objects handled by Topic's mapper. parse walks the object's keys, hands each key to parseField
 * and skips whatever value is left unread, so other keys are ignored. parseField can call the
 * package-private setData because it shares the class's package.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fenbelio.mobile.common.model.Topic;

import java.io.IOException;
import java.util.ArrayList;

public final class TopicArrayResponse$$JsonObjectMapper extends JsonMapper<TopicArrayResponse> {
  private static final JsonMapper<Topic> TOPIC_MAPPER = LoganSquare.mapperFor(Topic.class);

  @Override
  public TopicArrayResponse parse(JsonParser jsonParser) throws IOException {
    TopicArrayResponse instance = new TopicArrayResponse();
    // Advances a fresh parser to its first token, so both top-level and nested calls start on the
    // opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Input that is not an object gives null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TopicArrayResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Topic> collection1 = new ArrayList<Topic>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(TOPIC_MAPPER.parse(jsonParser));
        }
        // The topics are gathered in a list first, because the count is known only at the closing
        // bracket. For example, two topic objects give an array of length 2, and an empty array
        // gives an empty one.
        instance.setData(collection1.toArray(new Topic[collection1.size()]));
      } else {
        // A value that isn't an array, such as JSON null, leaves data null.
        instance.setData(null);
      }
    }
  }

  @Override
  public void serialize(TopicArrayResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    Topic[] lsarray = object.getData();
    // A null array writes no data key, and null entries inside it are skipped.
    if (lsarray != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (Topic lsarrayItem : lsarray) {
        if (lsarrayItem != null) {
          TOPIC_MAPPER.serialize(lsarrayItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
