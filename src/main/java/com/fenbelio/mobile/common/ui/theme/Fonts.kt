/*
 * Defines two font families from bundled font resources, each pairing files with weights; the
 * regular file has no weight argument, so it gets the normal weight.
 */
package com.fenbelio.mobile.common.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.fenbelio.mobile.R

val ProximaNova = FontFamily(
    Font(R.font.proxima_nova_regular),
    Font(R.font.proxima_nova_semibold, FontWeight.SemiBold),
    Font(R.font.proxima_nova_bold, FontWeight.Bold),
    Font(R.font.proxima_nova_medium, FontWeight.Medium),
)

/**
 * Only regular and bold are provided here, so other weights fall back to the closest of these two
 * files.
 */
val ComicRelief = FontFamily(
    Font(R.font.comic_relief_regular),
    Font(R.font.comic_relief_bold, FontWeight.Bold),
)
