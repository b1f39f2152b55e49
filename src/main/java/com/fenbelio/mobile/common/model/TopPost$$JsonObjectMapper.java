/*
 * Maps a TopPost to and from a flat JSON object with three keys, is_album, cover and id, as a
 * LoganSquare mapper over Jackson's streaming API. parse loops over the keys and leaves each value
 * to parseField, and serialize writes the same keys back.
 */
package com.fenbelio.mobile.common.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TopPost$$JsonObjectMapper extends JsonMapper<TopPost> {
    @Override
    public TopPost parse(JsonParser jsonParser) throws IOException {
        TopPost instance = new TopPost();
        if (jsonParser.getCurrentToken() == null)
            jsonParser.nextToken();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // A non-object value, JSON null included, is skipped and yields null.
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Steps over any object or array value that parseField did not read.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(TopPost instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("is_album".equals(fieldName)) {
            instance.setAlbum(jsonParser.getValueAsBoolean());
        } else if ("cover".equals(fieldName)) {
            instance.setCover(jsonParser.getValueAsString(null));
        } else if ("id".equals(fieldName)) {
            // The JSON id is stored in postHash; a numeric id is kept as its text.
            instance.setPostHash(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(TopPost object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) jsonGenerator.writeStartObject();
        // is_album is always written, as false when it was never set, while null strings are
        // omitted.
        jsonGenerator.writeBooleanField("is_album", object.isAlbum());
        if (object.getCover() != null)
            jsonGenerator.writeStringField("cover", object.getCover());
        if (object.getPostHash() != null)
            jsonGenerator.writeStringField("id", object.getPostHash());
        if (writeStartAndEnd) jsonGenerator.writeEndObject();
    }
}
