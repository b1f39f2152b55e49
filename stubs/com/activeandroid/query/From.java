/*
 * Stand-in (not the library's code): ActiveAndroid's FROM clause; ActiveAndroid is served by no
 * registry here. Builds "SELECT * FROM table WHERE ... ORDER BY ... LIMIT ..." with its arguments
 * as parameters; a second where() is joined with AND, as and() is.
 */
package com.activeandroid.query;

import android.database.Cursor;
import android.text.TextUtils;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> type;
    private final String[] columns;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> arguments = new ArrayList<>();
    private String orderBy;
    private String limit;

    From(Class<? extends Model> type, String... columns) {
        this.type = type;
        this.columns = columns;
    }

    private From clause(String joiner, String clause, Object... args) {
        if (where.length() > 0) {
            where.append(' ').append(joiner).append(' ');
        }
        where.append('(').append(clause).append(')');
        for (Object arg : args) {
            arguments.add(arg instanceof Boolean ? ((Boolean) arg ? 1 : 0) : arg);
        }
        return this;
    }

    public From where(String clause, Object... args) {
        return clause("AND", clause, args);
    }

    public From and(String clause, Object... args) {
        return clause("AND", clause, args);
    }

    public From or(String clause, Object... args) {
        return clause("OR", clause, args);
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        this.limit = String.valueOf(limit);
        return this;
    }

    private String tableName() {
        return type.getAnnotation(Table.class).name();
    }

    public String toSql() {
        StringBuilder sql = new StringBuilder("SELECT ")
                .append(columns.length > 0 ? TextUtils.join(", ", columns) : "*").append(" FROM ").append(tableName());
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        if (!TextUtils.isEmpty(orderBy)) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        return sql.toString();
    }

    public String[] getArguments() {
        String[] args = new String[arguments.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(arguments.get(i));
        }
        return args;
    }

    /** The number of rows that the query selects. */
    public int count() {
        try (Cursor cursor = Cache.openDatabase().rawQuery("SELECT COUNT(*) FROM (" + toSql() + ")", getArguments())) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** Every row that the query selects, in its order. */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        List<T> models = new ArrayList<>();
        try (Cursor cursor = Cache.openDatabase().rawQuery(toSql(), getArguments())) {
            while (cursor.moveToNext()) {
                // Each row becomes a new instance here, whereas ActiveAndroid reuses the instance
                // it has cached for that row's id.
                T model = (T) type.getDeclaredConstructor().newInstance();
                model.loadFromCursor(cursor);
                models.add(model);
            }
            return models;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first row that the query selects, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Model> T executeSingle() {
        limit(1);
        try (Cursor cursor = Cache.openDatabase().rawQuery(toSql(), getArguments())) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = (T) type.getDeclaredConstructor().newInstance();
            model.loadFromCursor(cursor);
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
