/*
 * Shows an ad as one page of the gallery detail pager and hands most decisions to a sub-presenter
 * taken from the hosting activity's GalleryDetailPresenter. showAd clears the ad container and
 * asks the loader to fill it. Its callbacks pass the ad controller and ad events to the presenter,
 * and pass load errors to onErrorLoad. The presenter answers through the ImgurNimbusAd.View
 * methods: it switches the layout between video and default, sets the audio icon state and can ask
 * for a reload. Three flags survive view recreation through Icepick-saved instance state, and most
 * pager callbacks do nothing here.
 */
package com.fenbelio.mobile.gallery.inside.ads.nimbus

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.mvp.BasePresenter
import com.fenbelio.mobile.common.mvp.PresentableActivity
import com.fenbelio.mobile.common.ui.view.touch.ClickFilterFrameLayout
import com.fenbelio.mobile.engine.ads.nimbus.ImgurNimbusAdLoader
import com.fenbelio.mobile.gallery.PostGridItem
import com.fenbelio.mobile.gallery.comments.CommentViewModel
import com.fenbelio.mobile.gallery.inside.GalleryDetail2PagerAdapter
import com.fenbelio.mobile.gallery.inside.GalleryDetail2ViewHost
import com.fenbelio.mobile.gallery.inside.GalleryDetailPresenter
import com.fenbelio.mobile.util.ViewUtils

import f.a.j.f_2
import f.a.j.g_2
import f.a.k.i_2

import icepick.Icepick
import icepick.State

import kotlin.jvm.JvmField

import q.a.a as Timber

/**
 * The constructor takes more than a Context, so this view can only be built in code, not inflated
 * from XML.
 */
@SuppressLint("ViewConstructor")
class NimbusAdPostView(
    context: Context,
    private val hashId: String,
    private val position: Int,
    private val nimbusAdLoader: ImgurNimbusAdLoader,
    val onErrorLoad: (errorMessage: String) -> Unit
) : ClickFilterFrameLayout(context), View.OnClickListener,
    ImgurNimbusAd.View, View.OnAttachStateChangeListener {

    @JvmField
    @State
    var hasImpressionFired: Boolean = false

    @JvmField
    @State
    var isViewSelected: Boolean = false

    @JvmField
    @State
    var isAudioEnabled = false

    /**
     * The cast fails at construction unless the context is a GalleryDetail2ViewHost.
     */
    override val navigationHost: GalleryDetail2ViewHost = context as GalleryDetail2ViewHost

    /**
     * The activity's presenter must be a GalleryDetailPresenter or the cast throws. This property
     * is set before the init block runs, so the audio click listener below can use it.
     */
    private val presenter: ImgurNimbusAdPresenter = (context as PresentableActivity<*>)
        .providePresenter<BasePresenter<*>>(null)
        .let { it as GalleryDetailPresenter }
        .createSubPresenter(this)

    init {
        // The view is not inflated from XML and so has no id of its own. Android only saves and
        // restores state for views with an id.
        id = ViewUtils.generateViewId()
        inflate(context, R.layout.view_nimbus_ad_holder, this)
        findViewById<AppCompatImageView>(R.id.up_button).setOnClickListener(this)
        findViewById<TextView>(R.id.skip_button).setOnClickListener(this)
        findViewById<ImageView>(R.id.audio_tag).setOnClickListener {
            // The icon's current selected state is read and the opposite is requested. The icon
            // itself only changes when the presenter calls setAudioSelected.
            presenter.updateAdVolume(!findViewById<ImageView>(R.id.audio_tag).isSelected)
        }
        // Attach and detach go to the presenter and the loader through the two listener methods at
        // the end of the class.
        addOnAttachStateChangeListener(this)
    }

    override fun getPostId(): String {
        return hashId
    }

    override fun isImpressionFired(): Boolean {
        return hasImpressionFired
    }

    override fun setImpressionFired(isFired: Boolean) {
        hasImpressionFired = isFired
    }

    override fun isViewSelected(): Boolean {
        return isViewSelected
    }

    override fun isAudioEnabled(): Boolean {
        return isAudioEnabled
    }

    override fun setAudioEnabled(enabled: Boolean) {
        this.isAudioEnabled = enabled
    }

    override fun setAudioSelected(audioSelected: Boolean) {
        this.findViewById<ImageView>(R.id.audio_tag).isSelected = audioSelected
    }

    override fun onLifecycleEvent(event: GalleryDetail2PagerAdapter.Lifecycle) {
        // no-op
    }

    override fun onSaveInstanceState(): Parcelable? {
        return Icepick.saveInstanceState(this, super.onSaveInstanceState())
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state))
    }

    override fun showAd() {
        // Clearing the container first means a repeated call, for example from reloadAd, replaces
        // the old ad view instead of stacking a second one.
        findViewById<FrameLayout>(R.id.nimbus_ad_container).removeAllViews()
        nimbusAdLoader.showAd(
            findViewById<FrameLayout>(R.id.nimbus_ad_container),
            { adController: f_2 ->
                presenter.renderAd(adController)
            },
            {
                onErrorLoad(it)
                Timber.b("Nimbus ad failed to load. $it")
            },
            { event: g_2, data: i_2 ->
                if (isAttachedToWindow) {
                    presenter.processAdEvent(event, data)
                }
            }
        )
    }

    override fun onImageNumberClicked(number: Int) {
        // no-op
    }

    override fun onScrollToImage(itemPos: Int) {
        // no-op
    }

    override fun onShowAllComments(position: Int) {
        // no-op
    }

    override fun onToggleCommentSort() {
        // no-op
    }

    override fun onPostAddedToFavoriteFolder() {
        // no-op
    }

    override fun onNewTagSelected(tagItem: PostGridItem) {
        // no-op
    }

    override fun onPagerIdle() {
        // no-op
    }

    override fun onCommentAdded(adapterPos: Int, commentViewModel: CommentViewModel) {
        // no-op
    }

    override fun onPageSelected(
        selected: Boolean,
        analyticsMetadata: MutableMap<String, Any?>,
        isTriggeredWithSwipe: Boolean,
        swipeNumber: Int
    ) {
        // The flag is stored before the presenter is told, so a presenter that calls
        // isViewSelected during onViewSelected sees the new value.
        isViewSelected = selected
        presenter.onViewSelected(selected)
    }

    override fun onClick(v: View) {
        navigationHost?.let {
            // The presenter gets the clicked view's id, either up_button or skip_button, and
            // decides what to do.
            presenter.onClick(v.id)
        }
    }

    private fun hideAudioTag() {
        findViewById<ImageView>(R.id.audio_tag).visibility = View.GONE
    }

    private fun showAudioTag() {
        findViewById<ImageView>(R.id.audio_tag).visibility = View.VISIBLE
    }

    /**
     * In video mode the container fills the page aligned to the top and the audio toggle is shown;
     * updateLayoutToDefault centres wrapped content and hides the toggle.
     */
    override fun updateLayoutForVideo() {
        showAudioTag()

        (findViewById<FrameLayout>(R.id.nimbus_ad_container).layoutParams as FrameLayout.LayoutParams).apply {
            gravity = Gravity.TOP
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun updateLayoutToDefault() {
        hideAudioTag()
        (findViewById<FrameLayout>(R.id.nimbus_ad_container).layoutParams as FrameLayout.LayoutParams).apply {
            gravity = Gravity.CENTER
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * On success the ad is shown. On failure showAd is still called before the error is reported,
     * so an ad is attempted either way.
     */
    override fun reloadAd() {
        nimbusAdLoader.preloadAd(
            this::showAd,
            {
                showAd()
                onErrorLoad(it)
                Timber.b("Nimbus ad failed to load. $it")
            }
        )
    }

    override fun onViewAttachedToWindow(v: View) {
        presenter.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Detach only reaches the loader, while attach only reaches the presenter.
        nimbusAdLoader.onViewDetached()
    }
}
