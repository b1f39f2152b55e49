package icepick;

import android.os.Bundle;

import java.util.Map;

/**
 * Stand-in for Icepick (served only by Clojars, not reachable here): the base of the generated
 * {@code $$Icepick} injectors and the helper that keeps each field under its class's key prefix
 * in the instance state.
 */
public class Injector {

    /** Saves and restores the {@code @State} fields of an object; the base class has none. */
    public static class Object<T> extends Injector {
        public void restore(T target, Bundle state) {
        }

        public void save(T target, Bundle state) {
        }
    }

    /** Reads and writes values under {@code prefix + field name}. */
    public static class Helper {
        private final String prefix;
        private final Map<String, Bundler<?>> bundlers;

        public Helper(String prefix, Map<String, Bundler<?>> bundlers) {
            this.prefix = prefix;
            this.bundlers = bundlers;
        }

        public boolean getBoolean(Bundle state, String key) {
            return state.getBoolean(prefix + key);
        }

        public void putBoolean(Bundle state, String key, boolean value) {
            state.putBoolean(prefix + key, value);
        }

        public String getString(Bundle state, String key) {
            return state.getString(prefix + key);
        }

        public void putString(Bundle state, String key, String value) {
            state.putString(prefix + key, value);
        }
    }
}
