package com.fenbelio.mobile.destinations.memegen.presentation.view

private const val MEME_FILE_EXTENSION_STRING = ".png"
/**
 * PNG is lossless, so this quality value doesn't change the output.
 */
private const val MEME_FILE_COMPRESSION_QUALITY_INT = 100
private const val IMGUR_LOGO_CORNER_ROUNDING_DP = 3
