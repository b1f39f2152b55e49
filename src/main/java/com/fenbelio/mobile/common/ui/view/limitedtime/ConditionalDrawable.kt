package com.fenbelio.mobile.common.ui.view.limitedtime

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.labels.NewLabelDrawable
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A Drawable that only draws if a condition is met.
 */
sealed class ConditionalDrawable(
        private val condition: () -> Boolean,
        private val drawable: Drawable
) : Drawable() {

    /**
     * The condition is checked on every draw, so the label disappears once it fails without being
     * rebuilt.
     */
    override fun draw(canvas: Canvas) {
        if (condition()) {
            drawable.draw(canvas)
        }
    }

    /**
     * The condition is re-read here, so bounds set while it held stay on the wrapped drawable
     * after it stops holding; draw() still hides it then.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        if (condition()) {
            bounds.apply {
                drawable.bounds = bounds
            }
        } else {
            drawable.setBounds(0, 0, 0, 0)
        }
    }

    /**
     * Zero size while the condition fails, so layouts reserve no space for a hidden label.
     */
    override fun getIntrinsicHeight() = if (condition()) drawable.intrinsicHeight else 0

    override fun getIntrinsicWidth() = if (condition()) drawable.intrinsicWidth else 0

    @Suppress("DEPRECATION")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    /**
     * Alpha and colour filter are not forwarded to the wrapped drawable.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    class GiftingNewLabel(context: Context) : ConditionalDrawable(
            { System.currentTimeMillis() < END_DATE_TIME },
            NewLabelDrawable(context)
    ) {
        companion object {
            @Suppress("SimpleDateFormat")
            private val END_DATE_TIME = SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault()
            ).run {
                // Manually set this string when this code should no longer be included in the
                // build. Add 1 to the day to make sure that the condition doesn't include the
                // day that you're trying to exclude.
                val DATE = "2020-12-31 23:59:59"

                // Parsed in the device's default time zone, so the cutoff instant differs between
                // zones.
                parse(DATE).time
            }
        }
    }

    class ContentControlsNewLabel(context: Context) : ConditionalDrawable(
            { System.currentTimeMillis() < END_DATE_TIME },
            NewLabelDrawable(
                    context,
                    ResourcesCompat.getFont(context, R.font.proxima_nova_extrabold)
            )
    ) {
        companion object {
            @Suppress("SimpleDateFormat")
            private val END_DATE_TIME = SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault()
            ).run {
                // Manually set this string when this code should no longer be included in the
                // build.
                val DATE = "2021-10-06 23:59:59"

                // Shown until this moment, in device local time.
                parse(DATE).time
            }
        }
    }
}
