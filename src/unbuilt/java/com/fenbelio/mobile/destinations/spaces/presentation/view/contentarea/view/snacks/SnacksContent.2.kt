package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks

/**
 * View type ids per snack kind. They must stay distinct from each other and from the unknown id.
 */
private const val SNACKBAR_HERO_ADAPTER_TYPE_ID = 0
private const val SNACKBAR_GRID_ADAPTER_TYPE_ID = 1
private const val SNACKBAR_PLACEHOLDER_ADAPTER_TYPE_ID = 2
private const val LOAD_PAGE_SNACKBAR_PLACEHOLDER_ADAPTER_TYPE_ID = 3
private const val SNACKBAR_HEADLINER_ADAPTER_TYPE_ID = 4
private const val UNKNOWN_ADAPTER_TYPE_ID = -1
