package com.fenbelio.mobile.destinations.spaces.data.model

/**
 * Hash and alpha hex prefixes for the snackbar background gradient colors
 */
internal const val HASH_AND_ALPHA_HEX_START_COLOR_PREFIX_STRING = "#D0"
/**
 * Alpha bytes for "#AARRGGBB": 0x70 is 112/255, about 44%; 0xD0 above is 208/255, about 82%.
 */
internal const val HASH_AND_ALPHA_HEX_END_COLOR_PREFIX_STRING = "#70"
