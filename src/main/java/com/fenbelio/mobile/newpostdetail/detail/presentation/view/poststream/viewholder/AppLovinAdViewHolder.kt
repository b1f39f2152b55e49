/*
 * Shows a full-page AppLovin native ad as one item of the post stream. A plain bind either
 * prepares a newly delivered ad, building and wiring a MaxNativeAdView but holding it back until
 * the page is in focus, or, if the held ad was destroyed, asks the loader for a new one. That new
 * ad comes back through NativeAdListener into the same preparation path. A payload bind carrying
 * the in-focus marker renders the prepared ad into the root container once, guarded by
 * isDisplayed. Recycling destroys the ad through its loader, marks it destroyed so the next bind
 * reloads, and blanks the view's fields.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.viewholder

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.navigation.NavControllerProvider
import com.fenbelio.mobile.common.ui.view.ImgurLoadingProgressBar
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.view.recyclerview.onscreenstate.OnScreenStateViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemPostDetailApplovinAdBinding
import com.fenbelio.mobile.engine.ads.applovin.AppLovinNativeAd
import com.fenbelio.mobile.engine.analytics.dev.InterstitialAnalytics
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.PostStreamAdapter
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.FullPageAdAppLovin
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.PostStreamContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PromotedPostViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

/**
 * KoinComponent lets setupViews fetch NavControllerProvider with get() at click time.
 */
internal class AppLovinAdViewHolder(
	itemView: View,
	private val bindings: ItemPostDetailApplovinAdBinding,
	private val interstitialAnalytics: InterstitialAnalytics,
) : BaseViewHolder<PostStreamContent>(itemView), OnScreenStateViewHolder, KoinComponent {
	private val promotedPostViewModel by BackStackScopeViewModel(PromotedPostViewModel::class)
	/**
	 * Main-thread handler used to delay the aspect-ratio update and fade-in until after the
	 * rendered view has been added.
	 */
	private val handler = Handler(Looper.getMainLooper())

	/**
	 * Set only by payload binds that carry PostPageInFocus and cleared when scrolled off screen;
	 * it decides whether a prepared ad is shown at once.
	 */
	private var isPageInFocus: Boolean = false
	/**
	 * True once showAd has put the current ad on screen; it stops repeated payload binds from
	 * re-rendering and re-tracking the same ad.
	 */
	private var isDisplayed: Boolean = false
	/**
	 * The ad, its loader and the prepared view are kept together so a later in-focus payload bind
	 * can show them; all three must be non-null for that.
	 */
	private var appLovinNativeAd: AppLovinNativeAd? = null
	private var nativeAdLoader: MaxNativeAdLoader? = null
	private var nativeAdView: MaxNativeAdView? = null

	override fun bind(content: PostStreamContent?) {
		Timber.v("${hashCode()} bind")
		if (content is FullPageAdAppLovin) {
			val nativeAd = content.nativeAd

			// Example: binding the same FullPageAdAppLovin twice finds nativeAd equal to the held
			// one, so the second bind goes to the else branch and does nothing unless the ad was
			// destroyed on recycle.
			if (isNewAd(nativeAd)) {

				Timber.v("${hashCode()} bind - with preloaded ad")
				prepareAdForDisplay(content.context, nativeAd, content.loader)
			} else {
				// A destroyed ad here was flagged by releaseAd, so a fresh one is requested
				// instead of rendering an ad the loader has already destroyed.
				if (nativeAd.isDestroyed) {
					Timber.v("${hashCode()} reloading ad")
					isDisplayed = false
					reloadAd(content.context, content.loader)
				} else {
					Timber.v("${hashCode()} bind nothing to do")
				}
			}
		}
	}

	override fun bind(content: PostStreamContent?, payloads: MutableList<Any>?) {
		Timber.v("${hashCode()} bind with payloads")

		// Copied to locals so the null checks below smart-cast for the showAd call.
		val thisNativeAd = appLovinNativeAd
		val thisNativeAdLoader = nativeAdLoader
		val thisNativeAdView = nativeAdView

		// Focus is recomputed on every payload bind, so a payload bind without the marker clears
		// it.
		isPageInFocus = isPageInFocus(payloads)

		if (content is FullPageAdAppLovin
			&& isPageInFocus
			&& thisNativeAd != null
			&& thisNativeAdLoader != null
			&& thisNativeAdView != null
			&& !isDisplayed
		) {
			showAd(thisNativeAdView, thisNativeAd.nativeAd, thisNativeAdLoader)
		} else {
			Timber.v("${hashCode()} skipping bind")
		}
	}

	override fun getPartialVisibilityTargetView(): View? {
		return super.getPartialVisibilityTargetView()
	}

	/**
	 * Ensure we've recycle the view in a clean state to be displayed again, recycling views go to the recycle pool and
	 * eventually once another view needs it, this will also provoke an onBind() call again.
	 */
	override fun onRecycled() {
		super.onRecycled()
		Timber.v("${hashCode()} onRecycled")
		releaseAd()
	}

	override fun onScrolledOffScreen(isUserInitiated: Boolean) {
		super.onScrolledOffScreen(isUserInitiated)
		isPageInFocus = false
	}

	override fun onScrolledOnScreen(percentVisible: Float, isUserInitiated: Boolean) {
		super.onScrolledOnScreen(percentVisible, isUserInitiated)
	}

	private fun appendArrowIconToCta(nativeAdView: MaxNativeAdView) {
		val callToActionView = nativeAdView.requireViewById<Button>(R.id.item_applovin_ad_calltoaction)
		val currentText = callToActionView.text.toString() + "  "
		val arrowIconSpan = ImageSpan(nativeAdView.context, R.drawable.arrow_circle_right)
		val spannableStringBuilder = SpannableStringBuilder(currentText)
		// The two appended spaces give the span a character to cover: e.g. "Install" becomes
		// "Install  " (length 9) and the arrow replaces index 8, leaving one space as a gap before
		// it.
		spannableStringBuilder.setSpan(arrowIconSpan, currentText.length - 1, currentText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		callToActionView.text = spannableStringBuilder
	}

	private fun createNativeAdView(context: Context): MaxNativeAdView {
		// Maps layout view ids to the ad's fields so loader.render can fill them; every id must
		// exist in item_applovin_ad.
		val nativeAdViewBinder: MaxNativeAdViewBinder = MaxNativeAdViewBinder.Builder(R.layout.item_applovin_ad)
			.setTitleTextViewId(R.id.item_applovin_ad_title_text_view)
			.setBodyTextViewId(R.id.item_applovin_ad_body_text_view)
			.setStarRatingContentViewGroupId(R.id.item_applovin_ad_stars_view)
			.setAdvertiserTextViewId(R.id.item_applovin_ad_advertiser_text_view)
			.setIconImageViewId(R.id.ad_icon_image_view)
			.setMediaContentViewGroupId(R.id.item_applovin_ad_media_view)
			.setOptionsContentViewGroupId(R.id.item_applovin_ad_options_view)
			.setCallToActionButtonId(R.id.item_applovin_ad_calltoaction)
			.build()
		// Create the ad view.
		return MaxNativeAdView(nativeAdViewBinder, context)
	}

	private fun fadeIn(nativeAdView: MaxNativeAdView) {
		// Pairs with resetViews, which sets this container's alpha to 0, so the ad appears with a
		// 200 ms fade after rendering.
		val adContainerView = nativeAdView.findViewById<View?>(R.id.item_applovin_ad_container)
		adContainerView?.animate()
			?.alpha(1f)
			?.setDuration(200)
			?.start()
	}

	private fun isNewAd(ad: AppLovinNativeAd): Boolean {
		// Relies on AppLovinNativeAd equality; a destroyed ad never counts as new, even if it
		// differs from the held one.
		return ad != appLovinNativeAd && !ad.isDestroyed
	}

	/**
	 * Scans every payload, so the marker is found at any position; a null or empty list gives
	 * false.
	 */
	private fun isPageInFocus(payloads: MutableList<Any>?): Boolean {
		var found = false
		payloads?.forEach {
			if (it is PostStreamAdapter.Payload.PostPageInFocus) {
				found = true
			}
		}
		return found
	}

	private fun prepareAdForDisplay(context: Context, ad: AppLovinNativeAd, loader: MaxNativeAdLoader) {
		Timber.v("${hashCode()} prepareNextAdForDisplay")

		// A new ad starts undisplayed so the next in-focus payload bind is allowed to show it.
		isDisplayed = false
		appLovinNativeAd = ad
		nativeAdLoader = loader

		val adView = createNativeAdView(context)
		setupViews(adView)

		// If the page is already in focus the ad is shown immediately; otherwise showing waits for
		// a payload bind.
		if (isPageInFocus) {
			// Remove previous ad view before adding new one
			showAd(adView, ad.nativeAd, loader)
		}

		// Stored after showing, so until here the field still refers to the previous view.
		nativeAdView = adView
	}

	private fun releaseAd() {
		Timber.v("${hashCode()} releaseAd")
		// Destroying through the loader and flagging isDestroyed is what makes the next bind of
		// the same content take the reload path.
		appLovinNativeAd?.let { appLovinNativeAd ->
			nativeAdLoader?.destroy(appLovinNativeAd.nativeAd)
			appLovinNativeAd.isDestroyed = true
		}
		isDisplayed = false
		resetViews()
	}

	/**
	 * Clears the held ad first so the loaded ad always passes through prepareAdForDisplay; the new
	 * listener replaces any earlier one on the shared loader.
	 */
	private fun reloadAd(context: Context, loader: MaxNativeAdLoader) {
		nativeAdView?.findViewById<ImgurLoadingProgressBar?>(R.id.item_applovin_ad_progress_bar)?.visibility = View.VISIBLE
		appLovinNativeAd = null
		val listener = NativeAdListener(context, loader)
		loader.setNativeAdListener(listener)
		loader.loadAd()
	}

	private fun resetViews() {
		// Reset everything in-case this is being recycled
		nativeAdView?.let { nativeAdView ->
			nativeAdView.findViewById<TextView?>(R.id.item_applovin_ad_title_text_view)?.text = null
			nativeAdView.findViewById<TextView?>(R.id.item_applovin_ad_advertiser_text_view)?.text = null
			nativeAdView.findViewById<TextView?>(R.id.item_applovin_ad_body_text_view)?.text = null
			nativeAdView.findViewById<Button?>(R.id.item_applovin_ad_calltoaction)?.text = null
			nativeAdView.findViewById<ImageView?>(R.id.ad_icon_image_view)?.setImageResource(2131820547)
			nativeAdView.findViewById<ViewGroup?>(R.id.item_applovin_ad_stars_view)?.removeAllViews()
			nativeAdView.findViewById<ViewGroup?>(R.id.item_applovin_ad_media_view)?.removeAllViews()
			nativeAdView.findViewById<ViewGroup?>(R.id.item_applovin_ad_options_view)?.removeAllViews()
			nativeAdView.findViewById<View?>(R.id.item_applovin_ad_skip_container)?.visibility = View.GONE
			nativeAdView.findViewById<View?>(R.id.item_applovin_ad_container)?.alpha = 0f
		}
	}

	private fun setupViews(nativeAdView: View) {
		val skipButton = nativeAdView.requireViewById<View>(R.id.item_applovin_ad_skip)
		// adapterPosition is read at click time, so the view model gets the holder's position at
		// that moment rather than at setup.
		skipButton.setOnClickListener {
			promotedPostViewModel.onUserSkippedAd(adapterPosition)
		}

		val togglePlayButton = nativeAdView.requireViewById<View>(R.id.ad_media_play_pause_button)
		togglePlayButton.setOnClickListener {
			get<NavControllerProvider>().navController.navigateUp()
		}

		val imageView = nativeAdView.findViewById<ImageView?>(R.id.ad_icon_image_view)
		imageView?.clipToOutline = true
	}

	private fun showAd(nativeAdView: MaxNativeAdView, nativeAd: MaxAd, loader: MaxNativeAdLoader) {
		Timber.v("${hashCode()} showAd")

		// Removes any earlier ad view so only one rendered ad is attached to the root.
		bindings.root.removeAllViews()

		loader.render(nativeAdView, nativeAd)
		appendArrowIconToCta(nativeAdView)
		bindings.root.addView(nativeAdView)

		isDisplayed = true

		// Tracked once per display, because isDisplayed blocks repeat calls until a new ad is
		// prepared or the ad is released.
		interstitialAnalytics.trackViewed(InterstitialAnalytics.InterstitialType.applovin)

		// The 100 ms delay runs the layout change and the fade on a later main-thread pass, after
		// the view has been added.
		handler.postDelayed({
			updateAspectRatio(nativeAdView, nativeAd.nativeAd?.mediaContentAspectRatio)
			fadeIn(nativeAdView)
		}, 100L)
	}

	private fun updateAspectRatio(nativeAdView: MaxNativeAdView, aspectRatio: Float?) {
		Timber.v("native ad aspect ratio: $aspectRatio")
		val adContainer = nativeAdView.findViewById<ConstraintLayout?>(R.id.item_applovin_ad_container)
		aspectRatio?.let { ratio ->
			if (adContainer != null) {
				ConstraintSet().apply {
					clone(adContainer)
					// "H" derives the height from the width: a ratio of 1.5 gives "H,1.5:1", so a
					// 300 px wide media view becomes 200 px tall. A null ratio leaves the layout
					// unchanged.
					setDimensionRatio(R.id.item_applovin_ad_media_view, "H,$ratio:1")
				}.applyTo(adContainer)
			}
		}
	}

	/**
	 * Inner class so a loaded ad is handed back to this holder's prepareAdForDisplay, along with
	 * the context and loader from the bind that requested it.
	 */
	private inner class NativeAdListener(
		private val context: Context,
		private val loader: MaxNativeAdLoader,
	) : MaxNativeAdListener() {
		override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
			Timber.v("reload succeeded - isPageInFocus: $isPageInFocus")

			val newAd = AppLovinNativeAd(ad)

			prepareAdForDisplay(context, newAd, loader)

			appLovinNativeAd = newAd
		}

		override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
			// A failed reload only logs; the holder keeps no ad, and the next bind finds the
			// content's ad still destroyed and reloads again.
			Timber.d("reload failed: ${error.message}")
		}

		override fun onNativeAdClicked(nativeAd: MaxAd) {
			// Nothing to do.
		}
	}

	companion object {
		/**
		 * Inflates without attaching to the parent, leaving that to the RecyclerView.
		 */
		fun buildViewHolder(parent: ViewGroup, interstitialAnalytics: InterstitialAnalytics): AppLovinAdViewHolder {
			val inflater = LayoutInflater.from(parent.context)
			val bindings = ItemPostDetailApplovinAdBinding.inflate(inflater, parent, false)
			return AppLovinAdViewHolder(bindings.root, bindings, interstitialAnalytics)
		}
	}
}
