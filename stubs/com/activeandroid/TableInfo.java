/*
 * Stand-in (not the library's code): ActiveAndroid's description of a model's table; ActiveAndroid
 * is served by no registry here. The table's name from @Table, and the class's @Column fields with
 * their column names.
 */
package com.activeandroid;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TableInfo {
    private final Class<? extends Model> type;

    TableInfo(Class<? extends Model> type) {
        this.type = type;
    }

    public String getTableName() {
        return Cache.tableOf(type).name();
    }

    public Collection<Field> getFields() {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (field.getAnnotation(Column.class) != null) {
                fields.add(field);
            }
        }
        return fields;
    }

    public String getColumnName(Field field) {
        return Cache.columnName(field);
    }
}
