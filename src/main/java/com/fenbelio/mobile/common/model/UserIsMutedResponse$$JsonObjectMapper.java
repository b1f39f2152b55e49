/*
 * Reads and writes UserIsMutedResponse as JSON through LoganSquare's streaming Jackson API,
 * handling only the "data" key. The nested object under that key goes to the MutedUserData mapper.
 * parse walks the object's fields and calls parseField for each one. serialize writes the same key
 * back, so both directions share that one nested mapper.
 */
package com.fenbelio.mobile.common.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserIsMutedResponse$$JsonObjectMapper extends JsonMapper<UserIsMutedResponse> {
  /**
   * Looked up once when the class loads and shared by parse and serialize.
   */
  private static final JsonMapper<UserIsMutedResponse.MutedUserData> COM_IMGUR_MOBILE_COMMON_MODEL_USERISMUTEDRESPONSE_MUTEDUSERDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserIsMutedResponse.MutedUserData.class);

  public UserIsMutedResponse parse(JsonParser jsonParser) throws IOException {
    UserIsMutedResponse instance = new UserIsMutedResponse();
    // A fresh parser sits before the first token, so it is advanced once; a parser already placed
    // on a value is left where it is.
    if (jsonParser.getCurrentToken() == null) {jsonParser.nextToken();}
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever parseField left unread, such as an object under an unknown key, so the next
      // loop step lands on a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(UserIsMutedResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = COM_IMGUR_MOBILE_COMMON_MODEL_USERISMUTEDRESPONSE_MUTEDUSERDATA__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  public void serialize(UserIsMutedResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null data is left out of the output rather than written as a JSON null.
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_IMGUR_MOBILE_COMMON_MODEL_USERISMUTEDRESPONSE_MUTEDUSERDATA__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
