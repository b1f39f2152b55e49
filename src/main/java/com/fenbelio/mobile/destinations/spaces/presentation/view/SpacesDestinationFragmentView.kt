package com.fenbelio.mobile.destinations.spaces.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.kotlin.topMargin
import com.fenbelio.mobile.databinding.ViewSpacesDestinationBinding
import com.fenbelio.mobile.engine.ads.banner.repository.BannerAdRepository
import com.fenbelio.mobile.events.userbattle.presentation.viewmodel.UserBattleViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * This view is the custom content view that is attached to the host fragment ([androidx.fragment.app.Fragment]).
 * This view is inflated via the layout file "view_spaces_destination.xml". Use our view bindings to modify the view tree using the
 * generated class [ViewSpacesDestinationBinding].
 */
class SpacesDestinationFragmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CoordinatorLayout(context, attrs), KoinComponent, LifecycleObserver {

    /**
     * Inflated with this view as parent, so the layout's views become children of this
     * CoordinatorLayout.
     */
    val bindings: ViewSpacesDestinationBinding = ViewSpacesDestinationBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Resolved on first use and scoped to the host activity, so other views in that activity share
     * it. The `!!` throws if the context doesn't lead to an activity.
     */
    private val userBattleViewModel: UserBattleViewModel by lazy {
        context.scanForActivity()!!.let { activity ->
            ViewModelProvider(activity)[UserBattleViewModel::class.java]
        }
    }

    init {
        // Lay the destination out fullscreen, behind the status bar.
        systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        (bindings.spacesStreamRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Default background for whatever view's will be displayed
        background = ContextCompat.getDrawable(context, R.drawable.bg_spaces_translucent)

        // Initialize view
        bindings.spacesStreamRecyclerView.onDestinationViewInit(bindings.promotedPostAnimationView)
        initFeedAd()
        // This is the first use of the lazy view model, so constructing this view outside an
        // activity context fails here.
        refreshUserBattleData()
    }

    private fun initFeedAd() {
        // If no activity is found, the ad preload is skipped silently rather than throwing.
        bindings.root.context?.scanForActivity()?.also {
            get<BannerAdRepository>().preloadFeedAd(it)
        }
    }

    /**
     * Apply top inset to the app bar margin and the header's top bar height.
     */
    fun applyTopInset(topInset: Int) {
        bindings.appBar.topMargin = topInset
        bindings.spacesHeader.topBarHeight = topInset
        // Needed so the new margin is applied on the next layout pass.
        bindings.appBar.requestLayout()
    }

    fun refreshUserBattleData() {
        userBattleViewModel.getUserBattleData(true)
    }
}
