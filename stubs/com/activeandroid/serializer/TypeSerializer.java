/*
 * Stand-in (not the library's code): ActiveAndroid's converter of a field type to a column type;
 * ActiveAndroid is served by no registry here. The app registers none.
 */
package com.activeandroid.serializer;

public abstract class TypeSerializer {
    public abstract Class<?> getSerializedType();

    public abstract Object deserialize(Object data);
}
