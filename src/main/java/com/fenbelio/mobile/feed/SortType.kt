/*
 * Names each selectable row of the gallery sort menus, one value per row.
 */
package com.fenbelio.mobile.feed

enum class SortType {
    MOST_VIRAL_POPULAR,
    MOST_VIRAL_NEWEST,
    RANDOM,
    USER_SUB_POPULAR,
    USER_SUB_RISING,
    USER_SUB_NEWEST
}
