package com.fenbelio.mobile.gallery.grid

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.common.kotlin.fromDpToPx
import com.fenbelio.mobile.common.kotlin.vibrate
import com.fenbelio.mobile.databinding.ViewGridRefreshViewBinding
import com.fenbelio.mobile.gallery.seenstate.SeenStateManager
import com.fenbelio.mobile.util.Truss
import org.koin.core.component.KoinComponent
import kotlin.math.min
import kotlin.math.roundToInt

private const val MAX_ALPHA: Float = 1.0f
private const val MIN_ALPHA: Float = 0.6f
/**
 * Alpha range is 0.4, from 0.6 to 1.0.
 */
private const val MAX_MIN_ALPHA_DIFF: Float = MAX_ALPHA - MIN_ALPHA

private const val MAX_SCALE: Float = 1.05f
private const val MIN_SCALE: Float = 0.85f
/**
 * Scale range is 0.2, from 0.85 to 1.05.
 */
private const val MAX_MIN_SCALE_DIFF: Float = MAX_SCALE - MIN_SCALE

private const val EXTRA_BOTTOM_CLIP_PADDING_DP: Float = 10f

// how much "extra" pull past the refresh point is needed before the refresh text starts fading
private const val REFRESH_STATE_EXTRA_THRESHOLD_DP: Float = 20f

/**
 * View containing all the styles and drawables to mimic our "Pull to refresh" experience
 */
class GridRefreshView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    private val seenStateManager: SeenStateManager by lazy {
        getKoin().get<SeenStateManager>(SeenStateManager::class, null, null)
    }

    private var refreshing = false

    // flags indicating which pull thresholds the user has passed
    private var isUserPastRefresh = false
    private var isUserPastHideAndRefresh = false

    private var currentPullPixels = 0

    private val refreshMinScrollPixels =
        context.resources
            .getDimensionPixelSize(R.dimen.list_spinner_view_height)
    private val refreshAndHideMinScrollPixels =
        context.resources
            .getDimensionPixelSize(R.dimen.list_spinner_triggers_auto_hide_height)
    private val refreshStateExtraThreshold = REFRESH_STATE_EXTRA_THRESHOLD_DP.fromDpToPx()
    /**
     * Pull distance between the refresh and refresh-and-hide points. It is used as a divisor when
     * mapping extra pull to a fraction.
     */
    private val refreshMinAndHideMinDiff = refreshAndHideMinScrollPixels - refreshMinScrollPixels

    private val binding: ViewGridRefreshViewBinding = ViewGridRefreshViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    var onViewInvisible: () -> Unit = {}

    private val sceneRenderer: GridRefreshViewSceneRenderer =
        GridRefreshViewSceneRenderer(context)

    init {
        visibility = INVISIBLE
        // A ViewGroup skips onDraw by default. This is needed for the background and scene
        // drawing.
        setWillNotDraw(false)
    }

    val isRefreshing: Boolean
        get() = refreshing

    val isAnimating: Boolean
        get() = sceneRenderer.isAnimating

    // extra padding added to the bottom of our clip rect
    private val extraBottomClipPadding = EXTRA_BOTTOM_CLIP_PADDING_DP.fromDpToPx()
    private val clipRect by lazy { RectF() }
    private val bgDrawable = ContextCompat.getDrawable(context, R.drawable.bg_rounded_white_20dp_top)!!

    private fun fadeInText() {
        if (visibility == View.VISIBLE) {
            binding.refreshTextView.animate()
                .withLayer()
                .setDuration(ResourceConstants.getAnimDurationShort().toLong())
                .alpha(MIN_ALPHA)

            binding.refreshAndHideTextView.animate()
                .withLayer()
                .setDuration(ResourceConstants.getAnimDurationShort().toLong())
                .alpha(MIN_ALPHA)
        } else {
            binding.refreshTextView.alpha = MIN_ALPHA
            binding.refreshAndHideTextView.alpha = MIN_ALPHA
        }
    }

    private fun fadeOutText() {
        if (visibility == View.VISIBLE) {
            binding.refreshTextView.animate()
                .withLayer()
                .setDuration(ResourceConstants.getAnimDurationShort().toLong())
                .alpha(0f)

            binding.refreshAndHideTextView.animate()
                .withLayer()
                .setDuration(ResourceConstants.getAnimDurationShort().toLong())
                .alpha(0f)
        } else {
            binding.refreshTextView.alpha = 0f
            binding.refreshAndHideTextView.alpha = 0f
        }
    }

    private fun startRefreshingAnimation() {
        fadeOutText()
        sceneRenderer.startRefreshAnimation {
            invalidate()
        }
        invalidate()
    }

    private fun stopRefreshingAnimation() {
        fadeInText()

        sceneRenderer.stopRefreshAnimation {
            invalidate()
        }
        invalidate()
    }
    /**
     * Each branch rebuilds the text from toString(), which drops earlier spans. So bold is never
     * stacked, and at most one label is bold.
     */
    private fun updateTextStyles() {
        // User is past refresh and hide / refresh, so bolding only one of them
        if (isUserPastHideAndRefresh && seenStateManager.isFeatureEnabled) {
            binding.refreshAndHideTextView.text =
                Truss()
                    .pushSpan(StyleSpan(Typeface.BOLD))
                    .append(binding.refreshAndHideTextView.text.toString())
                    .build()
            binding.refreshTextView.text = binding.refreshTextView.text.toString()
        } else if (isUserPastRefresh) {
            // User is only past refresh but not hide / refresh
            binding.refreshTextView.text =
                Truss()
                    .pushSpan(StyleSpan(Typeface.BOLD))
                    .append(binding.refreshTextView.text.toString())
                    .build()

            binding.refreshAndHideTextView.text = binding.refreshAndHideTextView.text.toString()
        } else {
            // Make none of them bold
            binding.refreshTextView.text = binding.refreshTextView.text.toString()

            binding.refreshAndHideTextView.text = binding.refreshAndHideTextView.text.toString()
        }
    }

    /**
     * Animates the alpha/scale of the text views per the pull amount
     * @param pullPixels is the height in pixels the user has pulled.
     */
    private fun updateTextViewRendering(pullPixels: Int) {
        // Alpha is exactly 0 only after a refresh has faded the text out. Pull scaling then leaves
        // the text hidden until fadeInText runs.
        if (binding.refreshTextView.alpha == 0f) {
            return
        }

        // how much we're at relative to the amount needed to fully refresh
        val percentOfRefresh = pullPixels.toFloat() / refreshMinScrollPixels

        // not passed point of refresh. We just need to keep showing the
        // normal text with no animations.
        if (percentOfRefresh <= 1f || !seenStateManager.isFeatureEnabled) {
            binding.refreshAndHideTextView.alpha = MIN_ALPHA
            binding.refreshAndHideTextView.scaleX = MIN_SCALE
            binding.refreshAndHideTextView.scaleY = MIN_SCALE
            binding.refreshTextView.alpha =
                MIN_ALPHA + (percentOfRefresh * MAX_MIN_ALPHA_DIFF)
            val subScale = (percentOfRefresh * MAX_MIN_SCALE_DIFF) + MIN_SCALE
            binding.refreshTextView.scaleX = subScale
            binding.refreshTextView.scaleY = subScale
            return
        }
        // Example: with a refresh point of 200, a hide point of 400, a 60px threshold and a 300px
        // pull, the extra pull is 100. That gives 0.5 toward hide, so the hide text has alpha 0.8
        // and scale 0.95. The threshold fraction is 40/140 ≈ 0.29, so the refresh text has alpha ≈
        // 0.89 and scale ≈ 0.99.
        val extraPullPixels = (pullPixels - refreshMinScrollPixels).toFloat()

        // how much more we are towards the hide point
        val percentOfMinRefreshAndHide = min((extraPullPixels / refreshMinAndHideMinDiff), 1f)

        val pixelsOverStateThreshold = extraPullPixels - refreshStateExtraThreshold
        val percentOfThresholdRefreshAndHide =
            if (pixelsOverStateThreshold < 0) {
                0f
            } else {
                min(
                    (pixelsOverStateThreshold / (refreshMinAndHideMinDiff - refreshStateExtraThreshold)),
                    1f
                )
            }

        // Both fractions are capped at 1. At full pull the two labels have swapped: hide is at
        // 1.0/1.05 and refresh is at 0.6/0.85.
        binding.refreshAndHideTextView.alpha =
            MIN_ALPHA + (percentOfMinRefreshAndHide * MAX_MIN_ALPHA_DIFF)
        val normalScaleValue = MIN_SCALE + (percentOfMinRefreshAndHide * MAX_MIN_SCALE_DIFF)
        binding.refreshAndHideTextView.scaleX = normalScaleValue
        binding.refreshAndHideTextView.scaleY = normalScaleValue

        binding.refreshTextView.alpha =
            MAX_ALPHA - (percentOfThresholdRefreshAndHide * MAX_MIN_ALPHA_DIFF)
        val fadeOutScaleValue = MAX_SCALE - (percentOfThresholdRefreshAndHide * MAX_MIN_SCALE_DIFF)
        binding.refreshTextView.scaleX = fadeOutScaleValue
        binding.refreshTextView.scaleY = fadeOutScaleValue
    }

    override fun onDraw(canvas: Canvas) {
        // Limits the background and scene to the revealed pull height plus the extra bottom
        // padding.
        canvas.clipRect(clipRect)
        bgDrawable.draw(canvas)
        sceneRenderer.onDraw(canvas, width)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        clipRect.set(0f, 0f, width.toFloat(), currentPullPixels + extraBottomClipPadding)

        // Set up pivot points for the pull scaling animations
        binding.refreshTextView.pivotX = binding.refreshTextView.width / 2f
        binding.refreshTextView.pivotY = binding.refreshTextView.height / 2f

        binding.refreshAndHideTextView.pivotX = binding.refreshAndHideTextView.width / 2f
        binding.refreshAndHideTextView.pivotY = binding.refreshAndHideTextView.height / 2f

        // reset our pull refresh presentation to initial scroll position
        onPullToRefreshScroll(0f, 0, false)
    }

    fun onPullToRefreshScroll(
        percentageOfMaxPull: Float,
        pullPixels: Int,
        isUserPulling: Boolean
    ) {
        if (pullPixels <= 0) {
            // One-shot callback: it is cleared after running, so later zero pulls do nothing until
            // it is reassigned.
            onViewInvisible()
            onViewInvisible = {}
            visibility = INVISIBLE
        } else {
            visibility = VISIBLE
        }

        // Only show the refresh and hide text when the feature is enabled
        val featureEnabled = seenStateManager.isFeatureEnabled
        if (featureEnabled) {
            binding.refreshAndHideTextView.visibility = View.VISIBLE
        } else {
            binding.refreshAndHideTextView.visibility = View.INVISIBLE
        }

        clipRect.bottom = pullPixels + extraBottomClipPadding
        bgDrawable.setBounds(
            clipRect.left.roundToInt(),
            clipRect.top.roundToInt(),
            clipRect.right.roundToInt(),
            clipRect.bottom.roundToInt()
        )

        // User cancelled their pull, reset styles
        if (isUserPastRefresh && pullPixels < refreshMinScrollPixels) {
            isUserPastRefresh = false
            isUserPastHideAndRefresh = false
            updateTextStyles()
        } else if (isUserPastHideAndRefresh && pullPixels < refreshAndHideMinScrollPixels && featureEnabled) {
            // The user is not past minscroll for refresh and hide, but still past minscroll for just refresh. Bold "Refresh" only.
            if (isUserPulling) {
                vibrate()
            }
            isUserPastHideAndRefresh = false
            updateTextStyles()
        }

        // The user just passed the minscroll for refresh and hide. Update text styles and vibrate
        if (!isUserPastHideAndRefresh && pullPixels >= refreshAndHideMinScrollPixels && featureEnabled) {
            if (isUserPulling) {
                vibrate()
            }
            isUserPastRefresh = true
            isUserPastHideAndRefresh = true
            updateTextStyles()
        } else if (!isUserPastRefresh && pullPixels >= refreshMinScrollPixels) {
            // The user just passed the minscroll for just refresh. Update text styles and vibrate
            if (isUserPulling) {
                vibrate()
            }
            isUserPastRefresh = true
            updateTextStyles()
        }

        updateTextViewRendering(pullPixels)

        sceneRenderer.percentageOfPull = percentageOfMaxPull

        invalidate()
    }

    /**
     * The call is not de-duplicated, so passing the same value again restarts the matching
     * animation.
     */
    fun setRefreshing(isRefreshing: Boolean) {
        this.refreshing = isRefreshing

        if (isRefreshing) {
            startRefreshingAnimation()
        } else {
            stopRefreshingAnimation()
        }
    }
}
