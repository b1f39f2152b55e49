/*
 * Stand-in (not the library's code): ActiveAndroid's entry point; ActiveAndroid is served by no
 * registry here. initialize opens the app's model database (see Cache).
 */
package com.activeandroid;

public final class ActiveAndroid {
    private ActiveAndroid() {
    }

    public static synchronized void initialize(Configuration configuration) {
        Cache.initialize(configuration);
    }
}
