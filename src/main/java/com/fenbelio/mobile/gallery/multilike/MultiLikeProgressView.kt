/*
 * Shows a bar that fills from left to right over a start event's duration, together with the click
 * count. onStart resets the text views and starts a linear animator that drives progress. onClick
 * refreshes the count. onStop cancels the animator, fills the bar and swaps the left and right
 * texts for the centered result text. The background drawable's outline clips both the bar and the
 * children.
 */
package com.fenbelio.mobile.gallery.multilike

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.fenbelio.mobile.R
import com.fenbelio.mobile.databinding.ViewMultiLikeProgressBinding
import view.animateAlpha
import view.fadeOutAndHide

class MultiLikeProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var _binding: ViewMultiLikeProgressBinding? = null
    val binding: ViewMultiLikeProgressBinding get() = _binding!!

    private val progressColor = ContextCompat.getColor(context, R.color.red_500)
    private val rectPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Fraction from 0 to 1 of the width that is filled. Example: width 400 px at progress 0.25
     * gives a 100 px bar.
     */
    private var progress = 0f
    /**
     * Kept so a later start or stop can cancel it.
     */
    private var progressAnimator: ValueAnimator? = null

    init {
        val inf = LayoutInflater.from(context)
        _binding = ViewMultiLikeProgressBinding.inflate(inf, this)

        background = ContextCompat.getDrawable(context, R.drawable.multi_like_overlay_background)
        // The background supplies the outline, and clipToOutline makes the bar and children follow
        // its shape.
        outlineProvider = ViewOutlineProvider.BACKGROUND
        clipToOutline = true

        setWillNotDraw(false)
    }

    private fun setPointsAndProgressText(numPoints: Int) {
        binding.leftTextView.text = context.getText(R.string.hype_vote_overlay_text_keep_clicking)
        binding.rightTextView.text = context.getString(R.string.hype_vote_overlay_text_current_points, numPoints)
    }

    /**
     * The value is stored right after the invalidate call, so the redraw that follows uses the new
     * value.
     */
    private fun setProgress(progress: Float) {
        if (this.progress != progress) {
            invalidate()
        }
        this.progress = progress
    }

    fun onClick(event: MultiLikeClickEvent) {
        setPointsAndProgressText(event.numClicks)
    }

    override fun onDraw(canvas: Canvas) {
        // The bar is drawn above the background and below the child text views, which are drawn
        // after onDraw.
        canvas.drawRect(0f, 0f, width * progress, height.toFloat(), rectPaint)
        super.onDraw(canvas)
    }

    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // rectPaint keeps Paint's default color until a layout pass reports a change.
        if (!changed) {
            return
        }
        rectPaint.color = progressColor
    }

    fun onStart(event: MultiLikeStartEvent) {
        // Cancels any text fade still running from a previous stop, which could otherwise hide the
        // text again. Alpha is reset in case that fade changed it.
        binding.centerTextView.animate().cancel()
        binding.centerTextView.visibility = View.INVISIBLE
        binding.centerTextView.alpha = 1f

        binding.leftTextView.animate().cancel()
        binding.leftTextView.visibility = View.VISIBLE
        binding.leftTextView.alpha = 1f

        binding.rightTextView.animate().cancel()
        binding.rightTextView.visibility = View.VISIBLE
        binding.rightTextView.alpha = 1f

        progressAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }

        // The int values only set the timing; progress uses animatedFraction. With the linear
        // interpolator and a duration of 2000 ms, progress is 0.25 at 500 ms.
        progressAnimator = ValueAnimator.ofInt(0, 1).apply {
            addUpdateListener { setProgress(it.animatedFraction) }
            interpolator = LinearInterpolator()
            duration = event.duration
        }.also { it.start() }

        setPointsAndProgressText(event.numClicks)
    }

    fun onStop(event: MultiLikeStopEvent) {
        // The animator is cancelled first so no later update can overwrite the full bar.
        progressAnimator?.cancel()
        setProgress(1f)
        binding.centerTextView.text = context.getString(R.string.hype_vote_overlay_text_done_template, event.numClicks)
        binding.centerTextView.visibility = View.VISIBLE
        // Starts from alpha 0 before animateAlpha runs on the center text.
        binding.centerTextView.alpha = 0f
        binding.centerTextView.animateAlpha()
        binding.leftTextView.fadeOutAndHide()
        binding.rightTextView.fadeOutAndHide()
    }
}
