package com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.viewholder.tags

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Tag model for the Tag view holder.
 */
@StabilityInferred(parameters = 0)
data class Tag(
    val tagName: String,
    val displayName: String
) : TagSelectionContent(Type.TAG)
