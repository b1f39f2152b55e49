/*
 * Declares the callback that reports a numbered impression event for a post id.
 */
package com.fenbelio.mobile.gallery.inside

/**
 * Ad Zerk interface
 */
@Deprecated(message = "Remove this class after Adzerk is removed from the app.")
interface PromotedPostHost {
    fun fireImpression(id: String?, eventId: Int)
}
