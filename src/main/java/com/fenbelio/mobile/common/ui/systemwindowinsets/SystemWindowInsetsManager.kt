package com.fenbelio.mobile.common.ui.systemwindowinsets

/**
 * The app-wide holder of the window insets; its implementation is both the
 * [SystemWindowInsetsSetter] and the [SystemWindowInsetsProvider].
 */
interface SystemWindowInsetsManager
