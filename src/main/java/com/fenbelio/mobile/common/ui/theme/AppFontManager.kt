/*
 * Holds the app-wide font family in a state flow that starts at ProximaNova; setFont replaces it,
 * and collectors of currentFont receive the new value.
 */
package com.fenbelio.mobile.common.ui.theme

import androidx.compose.ui.text.font.FontFamily

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object AppFontManager {

    private val _currentFont = MutableStateFlow(ProximaNova)
    val currentFont: StateFlow<FontFamily> = _currentFont.asStateFlow()

    fun setFont(fontFamily: FontFamily) {
        _currentFont.value = fontFamily
    }
}
