package com.fenbelio.mobile.common.ui.animation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import com.fenbelio.mobile.ResourceIds
import com.fenbelio.mobile.common.kotlin.drawAtPointWithRotation
import com.fenbelio.mobile.common.kotlin.getDrawable
import com.fenbelio.mobile.util.UnitUtils
import kotlin.random.Random

/**
 * A view that draws particles falling from above its top edge, with random spin and size.
 */
class ParticlesAnimationView : View {

    class Item(view: ParticlesAnimationView) {

        /**
         * Random.nextInt(bound) throws for a bound of zero, so the view must have a non-zero width
         * and height when items are created.
         */
        private val xCoord = Random.nextInt(view.width).toFloat()
        /**
         * Items start at staggered heights above the top edge. For a height of 1000 this is
         * -1098.9 to 0, so they enter over time and not all at once.
         */
        private var yCoord = (Random.nextInt(view.height).toFloat() * -1.1f)
        private var rotationDegrees = 0f
        /**
         * The upper bound is exclusive, so the size is 1 or 2.
         */
        private val randomSize = if (view.isResizingEnabled) Random.nextInt(1, 3) else 1

        /**
         * Spins at -256 to 255 degrees per second. The sign gives the direction.
         */
        private val rotDegreesPerSecond = (Random.nextInt(512) - 256).toFloat()

        private val yDriftPerSecond = UnitUtils.dpToPx(512f)
        private var lastStepTime: Long = -1
        /**
         * A null list leaves the item undrawn, but it still falls and finishes. An empty list
         * makes random() throw.
         */
        private val itemBitmap = view.bitmapList?.random()

        /** [curUptimeMillis] is the uptime in milliseconds. */
        fun advanceTime(curUptimeMillis: Long) {
            // The first call only records the time, so the first frame does not jump by the whole
            // uptime.
            lastStepTime.let {
                // No point in doing timing math if lastStepTime is unset
                if (it == -1L) {
                    lastStepTime = curUptimeMillis
                    return
                }
            }

            // Converts milliseconds to seconds. A 16 ms frame moves the item 512dp × 0.016 ≈
            // 8.2dp.
            val elapsedTime = (curUptimeMillis - lastStepTime) / 1000f
            lastStepTime = curUptimeMillis

            yCoord += yDriftPerSecond * elapsedTime
            rotationDegrees += rotDegreesPerSecond * elapsedTime
        }

        /** Draws the bitmap at its current position, rotation and size. */
        fun draw(canvas: Canvas) {
            itemBitmap?.run {
                drawAtPointWithRotation(
                    canvas,
                    xCoord,
                    yCoord,
                    rotationDegrees,
                    randomSize
                )
            }
        }

        /** Should be removed once the item has moved below the bottom of the view. */
        fun isDoneAnimating(viewHeight: Int): Boolean {
            return yCoord >= viewHeight
        }
    }

    constructor(context: Context) : super(context, null)

    /** [bitmapToUse] is the bitmap of the drawable to use. */
    constructor(context: Context, bitmapToUse: Bitmap) : super(context, null) {
        bitmapList = arrayListOf(bitmapToUse)
    }

    /**
     * See [loadAttributes]
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        loadAttributes(attrs)
    }

    /**
     * See [loadAttributes]
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        loadAttributes(attrs)
    }

    constructor(context: Context, resList: List<Int>) : super(context, null) {
        bitmapList = resList.mapNotNull { resId ->
            getBitmapFromDrawable(resId)
        }
    }

    private var bitmapList: List<Bitmap>? = null

    private var onAnimationFinishedCallback: Runnable? = null

    private var isPartyRunning = false

    /**
     * Items actively being animated.
     */
    private val items = ArrayList<Item>()

    /**
     * Items done animating, removed after each draw.
     */
    private val itemsToRemove = ArrayList<Item>()

    var isResizingEnabled = true

    /**
     * Loads the particle drawables from the XML attributes.
     */
    private fun loadAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val a = context.obtainStyledAttributes(
                it,
                ResourceIds.styleable.ParticlesAnimationView, 0, 0
            )

            try {
                // Reads the styleable entries at indexes 0 to 2 in declared order. Entries that
                // give no bitmap are dropped.
                bitmapList = listOf(
                    getBitmapFromDrawable(a.getResourceId(0, 0)),
                    getBitmapFromDrawable(a.getResourceId(1, 0)),
                    getBitmapFromDrawable(a.getResourceId(2, 0))
                ).filterNotNull()
            } finally {
                // Recycles in finally, so the TypedArray is released even if decoding throws.
                a.recycle()
            }
        }
    }

    private fun getBitmapFromDrawable(@DrawableRes drawableId: Int): Bitmap? {
        return getDrawable(drawableId)?.let { drawable ->
            if (drawable is BitmapDrawable) {
                return drawable.bitmap
            } else {
                // The drawable needs a positive intrinsic size, because createBitmap throws for a
                // width or height ≤ 0.
                val bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )

                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)

                return bitmap
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        val curTime: Long = SystemClock.uptimeMillis()
        // Finished items are only collected here. Removing them inside this loop would throw
        // ConcurrentModificationException.
        for (item in items) {
            item.advanceTime(curTime)
            item.draw(canvas)
            if (item.isDoneAnimating(height)) {
                itemsToRemove.add(item)
            }
        }

        // The check runs before removal, so the frame that finishes the last items still posts one
        // more frame. The callback fires once, on the first draw with an empty list after a party
        // starts.
        if (items.isNotEmpty()) {
            postInvalidateOnAnimation()
        } else if (isPartyRunning) {
            isPartyRunning = false
            onAnimationFinishedCallback?.run()
        }

        items.removeAll(itemsToRemove)
        itemsToRemove.clear()
    }

    /**
     * Called when a party is activated; at this point, all particles begin animating/flitting about.
     */
    fun onPartyActivated(itemsCount: Int = 60) {
        // Each Item reads the current width and height, so this must run after layout.
        items.addAll(List(itemsCount) { Item(this) })
        isPartyRunning = true
        postInvalidateOnAnimation()
    }

    fun setOnAnimationFinishedCallback(onAnimationFinishedCallback: Runnable) {
        this.onAnimationFinishedCallback = onAnimationFinishedCallback
    }
}
