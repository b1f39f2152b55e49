package view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap as drawToBitmap

/** The drawable drawn at its intrinsic size into a new bitmap. */
fun Drawable.toBitmap(): Bitmap = drawToBitmap()
