/*
 * Stand-in (not the library's code): ActiveAndroid's type checks; ActiveAndroid is served by no
 * registry here.
 */
package com.activeandroid.util;

import com.activeandroid.Model;

public final class ReflectionUtils {
    private ReflectionUtils() {
    }

    public static boolean isModel(Class<?> type) {
        return isSubclassOf(type, Model.class) && type != Model.class;
    }

    public static boolean isSubclassOf(Class<?> type, Class<?> superClass) {
        return superClass.isAssignableFrom(type);
    }
}
