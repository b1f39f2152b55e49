/*
 * Stand-in (not the library's code): ActiveAndroid's cache of the open database; ActiveAndroid is
 * served by no registry here. One SQLite database in the app (DATABASE_NAME) with a table for
 * each configured model class: an INTEGER PRIMARY KEY id column and one column per @Column field,
 * typed from the field, with the columns' unique constraints and their conflict actions; the
 * models loaded by id are kept by class and id.
 */
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.serializer.TypeSerializer;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Cache {
    public static final String DATABASE_NAME = "Application.db";
    public static final int DATABASE_VERSION = 1;

    private static SQLiteOpenHelper sDatabaseHelper;
    private static Context sContext;

    private Cache() {
    }

    static void initialize(Configuration configuration) {
        // A new application (each test's) opens its own database.
        if (sDatabaseHelper != null && sContext == configuration.context) {
            return;
        }
        sEntities.clear();
        sContext = configuration.context;
        final List<Class<? extends Model>> models = configuration.modelClasses;
        sDatabaseHelper = new SQLiteOpenHelper(sContext, DATABASE_NAME, null, DATABASE_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (Class<? extends Model> model : models) {
                    db.execSQL(createTableSql(model));
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** The table of a model class: its name and its @Column fields. */
    public static TableInfo getTableInfo(Class<? extends Model> type) {
        return new TableInfo(type);
    }

    /** The configuration registers no type serializers, so no field type has one. */
    public static TypeSerializer getParserForType(Class<?> type) {
        return null;
    }

    private static final Map<String, Model> sEntities = new HashMap<>();

    /** The model of that class and id that was loaded before, or null. */
    public static synchronized Model getEntity(Class<? extends Model> type, long id) {
        return sEntities.get(type.getName() + '@' + id);
    }

    public static synchronized void addEntity(Model entity) {
        sEntities.put(entity.getClass().getName() + '@' + entity.getId(), entity);
    }

    public static Context getContext() {
        return sContext;
    }

    public static synchronized SQLiteDatabase openDatabase() {
        return sDatabaseHelper.getWritableDatabase();
    }

    static Table tableOf(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        if (table == null) {
            throw new IllegalArgumentException(type.getName() + " has no @Table");
        }
        return table;
    }

    static String columnName(Field field) {
        Column column = field.getAnnotation(Column.class);
        return column.name().isEmpty() ? field.getName() : column.name();
    }

    static String createTableSql(Class<?> model) {
        Table table = tableOf(model);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table.name())
                .append(" (").append(table.id()).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        Map<String, String> groupColumns = new LinkedHashMap<>();
        Map<String, Column.ConflictAction> groupActions = new HashMap<>();
        for (Field field : model.getDeclaredFields()) {
            Column column = field.getAnnotation(Column.class);
            if (column == null) {
                continue;
            }
            Class<?> t = field.getType();
            String type = t == String.class ? "TEXT"
                    : t == float.class || t == double.class || t == Float.class || t == Double.class ? "REAL" : "INTEGER";
            sql.append(", ").append(columnName(field)).append(' ').append(type);
            if (column.unique()) {
                sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict());
            }
            String[] groups = column.uniqueGroups();
            for (int i = 0; i < groups.length; i++) {
                Column.ConflictAction action = i < column.onUniqueConflicts().length
                        ? column.onUniqueConflicts()[i] : Column.ConflictAction.ABORT;
                String group = groupColumns.containsKey(groups[i]) ? groupColumns.get(groups[i]) + ", " : "";
                groupColumns.put(groups[i], group + columnName(field));
                groupActions.put(groups[i], action);
            }
        }
        for (Map.Entry<String, String> group : groupColumns.entrySet()) {
            sql.append(", UNIQUE (").append(group.getValue()).append(") ON CONFLICT ")
                    .append(groupActions.get(group.getKey()));
        }
        return sql.append(')').toString();
    }
}
