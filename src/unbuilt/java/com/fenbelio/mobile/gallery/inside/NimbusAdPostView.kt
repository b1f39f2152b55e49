/*
 * Shows one ad as a page in the gallery detail pager, with up and skip buttons and a toggle for ad
 * audio. The init block inflates the layout, wires the clicks and gets a sub-presenter from the
 * hosting activity's GalleryDetailPresenter. An ad arrives through onNimbusAdLoaded, which calls
 * attachAd. When the ad has loaded, attachAd swaps in the new AdController, sizes the container by
 * ad type and starts playback. Page selection starts, stops or re-attaches the ad, and detaching
 * from the window destroys the controller. Three boolean flags survive instance-state saving
 * through Icepick.
 */
package com.fenbelio.mobile.gallery.inside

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

import com.valtator.AdController
import com.valtator.AdEventListener
import com.valtator.AdEventListenerDefaults
import com.valtator.AdListener
import com.valtator.AdRenderer
import com.valtator.request.AdResponse
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ads.nimbus.ImgurNimbusAdLoader
import com.fenbelio.mobile.gallery.PostGridItem
import com.fenbelio.mobile.gallery.comments.CommentViewModel
import com.fenbelio.mobile.gallery.inside.ads.ImgurNimbusAd
import com.fenbelio.mobile.gallery.inside.ads.ImgurNimbusAdPresenter
import com.fenbelio.mobile.gallery.inside.ads.NimbusAdPostViewModel
import com.fenbelio.mobile.mvp.PresentableActivity
import com.fenbelio.mobile.util.ViewUtils

import n.a.NimbusLog

import icepick.Icepick
import icepick.State

/**
 * Volume given to the controller when audio is on; turning audio off sets the volume to 0.
 */
private const val MAX_AD_VOLUME = 70

/**
 * Audio starts off, and isAudioEnabled returns to this value whenever the page is deselected.
 */
private const val AUDIO_ENABLED_ON_DEFAULT = false

/**
 * The only constructor takes a view model, so the standard view constructors are absent.
 */
@SuppressLint("ViewConstructor")
class NimbusAdPostView(context: Context, viewModel: NimbusAdPostViewModel

) : FrameLayout(context), View.OnClickListener, ImgurNimbusAd.View, ImgurNimbusAdLoader.NimbusAdListener,
    View.OnAttachStateChangeListener {
    /**
     * Assigned in init by casting the context, so the context must implement
     * GalleryDetail2ViewHost or construction throws.
     */
    @Suppress("JoinDeclarationAndAssignment")
    override val navigationHost: GalleryDetail2ViewHost

    init {
        navigationHost = context as GalleryDetail2ViewHost
        // Give this view a generated id
        id = ViewUtils.generateViewId()
        // Inflating into this view must come first, because every findViewById call below looks up
        // these children.
        View.inflate(context, R.layout.view_nimbus_ad_holder, this)
        findViewById<AppCompatImageView>(R.id.nimbus_ad_up_button).setOnClickListener(this)
        findViewById<TextView>(R.id.nimbus_ad_skip_button).setOnClickListener(this)
        findViewById<ImageView>(R.id.audio_tag).setOnClickListener {
            // Passes the opposite of the tag's selected state, so each tap flips audio on or off.
            updateAdVolume(!findViewById<ImageView>(R.id.audio_tag).isSelected)
        }
        // Attach and detach events then notify the presenter and tear down the ad.
        addOnAttachStateChangeListener(this)
        // The context must also be a PresentableActivity whose presenter is a
        // GalleryDetailPresenter, which builds the sub-presenter for this view and model.
        presenter = ((context as PresentableActivity)
                .providePresenter(null) as GalleryDetailPresenter)
                .createSubPresenter(this, viewModel)
    }

    /**
     * Added to every new controller in attachAd; it reacts to raw event codes.
     */
    private val listener: AdEventListener = object : AdEventListener {
        override fun onAdEvent(event: Int) {
            NimbusLog.log("Nimbus ad AdEventListener " + AdEventListenerDefaults.eventName(event))
            when (event) {
                // Event 1 starts playback only while this page is selected, and shows the audio
                // tag only if a video layout has enabled it.
                1 -> {
                    if (isViewSelected) {
                        adController.start()
                        if (findViewById<ImageView>(R.id.audio_tag).isEnabled) {
                            findViewById<ImageView>(R.id.audio_tag).visibility = VISIBLE
                        }
                    }
                }
                2 -> {
                    // Once set, reselecting the page re-attaches the ad instead of resuming it.
                    hasImpressionFired = true
                }

                9 -> {
                    hideAudioTag()
                    // Re-attach the ad when this view is the currently selected page
                    if (::presenter.isInitialized && isViewSelected) {
                        presenter.reAttachAd(this@NimbusAdPostView)
                    }
                }
                // Event 12 only hides and disables the audio tag.
                12 -> {
                    hideAudioTag()
                }
                else -> {
                    // no-op
                }
            }

        }

        override fun onAdError(eventCode: Int, cause: Throwable?) {
            AdEventListenerDefaults.onAdError(this, eventCode, cause)
        }
    }

    /**
     * Replaced on each successful load, after the previous controller is destroyed.
     */
    private lateinit var adController: AdController

    @JvmField
    @State
    var hasImpressionFired = false

    @JvmField
    @State
    var isViewSelected = false

    @JvmField
    @State
    var isAudioEnabled = AUDIO_ENABLED_ON_DEFAULT

    /**
     * Last response passed to onNimbusAdLoaded, kept so the same response is not attached twice.
     */
    lateinit var nimbusAd: AdResponse

    private lateinit var presenter: ImgurNimbusAdPresenter

    /**
     * Disabling the tag also keeps event 1 from showing it until updateLayoutForVideo enables it
     * again.
     */
    private fun hideAudioTag() {
        findViewById<ImageView>(R.id.audio_tag).visibility = INVISIBLE
        findViewById<ImageView>(R.id.audio_tag).isEnabled = false
    }

    /**
     * Needs adController to be set; for example, true sets volume 70 and marks the tag selected,
     * while false sets volume 0.
     */
    private fun updateAdVolume(isEnabled: Boolean) {
        isAudioEnabled = isEnabled
        findViewById<ImageView>(R.id.audio_tag).isSelected = isAudioEnabled
        adController.volume = if (isEnabled) MAX_AD_VOLUME else 0
    }

    /**
     * Expands the ad container to fill this view, aligned to the top, for video ads
     */
    private fun updateLayoutForVideo() {
        findViewById<ImageView>(R.id.audio_tag).isEnabled = true
        // Changes the existing layout params in place; LayoutParams here resolves to
        // FrameLayout's.
        val layoutParams = findViewById<FrameLayout>(R.id.nimbus_ad_container).layoutParams as LayoutParams
        layoutParams.gravity = Gravity.TOP
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Shrinks the ad container to wrap the ad and centers it.
     */
    private fun updateLayoutToDefault() {
        hideAudioTag()
        val layoutParams = findViewById<FrameLayout>(R.id.nimbus_ad_container).layoutParams as LayoutParams
        layoutParams.gravity = Gravity.CENTER
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Rendering is asynchronous; the controller arrives in onAdLoaded.
     */
    override fun attachAd(adResponse: AdResponse) {
        hideAudioTag()
        AdRenderer.attach(adResponse, findViewById<FrameLayout>(R.id.nimbus_ad_container), object : AdListener {
            override fun onAdLoaded(controller: AdController) {
                // Destroy existing controller if it has already been set
                if (::adController.isInitialized) {
                    adController.destroy()
                }
                NimbusLog.log("Nimbus ad type " + adResponse.type)
                // "video" gives a full-size layout aligned to the top, and any other type gives a
                // centered layout that wraps the ad.
                when (adResponse.type) {
                    "video" -> {
                        updateLayoutForVideo()
                    }
                    else -> updateLayoutToDefault()
                }
                adController = controller
                // The listener is added before play() so that events raised once playback begins
                // reach it.
                adController.listeners.add(listener)
                adController.play()
                // Volume is applied only to video ads, and only after adController is assigned,
                // because updateAdVolume uses it.
                if (adResponse.type.equals("video")) {
                    updateAdVolume(isAudioEnabled)
                }
            }

            override fun onAdError(eventCode: Int, cause: Throwable) {
                // Only logs the error; any previous controller stays in place.
                NimbusLog.log("Ad error $eventCode  $cause")
            }
        })
    }

    override fun onClick(view: View) {
        if (navigationHost == null) {
            return
        }
        // The clicked view's id, either the up button or the skip button, decides what the
        // presenter does.
        presenter.onClick(view.id)
    }

    override fun onNimbusAdError(errorMessage: String?) {
        NimbusLog.log("Nimbus ad failed to load. $errorMessage")
    }

    override fun onNimbusAdLoaded(response: AdResponse) {
        // Only update the ad if there is a new one to use
        if (::nimbusAd.isInitialized && response == nimbusAd) {
            return
        }
        nimbusAd = response
        // Reset impression fired when new ad loads
        hasImpressionFired = false
        attachAd(response)
    }

    /**
     * When selected with a controller, the ad is re-attached if its impression has fired and
     * resumed otherwise; when deselected, it stops and audio resets to off.
     */
    override fun onPageSelected(isSelected: Boolean, map: Map<String, Any>, promo: Boolean, position: Int) {
        isViewSelected = isSelected
        if (isSelected) {
            presenter.onViewSelected()
        }
        if (::adController.isInitialized) {
            if (isSelected) {
                if (hasImpressionFired) {
                    presenter.reAttachAd(this)
                } else {
                    adController.start()
                }
            } else {
                adController.stop()
                isAudioEnabled = AUDIO_ENABLED_ON_DEFAULT
            }
        }
    }

    override fun getPostId(): String = presenter.model.id

    /**
     * Icepick unwraps the Bundle written by onSaveInstanceState and returns the superclass state.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state))
    }

    override fun onSaveInstanceState(): Parcelable? {
        return Icepick.saveInstanceState(this, super.onSaveInstanceState())
    }

    override fun onViewAttachedToWindow(view: View) {
        presenter.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(view: View) {
        // Destroys the controller but keeps the reference, so the next load destroys it again
        // before replacing it.
        removeAd()
    }

    override fun removeAd() {
        if (::adController.isInitialized) {
            adController.destroy()
        }
    }

    /**
     * These interface callbacks do nothing for this view.
     */
    override fun onCommentAdded(position: Int, commentViewModel: CommentViewModel) {}

    override fun onImageNumberClicked(position: Int) {}

    override fun onLifecycleEvent(event: GalleryDetail2PagerAdapter.Lifecycle) {}

    override fun onNewTagSelected(tagItem: PostGridItem) {}

    override fun onPagerIdle() {}

    override fun onPostAddedToFavoriteFolder() {}

    override fun onScrollToImage(position: Int) {}

    override fun onShowAllComments(position: Int) {}

    override fun onToggleCommentSort() {}
}
