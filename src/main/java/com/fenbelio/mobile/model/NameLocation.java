/*
 * Holds a name and a location as two strings, with public getters and setters limited to this
 * package and subclasses.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class NameLocation {
    @JsonField
    private String location;
    @JsonField
    private String name;

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    /**
     * Protected access lets the mapper in this package fill fields; both setters accept null.
     */
    protected void setLocation(String location) {
        this.location = location;
    }

    protected void setName(String name) {
        this.name = name;
    }
}
