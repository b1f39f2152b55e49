/*
 * Shows a dismissible tip cell in the gallery grid and decides when it dismisses itself. Taps go
 * to SeenStateTipViewModel, which exposes them as TipAction values through LiveData. The close
 * button also stores a dismissed flag in SharedPreferences. Scroll callbacks count how often the
 * tip has been fully on screen and save the count. Once the count reaches the limit, the next
 * scroll off screen after a full view clicks the close button.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view.viewholder

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.view.newgrid.BaseGridViewHolder
import com.fenbelio.mobile.common.ui.view.recyclerview.onscreenstate.OnScreenStateViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemGridSeenStateTipBinding
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent
import org.koin.core.component.KoinComponent

/**
 * A fifth full view followed by a scroll off screen dismisses the tip.
 */
private const val MAX_VIEWS_BEFORE_DISMISS = 5

/**
 * A view holder for the "seen state" tip shown in the gallery grid.
 */
class SeenStateTipViewHolder(
    val binding: ItemGridSeenStateTipBinding
) : BaseGridViewHolder<GalleryGridContent>(binding.root), OnScreenStateViewHolder, KoinComponent {

    private val tipViewModel: SeenStateTipViewModel by BackStackScopeViewModel(SeenStateTipViewModel::class)

    /**
     * Set on the first fully visible callback and cleared on scroll-off, so one appearance counts
     * once however many 100% callbacks arrive.
     */
    private var wasFullyOnScreen = false
    private var numViews: Int

    // Resolved from the root Koin scope
    private val sharedPreferences: SharedPreferences by lazy<SharedPreferences> {
        getKoin().get(SharedPreferences::class, null, null)
    }

    init {
        // The count is read from preferences, so a new holder resumes from the stored value
        // instead of starting at zero.
        numViews = sharedPreferences.getInt(SeenStateTipViewModel.SEEN_STATE_TIP_VIEWS_PREF_KEY, 0)
        binding.root.setOnClickListener { tipViewModel.onTipTapped() }
        binding.dismissButtonImageView.setOnClickListener {
            sharedPreferences
                .edit()
                .putBoolean(SeenStateTipViewModel.SEEN_STATE_TIP_DISMISSED_PREF_KEY, true)
                .apply()
            tipViewModel.onCloseTapped()
        }
    }

    override fun bind(content: GalleryGridContent) {
        super.bind(content)
    }

    override fun onScrolledOffScreen(isUserInitiated: Boolean) {
        // Example: the count reaches 5 during the fifth full view, and scrolling off then
        // dismisses the tip. A tip that was not fully shown this time is left in place.
        if (wasFullyOnScreen && numViews >= MAX_VIEWS_BEFORE_DISMISS) {
            // Invoke a click on the "dismiss" button so the dismissal is saved in
            // sharedPreferences and reported to the ViewModel.
            binding.dismissButtonImageView.performClick()
        }
        wasFullyOnScreen = false
    }

    override fun onScrolledOnScreen(
        percentageOnScreen: Float,
        isUserInitiated: Boolean,
    ) {
        // Only an exact 1f counts; a value such as 0.99 does not.
        if (percentageOnScreen == 1f && !wasFullyOnScreen) {
            wasFullyOnScreen = true

            // update the number of views we've seen it and save in sharedPreferences
            sharedPreferences
                .edit()
                .putInt(SeenStateTipViewModel.SEEN_STATE_TIP_VIEWS_PREF_KEY, ++numViews)
                .apply()
        }
    }

    /**
     * A simple ViewModel which exposes the tip's interaction events.
     */
    class SeenStateTipViewModel : BaseViewModel() {
        private val _tipActionLiveData = MutableLiveData<TipAction?>()

        val tipActionLiveData: LiveData<TipAction?> = _tipActionLiveData

        fun onCloseTapped() {
            _tipActionLiveData.value = TipAction.CLOSE_CLICKED
        }

        fun onTipTapped() {
            _tipActionLiveData.value = TipAction.TIP_TAPPED
            // Resetting to null right after dispatch means active observers get TIP_TAPPED once,
            // while observers attaching later only see null.
            _tipActionLiveData.value = null
        }

        enum class TipAction {
            CLOSE_CLICKED,
            TIP_TAPPED
        }

        companion object {
            const val SEEN_STATE_TIP_VIEWS_PREF_KEY = "SeenStateTipViewHolder.SEEN_STATE_TIP_VIEWS_PREF_KEY"
            const val SEEN_STATE_TIP_DISMISSED_PREF_KEY = "SeenStateTipViewHolder.SEEN_STATE_TIP_EXPIRED_PREF_KEY"
        }
    }

    companion object {
        /**
         * @return an instance of [SeenStateTipViewHolder] wrapping the view for a
         * GalleryGrid's SeenStateTip.
         */
        @JvmStatic
        fun buildViewHolder(parent: ViewGroup): SeenStateTipViewHolder {
            // attachToRoot is false because the RecyclerView adds the view itself.
            return SeenStateTipViewHolder(
                ItemGridSeenStateTipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
