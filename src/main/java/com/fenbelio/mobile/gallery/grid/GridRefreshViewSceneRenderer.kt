/*
 * Draws a pull-to-refresh scene of clouds, a sun and a giraffe onto a canvas that a host view
 * supplies, and runs the animations for it. Callers set percentageOfPull and call onDraw, which
 * shifts the giraffe and the front and mid clouds down by distances scaled to the pull, while the
 * back clouds and the sun stay put. startRefreshAnimation swings the giraffe's head back and forth
 * and steps the sun through its colour list. stopRefreshAnimation eases both back to rest. Every
 * animator update writes giraffeRotDegrees or sunPaint's colour and then calls the caller's
 * invalidator, so the next onDraw picks up the new state.
 */
package com.fenbelio.mobile.gallery.grid

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.common.kotlin.fromDpToPx
import com.fenbelio.mobile.common.ui.animation.AnimatorEndListenerAdapter
import com.fenbelio.mobile.common.ui.animation.CancellableAnimatorEndListener

/**
 * Values in dp, turned into pixels once per renderer. EXTRA_Y values are offsets from the top of
 * the scene, and MAX_PARALLAX values are the extra drop at a percentageOfPull of 1.
 */
private const val GIRAFFE_HEAD_EXTRA_Y_DP = 20f
private const val GIRAFFE_NECK_EXTRA_x_DP = -8f
private const val GIRAFFE_NECK_EXTRA_Y_DP = 48f
private const val GIRAFFE_MAX_PARALLAX_TRANSLATION_DP = 32f

private const val BACK_CLOUD_1_EXTRA_Y_DP = 16f
private const val BACK_CLOUD_2_EXTRA_Y_DP = 8f

private const val MID_CLOUD_1_EXTRA_Y_DP = 32f
private const val MID_CLOUD_2_EXTRA_Y_DP = 24f
private const val MID_CLOUD_MAX_PARALLAX_TRANSLATION_DP = 12f

private const val FRONT_CLOUD_1_EXTRA_Y_DP = 48f
private const val FRONT_CLOUD_2_EXTRA_Y_DP = 32f
private const val FRONT_CLOUD_MAX_PARALLAX_TRANSLATION_DP = 32f

private const val SUN_RADIUS_DP = 48f
private const val SUN_EXTRA_Y_DP = 88f

/**
 * Peak head rotation in degrees. The neck turns half this amount the other way.
 */
private const val MAX_REFRESH_ROTATION = 40f

class GridRefreshViewSceneRenderer(context: Context) {

    private val giraffeHeadExtraYPx = GIRAFFE_HEAD_EXTRA_Y_DP.fromDpToPx()
    private val giraffeNeckExtraXPx = GIRAFFE_NECK_EXTRA_x_DP.fromDpToPx()
    private val giraffeNeckExtraYPx = GIRAFFE_NECK_EXTRA_Y_DP.fromDpToPx()
    private val giraffeMaxParallax = GIRAFFE_MAX_PARALLAX_TRANSLATION_DP.fromDpToPx()

    private val backCloud1ExtraYPx = BACK_CLOUD_1_EXTRA_Y_DP.fromDpToPx()
    private val backCloud2ExtraYPx = BACK_CLOUD_2_EXTRA_Y_DP.fromDpToPx()

    private val midCloud1ExtraYPx = MID_CLOUD_1_EXTRA_Y_DP.fromDpToPx()
    private val midCloud2ExtraYPx = MID_CLOUD_2_EXTRA_Y_DP.fromDpToPx()
    private val midCloudMaxParallax = MID_CLOUD_MAX_PARALLAX_TRANSLATION_DP.fromDpToPx()

    private val frontCloud1ExtraYPx = FRONT_CLOUD_1_EXTRA_Y_DP.fromDpToPx()
    private val frontCloud2ExtraYPx = FRONT_CLOUD_2_EXTRA_Y_DP.fromDpToPx()
    private val frontCloudMaxParallax = FRONT_CLOUD_MAX_PARALLAX_TRANSLATION_DP.fromDpToPx()

    private val sunRadiusPx = SUN_RADIUS_DP.fromDpToPx()
    private val sunExtraYPx = SUN_EXTRA_Y_DP.fromDpToPx()

    /**
     * Each drawable's bounds start at 0,0 at its intrinsic size, so the renderers place it only by
     * translating the canvas.
     */
    private val drawables = SceneDrawables(context)

    private val sunColors = SunColors(context)
    /**
     * The sun starts in the first palette colour, the same one stopRefreshAnimation fades back to.
     */
    private val sunPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = sunColors.defaultColor }

    /**
     * Endpoints of the current sun colour step. To stays one ahead of from, modulo the palette
     * size, so with four colours the steps run 0→1, 1→2, 2→3, 3→0 and repeat.
     */
    private var sunFromColorIndex = 0
    private var sunToColorIndex = sunFromColorIndex + 1

    /**
     * Scales every parallax offset and is not clamped here. For example, 0.5 drops the giraffe by
     * 16dp.
     */
    var percentageOfPull = 0f

    /**
     * Read by renderGiraffe and written by both the refresh swing and the settle animator from
     * stopRefreshAnimation.
     */
    private var giraffeRotDegrees = 0f
    private var giraffeRotateAnimator: ValueAnimator? = null
    private var giraffeUnrotateAnimator: ValueAnimator? = null

    private var sunColorAnimator: ValueAnimator? = null

    /**
     * Layers are painted back to front, so each call draws over the ones before it.
     */
    fun onDraw(canvas: Canvas, sceneWidth: Int) {
        renderBackClouds(canvas, sceneWidth)
        renderMidClouds(canvas, sceneWidth)
        renderSun(canvas, sceneWidth)
        renderGiraffe(canvas, sceneWidth)
        renderFrontClouds(canvas, sceneWidth)
    }

    /**
     * Cancelling first keeps a repeated call from leaving two swings writing giraffeRotDegrees and
     * two colour chains writing sunPaint.
     */
    fun startRefreshAnimation(viewInvalidator: () -> Unit) {
        giraffeRotateAnimator?.cancel()
        giraffeUnrotateAnimator?.cancel()

        sunColorAnimator?.cancel()

        // Both halves wait a short delay and then run for a medium duration. Their end listeners
        // start each other, giving an endless 0→40→0 swing.
        val rotateRightAnimator = ValueAnimator.ofFloat(0f, MAX_REFRESH_ROTATION).apply {
            startDelay = ResourceConstants.getAnimDurationShort().toLong()
            duration = ResourceConstants.getAnimDurationMedium().toLong()
        }

        val rotateLeftAnimator = ValueAnimator.ofFloat(MAX_REFRESH_ROTATION, 0f).apply {
            startDelay = ResourceConstants.getAnimDurationShort().toLong()
            duration = ResourceConstants.getAnimDurationMedium().toLong()
        }

        // Besides setting the angle, this starts a colour step that was built but not yet started,
        // because the sun's end listener only prepares the next step.
        val valueListener = ValueAnimator.AnimatorUpdateListener { animator ->
            giraffeRotDegrees = animator.animatedValue as Float
            if (sunColorAnimator?.isStarted == false) sunColorAnimator?.start()
            viewInvalidator.invoke()
        }
        rotateRightAnimator.addUpdateListener(valueListener)
        rotateLeftAnimator.addUpdateListener(valueListener)

        rotateRightAnimator.addListener(AnimatorEndListenerAdapter { rotateLeftAnimator.start() })
        rotateLeftAnimator.addListener(AnimatorEndListenerAdapter { rotateRightAnimator.start() })
        rotateRightAnimator.start()

        giraffeRotateAnimator = rotateRightAnimator
        giraffeUnrotateAnimator = rotateLeftAnimator

        // The first step uses the current indices, which is 0→1 on the first call.
        val sunAnimator = getRefreshingSunColorAnimator()
        val sunColorListener = ValueAnimator.AnimatorUpdateListener { animator ->
            val color = animator.animatedValue as Int
            sunPaint.color = color
            viewInvalidator.invoke()
        }
        sunAnimator.addUpdateListener(sunColorListener)
        // When a step ends, the same listener objects are moved to a fresh animator so the colour
        // chain continues.
        sunAnimator.addListener(object : CancellableAnimatorEndListener() {
            override fun onAnimEnd(animation: Animator) {
                // Both indices advance and wrap at the palette size. For example, with four
                // colours, to 3 becomes 0 and from 3 becomes 0.
                sunToColorIndex = if (sunToColorIndex + 1 >= sunColors.colors.size) 0 else sunToColorIndex + 1
                sunFromColorIndex = if (sunFromColorIndex + 1 < sunColors.colors.size) sunFromColorIndex + 1 else 0
                // The next color step is started by the giraffe update listener
                val newAnimator = getRefreshingSunColorAnimator()
                newAnimator.addUpdateListener(sunColorListener)
                newAnimator.addListener(this)
                // The new step is stored but not started. The giraffe update listener starts it on
                // its next frame.
                sunColorAnimator = newAnimator
            }
        })
        sunAnimator.start()
        sunColorAnimator = sunAnimator
    }

    fun stopRefreshAnimation(viewInvalidator: () -> Unit) {
        // Settles from the current angle rather than from a fixed peak, so stopping mid-swing has
        // no jump.
        val giraffeRotAnimator = ValueAnimator.ofFloat(giraffeRotDegrees, 0f).apply {
            addUpdateListener { animator ->
                giraffeRotDegrees = animator.animatedValue as Float
                viewInvalidator.invoke()
            }
            duration = ResourceConstants.getAnimDurationMedium().toLong()
            start()
        }

        // Cancelled after the settle animator has started. The settle animator is then stored in
        // giraffeRotateAnimator, so a later startRefreshAnimation cancels it too.
        giraffeRotateAnimator?.cancel()
        giraffeUnrotateAnimator?.cancel()

        giraffeRotateAnimator = giraffeRotAnimator

        // Fades from whatever colour the sun shows now to the default colour.
        val sunColorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), sunPaint.color, sunColors.defaultColor).apply {
            addUpdateListener { animator ->
                val color = animator.animatedValue as Int
                sunPaint.color = color
                viewInvalidator.invoke()
            }
            duration = ResourceConstants.getAnimDurationMedium().toLong()
            start()
        }

        // `this.` refers to the field, because the local val of the same name shadows it.
        this.sunColorAnimator?.cancel()
        this.sunColorAnimator = sunColorAnimator
    }

    /**
     * Only the sun animator is checked. After a stop, this stays true until the fade to the
     * default colour finishes, and a prepared but unstarted colour step reads as false.
     */
    val isAnimating get() = sunColorAnimator?.isRunning ?: false

    /**
     * Builds one colour step between the current indices and leaves it unstarted for the caller.
     */
    private fun getRefreshingSunColorAnimator() : ValueAnimator {
        return ValueAnimator.ofObject(ArgbEvaluator(), sunColors.colors[sunFromColorIndex], sunColors.colors[sunToColorIndex]).apply {
            duration = ResourceConstants.getAnimDurationMedium().toLong()
        }
    }

    // region rendering functions
    private fun renderGiraffe(canvas: Canvas, sceneWidth: Int) {
        // Shared by the neck and the head so they move down together.
        val parallaxTranslation = giraffeMaxParallax * percentageOfPull
        val halfSceneWidthPx = sceneWidth / 2f

        canvas.save()
        // Centres the neck horizontally, then shifts it by a negative dp offset, which moves it
        // left.
        val neckTranslationX = halfSceneWidthPx - drawables.giraffeNeck.intrinsicWidth / 2f + giraffeNeckExtraXPx
        val neckTranslationY = parallaxTranslation + giraffeNeckExtraYPx
        canvas.translate(neckTranslationX, neckTranslationY)
        // Turns the neck the opposite way at half the head's angle. The pivot is at 70% of the
        // neck's width and at a height taken from the head drawable.
        canvas.rotate(
            -giraffeRotDegrees / 2f,
            drawables.giraffeNeck.intrinsicWidth * 0.7f,
            drawables.giraffeHead.intrinsicHeight * 0.1f
        )
        drawables.giraffeNeck.draw(canvas)
        canvas.restore()

        canvas.save()
        val headTranslationX = halfSceneWidthPx - drawables.giraffeHead.intrinsicWidth / 2f
        val headTranslationY = parallaxTranslation + giraffeHeadExtraYPx
        canvas.translate(headTranslationX, headTranslationY)
        // The head turns the full angle about its own centre.
        canvas.rotate(
            giraffeRotDegrees,
            drawables.giraffeHead.intrinsicWidth / 2f,
            drawables.giraffeHead.intrinsicHeight / 2f
        )
        drawables.giraffeHead.draw(canvas)
        canvas.restore()
    }

    private fun renderFrontClouds(canvas: Canvas, sceneWidth: Int) {
        // Front clouds take the full 32dp parallax, the same as the giraffe, so they move with it.
        val parallaxTranslation = frontCloudMaxParallax * percentageOfPull

        canvas.save()
        // Centres the first front cloud at 35% of the scene width. The second sits at 65%.
        val clouds1TranslationX = sceneWidth * 0.35f - drawables.frontCloud1.intrinsicWidth / 2f
        val clouds1TranslationY = frontCloud1ExtraYPx + parallaxTranslation
        canvas.translate(clouds1TranslationX, clouds1TranslationY)
        drawables.frontCloud1.draw(canvas)
        canvas.restore()

        canvas.save()
        val clouds2TranslationX = sceneWidth * 0.65f - drawables.frontCloud2.intrinsicWidth / 2f
        val clouds2TranslationY = frontCloud2ExtraYPx + parallaxTranslation
        canvas.translate(clouds2TranslationX, clouds2TranslationY)
        drawables.frontCloud2.draw(canvas)
        canvas.restore()
    }

    private fun renderMidClouds(canvas: Canvas, sceneWidth: Int) {
        // Mid clouds drop at most 12dp, less than the front layer, which makes them read as
        // farther away.
        val parallaxTranslation = midCloudMaxParallax * percentageOfPull

        canvas.save()
        // The mid clouds are centred at 20% and 80% of the width.
        val clouds1TranslationX = sceneWidth * 0.2f - drawables.midCloud1.intrinsicWidth / 2f
        val clouds1TranslationY = parallaxTranslation + midCloud1ExtraYPx
        canvas.translate(clouds1TranslationX, clouds1TranslationY)
        drawables.midCloud1.draw(canvas)
        canvas.restore()

        canvas.save()
        val clouds2TranslationX = sceneWidth * 0.8f - drawables.midCloud2.intrinsicWidth / 2f
        val clouds2TranslationY = parallaxTranslation + midCloud2ExtraYPx
        canvas.translate(clouds2TranslationX, clouds2TranslationY)
        drawables.midCloud2.draw(canvas)
        canvas.restore()
    }

    /**
     * The sun has no parallax, so pulling never moves it. It only changes colour.
     */
    private fun renderSun(canvas: Canvas, sceneWidth: Int) {
        canvas.save()
        val sunTranslationX = sceneWidth / 2f
        val sunTranslationY = sunExtraYPx
        canvas.translate(sunTranslationX, sunTranslationY)
        canvas.drawCircle(0f, 0f, sunRadiusPx, sunPaint)
        canvas.restore()
    }

    /**
     * The back clouds are fixed at 10% and 90% of the width, with no parallax.
     */
    private fun renderBackClouds(canvas: Canvas, sceneWidth: Int) {
        canvas.save()
        val clouds1TranslationX = sceneWidth * 0.1f - drawables.backCloud1.intrinsicWidth / 2f
        val clouds1TranslationY = backCloud1ExtraYPx
        canvas.translate(clouds1TranslationX, clouds1TranslationY)
        drawables.backCloud1.draw(canvas)
        canvas.restore()

        canvas.save()
        val clouds2TranslationX = sceneWidth * 0.9f - drawables.backCloud2.intrinsicWidth / 2f
        val clouds2TranslationY = backCloud2ExtraYPx
        canvas.translate(clouds2TranslationX, clouds2TranslationY)
        drawables.backCloud2.draw(canvas)
        canvas.restore()
    }

    // endregion

    private class SceneDrawables(context: Context) {
        /**
         * `!!` throws at construction if a drawable resource cannot be loaded.
         */
        val giraffeHead: Drawable = ContextCompat.getDrawable(context, R.drawable.ic_illo_draggable_giraffe_head)!!
            .apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
        val giraffeNeck: Drawable = ContextCompat.getDrawable(context, R.drawable.ic_illo_draggable_giraffe_neck)!!
            .apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
        val backCloud1: Drawable = ContextCompat.getDrawable(context, R.drawable.ic_illo_draggable_back_cloud_1)!!
            .apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
        val backCloud2: Drawable = ContextCompat.getDrawable(context, R.drawable.ic_illo_draggable_back_cloud_2)!!
            .apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
        val midCloud1: Drawable = ContextCompat.getDrawable(context, R.drawable.ic_illo_draggable_mid_cloud_1)!!
            .apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
        val midCloud2: Drawable = ContextCompat.getDrawable(context, R.drawable.ic_illo_draggable_mid_cloud_2)!!
            .apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
        val frontCloud1: Drawable = ContextCompat.getDrawable(context, R.drawable.ic_illo_draggable_front_cloud_1)!!
            .apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
        val frontCloud2: Drawable = ContextCompat.getDrawable(context, R.drawable.ic_illo_draggable_front_cloud_2)!!
            .apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
    }

    private class SunColors(context: Context) {
        /**
         * The array order sets the colour cycle during refresh.
         */
        val colors: Array<Int> = arrayOf(
            ContextCompat.getColor(context, R.color.sun_1),
            ContextCompat.getColor(context, R.color.sun_2),
            ContextCompat.getColor(context, R.color.sun_3),
            ContextCompat.getColor(context, R.color.sun_4),
        )

        /**
         * Always the first entry, so the palette must not be empty.
         */
        val defaultColor get() = colors[0]
    }
}
