/*
 * Stand-in (not the library's code): ActiveAndroid's Model; ActiveAndroid is served by no registry
 * here. A row of the model's table: its id, and its @Column fields read from a cursor.
 */
package com.activeandroid;

import android.database.Cursor;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;

public abstract class Model {
    private Long mId;

    public final Long getId() {
        return mId;
    }

    /** Sets the id and every @Column field that the cursor's row holds. */
    public final void loadFromCursor(Cursor cursor) {
        int idIndex = cursor.getColumnIndex(Cache.tableOf(getClass()).id());
        if (idIndex >= 0 && !cursor.isNull(idIndex)) {
            mId = cursor.getLong(idIndex);
        }
        for (Field field : getClass().getDeclaredFields()) {
            if (field.getAnnotation(Column.class) == null) {
                continue;
            }
            int index = cursor.getColumnIndex(Cache.columnName(field));
            if (index < 0) {
                continue;
            }
            field.setAccessible(true);
            Class<?> t = field.getType();
            try {
                if (cursor.isNull(index)) {
                    if (!t.isPrimitive()) {
                        field.set(this, null);
                    }
                } else if (t == String.class) {
                    field.set(this, cursor.getString(index));
                } else if (t == int.class || t == Integer.class) {
                    field.set(this, cursor.getInt(index));
                } else if (t == long.class || t == Long.class) {
                    field.set(this, cursor.getLong(index));
                } else if (t == boolean.class || t == Boolean.class) {
                    field.set(this, cursor.getInt(index) != 0);
                } else if (t == float.class || t == Float.class) {
                    field.set(this, cursor.getFloat(index));
                } else if (t == double.class || t == Double.class) {
                    field.set(this, cursor.getDouble(index));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
