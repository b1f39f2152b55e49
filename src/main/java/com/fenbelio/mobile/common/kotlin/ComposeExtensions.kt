package com.fenbelio.mobile.common.kotlin

import androidx.compose.ui.graphics.Color

/**
 * Prefixes "#" when missing, e.g. "ff0000" becomes "#ff0000". parseColor throws on unparseable
 * strings.
 */
fun Color.Companion.fromHex(colorString: String): Color = Color(android.graphics.Color.parseColor(
    if (colorString.startsWith("#")) colorString else "#$colorString"
))
