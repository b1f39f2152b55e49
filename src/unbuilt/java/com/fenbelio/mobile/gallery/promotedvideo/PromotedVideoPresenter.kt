/*
 * Drives a promoted-video card: construction copies Model text into the View, and
 * onAttachedToWindow fetches the post and readies videoPlayer for the View's TextureView. After
 * that, values pushed by onPageSelected decide whether n or f is called on the player with h().
 * Impression pixels fire on each selected value, and ad and CTA clicks open the CTA URL in a web
 * view. VideoPlayerListener fits the video into the frame and reports playback progress, and
 * onDetachedFromWindow releases the player, disposes the chain and tracks the view.
 */
package com.fenbelio.mobile.gallery.promotedvideo

import android.graphics.Matrix
import android.net.Uri
import android.view.TextureView
import ap.b
import com.fenbelio.androidshared.ui.videoplayer.g_2
import com.fenbelio.androidshared.ui.videoplayer.h
import com.fenbelio.androidshared.ui.videoplayer.l
import com.fenbelio.androidshared.ui.videoplayer.t
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.http.HttpClientFactory
import com.fenbelio.mobile.common.ui.webview.WebViewActivity
import com.fenbelio.mobile.engine.analytics.ImpressionTracker
import com.fenbelio.mobile.engine.analytics.PromotedPostAnalytics
import com.fenbelio.mobile.gallery.grid.GalleryObservables
import com.fenbelio.mobile.gallery.inside.PromotedPostHost
import com.fenbelio.mobile.gallery.inside.models.VideoViewModel
import com.fenbelio.mobile.gallery.inside.video.GalleryDetailPlayerViewModel
import com.fenbelio.mobile.gallery.inside.video.VideoAnalyticsPlayerHook
import com.fenbelio.mobile.util.CrashlyticsUtils
import mc.a_2
import zo.o

open class PromotedVideoPresenter(
    private val view: View,
    private val model: Model,
    private val videoPlayer: g_2,
    private val audioController: a_2,
    private val analytics: PromotedPostAnalytics,
    private val adZerkAnalytics: PromotedVideoAdzerkAnalyticsHelper,
    private val impressionTracker: ImpressionTracker
) {

    /**
     * Holds the attach chain; it is null before the first attach and after each detach.
     */
    private var subscription: b? = null
    /**
     * Created from g(false); onPageSelected feeds it through onNext, and the attach chain flatMaps
     * into it.
     */
    private val viewSelectedStream = yp.a_2.g(false)

    interface View {
        fun setAudioController(audioController: a_2)
        fun loadAvatar(avatarUrl: String?)
        var ctaText: String
        var postTitle: String
        var author: String
        var videoProgressWidth: Int
        val videoFrame: TextureView
        val videoFrameWidth: Int
        val videoFrameHeight: Int
    }

    interface Model {
        val videoCtaTitle: String
        val videoCtaUrl: String
        val postId: String
        val postTitle: String
        val pixels: List<String>
        val authorName: String
    }

    /**
     * Builds default collaborators: a player from h.a given the application instance, the client
     * from HttpClientFactory and the same audioController the view receives, plus Adzerk analytics
     * keyed by postId and the host.
     */
    constructor(view: View, model: Model, promotedPostHost: PromotedPostHost, audioController: a_2) : this(
        view,
        model,
        h.a(
            ImgurApplication.getInstance(),
            HttpClientFactory.getOkHttpClient(),
            audioController
        ),
        audioController,
        PromotedPostAnalytics(),
        PromotedVideoAdzerkAnalyticsHelper(model.postId, promotedPostHost),
        ImpressionTracker()
    )

    /**
     * Runs once during construction, so the View's text is set before any attach; loadAvatar
     * receives the author name.
     */
    init {
        view.ctaText = model.videoCtaTitle
        view.postTitle = model.postTitle
        view.author = model.authorName
        view.loadAvatar(model.authorName)
        view.setAudioController(audioController)
    }

    /**
     * If the post has no images, first() throws and the chain ends in the error handler in
     * onAttachedToWindow; the analytics are set in doOnNext before the downstream map sees the
     * item.
     */
    private fun getVideoItem(): o<VideoViewModel> {
        return GalleryObservables.fetchGalleryPost(model.postId)
            .subscribeOn(xp.a_2.b())
            .map {
                VideoViewModel(
                    it.id,
                    it.images.first(),
                    // There will always be only one item for promoted videos.
                    true
                )
            }
            .observeOn(yo.b.c())
            .doOnNext {
                analytics.setPromotedPostVideo(it.analyticsModel)
                analytics.setButtonText(model.videoCtaTitle)
                analytics.setSponsorName(model.authorName)
            }
    }

    /**
     * Shared by both click paths: opens the CTA URL, calls f on the player with h(), then tracks
     * the click.
     */
    private fun openAdUrl() {
        WebViewActivity.startWebView(Uri.parse(model.videoCtaUrl))
        videoPlayer.f(videoPlayer.h())
        adZerkAnalytics.trackCallToActionClick()
    }
    /**
     * Differs from onCtaTextClick only in the flag set before openAdUrl.
     */
    fun onAdClick() {
        analytics.setClickedAd(true)
        openAdUrl()
    }

    /**
     * init is called before the fetch. Each fetched item gets a new listener and player view
     * model, which are passed to a and to i with a PrecacheObserver, and flatMap then switches the
     * chain to viewSelectedStream values.
     */
    fun onAttachedToWindow() {
        videoPlayer.init()
        subscription = getVideoItem()
            .map {
                val listener = VideoPlayerListener(view, videoPlayer, adZerkAnalytics)
                val viewModel = GalleryDetailPlayerViewModel(
                    it,
                    view.videoFrame,
                    VideoAnalyticsPlayerHook(listener, it.analyticsModel)
                )
                viewModel
            }
            .doOnNext {
                videoPlayer.a(it, false)
                videoPlayer.i(it.videoViewModel.videoModel, PrecacheObserver())
            }
            .flatMap { viewSelectedStream }
            .subscribe({
                // Every true value fires all pixels again, so with two pixels, selecting the page
                // twice fires four impressions.
                if (it) {
                    videoPlayer.n(videoPlayer.h())
                    model.pixels.forEach {
                        impressionTracker.fireImpression(it)
                    }
                } else {
                    videoPlayer.f(videoPlayer.h())
                }
            }, { e ->
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e, "Promoted video had no video playback, item id: ${model.postId}", false)
            })
    }

    fun onCtaTextClick() {
        analytics.setClickedCtaButton(true)
        openAdUrl()
    }

    /**
     * Releases the player before disposing, skips dispose when the chain is already disposed, and
     * tracks a view on every detach.
     */
    fun onDetachedFromWindow() {
        videoPlayer.release()
        subscription?.takeIf { !it.isDisposed }?.dispose()
        subscription = null
        analytics.trackPromotedVideoViewed()
    }

    fun onPageSelected(selected: Boolean) {
        viewSelectedStream.onNext(selected)
    }

    fun onPause() {
        videoPlayer.f(videoPlayer.h())
    }

    class VideoPlayerListener(
        private val view: View,
        private val videoPlayer: g_2,
        private val adZerkAnalytics: PromotedVideoAdzerkAnalyticsHelper
    ) : t {

        /**
         * Example: a 1080x1920 frame and a 1920x1080 video give factor min(0.5625, 1.78) = 0.5625,
         * so the x scale is 1.0 and the y scale is 0.316. The video keeps its shape, fills the
         * width and is centred, where the TextureView would otherwise stretch it to the frame.
         */
        private fun generateScaleMatrix(videoFrame: android.view.View, width: Int, height: Int): Matrix {
            val matrix = Matrix()

            // Calculate the factor by which the video should be scaled
            val factor = Math.min(
                videoFrame.width.toFloat() / width.toFloat(),
                videoFrame.height.toFloat() / height.toFloat()
            )

            // Transformation matrix specifying that...
            matrix.setScale(
                // the width should be scaled out only by the dx factor
                width * factor / videoFrame.width,

                // the height should be scaled out only by the dy factor
                height * factor / videoFrame.height,

                // origin of scaling should be the center
                videoFrame.width / 2f,
                videoFrame.height / 2f
            )

            return matrix
        }

        override fun onVideoSizeChanged(
            width: Int,
            height: Int,
            unappliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float
        ) {
            // Recomputed on every size change; the rotation and pixel ratio are not used.
            view.videoFrame.setTransform(generateScaleMatrix(view.videoFrame, width, height))
        }

        override fun onVideoUpdate() {
            super.onVideoUpdate()
            // Returns early when h() or its duration is null. Otherwise a position of 15000 out of
            // 60000 gives progress 0.25, which is a 270 px bar on a 1080 px frame, and 0.25 is
            // sent to analytics.
            val duration = videoPlayer.h()?.duration?.toFloat() ?: return
            /**
             * If duration is 0 that means the result is Infinity or NaN
             */
            if (duration == 0f) return
            val position = videoPlayer.h()?.position ?: return
            val progress = position / duration

            val pixelProgress = (progress * view.videoFrame.width).toInt()
            view.videoProgressWidth = pixelProgress

            adZerkAnalytics.trackVideoProgressEvent(progress)
        }
    }

    /**
     * Passed to i in onAttachedToWindow; completion and subscription are ignored, and only errors
     * are logged.
     */
    private class PrecacheObserver : l() {
        override fun onComplete() {
            // Do nothing!
        }

        override fun onSubscribe(d: b) {
            // Do nothing!
        }

        override fun onError(e: Throwable) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e)
        }
    }
}
