/*
 * Gives Java callers a static getContextualMeta that always returns null, so no contextual
 * metadata is supplied.
 */
package com.fenbelio.mobile.gallery.comments.view

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
internal class CommentItem2ViewAnalytics {
    companion object {
        @JvmStatic
        @JvmName("getContextualMeta")
        fun getContextualMeta() : Map<String, String>? {
            return null
        }
    }
}
