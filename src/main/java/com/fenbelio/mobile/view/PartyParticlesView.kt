/*
 * Runs a burst of falling balloons and sprinkles drawn over the view's own area. onPartyActivated
 * builds a random batch of particles on a computation thread and hands it to the main thread,
 * which appends it to the live lists and starts the frame loop. Each onDraw moves every particle
 * by the uptime elapsed since its previous frame, draws it, collects those past the bottom edge,
 * removes them after both loops, and asks for another frame while any particle remains. Particles
 * read the view's paints, bitmaps, random generator and current width and height, so the view must
 * be laid out with a positive size before activation.
 */
package com.fenbelio.mobile.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.drawAtPointWithRotation
import com.fenbelio.mobile.common.kotlin.getDrawable
import com.fenbelio.mobile.util.UnitUtils

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

import java.util.Random

import kotlin.math.roundToInt

class PartyParticlesView : View {

    companion object {

        /**
         * Sprinkle thickness in px; half of it serves as both the drawing offset from the centre
         * and the corner radius.
         */
        private val SPRINKLE_WIDTH = UnitUtils.dpToPx(8f)
        private val SPRINKLE_HALF_WIDTH = SPRINKLE_WIDTH / 2f
        /**
         * A radius of half the width turns each short end of the sprinkle into a full semicircle.
         */
        private val SPRINKLE_RADIUS = SPRINKLE_HALF_WIDTH

    }

    /**
     * The four sprinkle colours are created once and shared by every Sprinkle, which picks one in
     * its init block.
     */
    private val sprinklePaint1: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(255, 72, 188)
    }
    private val sprinklePaint2: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(1, 189, 234)
    }
    private val sprinklePaint3: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(32, 120, 254)
    }
    private val sprinklePaint4: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(46, 209, 190)
    }

    /**
     * Decoded during construction, because property initializers run then; each Balloon holds a
     * reference to one of these three bitmaps.
     */
    private var balloonBitmap1: Bitmap = getBitmapFromDrawable(R.drawable.party_balloon_1)
    private var balloonBitmap2: Bitmap = getBitmapFromDrawable(R.drawable.party_balloon_2)
    private var balloonBitmap3: Bitmap = getBitmapFromDrawable(R.drawable.party_balloon_3)

    /**
     * The live particle lists are touched only on the main thread: from the subscribe callback and
     * from onDraw.
     */
    private val balloons: ArrayList<Balloon>
    private val sprinkles: ArrayList<Sprinkle>
    /**
     * Reused every frame so that finished particles are collected during iteration and removed
     * only after it.
     */
    private val balloonsToRemove: ArrayList<Balloon>
    private val sprinklesToRemove: ArrayList<Sprinkle>

    private val random: Random

    /**
     * The three constructors set up the same empty lists and generator; a change to one should be
     * made to all of them.
     */
    constructor(context: Context) : super(context, null) {
        balloons = ArrayList()
        sprinkles = ArrayList()
        balloonsToRemove = ArrayList()
        sprinklesToRemove = ArrayList()
        random = Random()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        balloons = ArrayList()
        sprinkles = ArrayList()
        balloonsToRemove = ArrayList()
        sprinklesToRemove = ArrayList()
        random = Random()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        balloons = ArrayList()
        sprinkles = ArrayList()
        balloonsToRemove = ArrayList()
        sprinklesToRemove = ArrayList()
        random = Random()
    }

    /**
     * Each call adds a new batch to any particles already falling. The subscription is never kept
     * or disposed, hence the suppressed CheckResult warning.
     */
    @SuppressLint("CheckResult")
    fun onPartyActivated() {
        val balloonsToAdd = ArrayList<Balloon>()
        val sprinklesToAdd = ArrayList<Sprinkle>()
        Single.just(Pair(balloonsToAdd, sprinklesToAdd))
                .subscribeOn(Schedulers.computation())
                .map {
                    val random = Random()
                    val balloonsToAddSize = random.nextInt(5) + 3 // 3-7 balloons
                    val sprinklesToAddSize = random.nextInt(25) + 75 // 75-99 sprinkles
                    // The particle constructors call Random.nextInt with the view's width and
                    // height, which throws for a zero bound, so an unlaid-out view ends in the
                    // error callback.
                    val someBalloons = Array(balloonsToAddSize) { Balloon(this@PartyParticlesView) }
                    val someSprinkles = Array(sprinklesToAddSize) { Sprinkle(this@PartyParticlesView) }
                    // Tie them up with a nice bow
                    it.first.addAll(someBalloons)
                    it.second.addAll(someSprinkles)
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // Appending on the main thread and then posting an invalidate starts
                            // or extends the onDraw loop.
                            balloons.addAll(it.first)
                            sprinkles.addAll(it.second)
                            postInvalidateOnAnimation()
                        },
                        {
                            // A failed batch is only logged, and no particles are added.
                            Timber.d(it, "Exception trying to generate party particles")
                        })

    }

    override fun onDraw(canvas: Canvas) {
        // One timestamp per frame keeps every particle on the same clock for that frame.
        val now = SystemClock.uptimeMillis()

        // Draw balloons
        if (balloons.isNotEmpty()) {
            for (i in balloons.indices) {
                val balloon = balloons[i]
                // On a particle's first frame this only records the time, so it does not jump by
                // the time spent waiting since creation.
                balloon.advanceTime(now)
                balloon.draw(canvas)
                // The view height is the finish line: a particle is done once it has fallen below
                // the bottom edge.
                if (balloon.isDoneAnimating(height)) {
                    balloonsToRemove.add(balloon)
                }
            }
        }

        // Draw sprinkles
        if (sprinkles.isNotEmpty()) {
            for (i in sprinkles.indices) {
                val sprinkle = sprinkles[i]
                sprinkle.advanceTime(now)
                sprinkle.draw(canvas)
                if (sprinkle.isDoneAnimating(height)) {
                    sprinklesToRemove.add(sprinkle)
                }
            }
        }

        // Removing inside the drawing loops would shift indices and skip particles. remove uses
        // equals, which these classes do not override, so matching is by identity.
        if (balloonsToRemove.isNotEmpty()) {
            for (i in balloonsToRemove.indices) {
                balloons.remove(balloonsToRemove[i])
            }
        }

        if (sprinklesToRemove.isNotEmpty()) {
            for (i in sprinklesToRemove.indices) {
                sprinkles.remove(sprinklesToRemove[i])
            }
        }

        balloonsToRemove.clear()
        sprinklesToRemove.clear()

        // The loop stops by itself once both lists are empty; the next activation restarts it.
        if (sprinkles.size > 0 || balloons.size > 0) {
            postInvalidateOnAnimation()
        }
    }

    /**
     * A BitmapDrawable returns its own bitmap. Any other drawable is drawn once into a new
     * ARGB_8888 bitmap at its intrinsic size. The !! throws if the resource yields no drawable.
     */
    private fun getBitmapFromDrawable(drawableResId: Int): Bitmap {
        val drawable = getDrawable(drawableResId)!!
        val bitmap: Bitmap
        if (drawable is BitmapDrawable) {
            bitmap = drawable.bitmap
        } else {
            bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
        }
        return bitmap
    }

    /**
     * Represents a particle that has a rounded rectangle shape and falls at a random rotation rate.
     * The primary usage this has is creating the various colored sprinkles in the Party animation.
     */
    class Sprinkle(
            view: PartyParticlesView
    ) {

        /**
         * The start x is anywhere across the width. The start y lies between the top edge and
         * about 1.1 heights above it, which staggers entry: with a height of 1000, y ranges from 0
         * to -1098.9.
         */
        private var xCoord: Float = Random().nextInt(view.width).toFloat()
        private var yCoord: Float = Random().nextInt(view.height) * -1.1f

        /**
         * Starting rotation in degrees
         */
        private var rotationDegrees: Float = Random().nextInt(UnitUtils.dpToPx(180f).roundToInt()).toFloat()

        /**
         * Rotation rate in degrees per second
         */
        private val rotDegreesPerSecond: Float = (view.random.nextInt(256) - 128).toFloat()

        /**
         * Horizontal drift rate in px per second
         */
        private val xDriftPerSecond: Float =
                view.random.nextInt(UnitUtils.dpToPx(320f).roundToInt()) - UnitUtils.dpToPx(160f)

        /**
         * Vertical drift rate in px per second
         */
        private val yDriftPerSecond: Float = UnitUtils.dpToPx(640f)

        /**
         * -1 marks "no frame seen yet" for advanceTime.
         */
        private var lastStepTime: Long = -1L

        /**
         * The length is between 18 and 32 dp, because 9 + nextInt(8) spans 9 to 16 before
         * doubling.
         */
        private val length: Int = UnitUtils.dpToPx((9 + Random().nextInt(8)).toFloat() * 2f).roundToInt()
        private val halfLength: Float = length / 2f

        /**
         * The paint to use
         */
        private val sprinklePaint: Paint

        /**
         * Each of the four values from nextInt(4) maps to one paint, so each colour is picked with
         * equal odds.
         */
        init {
            // Pick one of the four sprinkle colors at random
            sprinklePaint = when (Random().nextInt(4)) {
                0 -> {
                    view.sprinklePaint1
                }
                1 -> {
                    view.sprinklePaint2
                }
                2 -> {
                    view.sprinklePaint3
                }
                else -> {
                    view.sprinklePaint4
                }
            }
        }

        /**
         * save and restore keep this sprinkle's translate and rotate from affecting the particles
         * drawn after it.
         */
        fun draw(canvas: Canvas) {
            canvas.save()
            // Go to our start point
            canvas.translate(xCoord, yCoord)
            // Rotate by our current rotation
            canvas.rotate(rotationDegrees)
            // Draw our sprinkle rect centered at the point
            canvas.drawRoundRect(
                    -SPRINKLE_HALF_WIDTH,
                    -halfLength,
                    SPRINKLE_HALF_WIDTH,
                    halfLength,
                    SPRINKLE_RADIUS,
                    SPRINKLE_RADIUS,
                    sprinklePaint)
            canvas.restore()
        }

        /**
         * Position and rotation change linearly with elapsed time. A 16 ms frame gives 0.016 s, so
         * y grows by 640 dp × 0.016 = 10.24 dp.
         */
        fun advanceTime(uptimeMillis: Long) {
            if (lastStepTime == -1L) {
                lastStepTime = uptimeMillis
                return
            }

            val timeDelta = uptimeMillis - lastStepTime
            lastStepTime = uptimeMillis
            val timeDeltaInSeconds = timeDelta / 1000f
            xCoord += xDriftPerSecond * timeDeltaInSeconds
            yCoord += yDriftPerSecond * timeDeltaInSeconds
            rotationDegrees += rotDegreesPerSecond * timeDeltaInSeconds
        }

        /**
         * yCoord is the sprinkle's centre, so subtracting the full length leaves a half-length
         * margin below the edge before it counts as finished.
         */
        fun isDoneAnimating(containerLengthPx: Int): Boolean {
            return yCoord - length >= containerLengthPx
        }

    }

    /**
     * Represents a balloon object, which is mostly a container for a Bitmap, the rotation rate and the vertical drift
     * rate. It also should never get any horizontal drift.
     */
    class Balloon(
            view: PartyParticlesView
    ) {
        /**
         * x is a val because balloons never drift sideways; y starts in the same staggered band
         * above the top as the sprinkles.
         */
        private val xCoord = view.random.nextInt(view.width).toFloat()
        private var yCoord = view.random.nextInt(view.height) * -1.1f

        private var rotationDegrees: Float = 0f

        /**
         * Rotation rate in degrees per second
         */
        private val rotDegreesPerSecond = (view.random.nextInt(512) - 256).toFloat()

        /**
         * Vertical drift rate in px per second
         */
        private val yDriftPerSecond = UnitUtils.dpToPx(512f)

        /**
         * -1 marks "no frame seen yet", as in Sprinkle.
         */
        private var lastStepTime: Long = -1L

        private val balloonBitmap: Bitmap

        /**
         * Chooses one of the three shared bitmaps with equal odds.
         */
        init {
            balloonBitmap = when (Random().nextInt(3)) {
                0 -> view.balloonBitmap1
                1 -> view.balloonBitmap2
                else -> view.balloonBitmap3
            }
        }

        /**
         * Draws the bitmap at the current position and accumulated rotation through the
         * drawAtPointWithRotation extension.
         */
        fun draw(canvas: Canvas) {
            balloonBitmap.drawAtPointWithRotation(canvas, xCoord, yCoord, rotationDegrees)
        }

        /**
         * Only y and rotation advance. At 512 dp per second, a 16 ms frame moves the balloon 8.192
         * dp down.
         */
        fun advanceTime(uptimeMillis: Long) {
            if (lastStepTime == -1L) {
                lastStepTime = uptimeMillis
                return
            }

            val timeDelta = uptimeMillis - lastStepTime
            lastStepTime = uptimeMillis
            val timeDeltaInSeconds = timeDelta / 1000f
            yCoord += yDriftPerSecond * timeDeltaInSeconds
            rotationDegrees += rotDegreesPerSecond * timeDeltaInSeconds
        }

        /**
         * Finished as soon as yCoord reaches the container height; unlike Sprinkle, no extra
         * margin for the bitmap's size is added.
         */
        fun isDoneAnimating(containerLengthPx: Int): Boolean {
            return yCoord >= containerLengthPx
        }

    }

}
