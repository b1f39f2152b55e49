/*
 * Carries the required, non-null source argument between a Bundle and a typed object. fromBundle
 * checks it and copies it out of a Bundle, Builder builds an instance from a value, getSource
 * reads it back, and toBundle writes it into a new Bundle, as a Parcelable when the Source class
 * implements Parcelable and otherwise as a Serializable.
 */
package com.fenbelio.mobile.destinations.subscription.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.fenbelio.mobile.engine.analytics.EmeraldAnalytics;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation arguments of Subscribe2EmeraldFragment (the "source" argument that tells where the
 * purchase screen was opened from), in the form the navigation args plugin generates.
 */
public class Subscribe2EmeraldFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name; "source" is the only key any method here puts.
     */
    private final HashMap arguments = new HashMap();

    private Subscribe2EmeraldFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private Subscribe2EmeraldFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static Subscribe2EmeraldFragmentArgs fromBundle(@NonNull Bundle bundle) {
        Subscribe2EmeraldFragmentArgs __result = new Subscribe2EmeraldFragmentArgs();
        // Set before reading so that a Parcelable Source is unmarshalled with the app's own
        // classes.
        bundle.setClassLoader(Subscribe2EmeraldFragmentArgs.class.getClassLoader());
        // A missing key and a key mapped to null both throw IllegalArgumentException, so a built
        // instance always holds a source.
        if (bundle.containsKey("source")) {
            EmeraldAnalytics.Source source = (EmeraldAnalytics.Source) bundle.get("source");
            if (source == null) {
                throw new IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("source", source);
        } else {
            throw new IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public EmeraldAnalytics.Source getSource() {
        return (EmeraldAnalytics.Source) arguments.get("source");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("source")) {
            EmeraldAnalytics.Source source = (EmeraldAnalytics.Source) arguments.get("source");
            // The choice rests on whether the Source class itself implements Parcelable, checked
            // at run time with isAssignableFrom.
            if (Parcelable.class.isAssignableFrom(EmeraldAnalytics.Source.class) || source == null) {
                __result.putParcelable("source", Parcelable.class.cast(source));
            } else {
                __result.putSerializable("source", Serializable.class.cast(source));
            }
        }
        return __result;
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@NonNull EmeraldAnalytics.Source source) {
            // The @NonNull annotation is not enforced for Java callers, so null is still rejected
            // here.
            if (source == null) {
                throw new IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("source", source);
        }

        @NonNull
        public Subscribe2EmeraldFragmentArgs build() {
            return new Subscribe2EmeraldFragmentArgs(arguments);
        }
    }
}
