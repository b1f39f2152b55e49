package com.appboy.models.outgoing;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the Appboy SDK's event properties (see com.appboy.Appboy): a map of named values. */
public final class AppboyProperties {

    private final Map<String, Object> properties = new LinkedHashMap<>();

    public AppboyProperties addProperty(String key, String value) {
        properties.put(key, value);
        return this;
    }

    public AppboyProperties addProperty(String key, int value) {
        properties.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return properties.toString();
    }
}
