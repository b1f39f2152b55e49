package particles

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.SystemClock

/** How long a particle lives, in milliseconds. */
private const val LIFETIME_MS = 800L

/**
 * One XP mark of a multi-like: it starts at the centre of the tapped area, rises by the area's
 * height and fades out over its lifetime, after which it is dead.
 */
class XpParticle(private val rect: Rect, private val bitmap: Bitmap, private val paint: Paint) {

    private val startTime = SystemClock.uptimeMillis()

    private fun progress(): Float = ((SystemClock.uptimeMillis() - startTime).toFloat() / LIFETIME_MS).coerceIn(0f, 1f)

    fun draw(canvas: Canvas) {
        val progress = progress()
        val alpha = paint.alpha
        paint.alpha = ((1f - progress) * 255).toInt()
        canvas.drawBitmap(
            bitmap,
            rect.exactCenterX() - bitmap.width / 2f,
            rect.exactCenterY() - bitmap.height / 2f - progress * rect.height(),
            paint
        )
        paint.alpha = alpha
    }

    fun isDead(): Boolean = progress() >= 1f
}
