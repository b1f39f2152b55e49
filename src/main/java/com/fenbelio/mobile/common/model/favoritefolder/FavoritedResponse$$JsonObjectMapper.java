/*
 * Maps FavoritedResponse to and from JSON with a single string key, "data", which is stored
 * through the model's package-private setter. parse steps through the object's fields and
 * parseField keeps only that key.
 */
package com.fenbelio.mobile.common.model.favoritefolder;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FavoritedResponse$$JsonObjectMapper extends JsonMapper<FavoritedResponse> {
  public FavoritedResponse parse(JsonParser jsonParser) throws IOException {
    FavoritedResponse instance = new FavoritedResponse();
    if (jsonParser.getCurrentToken() == null) {jsonParser.nextToken();}
    // Anything other than a JSON object, for example an array or a bare string, makes parse return
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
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

  public void parseField(FavoritedResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // getValueAsString(null) yields null for a JSON null, an object or an array, and the text
      // for other scalars, so a number 7 is stored as "7".
      instance.setData(jsonParser.getValueAsString(null));
    }
  }

  public void serialize(FavoritedResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null data is omitted from the output rather than written as null.
    if (object.getData() != null) {
      jsonGenerator.writeStringField("data", object.getData());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
