/*
 * Stand-in (not the library's code): ActiveAndroid's SELECT builder; ActiveAndroid is served by no
 * registry here. Selects the given columns of a model's table, or all of them when none is given.
 */
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
    private final String[] columns;

    public Select(String... columns) {
        this.columns = columns;
    }

    public From from(Class<? extends Model> table) {
        return new From(table, columns);
    }
}
