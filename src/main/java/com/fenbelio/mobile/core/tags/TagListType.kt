/*
 * Lists three tag list kinds, each with a lowercase string value.
 */
package com.fenbelio.mobile.core.tags

enum class TagListType(val value: String) {
    RECENT("recent"),
    TRENDING("trending"),
    RECOMMENDED("recommended")
}
