/*
 * Shows a full-width tip card in a grid. It counts how many separate times the card has been fully
 * on screen and stores that count in SharedPreferences. Once the count reaches five, the next
 * scroll off screen dismisses the card automatically through the same path as the close button.
 * Taps and closes are passed to SeenStateTipViewModel, which publishes them as TipAction values in
 * LiveData. The scroll callbacks are expected to alternate: onScrolledOnScreen sets
 * wasFullyOnScreen, and onScrolledOffScreen clears it.
 */
package com.fenbelio.mobile.common.ui.view.grid

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.view.grid.SeenStateTipViewHolder.SeenStateTipViewModel.Companion.SEEN_STATE_TIP_DISMISSED_PREF_KEY
import com.fenbelio.mobile.common.ui.view.grid.SeenStateTipViewHolder.SeenStateTipViewModel.Companion.SEEN_STATE_TIP_VIEWS_PREF_KEY
import com.fenbelio.mobile.common.ui.view.recyclerview.onscreenstate.OnScreenStateViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ItemGridSeenStateTipBinding
import org.koin.core.component.KoinComponent

/**
 * This is the number of full views after which the next scroll off screen triggers a dismissal.
 */
private const val MAX_VIEWS_BEFORE_DISMISS = 5

@StabilityInferred(parameters = 0)
class SeenStateTipViewHolder(private val binding: ItemGridSeenStateTipBinding) :
    BaseViewHolder<Any>(binding.root), KoinComponent, OnScreenStateViewHolder {

    @StabilityInferred(parameters = 0)
    class SeenStateTipViewModel : BaseViewModel() {
        companion object {
            const val SEEN_STATE_TIP_VIEWS_PREF_KEY =
                "SeenStateTipViewHolder.SEEN_STATE_TIP_VIEWS_PREF_KEY"
            const val SEEN_STATE_TIP_DISMISSED_PREF_KEY =
                "SeenStateTipViewHolder.SEEN_STATE_TIP_EXPIRED_PREF_KEY"
        }

        private val _tipActionLiveData by lazy { MutableLiveData<TipAction?>() }
        val tipActionLiveData: LiveData<TipAction?> = _tipActionLiveData

        fun onCloseTapped() {
            _tipActionLiveData.value = TipAction.CLOSE_CLICKED
        }

        /**
         * The value is reset to null straight after TIP_TAPPED, so only observers active at that
         * moment see the tap. An observer attached later gets null instead, while CLOSE_CLICKED
         * remains as the latest value.
         */
        fun onTipTapped() {
            _tipActionLiveData.value = TipAction.TIP_TAPPED
            _tipActionLiveData.value = null
        }

        enum class TipAction {
            CLOSE_CLICKED, TIP_TAPPED
        }
    }

    /**
     * This flag makes sure each on-screen visit is counted at most once, however many scroll
     * callbacks report full visibility.
     */
    private var wasFullyOnScreen = false

    private val tipViewModel by BackStackScopeViewModel(SeenStateTipViewModel::class)

    private val sharedPreferences: SharedPreferences by lazy {
        getKoin().get<SharedPreferences>()
    }

    /**
     * The count is read once, when the holder is constructed. Each holder keeps its own copy, so
     * increments made by another holder instance do not update this value.
     */
    private var numViews = sharedPreferences.getInt(SEEN_STATE_TIP_VIEWS_PREF_KEY, 0)

    companion object {
        /**
         * Helper method for creating a SeenStateTipViewHolder
         */
        @JvmStatic
        fun buildViewHolder(parent: ViewGroup): SeenStateTipViewHolder {
            val binding = ItemGridSeenStateTipBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return SeenStateTipViewHolder(binding)
        }
    }

    init {
        binding.root.setOnClickListener {
            tipViewModel.onTipTapped()
        }
        // Auto-dismissal also comes through this listener via performClick. That way both paths
        // persist the dismissed flag before notifying the view model.
        binding.dismissButtonImageView.setOnClickListener {
            sharedPreferences.edit()
                .putBoolean(SEEN_STATE_TIP_DISMISSED_PREF_KEY, true).apply()
            tipViewModel.onCloseTapped()
        }
    }

    override fun bind(viewModel: Any) {
        val layoutParams = itemView.layoutParams
        val lp: StaggeredGridLayoutManager.LayoutParams? = when (layoutParams) {
            is StaggeredGridLayoutManager.LayoutParams -> layoutParams
            else -> null
        }
        (lp ?: return).setFullSpan(true)
    }

    /**
     * This override only delegates to the default implementation.
     */
    override fun getPartialVisibilityTargetView(): View? = super.getPartialVisibilityTargetView()

    override fun onScrolledOffScreen(isUserInitiated: Boolean) {
        // Dismiss the tip automatically once it has been fully seen enough times.
        if (wasFullyOnScreen && numViews >= MAX_VIEWS_BEFORE_DISMISS) {
            binding.dismissButtonImageView.performClick()
        }
        wasFullyOnScreen = false
    }

    override fun onScrolledOnScreen(percentageOnScreen: Float, isUserInitiated: Boolean) {
        // Only exact full visibility counts. A value such as 0.99f neither sets the flag nor
        // increments the stored count.
        if (percentageOnScreen == 1.0f && !wasFullyOnScreen) {
            wasFullyOnScreen = true
            numViews++
            sharedPreferences.edit().putInt(SEEN_STATE_TIP_VIEWS_PREF_KEY, numViews)
                .apply()
        }
    }

}
