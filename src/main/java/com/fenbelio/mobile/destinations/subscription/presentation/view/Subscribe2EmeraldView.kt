/*
 * Shows the Emerald subscription offer and drives its purchase from inside a ConstraintLayout.
 * After the hosting fragment calls onDestinationViewCreated, the view collects two view-model
 * flows. Subscription details fill the price text and enable the button. Purchase status either
 * opens a completion dialog or restores the button and shows an error snackbar. A subscribe click,
 * after account selection if not logged in, locks the button, shows progress and starts the
 * purchase against the enclosing activity.
 */
package com.fenbelio.mobile.destinations.subscription.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.findFragment
import com.google.android.material.snackbar.Snackbar
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.flow.flowstate.FlowState
import com.fenbelio.mobile.common.kotlin.launchAndRepeatWithFragmentViewLifecycle
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.navigation.NavControllerProvider
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ViewEmeraldSubscribeBinding
import com.fenbelio.mobile.destinations.subscription.data.model.SubscriptionModel
import com.fenbelio.mobile.destinations.subscription.presentation.DialogSubscriptionCompletedFragment
import com.fenbelio.mobile.destinations.subscription.presentation.Subscribe2EmeraldFragment
import com.fenbelio.mobile.destinations.subscription.presentation.Subscribe2EmeraldFragmentArgs
import com.fenbelio.mobile.destinations.subscription.presentation.viewmodel.SubscriptionViewModel
import com.fenbelio.mobile.engine.analytics.EmeraldAnalytics
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.SnackbarUtils
import com.fenbelio.mobile.util.TimeUtils
import timber.log.Timber
import org.koin.core.component.KoinComponent

class Subscribe2EmeraldView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : ConstraintLayout(context, attr), KoinComponent {

    /**
     * The two-argument inflate takes this view as the parent, so the layout's views become
     * children of this ConstraintLayout.
     */
    private val binding = ViewEmeraldSubscribeBinding.inflate(
        LayoutInflater.from(context),
        this,
    )
    private val viewModel: SubscriptionViewModel by BackStackScopeViewModel(SubscriptionViewModel::class)

    private val analytics: EmeraldAnalytics by lazy { EmeraldAnalytics() }

    /**
     * When logged in, the purchase opens at once. Otherwise it opens only if account selection
     * reports success, and that call is posted to this view's message queue rather than run inside
     * the callback.
     */
    private val subscribeOnClick = OnClickListener {
        if (ImgurApplication.component().imgurAuth().isLoggedIn) {
            openIAPFlow()
        } else {
            AccountUtils.chooseAccount(
                context,
                { success: Boolean ->
                    if (success) {
                        post { openIAPFlow() }
                    }
                },
                13, OnboardingAnalytics.Source.EMERALD
            )
        }
    }
    /**
     * Stays null until onDestinationViewCreated runs, and while it is null openIAPFlow skips the
     * click analytics event.
     */
    private var args: Subscribe2EmeraldFragmentArgs? = null

    /**
     * Holds the one snackbar this view manages, so showSnackBar can replace it and openIAPFlow can
     * dismiss it.
     */
    private var snackbar: Snackbar? = null

    /**
     * Readable from outside but set only from a successful purchase status, so it stays false
     * until a Success arrives.
     */
    var successfullyPurchased: Boolean = false
        private set

    init {
        with(binding) {
            // Locked until subscription details with both a price and a period arrive in
            // onSubscriptionInfoUpdated.
            emeraldSubscribeBtn.isEnabled = false
            emeraldSubscribeBtn.setOnClickListener(subscribeOnClick)
            emeraldCloseBtn.setOnClickListener {
                getKoin().get<NavControllerProvider>().navController.popBackStack()
            }
        }
    }

    /**
     * A Success of true records the purchase, opens the completion dialog and tracks the
     * completion. A Success of false only clears the flag, leaving the button locked and progress
     * showing. An Error undoes openIAPFlow's lock, reattaching the listener it removed. Any other
     * state is ignored.
     */
    private fun onPurchaseUpdated(purchaseStatus: FlowState<Boolean, String?>) {
        when (purchaseStatus) {
            is FlowState.Success -> {
                successfullyPurchased = purchaseStatus.successData
                if (purchaseStatus.successData) {
                    // The view must sit inside a Subscribe2EmeraldFragment, because findFragment
                    // throws when no matching fragment is found.
                    val parent = findFragment<Subscribe2EmeraldFragment>()
                    val dialogSubscriptionCompletedFragment =
                        DialogSubscriptionCompletedFragment()
                    dialogSubscriptionCompletedFragment.show(
                        parent.childFragmentManager,
                        "DialogSubscriptionCompletedFragment"
                    )
                    analytics.trackSubscribeCompleted(true)
                }
            }

            is FlowState.Error -> {
                with(binding) {
                    emeraldSubscribeBtn.isEnabled = true
                    emeraldSubscribeBtn.setOnClickListener(subscribeOnClick)
                    emeraldSubscribeProgress.visibility = GONE
                    // A null error message restores the button without any snackbar.
                    purchaseStatus.errorData?.let { showSnackBar(it) }
                }
            }

            else -> Unit
        }
    }

    /**
     * The button is enabled only when both price and period are present, and a missing one shows
     * the error text. An Error keeps whatever button state it had, which is disabled if no usable
     * details ever arrived. Both paths reveal the text and hide the loading spinner.
     */
    private fun onSubscriptionInfoUpdated(subscriptionDetailState: FlowState<SubscriptionModel, String>) {
        when (subscriptionDetailState) {
            is FlowState.Success -> {
                val subscription = subscriptionDetailState.successData
                val subscriptionText: String
                if (subscription.price == null || subscription.subscriptionPeriod == null) {
                    binding.emeraldSubscribeBtn.isEnabled = false
                    subscriptionText =
                        context.getString(R.string.emerald_subscribe_using_play_text_error)
                } else {
                    binding.emeraldSubscribeBtn.isEnabled = true
                    val period =
                        TimeUtils.formatIso8601Period(subscription.subscriptionPeriod)
                    // The price and the formatted period fill the string's two placeholders in
                    // that order.
                    subscriptionText = context.getString(
                        R.string.emerald_subscribe_using_play_text,
                        subscription.price, period
                    )
                }
                binding.emeraldSubscribeText.text = subscriptionText
                binding.emeraldSubscribeText.visibility = VISIBLE
                binding.emeraldProgressBar.visibility = GONE
            }

            is FlowState.Error -> {
                Timber.e(subscriptionDetailState.errorData)
                binding.emeraldSubscribeText.text =
                    context.getString(R.string.emerald_subscribe_using_play_text_error)
                binding.emeraldSubscribeText.visibility = VISIBLE
                binding.emeraldProgressBar.visibility = GONE
                showSnackBar(subscriptionDetailState.errorData)
            }

            else -> Unit
        }
    }

    /**
     * Removing the listener as well as disabling the button blocks repeated taps until an Error
     * state restores both. If no activity is found, no purchase starts, but the button still stays
     * locked.
     */
    private fun openIAPFlow() {
        snackbar?.dismiss()
        binding.emeraldSubscribeBtn.setOnClickListener(null)
        binding.emeraldSubscribeBtn.isEnabled = false
        binding.emeraldSubscribeProgress.visibility = VISIBLE
        context.scanForActivity()?.apply {
            viewModel.openSubscriptionsFlow(this)
        }
        val args = this.args
        if (args != null) {
            // The label sent to analytics is whatever text is on screen, so it can be the price
            // text or the error text.
            val subscriptionAnalyticsString = binding.emeraldSubscribeText.text.toString()
            analytics.trackSubscribeButtonClicked(subscriptionAnalyticsString, args.source)
        }
    }

    /**
     * Keeps at most one snackbar visible, and it is indefinite, so it closes only through its
     * action or openIAPFlow.
     */
    private fun showSnackBar(message: String) {
        snackbar?.let {
            if (it.isShown) it.dismiss()
        }
        snackbar = SnackbarUtils.getDefaultSnackbar(binding.emeraldTitleTv, message, Snackbar.LENGTH_INDEFINITE)
        snackbar?.setAction(R.string.snackbar_generic_error_button_text) {
            snackbar?.dismiss()
        }
        snackbar?.show()
    }

    /**
     * Storing the args first gives click analytics a source. Both flow collectors are launched
     * before the details are requested.
     */
    fun onDestinationViewCreated(arguments: Subscribe2EmeraldFragmentArgs) {
        this.args = arguments
        launchAndRepeatWithFragmentViewLifecycle {
            viewModel.subscriptionListFlow.collect {
                onSubscriptionInfoUpdated(it)
            }
        }

        launchAndRepeatWithFragmentViewLifecycle {
            viewModel.purchaseStatusFlow.collect {
                onPurchaseUpdated(it)
            }
        }
        analytics.trackEmeraldLandingPageViewed(arguments.source)
        viewModel.fetchSubscriptionDetail()
    }
}
