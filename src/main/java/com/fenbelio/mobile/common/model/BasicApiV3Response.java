/*
 * Holds a generic API response made of a status, a success flag and a free-form data map, and
 * offers typed views of the data when it carries a single boolean or integer value.
 */
package com.fenbelio.mobile.common.model;

import com.fenbelio.mobile.common.model.typeconverter.ApiV3Data;
import com.squareup.moshi.Json;

import java.util.Map;

public class BasicApiV3Response {
    public static final String KEY_BOOLEAN_DATA = "boolean_data";
    public static final String KEY_INTEGER_DATA = "integer_data";

    @Json(name = "data")
    @ApiV3Data
    private Map<String, Object> data;
    @Json(name = "status")
    private int status;
    @Json(name = "success")
    private boolean success;

    /**
     * Returns the value only when data has exactly one entry, keyed boolean_data, whose value is a
     * Boolean. For example, {boolean_data: true} gives TRUE, while the same map with any second
     * key, or with a string value, gives null.
     */
    public Boolean getBooleanData() {
        if (data != null && data.size() == 1 && data.containsKey(KEY_BOOLEAN_DATA)) {
            Object obj = data.get(KEY_BOOLEAN_DATA);
            if (obj instanceof Boolean) {
                return (Boolean) obj;
            }
        }
        return null;
    }

    public Map<String, Object> getData() {
        return data;
    }

    /**
     * Follows the same single-entry rule as getBooleanData, for integer_data; a value held as a
     * Long or a Double fails the instanceof check and returns null.
     */
    public Integer getIntegerData() {
        if (data != null && data.size() == 1 && data.containsKey(KEY_INTEGER_DATA)) {
            Object obj = data.get(KEY_INTEGER_DATA);
            if (obj instanceof Integer) {
                return (Integer) obj;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
