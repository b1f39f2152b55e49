/*
 * Stand-in (not the library's code): ActiveAndroid's column annotation; ActiveAndroid is served by
 * no registry here. A field stored in the model's table under this name, unique alone or in groups.
 */
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String name() default "";

    boolean unique() default false;

    /** What SQLite does when a row repeats this unique column. */
    ConflictAction onUniqueConflict() default ConflictAction.ABORT;

    /** The unique groups that this column belongs to: the group's columns together are unique. */
    String[] uniqueGroups() default {};

    /** For each of uniqueGroups, what SQLite does when a row repeats the group. */
    ConflictAction[] onUniqueConflicts() default {};

    enum ConflictAction {
        ROLLBACK, ABORT, FAIL, IGNORE, REPLACE
    }
}
