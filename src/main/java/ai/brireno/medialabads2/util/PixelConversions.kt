package ai.brireno.medialabads2.util

import android.content.Context

/**
 * This length in pixels, in dp on the context's screen.
 */
fun Float.parsePixelsToDp(context: Context): Float = this / context.resources.displayMetrics.density
