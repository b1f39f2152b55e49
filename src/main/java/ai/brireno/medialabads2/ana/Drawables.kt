package ai.brireno.medialabads2.ana

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * The SDK's own images, drawn in code so that the SDK needs no resources of the app.
 */
internal enum class Drawables(private val draw: (Canvas, Int) -> Unit) {
    /** The close button of a full-screen ad: a white cross on a dark disc. */
    CLOSE_DRAWABLE({ canvas, size ->
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        paint.color = Color.WHITE
        paint.strokeWidth = size / 10f
        val inset = size * 0.3f
        canvas.drawLine(inset, inset, size - inset, size - inset, paint)
        canvas.drawLine(size - inset, inset, inset, size - inset, paint)
    });

    val bitmap: Bitmap by lazy {
        Bitmap.createBitmap(SIZE_PX, SIZE_PX, Bitmap.Config.ARGB_8888).also { draw(Canvas(it), SIZE_PX) }
    }

    private companion object {
        const val SIZE_PX = 90
    }
}
