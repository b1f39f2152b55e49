/*
 * Renders one grid tile from a BindableGridPost, either a regular post or an ad tile. bind is the
 * entry point. It skips a full rebind when title, point count and thumbnail id match the last
 * bound item. Otherwise it fills the title, points, Glide thumbnail and content indicator, and for
 * posts also the title gradient and accolade badge, and it always refreshes seen state. The
 * accolade icon loads asynchronously into a CustomTarget. Its result and the normalized border
 * colors feed createGradientPaint, which onLayout rebuilds for the current height. dispatchDraw
 * then paints the gradient border and the badge over the children.
 */
package com.fenbelio.mobile.common.ui.view.newgrid

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.common.kotlin.getActivityContextSafely
import com.fenbelio.mobile.common.kotlin.fromDpToPx
import com.fenbelio.mobile.common.ui.drawable.ColoredShadowDrawable
import com.fenbelio.mobile.common.ui.imageloader.ThumbnailSizeChooser
import com.fenbelio.mobile.common.ui.imageloader.transitions.GlideTransitionUtils
import com.fenbelio.mobile.common.ui.view.ImgurGradientPlaceholderDrawable
import com.fenbelio.mobile.common.ui.view.grid.BaseGridItemView
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.databinding.ViewGridPostConstraintlayoutBinding
import com.fenbelio.mobile.events.special.domain.IsSpecialEventActiveUseCase
import com.fenbelio.mobile.gallery.accolades.AccoladeBadgeBackgroundDrawable
import com.fenbelio.mobile.gallery.seenstate.SeenStateManager
import com.fenbelio.mobile.util.CommunityEventsUtil
import com.fenbelio.mobile.util.ImgurUrlUtils
import com.fenbelio.mobile.util.Memory
import com.fenbelio.mobile.util.NetworkUtils
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import kotlin.math.abs
import kotlin.math.roundToInt
import com.bumptech.glide.request.transition.Transition
import org.koin.core.component.KoinComponent
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * Stroke width of the gradient border drawn around the whole tile while an accolade is shown.
 */
private const val ACCOLADE_BORDER_SIZE_DP = 3f

/**
 * Size of the badge box; the icon is scaled to fit inside it, minus the icon padding on each side.
 */
private const val ACCOLADE_HEIGHT_DP = 42f
private const val ACCOLADE_WIDTH_DP = 38f
private const val ACCOLADE_BORDER_CORNER_RADIUS_DP = 3f
/**
 * The negative of the border size (-3 dp), so dispatchDraw shifts the badge up and left past the
 * view's top-left origin.
 */
private const val ACCOLADE_INSET_DP = (ACCOLADE_BORDER_SIZE_DP * -1)
private const val ACCOLADE_ICON_PADDING_DP = 3f


/**
 * This view can either be an independent ad tile, or a regular post. the data item exposed to
 * outside world is a [BindableGridPost] for rendering so it can render either.
 */
class GridPostConstraintLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet), KoinComponent {

    companion object {
        /**
         * Shared by every instance; groups digits by thousands with no decimals, so 1234567
         * becomes "1,234,567".
         */
        private val pointsFormatter: NumberFormat = DecimalFormat("#,###,###")
        /**
         * Appended after the webp link that getThumbUrlForGridPost builds for animated thumbnails.
         */
        const val ANIMATED_WEBP_QUERY_PARAM = "?tb"

    }

    /**
     * Inflated during construction, so the child views exist before the init block and any bind
     * run.
     */
    val bindings = ViewGridPostConstraintlayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Crossfade options for static thumbnails, built on the first static load and reused
     * afterwards.
     */
    private var cachedBitmapTransitionOptions: BitmapTransitionOptions? = null

    /**
     * One placeholder per view, shared by the animated and static thumbnail loads.
     */
    private val placeholderDrawable by lazy { ImgurGradientPlaceholderDrawable() }

    /**
     * Half-opacity black in DARKEN mode, set on the thumbnail of a seen or hidden post by
     * bindSeenState.
     */
    private val darkeningColorfilter: ColorFilter by lazy {
        PorterDuffColorFilter(
            Color.argb(128, 0, 0, 0),
            PorterDuff.Mode.DARKEN
        )
    }

    /**
     * Resolved from Koin once, when the view is constructed.
     */
    private val seenStateManager: SeenStateManager =
        getKoin().get<SeenStateManager>()

    // Constant resources
    private val accoladeHeightPx = ACCOLADE_HEIGHT_DP.fromDpToPx().roundToInt()
    /**
     * These pixel sizes are converted once per instance from the dp constants at the top of the
     * file.
     */
    private val accoladeWidthPx = ACCOLADE_WIDTH_DP.fromDpToPx().roundToInt()
    private val accoladeInsetPx = ACCOLADE_INSET_DP.fromDpToPx().roundToInt()
    private val accoladeIconPaddingPx = ACCOLADE_ICON_PADDING_DP.fromDpToPx().roundToInt()
    private val accoladeBorderSizePx = ACCOLADE_BORDER_SIZE_DP.fromDpToPx().roundToInt()
    private val accoladeBorderCornerRadiusPx = ACCOLADE_BORDER_CORNER_RADIUS_DP.fromDpToPx().roundToInt()
    /**
     * Bounds are set once to the badge box; dispatchDraw draws it beneath the accolade icon.
     */
    private val accoladeIconBackgroundDrawable by lazy {
        AccoladeBadgeBackgroundDrawable().apply {
            setBounds(0, 0, accoladeWidthPx, accoladeHeightPx)
        }
    }

    /**
     * Read from this layout's GridPostConstraintLayout attributes and defaults to true when
     * absent. recycle sits in finally, so the TypedArray is released even if the read throws.
     */
    private val isSeenStateEnabledForThisLayout = context.theme.obtainStyledAttributes(
        attributeSet, R.styleable.GridPostConstraintLayout, 0, 0
    ).run {
        try {
            getBoolean(R.styleable.GridPostConstraintLayout_isSeenStateEnabled, true)
        } finally {
            recycle()
        }
    }

    // keep track of post that's been bound, if the next post that's being bound is the same one
    // no need to reload whole view again
    private var boundItem: BindableGridPost? = null

    // Internal cache for rendering accolade border
    private var accoladeDrawable: Drawable? = null
    /**
     * Border colors after normalization to at least two entries, because createGradientPaint needs
     * two or more.
     */
    private var accoladeBorderColors: List<String>? = null
    /**
     * Null until an accolade icon has loaded with its colors; dispatchDraw draws no border while
     * it is null.
     */
    private var accoladeBorderGradientPaint: Paint? = null
    /**
     * The pending accolade load, kept so that the next bind can cancel it before its result lands
     * on a recycled view.
     */
    private var accoladeTarget: CustomTarget<Drawable>? = null

    init {
        // The points icon sits left of the text; maybeApplyAprilFoolsBackground later tints it.
        bindings.pointsTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_points, 0, 0, 0)
    }

    /**
     * Reads both preferences on every call, and each defaults to true. Animation is off when the
     * main preference is off. Otherwise it also needs memory not to be low and, when wifi-only is
     * on, a current wifi connection.
     */
    private fun isAnimatedGridEnabled(): Boolean {
        val preferences: SharedPreferences =
            getKoin().get<SharedPreferences>()
        val enableAnimatedGrid = preferences
            .getBoolean(ImgurApplication.component().resources().getString(R.string.pref_animated_grids_key), true)

        if (!enableAnimatedGrid) {
            return false
        }

        val enableAnimatedGridWifiOnly = preferences
            .getBoolean(ImgurApplication.component().resources().getString(R.string.pref_animated_grids_wifi_key), true)
        return !Memory.isLow &&
            (!enableAnimatedGridWifiOnly || NetworkUtils.isNetworkOfType(NetworkUtils.NetworkType.WIFI))
    }

    private fun getThumbUrlForGridPost(
        thumbImageId: String,
        aspectRatio: Float,
        shouldAnimateThumb: Boolean,
        imageViewWidth: Int
    ): String {
        // An empty id falls back to the empty album image instead of building a thumbnail link.
        if (TextUtils.isEmpty(thumbImageId)) {
            return EndpointConfig.getEmptyAlbumImage().toString()
        }

        // Animated thumbs get a webp link with ANIMATED_WEBP_QUERY_PARAM appended.
        if (shouldAnimateThumb) {
            return ImgurUrlUtils
                .createLink(3, thumbImageId, "webp", false)
                .toString() + ANIMATED_WEBP_QUERY_PARAM
        } else {
            // Static thumbs let ThumbnailSizeChooser pick a URL from the grid image width, the
            // aspect ratio and the network class. The !! throws if it returns null.
            return ThumbnailSizeChooser.dynamicThumbUrl(
                thumbImageId,
                BaseGridItemView.getGridImageViewWidth(),
                aspectRatio,
                NetworkUtils.getNetworkClass(context)
            )!!
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindMediaIndicator(isAnimated: Boolean, numPostImages: Int) {
        // The album count wins over the play icon: a 5-image post shows "1/5" on a purple rounded
        // background with no icon, even if it is animated.
        if (numPostImages > 1) {
            // Album technically takes priority over the other two
            bindings.contentIndicatorTextView.text = "1/$numPostImages"
            val drawable = AppCompatResources.getDrawable(context, R.drawable.round_rectangle_purple)
            bindings.contentIndicatorTextView.setBackgroundDrawable(drawable)
            bindings.contentIndicatorTextView.setCompoundDrawablesWithIntrinsicBounds(
                null, null, null, null
            )
        } else if (isAnimated) {
            // An animated single image shows no text and no background, only a shadowed play icon
            // on the right.
            bindings.contentIndicatorTextView.text = ""
            val drawable = ColoredShadowDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play_circle_outline)!!)
            bindings.contentIndicatorTextView.setBackgroundDrawable(null)
            bindings.contentIndicatorTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        } else {
            // A plain image clears text, background and icons, so a recycled view keeps none from
            // its previous post.
            bindings.contentIndicatorTextView.text = ""
            bindings.contentIndicatorTextView.setBackgroundDrawable(null)
            bindings.contentIndicatorTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    private fun bindPointsText(numPoints: Int) {
        // While a special event is active, the shown number is forced negative: 42 shows as -42
        // and -7 stays -7. The plural form is still chosen from the raw count.
        val displayedPoints = if ((getKoin().get<IsSpecialEventActiveUseCase>()).invoke()) -abs(numPoints) else numPoints
        bindings.pointsTextView.text = resources.getQuantityString(
            R.plurals.points_detailed,
            numPoints,
            pointsFormatter.format(displayedPoints)
        )
        bindings.pointsTextView.visibility = View.VISIBLE
    }

    /**
     * Binds a regular post and resets the title container, colors, indicator and accolade, so a
     * recycled view shows nothing from its previous post.
     */
    private fun bindPost(item: BindableGridPost) {
        bindTitle(item.title)
        bindPointsText(item.pointCount)
        bindThumbnail(item.thumbImageId, item.thumbWidth, item.thumbHeight, item.isThumbAnimated)
        maybeApplyAprilFoolsBackground(item)
        bindMediaIndicator(item.isThumbAnimated, item.numPostImages)
        bindAccolade(item.accoladeIconUrl, item.accoladeBorderColors)
    }

    private fun maybeApplyAprilFoolsBackground(item: BindableGridPost) {
        // reset to the default look first
        bindings.gridItemTitleContainer.background = null
        bindings.pointsTextView.setTextColor(ContextCompat.getColor(context, R.color.white_text_color))
        bindings.pointsTextView.compoundDrawables.forEach { it?.setTint(ContextCompat.getColor(context, R.color.white_text_color)) }
        // A non-null gradient for the post's upvoted/downvoted state replaces the title background
        // and switches the points text and icon to the dark color. A null gradient keeps the white
        // defaults set just above.
        val gradient = CommunityEventsUtil.getGradientDrawableForPostTitles(item.upvoted, item.downvoted)
        if (gradient != null) {
            bindings.gridItemTitleContainer.background = gradient
            bindings.pointsTextView.setTextColor(ContextCompat.getColor(context, R.color.dark_text_color))
            bindings.pointsTextView.compoundDrawables.forEach { it?.setTint(ContextCompat.getColor(context, R.color.dark_text_color)) }
        }
    }

    private fun bindSeenState(postId: String) {
        // Both the layout attribute and the manager must agree. Otherwise the filter and label are
        // cleared, which matters because views are recycled.
        if (isSeenStateEnabledForThisLayout && seenStateManager.isPostSeenOrHidden(postId)) {
            bindings.postViewedTextView.visibility = View.VISIBLE
            bindings.thumbnailImageView.colorFilter = darkeningColorfilter
        } else {
            bindings.thumbnailImageView.clearColorFilter()
            bindings.postViewedTextView.visibility = View.GONE
        }
    }

    private fun bindThumbnail(thumbImageId: String, thumbWidth: Int, thumbHeight: Int, isThumbAnimated: Boolean) {
        // Before layout the width is 0, so the load is reposted to the message queue and retried
        // until the view has a width.
        if (width == 0) {
            post {
                bindThumbnail(thumbImageId, thumbWidth, thumbHeight, isThumbAnimated)
            }
            return
        }

        // No load is started without an activity context.
        val activity = context.getActivityContextSafely() ?: return
        // The ratio is height over width, so a 600x900 thumb gives 1.5. A zero width gives 0,
        // which GridPostImageView clamps to its minimum of 0.75.
        val thumbAspectRatio = if (thumbWidth == 0) 0F else (thumbHeight.toFloat() / thumbWidth)
        val shouldAnimateThumb = isThumbAnimated && isAnimatedGridEnabled()
        val imageUrl: String = getThumbUrlForGridPost(thumbImageId, thumbAspectRatio, shouldAnimateThumb, bindings.thumbnailImageView.width)
        // Stores the ratio on the image view and requests layout, so its measured height becomes
        // its width times the clamped ratio.
        bindings.thumbnailImageView.setAspectRatio(thumbAspectRatio)

        // The animated webp loads with a static, size-chosen image as Glide's thumbnail request,
        // which is shown until the animation arrives.
        if (shouldAnimateThumb) {
            val thumbnail = Glide
                .with(bindings.thumbnailImageView)
                .load(
                    ThumbnailSizeChooser.dynamicThumbUrl(
                        thumbImageId,
                        bindings.thumbnailImageView.width,
                        thumbAspectRatio,
                        NetworkUtils.getNetworkClass(activity)
                    )
                )

            Glide
                .with(bindings.thumbnailImageView)
                .load(imageUrl)
                .thumbnail(thumbnail)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(placeholderDrawable)
                .override(bindings.thumbnailImageView.width, (bindings.thumbnailImageView.width * bindings.thumbnailImageView.constrainedAspectRatio).roundToInt())
                .transition(GlideTransitionUtils.fastCrossfadeTransitionOptions)
                .into(bindings.thumbnailImageView)
        } else {
            // The options are created once per view and reused for every later static load.
            val options = cachedBitmapTransitionOptions
                ?: BitmapTransitionOptions.withCrossFade(ResourceConstants.getAnimDurationMediumShort())
                    .also {
                        cachedBitmapTransitionOptions = it
                    }
            Glide
                .with(bindings.thumbnailImageView)
                .asBitmap()
                .load(imageUrl)
                .placeholder(placeholderDrawable)
                .override(bindings.thumbnailImageView.width, (bindings.thumbnailImageView.width * bindings.thumbnailImageView.constrainedAspectRatio).roundToInt())
                .transition(options)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(bindings.thumbnailImageView)
        }
    }

    /** similar to binding post but there's no upvote/down vote state so no special color */
    private fun bindTileAdPost(item: BindableGridPost) {
        // An untitled ad hides the whole title container, points included. bindTitle on a later
        // bind makes the container visible again.
        if (item.title.isEmpty()) {
            bindings.gridItemTitleContainer.visibility = View.GONE
        } else {
            bindTitle(item.title)
            bindPointsText(item.pointCount)
        }
        bindThumbnail(item.thumbImageId, item.thumbWidth, item.thumbHeight, item.isThumbAnimated)
        // Ads never show the album count or play icon, only the ad's own icon when adTileResId is
        // set.
        bindings.contentIndicatorTextView.text = ""
        bindings.contentIndicatorTextView.setBackgroundDrawable(null)
        item.adTileResId?.let {
            val drawable = ColoredShadowDrawable(ContextCompat.getDrawable(context, it)!!)
            bindings.contentIndicatorTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        } ?: run {
            bindings.contentIndicatorTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        // Ads have no accolade: cancel any pending badge load and drop the border left over from a
        // previous post.
        cancelAccoladeLoad()
        invalidateAccoladeBorder()
    }

    /**
     * The container is always shown here; only the title text hides when the title is empty, which
     * leaves the points visible.
     */
    private fun bindTitle(title: String) {
        bindings.gridItemTitleContainer.visibility = View.VISIBLE
        bindings.titleTextView.text = title
        if (title.isNotEmpty()) {
            bindings.titleTextView.visibility = View.VISIBLE
        } else {
            bindings.titleTextView.visibility = View.GONE
        }
    }

    /**
     * Clears the load through Glide and nulls the field, so a second cancel does nothing.
     */
    private fun cancelAccoladeLoad() {
        accoladeTarget?.let { Glide.with(this).clear(it) }
        accoladeTarget = null
    }

    private fun bindAccolade(iconUrl: String?, borderColors: List<String>?) {
        // Cancel first, so that a late icon for a previous post cannot draw on this one.
        cancelAccoladeLoad()
        if (iconUrl != null) {
            accoladeTarget = Glide
                .with(this)
                .asDrawable()
                .load(iconUrl)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // Scales by the longer side to fit the padded box. At 1 px per dp, a
                        // 100x50 icon gets 32/100 = 0.32 and bounds 3,3 to 35,19. A 50x100 icon
                        // gets 36/100 = 0.36 and bounds 3,3 to 21,39.
                        val scale =
                            (if (resource.intrinsicWidth > resource.intrinsicHeight) (accoladeWidthPx - 2 * accoladeIconPaddingPx).toFloat() / resource.intrinsicWidth else (accoladeHeightPx - 2 * accoladeIconPaddingPx).toFloat() / resource.intrinsicHeight)
                        resource.setBounds(
                            accoladeIconPaddingPx,
                            accoladeIconPaddingPx,
                            accoladeIconPaddingPx + (resource.intrinsicWidth * scale).roundToInt(),
                            accoladeIconPaddingPx + (resource.intrinsicHeight * scale).roundToInt()
                        )
                        accoladeDrawable = resource

                        // Normalized to at least two colors because a LinearGradient needs two:
                        // none becomes two blacks, a single color is doubled, and two or more are
                        // kept.
                        accoladeBorderColors =
                            if (borderColors.isNullOrEmpty()) {
                                listOf("#000000", "#000000")
                            } else if (borderColors.size == 1) {
                                listOf(borderColors[0], borderColors[0])
                            } else {
                                borderColors
                            }

                        // Builds the paint right away; onLayout rebuilds it when the height
                        // changes.
                        createGradientPaint()
                    }

                    // Called when the load is cleared, including by cancelAccoladeLoad, so the
                    // border disappears together with the badge.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        invalidateAccoladeBorder()
                    }
                })
        } else {
            invalidateAccoladeBorder()
        }
    }

    /**
     * Nulling these fields turns off both draws in dispatchDraw; the redraw is scheduled for the
     * next animation frame.
     */
    private fun invalidateAccoladeBorder() {
        accoladeDrawable = null
        accoladeBorderColors = null
        accoladeBorderGradientPaint = null
        postInvalidateOnAnimation()
    }

    private fun createGradientPaint() {
        // Proceeds only with two or more colors. The elvis yields -1 for a null list, so nothing
        // happens before an icon has loaded.
        if (accoladeBorderColors?.size?.compareTo(2) ?: -1 >= 0) {
            val colors = IntArray(accoladeBorderColors!!.size)
            accoladeBorderColors!!.indices.forEach { i ->
                val colorString =
                    if (accoladeBorderColors!![i].startsWith("#")) accoladeBorderColors!![i] else "#" + accoladeBorderColors!![i]
                // Colors may come with or without a leading '#'. One that fails to parse is logged
                // and drawn black.
                colors[i] = try {
                    Color.parseColor(colorString)
                } catch (e: Exception) {
                    timber.log.Timber.e(e)
                    Color.BLACK
                }
            }
            accoladeBorderGradientPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = accoladeBorderSizePx.toFloat()
                // A vertical gradient from the top to the current height with evenly spaced
                // colors. The height is 0 before layout, which is why onLayout rebuilds the paint.
                shader = LinearGradient(
                    0f, 0f, 0f, height.toFloat(),
                    colors,
                    null,
                    Shader.TileMode.CLAMP
                )
            }
            postInvalidateOnAnimation()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Rebuilds the gradient for the new height; it does nothing while no accolade colors are
        // set.
        createGradientPaint()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Drawn after the children, so the border and badge sit on top of them.
        super.dispatchDraw(canvas)
        // The border is a rounded stroke over the full view bounds, drawn only once the icon and
        // paint both exist.
        if (accoladeDrawable != null && accoladeBorderGradientPaint != null) {
            canvas.drawRoundRect(
                0F,
                0F,
                width.toFloat(),
                height.toFloat(),
                accoladeBorderCornerRadiusPx.toFloat(),
                accoladeBorderCornerRadiusPx.toFloat(),
                accoladeBorderGradientPaint!!
            )
        }
        if (accoladeDrawable != null) {
            canvas.save()
            // The negative inset moves the badge up and left by the border width, over the
            // border's corner.
            canvas.translate(accoladeInsetPx.toFloat(), accoladeInsetPx.toFloat())
            accoladeIconBackgroundDrawable.draw(canvas)
            accoladeDrawable!!.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * Only title, point count and thumbnail id decide whether to rebind. When these three match,
     * changes to any other field, such as vote state or accolade, are not applied.
     */
    fun bind(item: BindableGridPost) {
        // this here to make sure we don't rebind the same thing
        if (item.title == boundItem?.title && boundItem != null && item.pointCount == boundItem!!.pointCount
            && item.thumbImageId == boundItem?.thumbImageId
        ) {
            // Seen state is refreshed even when nothing else is rebound.
            bindSeenState(item.postId)
            return
        }

        if (item.isTileAd) {
            bindTileAdPost(item)
        } else {
            bindPost(item)
        }

        // Recorded only after a full bind, so the next call can compare against it.
        boundItem = item

        bindSeenState(item.postId)
    }
}
