/*
 * Holds one API response: a success flag, an integer status and a data map whose values may be any
 * object. A lone integer or boolean payload is stored as a one-entry map under a fixed key, and
 * the typed getters return it only when the map has exactly that shape.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.fenbelio.mobile.model.typeconverter.ApiV3ResponseDataTypeConverter;

import java.util.Collections;
import java.util.Map;

@JsonObject
public class BasicApiV3Response {

    public static final String KEY_INTEGER_DATA = "integer_data";
    public static final String KEY_BOOLEAN_DATA = "boolean_data";

    @JsonField
    private boolean success;

    @JsonField
    private int status;

    @JsonField(typeConverter = ApiV3ResponseDataTypeConverter.class)
    private Map<String, Object> data;

    /**
     * Returns a value only for a map holding nothing but KEY_BOOLEAN_DATA with a Boolean. So
     * {boolean_data=true} gives true, while {boolean_data=true, x=1} or {boolean_data="true"} give
     * null.
     */
    public Boolean getBooleanData() {
        if (data != null && data.size() == 1 && data.containsKey(KEY_BOOLEAN_DATA)) {
            Object o = data.get(KEY_BOOLEAN_DATA);

            if (o instanceof Boolean) {
                return (Boolean)o;
            }
        }
        return null;
    }

    public Map<String, Object> getData() {
        return data;
    }

    /**
     * Uses the same shape test as getBooleanData, but for Integer. After setData(7) this returns 7
     * and getBooleanData returns null; a Long stored under the key still gives null.
     */
    public Integer getIntegerData() {
        if (data != null && data.size() == 1 && data.containsKey(KEY_INTEGER_DATA)) {
            Object o = data.get(KEY_INTEGER_DATA);
            if (o instanceof Integer) {
                return (Integer)o;
            }
        }
        return null;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    /** A bare number as data, kept under KEY_INTEGER_DATA. */
    public void setData(int data) {
        // singletonMap gives an immutable one-entry map, so a later put through getData() throws
        // UnsupportedOperationException.
        this.data = Collections.<String, Object>singletonMap(KEY_INTEGER_DATA, data);
    }

    /** A bare true or false as data, kept under KEY_BOOLEAN_DATA. */
    public void setData(boolean data) {
        this.data = Collections.<String, Object>singletonMap(KEY_BOOLEAN_DATA, data);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
