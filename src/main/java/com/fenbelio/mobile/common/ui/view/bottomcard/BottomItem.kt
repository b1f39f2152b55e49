/*
 * Sealed base type shared by every entry a bottom card menu lists.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard

sealed class BottomItem
