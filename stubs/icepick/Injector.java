package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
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

    /** Saves and restores the {@code @State} fields of a view around its parent's state; the base class has none. */
    public static class View<T> extends Injector {
        public Parcelable restore(T target, Parcelable state) {
            return state;
        }

        public Parcelable save(T target, Parcelable state) {
            return state;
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

        public int getInt(Bundle state, String key) {
            return state.getInt(prefix + key);
        }

        public void putInt(Bundle state, String key, int value) {
            state.putInt(prefix + key, value);
        }

        public Serializable getSerializable(Bundle state, String key) {
            return state.getSerializable(prefix + key);
        }

        public void putSerializable(Bundle state, String key, Serializable value) {
            state.putSerializable(prefix + key, value);
        }

        /** The view's own (parent class's) state, kept in the bundle beside the fields. */
        public Parcelable getParent(Bundle state) {
            return state.getParcelable(prefix + "$$SUPER$$");
        }

        /** A new bundle that holds the view's own state, for the fields to be added to. */
        public Bundle putParent(Parcelable parent) {
            Bundle state = new Bundle();
            state.putParcelable(prefix + "$$SUPER$$", parent);
            return state;
        }
    }
}
