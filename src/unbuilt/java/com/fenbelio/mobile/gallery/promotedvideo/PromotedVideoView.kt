/*
 * Shows a pager page for a promoted video post as the passive view of PromotedVideoPresenter. The
 * presenter pushes author, title, call-to-action text, avatar, progress width and the audio
 * controller through the View interface. This class forwards clicks, window attach and detach, and
 * pager selection and lifecycle events back to the presenter. It records a viewed interstitial
 * every time the page is selected.
 */
package com.fenbelio.mobile.gallery.promotedvideo

import android.annotation.SuppressLint
import android.content.Context
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.engine.analytics.dev.InterstitialAnalytics
import com.fenbelio.mobile.gallery.PostGridItem
import com.fenbelio.mobile.gallery.comments.CommentViewModel
import com.fenbelio.mobile.gallery.inside.GalleryDetail2PagerAdapter
import com.fenbelio.mobile.gallery.inside.GalleryDetail2ViewHost
import com.fenbelio.mobile.gallery.inside.IGalleryDetail2View
import com.fenbelio.mobile.gallery.inside.PromotedPostHost
import com.fenbelio.mobile.gallery.inside.SoundIconView
import com.fenbelio.mobile.util.AvatarUtils
import com.fenbelio.mobile.util.ViewUtils

import f.j.a.d.c.w.a

@SuppressLint("ViewConstructor")
class PromotedVideoView(
    context: Context,
    private val position: Int,
    model: PromotedVideoPresenter.Model,
    promotedPostHost: PromotedPostHost,
    private val interstitialAnalytics: InterstitialAnalytics
) : FrameLayout(context), IGalleryDetail2View, PromotedVideoPresenter.View {

    /**
     * Captured once at construction; it does not change with the model afterwards.
     */
    private val postId = model.postId
    private val presenter: PromotedVideoPresenter

    /**
     * The layout is inflated first because the lookups below need its children.
     */
    init {
        inflate(context, R.layout.view_promoted_video, this)
        presenter = PromotedVideoPresenter(
            this,
            model,
            promotedPostHost,
            a(ImgurApplication.component().sharedPrefs())
        )
        findViewById<TextView>(R.id.cta_text)
            .setOnClickListener { presenter.onCtaTextClick() }
        // videoFrame looks up player_view, so it needs the layout inflated above.
        videoFrame.setOnClickListener { presenter.onAdClick() }
        // Android dispatches saved view state only to views that have an id.
        id = ViewUtils.generateViewId()
        findViewById<AppCompatImageView>(R.id.up_button)
            .setOnClickListener {
                // A safe cast: if the context is not a GalleryDetail2ViewHost, the up button does
                // nothing.
                val navigationHost = context as? GalleryDetail2ViewHost
                navigationHost?.onUpPressed()
            }
    }

    /**
     * The TextView holds the only copy of the value; the getter reads it back each time.
     */
    override var author: String
        get() = findViewById<TextView>(R.id.authorname).text.toString()
        set(value) {
            findViewById<TextView>(R.id.authorname).text = value
        }

    override var ctaText: String
        get() = findViewById<TextView>(R.id.cta_text).text.toString()
        set(value) {
            findViewById<TextView>(R.id.cta_text).text = value
        }

    override fun getPostId(): String = postId

    override var postTitle: String
        get() = findViewById<TextView>(R.id.title).text.toString()
        set(value) {
            findViewById<TextView>(R.id.title).text = value
        }

    override val videoFrame: TextureView
        get() = findViewById(R.id.player_view)

    /**
     * The size of the whole page, not of the TextureView alone.
     */
    override val videoFrameHeight: Int
        get() = height

    override val videoFrameWidth: Int
        get() = width

    /**
     * The getter returns the laid-out width, so right after the setter is given 120 it still
     * reports the old width until the next layout pass, which requestLayout schedules.
     */
    override var videoProgressWidth: Int
        get() = findViewById<View>(R.id.progress_view).width
        set(value) {
            findViewById<View>(R.id.progress_view).layoutParams.width = value
            findViewById<View>(R.id.progress_view).requestLayout()
        }

    override fun loadAvatar(avatarUrl: String?) {
        AvatarUtils.loadAvatar(
            findViewById(R.id.author_avatar),
            AvatarUtils.getAvatarUrl(avatarUrl)
        )
    }

    /**
     * Called on every attach, so the sound icon listener is set again each time.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.onAttachedToWindow()

        findViewById<SoundIconView>(R.id.sound_icon_view).setOnClickListener {
            presenter.onSoundIconClicked()
        }
    }

    override fun onDetachedFromWindow() {
        // The presenter is told before the view leaves the window.
        presenter.onDetachedFromWindow()
        super.onDetachedFromWindow()
    }

    /**
     * RESUME counts as selection, and PAUSE deselects before pausing; together with
     * onPageSelected, the presenter can receive the same selection twice.
     */
    override fun onLifecycleEvent(event: GalleryDetail2PagerAdapter.Lifecycle) {
        when (event) {
            GalleryDetail2PagerAdapter.Lifecycle.RESUME -> presenter.onPageSelected(true)
            GalleryDetail2PagerAdapter.Lifecycle.PAUSE -> {
                presenter.onPageSelected(false)
                presenter.onPause()
            }
            else -> Unit
        }
    }

    /**
     * The remaining gallery-post callbacks are empty no-ops on this page.
     */
    override fun onNewTagSelected(tagItem: PostGridItem?) {
    }

    override fun onImageNumberClicked(number: Int) {
    }

    override fun onToggleCommentSort() {
    }

    override fun onCommentAdded(adapterPos: Int, commentViewModel: CommentViewModel?) {
    }

    override fun onScrollToImage(itemPos: Int) {
    }

    override fun onPagerIdle() {
    }

    /**
     * The swipe details and analytics metadata are ignored.
     */
    override fun onPageSelected(selected: Boolean, analyticsMetadata: MutableMap<String, Any>?, isTriggeredWithSwipe: Boolean, swipeNumber: Int) {
        presenter.onPageSelected(selected)

        // Unlike SmartAdPostView, every selection records a view, with no once-only guard.
        if (selected) {
            interstitialAnalytics.trackViewed(
                InterstitialAnalytics.InterstitialType.adzerk
            )
        }
    }

    override fun onPostAddedToFavoriteFolder() {
    }

    override fun onShowAllComments(position: Int) {
    }

    /**
     * Passed straight to the sound icon, which shows and toggles the audio state.
     */
    override fun setAudioController(audioController: a) {
        findViewById<SoundIconView>(R.id.sound_icon_view).setAudioController(audioController)
    }
}
