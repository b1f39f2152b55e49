/*
 * Stand-in (not the library's code): ActiveAndroid's SELECT builder; ActiveAndroid is served by no
 * registry here. Selects all columns of a model's table.
 */
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
    public From from(Class<? extends Model> table) {
        return new From(table);
    }
}
