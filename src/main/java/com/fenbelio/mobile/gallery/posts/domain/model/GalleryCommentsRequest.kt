/*
 * Holds three comment settings; the defaults are enabled true, threshold zero and maximum zero.
 */
package com.fenbelio.mobile.gallery.posts.domain.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class GalleryCommentsRequest(
    val enabled: Boolean = true,
    val pointsThreshold: Int = 0,
    val maxComments: Int = 0
)
