/*
 * Stand-in for the SafeDK runtime's reflection helper: reads a field of an object, looking
 * through its class and superclasses.
 */
package com.safedk.android.utils;

import java.lang.reflect.Field;

public final class g_2 {
    private g_2() {
    }

    public static Object a(Object target, String fieldName) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field " + fieldName + " in " + target.getClass());
    }
}
