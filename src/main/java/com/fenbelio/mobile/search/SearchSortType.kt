package com.fenbelio.mobile.search

/**
 * The sorts of search results (posts, and GIFs only). Written from its callers with the members
 * that the built files use.
 */
enum class SearchSortType {
    VIRAL,
    TIME,
    TOP,
    GIF_VIRAL,
    GIF_TIME,
    GIF_TOP
}
