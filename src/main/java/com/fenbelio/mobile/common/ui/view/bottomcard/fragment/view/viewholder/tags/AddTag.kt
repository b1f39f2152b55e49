package com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.viewholder.tags

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Container for the ADD TAG call to action
 */
@StabilityInferred(parameters = 0)
class AddTag : TagSelectionContent(Type.ADD_TAG)
