package com.fenbelio.mobile.search

/**
 * The sorts of search results (posts, and GIFs only). Written from its callers with the members
 * that the built files use; [id] is how a sort is stored (search results in the database, a
 * parcelled search).
 */
enum class SearchSortType(val id: Int) {
    VIRAL(0),
    TIME(1),
    TOP(2),
    GIF_VIRAL(3),
    GIF_TIME(4),
    GIF_TOP(5);

    companion object {
        /** The sort stored under the id; VIRAL for an unknown id. */
        @JvmStatic
        fun fromId(id: Int): SearchSortType = entries.firstOrNull { it.id == id } ?: VIRAL
    }
}
