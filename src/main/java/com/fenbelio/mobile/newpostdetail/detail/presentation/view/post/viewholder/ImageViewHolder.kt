/*
 * Renders one post image inside a ComposeView, with an optional linked description below it. For
 * images that GalleryUtils says need tiling, it uses a subsampling image view wrapped in
 * AndroidView; otherwise it uses Glide. init sets the composable once, and that composable reads
 * the imageContent field. bind checks the type, stores the content and disposes the composition,
 * so the view builds a new one reading the new value. Taps, double taps, long presses and
 * description link clicks all go to a MediaItemsActions built from both view models, the context
 * and the content.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder

import android.net.Uri
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.sharedGestures
import com.fenbelio.mobile.common.ui.compose.LinkedText
import com.fenbelio.mobile.common.ui.theme.ImgurTheme
import com.fenbelio.mobile.common.ui.view.FitWidthSubsamplingScaleImageView
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.view.upvoteView.UpvoteViewModel
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.gallery.inside.TiledImageFetcher
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.Image
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.ImageContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.LegacyImage
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostDetailViewModel
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.GalleryUtils
import org.koin.compose.koinInject
import org.koin.core.component.KoinComponent

const val TRIGGER_DOUBLE_TAP_VALUE = "doubletap"

/**
 * ViewHolder that renders an image of a post.
 * @property composeView ComposeView that renders media item.
 */
class ImageViewHolder(private val composeView: ComposeView) : BaseViewHolder<PostContent>(composeView), KoinComponent {
    /**
     * Both view models are passed into the MediaItemsActions built during each composition.
     * viewModel also formats the description.
     */
    private val viewModel: PostDetailViewModel by BackStackScopeViewModel(PostDetailViewModel::class)
    private val upvoteViewModel: UpvoteViewModel by BackStackScopeViewModel(UpvoteViewModel::class)

    /** [PostContent] containing the image to be rendered. */
    private var imageContent: ImageContent? = null

    /**
     * Called once per holder. The lambda reads imageContent each time a composition is created,
     * which makes re-binding work.
     */
    init {
        composeView.setContent {
            ImgurTheme {
                PostDetailImageView(Modifier.fillMaxWidth(), imageContent)
            }
        }
    }

    /**
     * Null or anything other than ImageContent throws, so the adapter must route only image
     * content here.
     */
    override fun bind(content: PostContent?) {
        if (content !is ImageContent) {
            throw RuntimeException("${ImageViewHolder::class.java.simpleName}: Expecting PostContent ImageContent. Found ${content?.javaClass?.simpleName}")
        }
        setImageContent(content)
    }

    @Composable
    private fun LegacySubsamplingImageView(
        modifier: Modifier = Modifier,
        actions: MediaItemsActions,
        aspectRatio: Float,
        width: Int,
        uri: Uri,
        fetcher: TiledImageFetcher = koinInject(),
    ) {
        // factory builds the view once per composition, wiring the gesture detector to it. update
        // applies the aspect ratio and starts a fetch. Because bind disposes the composition, each
        // bind gets a new view and a new fetch.
        AndroidView(
            modifier = modifier,
            factory = { context ->
                // Gestures are detected from the view's raw touch events; its own pan and zoom are disabled.
                val gestureDetector = GestureDetector(
                    context,
                    object : GestureDetector.SimpleOnGestureListener() {
                        // Returning true on down tells the detector to keep tracking the gesture.
                        // Without it, the touch listener would return false, the view would get no
                        // further events, and long press and double tap would never be detected.
                        override fun onDown(e: MotionEvent): Boolean {
                            return true
                        }

                        override fun onLongPress(e: MotionEvent) {
                            actions.onLongPress()
                        }

                        // Using the confirmed callback keeps the first tap of a double tap from
                        // also firing the single-tap action.
                        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                            actions.onSingleTap()
                            return true
                        }

                        override fun onDoubleTap(e: MotionEvent): Boolean {
                            actions.onDoubleTap()
                            return true
                        }
                    },
                )
                FitWidthSubsamplingScaleImageView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                    setPanEnabled(false)
                    setQuickScaleEnabled(false)
                    setZoomEnabled(false)
                    // The touch listener returns the detector's result, so the view's own touch
                    // handling never runs.
                    setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
                }
            },
            update = { tallImageView ->
                tallImageView.setAspectRatio(aspectRatio, width)
                fetcher.fetch(uri) { bitmap ->
                    if (tallImageView.isAttachedToWindow && bitmap != null) {
                        // The bitmap is set only if the view is still attached and the fetch gave
                        // a bitmap. Otherwise the case is logged, which crashes in debug builds.
                        tallImageView.setImage(bitmap)
                    } else {
                        CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                            "Tall image view not attached to window when image was ready to be set or image was null. isAttachedToWindow=${tallImageView.isAttachedToWindow}, imageUri=$uri",
                        )
                    }
                }
            },
        )
    }

    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    private fun PostDetailImageView(
        modifier: Modifier = Modifier,
        content: ImageContent?,
    ) {
        // Before the first bind, imageContent is null and nothing is composed.
        if (content == null) return
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val context = LocalContext.current
            val hapticFeedback = LocalHapticFeedback.current
            // A new MediaItemsActions is built each time this block composes, so it always holds
            // the current content.
            val mediaItemActions = MediaItemsActions(viewModel, upvoteViewModel, context, content)
            val imageUri = getImageUri(content)
            val description = when (content) {
                is LegacyImage -> content.legacyImage.description
                is Image -> content.imageData.description
            }
            val (width, height) = when (content) {
                is LegacyImage -> Pair(content.legacyImage.width, content.legacyImage.height)
                is Image -> Pair(content.imageData.width, content.imageData.height)
            }
            // The ratio is height over width. For example, 1080×2400 gives 2400/1080 ≈ 2.22. If
            // either side is 0, the ratio is 0f.
            val imageAspectRatio =
                if (width != 0 && height != 0) (height.toFloat() / width.toFloat()) else 0f
            val imageModifier = Modifier
                .fillMaxWidth()
                .padding(bottom = if (description.isNullOrEmpty()) 8.dp else 0.dp)

            if (GalleryUtils.isImageTilingRequired(width, height, false)) {
                LegacySubsamplingImageView(
                    modifier = imageModifier,
                    actions = mediaItemActions,
                    aspectRatio = imageAspectRatio,
                    width = width,
                    uri = imageUri,
                )
            } else {
                // On the Glide path, double tap runs the action and then gives TextHandleMove
                // haptics, while long press gives haptics first and then runs the action.
                GlideImage(
                    imageUri,
                    contentDescription = description ?: "Post image",
                    modifier = imageModifier
                        .sharedGestures(
                            onTap = { mediaItemActions.onSingleTap() },
                            onDoubleTap = {
                                mediaItemActions.onDoubleTap()
                                hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                            },
                            onLongPress = {
                                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                                mediaItemActions.onLongPress()
                            },
                        ),
                    contentScale = ContentScale.Fit,
                )
            }

            // The description is shown only when it is non-empty. The view model turns it into an
            // annotated string with brand-colored links, and link clicks go to mediaItemActions.
            if (!description.isNullOrEmpty()) {
                val annotatedString = viewModel.getPostAnnotatedDescription(
                    description = description,
                    linkColor = colorResource(id = R.color.brand_emphasis_native),
                )
                LinkedText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 16.dp),
                    annotatedText = annotatedString,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium.copy(color = colorResource(id = R.color.text_primary)),
                    onClick = {
                        mediaItemActions.handleLinkClick(it)
                    },
                )
            }
        }
    }

    /**
     * Both content types call the same helper. LegacyImage supplies its link and Image supplies
     * its url as linkUrl.
     */
    private fun getImageUri(imageContent: ImageContent): Uri {
        return when (imageContent) {
            is LegacyImage -> {
                GalleryUtils.getGalleryInsideImageUri(
                    width = imageContent.legacyImage.width,
                    height = imageContent.legacyImage.height,
                    imageId = imageContent.legacyImage.id,
                    linkUrl = imageContent.legacyImage.link,
                )
            }

            is Image -> {
                GalleryUtils.getGalleryInsideImageUri(
                    width = imageContent.imageData.width,
                    height = imageContent.imageData.height,
                    imageId = imageContent.imageData.id,
                    linkUrl = imageContent.imageData.url,
                )
            }
        }
    }

    /**
     * Sets the data to be rendered in the Media View.
     * @param value [PostContent] to be rendered.
     */
    private fun setImageContent(value: ImageContent) {
        // imageContent is a plain field, not Compose state, so assigning it alone would not
        // recompose the view.
        imageContent = value

        // Dispose the composition so the view composes again with the new content.
        composeView.disposeComposition()
    }

    companion object {

        /**
         * Builds an instance of [ImageViewHolder].
         * @param parent Parent whose context is used to create the [ComposeView].
         * @return [ImageViewHolder] for the created [ComposeView].
         */
        fun buildViewHolder(parent: ViewGroup): ImageViewHolder {
            // The ComposeView fills the parent's width and wraps its height to the image and
            // description.
            return ImageViewHolder(
                ComposeView(
                    parent.context,
                    null,
                    0,
                ).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                    // With this strategy the composition survives detaching from the window during
                    // recycling and is disposed only when the view tree's lifecycle is destroyed.
                    setViewCompositionStrategy(
                        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
                    )
                },
            )
        }
    }
}
