/*
 * Reads and writes TopicData, two lists of Topic under the keys galleries and topics, as JSON
 * through LoganSquare and Jackson's streaming API. parse walks one object and hands each value to
 * parseField, which rebuilds whichever list matches. Both lists use the one shared Topic mapper,
 * so their elements are read and written the same way. serialize writes a list only when it is
 * non-null.
 */
package com.fenbelio.mobile.common.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TopicData$$JsonObjectMapper extends JsonMapper<TopicData> {
    /**
     * Resolved once at class load and shared by both lists, for parsing and for serializing.
     */
    private static final JsonMapper<Topic> TOPIC_MAPPER = LoganSquare.mapperFor(Topic.class);
    
    @Override
    public TopicData parse(JsonParser jsonParser) throws IOException {
        TopicData instance = new TopicData();
        // Reads the first token only when the parser has none yet.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // Any value other than an object, JSON null included, is skipped and gives null.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any object or array value that parseField left unread, such as the value of an
            // unknown key.
            jsonParser.skipChildren();
        }
        return instance;
    }
    
    @Override
    public void parseField(TopicData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("galleries".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Topic> collection1 = new ArrayList<Topic>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // The Topic mapper returns at the element's END_OBJECT, so the next nextToken
                    // reaches the following element or END_ARRAY; a non-object element is added as
                    // null.
                    Topic baseCollection1 = TOPIC_MAPPER.parse(jsonParser);
                    collection1.add(baseCollection1);
                }
                instance.setGalleries(collection1);
            } else {
                // A galleries value that is not an array sets the list to null.
                instance.setGalleries(null);
            }
        } else if ("topics".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Topic> collection2 = new ArrayList<Topic>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    Topic baseCollection2 = TOPIC_MAPPER.parse(jsonParser);
                    collection2.add(baseCollection2);
                }
                instance.setTopics(collection2);
            } else {
                instance.setTopics(null);
            }
        }
    }
    
    @Override
    public void serialize(TopicData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<Topic> galleries = object.getGalleries();
        if (galleries != null) {
            jsonGenerator.writeFieldName("galleries");
            jsonGenerator.writeStartArray();
            for (Topic element : galleries) {
                // Null elements are left out, so the written array can be shorter than the list.
                if (element != null) {
                    TOPIC_MAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<Topic> topics = object.getTopics();
        if (topics != null) {
            jsonGenerator.writeFieldName("topics");
            jsonGenerator.writeStartArray();
            for (Topic element : topics) {
                if (element != null) {
                    TOPIC_MAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
