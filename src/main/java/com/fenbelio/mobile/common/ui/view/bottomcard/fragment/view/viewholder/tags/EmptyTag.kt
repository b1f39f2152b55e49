package com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.viewholder.tags

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Empty Tag container that will be bound to an [EmptyTagViewHolder] in the [TagSelectionAdapter].
 * Serves as padding until the adapter can be appropriately bound for the [AddTag]. This is because
 * The AddTag CTA can be in a state to be removed from the item list, whereas empty tag is always
 * visible at the end of the list as a padding item.
 */
@StabilityInferred(parameters = 0)
class EmptyTag : TagSelectionContent(Type.EMPTY_TAG)
