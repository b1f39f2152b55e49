/*
 * Reads and writes the nested muted-user object, whose only mapped key is "blocked". parse loops
 * over the object's fields through parseField and serialize writes the flag back, so
 * {"blocked":true} parses to an instance with blocked set to true.
 */
package com.fenbelio.mobile.common.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserIsMutedResponse$MutedUserData$$JsonObjectMapper extends JsonMapper<UserIsMutedResponse.MutedUserData> {
  public UserIsMutedResponse.MutedUserData parse(JsonParser jsonParser) throws IOException {
    UserIsMutedResponse.MutedUserData instance = new UserIsMutedResponse.MutedUserData();
    if (jsonParser.getCurrentToken() == null) {jsonParser.nextToken();}
    // Input that is not an object, such as JSON null, yields null, which leaves the outer
    // response's data null.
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

  public void parseField(UserIsMutedResponse.MutedUserData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("blocked".equals(fieldName)) {
      // Jackson's getValueAsBoolean falls back to false when the value can't be read as a boolean,
      // for example an object or null.
      instance.blocked = jsonParser.getValueAsBoolean();
    }
  }

  public void serialize(UserIsMutedResponse.MutedUserData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The primitive flag is written every time, false included.
    jsonGenerator.writeBooleanField("blocked", object.blocked);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
