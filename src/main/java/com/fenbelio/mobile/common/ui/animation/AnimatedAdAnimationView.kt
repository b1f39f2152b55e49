/*
 * Shows a short burst of ad images in response to clicks: the first click picks one of two freshly
 * randomised three-point patterns and loads images for the given ad interactions from Glide's
 * cache only. When every load has reported back, that click and each later one place the next
 * image at the next pattern point as a PatternAnimationItem. onDraw then advances, draws and
 * removes these items until they fade out. The fields currentPattern, currentClickCount and
 * currentAdInteractions are shared between the click entry point, the load callback and the draw
 * loop. A non-null currentPattern marks a sequence in progress.
 */
package com.fenbelio.mobile.common.ui.animation

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.WebpBitmapFactory
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpFrameLoader
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.fenbelio.mobile.common.kotlin.asAnimatedWebp
import com.fenbelio.mobile.common.kotlin.drawAtPointWithRotation
import com.fenbelio.mobile.common.kotlin.exhaustive
import com.fenbelio.mobile.common.kotlin.getActivityContextSafely
import com.fenbelio.mobile.common.model.AdInteraction
import com.fenbelio.mobile.common.ui.imageloader.ThumbnailSizeChooser
import com.fenbelio.mobile.util.ImgurUrlUtils
import com.fenbelio.mobile.util.NetworkUtils
import com.fenbelio.mobile.util.UnitUtils
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.random.Random
import kotlin.ranges.IntRange
import com.bumptech.glide.request.transition.Transition

/**
 * Margin in dp that keeps each random point away from the view edges and from the half-width and
 * third-height boundaries between regions.
 */
private const val INNER_PADDING = 16f

/**
 * This view is responsible for showing the 3 items
 * that are animated after a click on a promoted ad
 *
 * Each pattern has a set number of positions for the items on screen
 * and there are 2 patterns to pick from
 */
class AnimatedAdAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Items being drawn; an item is added per click and removed by onDraw once it has faded out.
     */
    private val items = ArrayList<AnimatedItem>()
    /**
     * Finished items are gathered here during the onDraw loop and removed afterwards, because
     * removing from items inside forEach would throw ConcurrentModificationException.
     */
    private val itemsToRemove = ArrayList<AnimatedItem>()
    private val innerPadding: Int = UnitUtils.dpToPx(INNER_PADDING).toInt()

    private val patterns = arrayListOf<Pattern>()
    /**
     * Non-null while a click sequence is in progress; startPatternAnimation uses it to choose
     * between starting a new sequence and showing the next item.
     */
    private var currentPattern: Pattern? = null
    /**
     * Shared index into both the pattern coordinates and currentAdInteractions, so the n-th loaded
     * item appears at the n-th point.
     */
    private var currentClickCount: Int = 0
    private var currentAdInteractions: MutableList<Item> = mutableListOf()

    /**
     * Does nothing but request a frame if no pattern is active; otherwise adds one item and
     * advances the index.
     */
    private fun animateNextItem(timeout: Long) {
        currentPattern?.let { pattern ->
            currentAdInteractions[currentClickCount].also { interaction ->
                items.add(
                    PatternAnimationItem(
                        view = this,
                        item = interaction,
                        x = pattern.coordinates[currentClickCount].x,
                        y = pattern.coordinates[currentClickCount].y,
                        timeout = timeout
                    )
                )
            }
            // All coordinates of the pattern, or all loaded items, have been used once the
            // pre-incremented count reaches that size. Clearing the pattern makes the next click
            // start a fresh sequence.
            if (++currentClickCount == min(pattern.size, currentAdInteractions.size)) currentPattern = null
        }
        // Restarts the frame loop, which onDraw keeps posting while any item remains.
        if (items.isNotEmpty()) {
            postInvalidateOnAnimation()
        }
    }

    /**
     * Rebuilt for every new sequence because the points depend on the current width and height and
     * are random each time.
     */
    private fun generatePatterns() {
        patterns.clear().also {
            patterns += loadPattern1()
            patterns += loadPattern2()
        }
    }

    /**
     * Puts one point in each third of the height, alternating left, right, left. With width 1080,
     * height 1920 and a 48 px padding, the first point has x in 48..492 and y in 48..592. The view
     * must be large enough for every range to be non-empty, since random() on an empty IntRange
     * throws.
     */
    private fun loadPattern1(): Pattern {
        val coordinatesList = ArrayList<PointF>()
        coordinatesList += PointF(
            IntRange(innerPadding, width / 2 - innerPadding).random().toFloat(),
            IntRange(innerPadding, height / 3 - innerPadding).random().toFloat()
        )
        coordinatesList += PointF(
            IntRange(innerPadding + (width / 2), width - innerPadding).random().toFloat(),
            IntRange(innerPadding + (height / 3), (height * 2 / 3) - innerPadding).random().toFloat()
        )
        coordinatesList += PointF(
            IntRange(innerPadding, width / 2 - innerPadding).random().toFloat(),
            IntRange(innerPadding + (height * 2 / 3), height - innerPadding).random().toFloat()
        )
        // Shuffling makes the order in which the three regions fill up random.
        return Pattern(coordinatesList.shuffled())
    }

    /**
     * Mirror image of loadPattern1: right, left, right, one point per third of the height.
     */
    private fun loadPattern2(): Pattern {
        val coordinatesList = ArrayList<PointF>()
        coordinatesList += PointF(
            IntRange(innerPadding + (width / 2), width - innerPadding).random().toFloat(),
            IntRange(innerPadding, height / 3 - innerPadding).random().toFloat()
        )
        coordinatesList += PointF(
            IntRange(innerPadding, width / 2 - innerPadding).random().toFloat(),
            IntRange(innerPadding + (height / 3), (height * 2 / 3) - innerPadding).random().toFloat()
        )
        coordinatesList += PointF(
            IntRange(innerPadding + (width / 2), width - innerPadding).random().toFloat(),
            IntRange(innerPadding + (height * 2 / 3), height - innerPadding).random().toFloat()
        )
        return Pattern(coordinatesList.shuffled())
    }

    // will trigger glide resource loading, and store the items for later use
    private fun setInteractions(
        adInteractions: List<AdInteraction>,
        count: Int,
        finished: (Collection<Item>) -> Unit
    ) {
        // Without an activity context no load starts and finished is never called.
        val context = context.getActivityContextSafely() ?: return

        var index = 0
        val contentList = ArrayList<Item>()
        // Builds exactly count interactions. For example, 2 interactions with count 3 gives both
        // in shuffled order plus one random repeat. An equal count keeps the given order, and a
        // smaller count takes a random subset.
        val randomArray = arrayListOf<AdInteraction>().apply {
            if (count > adInteractions.size) {
                addAll(adInteractions.shuffled())

                // Adds one random pick per pass until the list reaches count, so duplicates are
                // possible.
                while (true) {
                    add(adInteractions.shuffled().first())
                    if (count == size) {
                        break
                    }
                }
            } else if (count == adInteractions.size) {
                addAll(adInteractions)
            } else if (count < adInteractions.size) {
                addAll(adInteractions.shuffled().take(count))
            }
        }

        // Loads complete asynchronously; index counts every completion, success or failure, so
        // finished fires once, when the last of randomArray's entries reports.
        randomArray.forEach { adInteraction ->
            val width = adInteraction.width
            val height = adInteraction.height
            // Throws if the interaction has no id.
            val id = adInteraction.id!!

            // Loads are cache-only, so an item missing from the cache fails. It is counted in
            // index but not added to contentList.
            if (adInteraction.animated) {
                // This string is both the load key and the url kept in the resulting item.
                val imgurUrl =
                    ImgurUrlUtils
                        .createLink(3, id, "webp", false)
                        .toString() + "?tb"
                // A static flag, so it applies to every later WebP decode through this factory,
                // not just this load.
                WebpBitmapFactory.sUseSystemDecoder = false
                Glide.with(context)
                    .asAnimatedWebp()
                    .load(imgurUrl)
                    .set(WebpFrameLoader.DISABLE_ANIMATION, false)
                    .onlyRetrieveFromCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(object : CustomTarget<WebpDrawable>(width, height) {
                        override fun onResourceReady(resource: WebpDrawable, transition: Transition<in WebpDrawable>?) {
                            // Incremented before the size check so the final callback, whichever
                            // it is, triggers finished.
                            index += 1
                            contentList.add(
                                Item.AnimatedItemData(
                                    id = id,
                                    url = imgurUrl,
                                    width = width,
                                    height = height,
                                    webpDrawable = resource
                                )
                            )
                            if (index == randomArray.size) {
                                finished(contentList)
                            }
                        }

                        // Nothing is released here; the drawable stays referenced by its Item
                        // until the item is dropped.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            index += 1
                            if (index == randomArray.size) {
                                finished(contentList)
                            }
                        }
                    })
            } else {
                // Static images target half the measured width at the source aspect ratio. For an
                // 800x600 interaction in a 1080 px wide view, that is 540 by 405.
                val targetWidth = measuredWidth / 2
                val targetHeight = (targetWidth * (height.toFloat() / width)).roundToInt()

                // The thumbnail URL depends on the target width, aspect ratio and current network
                // class.
                val thumbUrl = ThumbnailSizeChooser.dynamicThumbUrl(
                    id,
                    targetWidth,
                    (height.toFloat() / width),
                    NetworkUtils.getNetworkClass(this.context)
                )

                Glide.with(context)
                    .load(thumbUrl)
                    .onlyRetrieveFromCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(object : CustomTarget<Drawable>(
                        min(targetWidth, width),
                        min(targetHeight, height)
                    ) {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            index += 1
                            contentList.add(
                                Item.StaticItemData(
                                    id = id,
                                    url = thumbUrl,
                                    width = min(targetWidth, width),
                                    height = min(targetHeight, height),
                                    drawable = resource
                                )
                            )
                            if (index == randomArray.size) {
                                finished(contentList)
                            }
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            index += 1
                            if (index == randomArray.size) {
                                finished(contentList)
                            }
                        }
                    })
            }
        }
    }

    /**
     * One timestamp per frame keeps all items in step.
     */
    override fun onDraw(canvas: Canvas) {
        val now = SystemClock.uptimeMillis()
        items.forEach { item ->
            item.run {
                advanceTime(now)
                draw(canvas)
                if (isDoneAnimating()) itemsToRemove += this
            }
        }
        // Checked before removal, so one extra frame follows the last item's fade. On that empty
        // frame the pattern is cleared, ending the sequence even if points remain unused.
        if (items.size > 0) {
            postInvalidateOnAnimation()
        } else {
            currentPattern = null
        }
        items.removeAll(itemsToRemove)
        itemsToRemove.clear()
    }

    /**
     * Called on a click to animate the content over time
     */
    fun startPatternAnimation(
        interactions: List<AdInteraction>,
        duration: Long = TimeUnit.SECONDS.toMillis(2)
    ) {
        // Starts a new sequence. currentPattern is set right after the loads are started, so
        // clicks that arrive before they finish go to the else branch and, with no loaded items
        // yet, are ignored.
        if (currentPattern == null) {
            currentClickCount = 0
            currentAdInteractions.clear()
            generatePatterns()
            patterns.random().let { pattern ->
                setInteractions(interactions, pattern.size) {
                    // Replaces whatever the list held with the items that actually loaded, which
                    // can be fewer than the pattern size.
                    currentAdInteractions.clear()
                    currentAdInteractions.addAll(it)
                    // Nothing loaded means no sequence, so the next click starts over. Otherwise
                    // the first item is shown as soon as loading completes.
                    if (it.isEmpty()) currentPattern = null else animateNextItem(duration)
                }
                currentPattern = pattern
            }
        } else if (currentAdInteractions.isNotEmpty()) {
            animateNextItem(duration)
        }
    }

    /**
     * A pattern is a set of coordinates
     */
    private class Pattern(val coordinates: List<PointF>) {
        val size: Int = coordinates.size
    }

    /**
     * Contract that onDraw follows on every frame: advance to the current time, draw, then check
     * for removal.
     */
    private interface AnimatedItem {
        fun advanceTime(curUptimeMillis: Long)
        fun draw(canvas: Canvas)
        fun isDoneAnimating(): Boolean
    }

    /**
     * Wrapper class for storing and using the items
     */
    sealed class Item(
        val id: String,
        val url: String,
        val width: Int,
        val height: Int
    ) {
        /**
         * Its width and height are the clamped target size from setInteractions, not the source
         * size.
         */
        class StaticItemData(
            id: String,
            url: String,
            width: Int,
            height: Int,
            val drawable: Drawable
        ) : Item(id, url, width, height)

        /**
         * Its width and height are the interaction's own dimensions.
         */
        class AnimatedItemData(
            id: String,
            url: String,
            width: Int,
            height: Int,
            val webpDrawable: WebpDrawable
        ) : Item(id, url, width, height)
    }

    /**
     * Class used by this view to assist in animating the items
     * as by a timer
     */
    class PatternAnimationItem(
        val view: AnimatedAdAnimationView,
        private val item: Item,
        val x: Float,
        val y: Float,
        private val timeout: Long
    ) : AnimatedItem {

        companion object {
            /**
             * Fade-out length in milliseconds after the timeout elapses.
             */
            private const val FADE_TIME = 500f
            /**
             * Scale ranges in percent, turned into factors by randomSize.
             */
            private val ANIMATED_SIZE_RANGE = 150..300
            private val IMAGE_SIZE_RANGE = 33..75
        }

        /**
         * Random scale factor, e.g. 150..300 gives 1.5 to 3.0 for animated items and 0.33 to 0.75
         * for static ones.
         */
        private val randomSize = when (item) {
            is Item.AnimatedItemData -> ANIMATED_SIZE_RANGE.random()
            is Item.StaticItemData -> IMAGE_SIZE_RANGE.random()
        }.toFloat() / 100

        // 45 degrees left or right
        private var rotationDegrees = 0f + -45 + (0..90).random()
        /**
         * Taken when animateNextItem creates the item, so the timeout counts from the click.
         */
        private val startedTime = SystemClock.uptimeMillis()
        private var finished = false

        /**
         * Alpha stays untouched until the timeout, then falls linearly from 1 to 0 over FADE_TIME.
         * With a 2000 ms timeout, 2250 ms elapsed gives (500 - 250) / 500 = 0.5, an alpha of 127.
         * From 2500 ms on the value is 0 or below, alpha is clamped to 0 and the item is finished.
         */
        override fun advanceTime(curUptimeMillis: Long) {
            if (curUptimeMillis - startedTime > timeout) {
                (FADE_TIME - (curUptimeMillis - startedTime - timeout)) / FADE_TIME
            } else {
                null
            }?.let { alpha ->
                when (item) {
                    is Item.AnimatedItemData -> {
                        item.webpDrawable.alpha = (if (alpha < 0) 0f else alpha * 255).toInt()
                    }
                    is Item.StaticItemData -> {
                        item.drawable.alpha = (if (alpha < 0) 0f else alpha * 255).toInt()
                    }
                }.exhaustive
                finished = alpha <= 0f
            }
        }

        /**
         * The scale is the drawable's intrinsic width divided by the item width in dp, times
         * randomSize. At density 3, a 540 px intrinsic width over a width of 540 (180 dp) gives 3,
         * and with randomSize 0.5 gives 1.5.
         */
        override fun draw(canvas: Canvas) {
            when (item) {
                is Item.AnimatedItemData -> {
                    val widthDpRatio =
                        item.webpDrawable.intrinsicWidth / UnitUtils.pxToDp(item.width.toFloat())
                    item.webpDrawable.drawAtPointWithRotation(
                        canvas,
                        x,
                        y,
                        rotationDegrees,
                        widthDpRatio * randomSize
                    )
                }
                is Item.StaticItemData -> {
                    val widthDpRatio =
                        item.drawable.intrinsicWidth / UnitUtils.pxToDp(item.width.toFloat())
                    item.drawable.drawAtPointWithRotation(
                        canvas,
                        x,
                        y,
                        rotationDegrees,
                        widthDpRatio * randomSize
                    )
                }
            }.exhaustive
        }

        /**
         * Becomes true only after advanceTime sees a non-positive alpha; onDraw then removes the
         * item.
         */
        override fun isDoneAnimating(): Boolean = finished
    }
}
