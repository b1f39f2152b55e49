/*
 * Reads and writes TagsListData as JSON for LoganSquare through Jackson's streaming API. parse
 * steps through one object's keys and hands each value to parseField. parseField sets the featured
 * tag name, or rebuilds the galleries or tags list element by element with the shared Topic and
 * TagItem mappers. serialize writes back only the keys whose values are non-null, so a missing key
 * stays missing.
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

public final class TagsListData$$JsonObjectMapper extends JsonMapper<TagsListData> {
    /**
     * Both element mappers are resolved once at class load and reused by parseField and serialize.
     */
    private static final JsonMapper<TagItem> TAG_ITEM_MAPPER = LoganSquare.mapperFor(TagItem.class);
    private static final JsonMapper<Topic> TOPIC_MAPPER = LoganSquare.mapperFor(Topic.class);
    
    @Override
    public TagsListData parse(JsonParser jsonParser) throws IOException {
        TagsListData instance = new TagsListData();
        // Reads the first token when the parser is fresh; a parser already on START_OBJECT stays
        // where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // A non-object value is skipped in full and gives null, not an empty TagsListData.
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips an object or array value that parseField left unread, such as the value of an
            // unknown key; otherwise the parser does not move.
            jsonParser.skipChildren();
        }
        return instance;
    }
    
    @Override
    public void parseField(TagsListData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("featured".equals(fieldName)) {
            // A JSON null gives null, and a number is kept as its text.
            instance.setFeaturedTagName(jsonParser.getValueAsString(null));
        } else if ("galleries".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Topic> collection1 = new ArrayList<Topic>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element should be an object; any other value is added to the list as
                    // null.
                    Topic baseCollection1 = TOPIC_MAPPER.parse(jsonParser);
                    collection1.add(baseCollection1);
                }
                instance.setGalleries(collection1);
            } else {
                // A JSON null or any other non-array value sets galleries to null rather than to
                // an empty list.
                instance.setGalleries(null);
            }
        } else if ("tags".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<TagItem> collection2 = new ArrayList<TagItem>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    TagItem baseCollection2 = TAG_ITEM_MAPPER.parse(jsonParser);
                    collection2.add(baseCollection2);
                }
                instance.setTagItems(collection2);
            } else {
                instance.setTagItems(null);
            }
        }
    }
    
    @Override
    public void serialize(TagsListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null members are left out entirely instead of being written as JSON null.
        if (object.getFeaturedTagName() != null) {
            jsonGenerator.writeStringField("featured", object.getFeaturedTagName());
        }
        List<Topic> galleries = object.getGalleries();
        if (galleries != null) {
            jsonGenerator.writeFieldName("galleries");
            jsonGenerator.writeStartArray();
            for (Topic element : galleries) {
                // Null elements are dropped, so a list that holds nulls writes fewer entries than
                // it has.
                if (element != null) {
                    TOPIC_MAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<TagItem> tagItems = object.getTagItems();
        if (tagItems != null) {
            jsonGenerator.writeFieldName("tags");
            jsonGenerator.writeStartArray();
            for (TagItem element : tagItems) {
                if (element != null) {
                    TAG_ITEM_MAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
