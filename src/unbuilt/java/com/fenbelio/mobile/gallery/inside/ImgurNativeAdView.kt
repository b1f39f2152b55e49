/*
 * Hosts one full-page native ad as a page of the gallery detail pager, inflating a layout that
 * holds an ad container, an up button and a skip button. Every user and window event goes to a
 * NativeFullPageAdPresenter obtained from the activity's GalleryDetailPresenter: clicks pass the
 * view id, attach and detach toggle the ad, and page selection is forwarded only when the page
 * becomes selected. The presenter calls back showAd or removeAd, which hand the ad container to
 * NativeAdPostViewModel so it can insert or remove the loaded ad view. Most IGalleryDetail2View
 * callbacks are empty because an ad page has no images, comments or tags.
 */
package com.fenbelio.mobile.gallery.inside

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.fenbelio.mobile.R
import com.fenbelio.mobile.gallery.PostGridItem
import com.fenbelio.mobile.gallery.comments.CommentViewModel
import com.fenbelio.mobile.gallery.inside.ads.NativeAdPostViewModel
import com.fenbelio.mobile.gallery.inside.ads.NativeFullPageAdPresenter
import com.fenbelio.mobile.util.ViewUtils

/**
 * The only constructor takes the activity and the model directly, so this view cannot be inflated
 * from XML.
 */
@SuppressLint("ViewConstructor")
class ImgurNativeAdView(
    context: GalleryDetail2Activity,
    viewModel: NativeAdPostViewModel
) : FrameLayout(context), IGalleryDetail2View, View.OnClickListener, NativeFullPageAdPresenter.View, View.OnAttachStateChangeListener {

    /**
     * The activity passed in also serves as the navigation host that the presenter drives for the
     * up and skip buttons.
     */
    override val navControls: GalleryDetail2ViewHost = context
    private val adContainer: ViewGroup
    private val viewBack: View
    private val viewSkip: View
    private val presenter: NativeFullPageAdPresenter

    init {
        id = ViewUtils.generateViewId()
        // Inflation must come before the findViewById calls, because they search the children it
        // adds to this FrameLayout.
        View.inflate(context, R.layout.view_native_ad_holder, this)
        adContainer = findViewById(R.id.native_ad_container)
        viewBack = findViewById(R.id.native_ad_up_button)
        viewSkip = findViewById(R.id.native_ad_skip)
        viewBack.setOnClickListener(this)
        viewSkip.setOnClickListener(this)
        addOnAttachStateChangeListener(this)
        // The presenter is created last, after both listeners are set. The cast throws if the
        // activity's presenter is not a GalleryDetailPresenter, and the sub presenter receives
        // this view as its callback target.
        presenter = (context.providePresenter(null) as GalleryDetailPresenter).createSubPresenter(
            this,
            viewModel
        )
    }

    override fun onClick(v: View) {
        presenter.onClick(v.id)
    }

    override fun removeAd(viewModel: NativeAdPostViewModel) {
        viewModel.removeAdFrom(adContainer)
    }

    override fun showAd(viewModel: NativeAdPostViewModel) {
        viewModel.addAdTo(adContainer)
    }

    /**
     * Reads the id from the presenter's model, which is the hashId the ad model was built with.
     */
    override fun getPostId(): String = presenter.model.id

    override fun onCommentAdded(position: Int, commentViewModel: CommentViewModel) {}

    override fun onImageNumberClicked(imageNumber: Int) {}

    override fun onLifecycleEvent(event: GalleryDetail2PagerAdapter.Lifecycle) {}

    override fun onNewTagSelected(tagItem: PostGridItem) {}

    override fun onPagerIdle() {}

    override fun onPostAddedToFavoriteFolder() {}

    override fun onPageSelected(selected: Boolean, analyticsMetadata: Map<String, Any>, promo: Boolean, position: Int) {
        if (selected) {
            presenter.onPageSelected()
        }
    }

    override fun onScrollToImage(imageNumber: Int) {}

    override fun onShowAllComments(position: Int) {}

    override fun onToggleCommentSort() {}

    override fun onViewAttachedToWindow(view: View?) {
        presenter.onWindowUpdate(true)
    }

    override fun onViewDetachedFromWindow(view: View?) {
        presenter.onWindowUpdate(false)
    }
}
