/*
 * Ad slots; each value gets its own enrollment list, cached ad, and update stream.
 */
package com.fenbelio.mobile.di.modules.glad

enum class Type {
    IN_ALBUM,
    STICKY,
    HEADLINER,
    INTERSTITIAL,
    COMMENT_HEADER,
    COMMENT_FOOTER,
}
