/*
 * Holds one content entry: three strings and a nested Data, filled by the LoganSquare mapper
 * through the setters and read back through the getters. A field is null when its key is absent.
 */
package com.fenbelio.mobile.engine.ads.model.fetch;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class Content {
    /**
     * The mapper matches the literal keys type, customTemplate, data and body, so renaming a field
     * here also needs a change there.
     */
    @JsonField
    private String type;

    @JsonField
    private String customTemplate;

    @JsonField
    private Data data;

    @JsonField
    private String body;

    public String getBody() {
        return body;
    }

    public String getCustomTemplate() {
        return customTemplate;
    }

    public Data getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCustomTemplate(String customTemplate) {
        this.customTemplate = customTemplate;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }
}
