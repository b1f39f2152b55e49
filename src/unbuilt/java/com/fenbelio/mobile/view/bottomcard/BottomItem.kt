package com.fenbelio.mobile.view.bottomcard

/**
 * Base class for items that may be displayed by bottom card dialogs
 */
sealed class BottomItem
