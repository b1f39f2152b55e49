/*
 * Holds the layout resource used for the empty-state view.
 */
package com.fenbelio.mobile.common.ui.view.state

import androidx.annotation.LayoutRes

import com.fenbelio.mobile.R

@LayoutRes
const val EMPTY_VIEW_LAYOUT_ID = R.layout.view_empty_profile_notifications
