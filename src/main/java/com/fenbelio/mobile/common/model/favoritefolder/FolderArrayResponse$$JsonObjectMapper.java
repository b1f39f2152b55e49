/*
 * Converts FolderArrayResponse to and from JSON with the LoganSquare streaming API, handling its
 * "data" list of Folder objects through the shared Folder mapper. parse walks each field of the
 * object and passes it to parseField, which fills the list, while serialize writes the list back.
 */
package com.fenbelio.mobile.common.model.favoritefolder;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class FolderArrayResponse$$JsonObjectMapper extends JsonMapper<FolderArrayResponse> {
	private static final JsonMapper<Folder> FOLDER_MAPPER = LoganSquare.mapperFor(Folder.class);

  @Override
  public FolderArrayResponse parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    FolderArrayResponse instance = new FolderArrayResponse();
    // A parser that has not yet advanced has no current token, so it steps onto the first one
    // before checking for an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value is skipped whole and yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skipping here drops the object or array value of any unrecognized field, so the loop lands
      // on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FolderArrayResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A "data" value that is not an array, such as JSON null, sets the list to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Folder> collection1 = new ArrayList<Folder>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(FOLDER_MAPPER.parse(jsonParser));
        }
        instance.setData(collection1);
      } else {
        instance.setData(null);
      }
    }
  }

  @Override
  public void serialize(FolderArrayResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {      jsonGenerator.writeStartObject();    }
    java.util.List<Folder> lslist = object.getData();
    // A null list leaves out the "data" key entirely.
    if (lslist != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (Folder lslistItem : lslist) {
        // Null entries are dropped, so a list of three with one null is written as two elements.
        if (lslistItem != null) {
          FOLDER_MAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {      jsonGenerator.writeEndObject();    }
  }
}
