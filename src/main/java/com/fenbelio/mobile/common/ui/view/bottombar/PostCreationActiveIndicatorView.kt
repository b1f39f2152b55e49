/*
 * Draws a horizontally sliding gradient strip while post creation is active. On attach it collects
 * the active-state flow of a PostCreationSystemViewModel, fetched from Koin, tied to the fragment
 * view lifecycle. Each value goes through the isPostCreationActive setter, which starts or cancels
 * an endless 0-to-1 animator and redraws when the state changes. onLayout sizes a gradient band
 * wider than the view, and onDraw shifts that band by the animator's current fraction, then
 * requests the next frame itself.
 */
package com.fenbelio.mobile.common.ui.view.bottombar

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.fragmentViewLifecycle
import com.fenbelio.mobile.common.kotlin.launchAndRepeatWithFragmentViewLifecycle
import com.fenbelio.mobile.creation.postcreation.PostCreationSystemViewModel

import org.koin.core.component.KoinComponent

/**
 * The band is this many view widths wide: a 100 px view gets a 350 px band, which can slide up to
 * 250 px.
 */
private const val GRADIENT_WIDTH_MULTIPLIER_FLOAT = 3.5f
private const val ONE_ANIMATION_CYCLE_DURATION_MILLIS_LONG = 3_000L

class PostCreationActiveIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), KoinComponent {

    private val color1 by lazy {
        ContextCompat.getColor(context, R.color.accent_blue_light)
    }

    private val color2 by lazy {
        ContextCompat.getColor(context, R.color.action_upvote)
    }

    private val color3 by lazy {
        ContextCompat.getColor(context, R.color.blue_gray_a50)
    }

    private val boundingRectF by lazy {
        RectF()
    }

    private var gradientPaint: Paint? = null

    private var isPostCreationActive: Boolean = false
        /**
         * Invalidation happens only when the value changes, but the animator is started or
         * cancelled on every assignment, including a repeat of the same value.
         */
        private set(value) {
            if (value != field) {
                postInvalidateOnAnimation()
            }
            if (value) {
                gradientTranslationAnimator.start()
            } else {
                gradientTranslationAnimator.cancel()
            }
            field = value
        }

    private val gradientTranslationAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
        duration = ONE_ANIMATION_CYCLE_DURATION_MILLIS_LONG
        interpolator = LinearInterpolator()
    }

    private var curFragmentViewLifecycle: Lifecycle? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detach cancels the gradient, so it starts again here while post creation is still active.
        if (isPostCreationActive) {
            gradientTranslationAnimator.start()
        }
        // A new collection starts only when the stored lifecycle is destroyed or differs from the
        // current fragment view lifecycle, so reattaching within one view lifecycle does not
        // collect the flow twice.
        if (curFragmentViewLifecycle?.currentState != Lifecycle.State.DESTROYED &&
            curFragmentViewLifecycle == fragmentViewLifecycle
        ) {
            return
        }

        curFragmentViewLifecycle = fragmentViewLifecycle

        this.launchAndRepeatWithFragmentViewLifecycle {
            getKoin()
                .get<PostCreationSystemViewModel>(PostCreationSystemViewModel::class, null, null)
                .isPostCreationActiveFlow
                .collect {
                    onPostCreationActiveStateUpdated(it)
                }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        gradientTranslationAnimator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (isPostCreationActive && gradientPaint != null) {
            canvas.save()
            // The shift is the band's overflow times the animated fraction: width 100, band 350,
            // fraction 0.4 gives -100 px, and at 1 the band's right edge meets the view's right
            // edge.
            canvas.translate(
                -(boundingRectF.width() - width) * (gradientTranslationAnimator.animatedValue as Float),
                0f
            )
            canvas.drawRect(boundingRectF, gradientPaint!!)
            canvas.restore()

            // Redraw requests continue only while active, so the frame loop stops once the state
            // turns false.
            postInvalidateOnAnimation()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        boundingRectF.set(
            0f,
            0f,
            width * GRADIENT_WIDTH_MULTIPLIER_FLOAT,
            height.toFloat()
        )

        // The shader's end point depends on the band width, so the paint is rebuilt whenever
        // layout reports a change.
        if ((gradientPaint == null || changed)) {
            gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.GREEN
                // With null positions the five colours are spaced evenly across the band, and the
                // pattern repeats its start so the sliding strip shows a continuing sequence.
                shader = LinearGradient(
                    0.0f,
                    0.0f,
                    boundingRectF.right,
                    0.0f,
                    intArrayOf(color1, color2, color3, color1, color2),
                    null,
                    Shader.TileMode.CLAMP
                )
            }
        }
    }

    private fun onPostCreationActiveStateUpdated(isActiveState: Boolean) {
        isPostCreationActive = isActiveState
    }
}
