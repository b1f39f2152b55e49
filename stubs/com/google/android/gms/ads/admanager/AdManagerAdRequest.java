package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Ad Manager's ad request: the custom targeting sent with it (a value list
 * goes as its comma-joined text, as the SDK sends it) and the extras handed to each custom-event
 * class that a line item may name.
 */
public final class AdManagerAdRequest {
    private final Bundle customTargeting;
    private final Map<Class<?>, Bundle> customEventExtras;

    private AdManagerAdRequest(Bundle customTargeting, Map<Class<?>, Bundle> customEventExtras) {
        this.customTargeting = customTargeting;
        this.customEventExtras = customEventExtras;
    }

    public Bundle getCustomTargeting() {
        return new Bundle(customTargeting);
    }

    /** The extras added for that custom-event class, or null when none were. */
    public Bundle getCustomEventExtrasBundle(Class<?> customEventClass) {
        return customEventExtras.get(customEventClass);
    }

    public static final class Builder {
        private final Bundle customTargeting = new Bundle();
        private final Map<Class<?>, Bundle> customEventExtras = new HashMap<>();

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.putString(key, value);
            return this;
        }

        public Builder addCustomTargeting(String key, List<String> values) {
            customTargeting.putString(key, String.join(",", new ArrayList<>(values)));
            return this;
        }

        public Builder addCustomEventExtrasBundle(Class<?> customEventClass, Bundle extras) {
            customEventExtras.put(customEventClass, extras);
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(new Bundle(customTargeting), new HashMap<>(customEventExtras));
        }
    }
}
