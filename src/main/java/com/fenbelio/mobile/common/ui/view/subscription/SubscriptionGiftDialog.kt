/*
 * Shows a dialog about the subscription gifts the user has received. The view model loads the gift
 * data, and the dialog either lists the gifted months and gifter names or, when no months are
 * left, offers a jump to settings. onViewCreated asks for the gifters, and the
 * claimGiftersLiveData observer turns the result into a DialogModel for setModel. The action
 * button asks for a claim URL, and that observer opens WebViewActivity with request code 102. On
 * return, onActivityResult fetches the server config and reloads the gifters. Between onAttach and
 * onDetach the dialog also listens on the bus for the end of the claim flow.
 */
package com.fenbelio.mobile.common.ui.view.subscription

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.common.kotlin.linkify
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.common.ui.webview.WebViewActivity
import com.fenbelio.mobile.databinding.DialogSubscriptionGiftBinding
import com.fenbelio.mobile.destinations.settings.presentation.SettingsDestinationFragment
import com.fenbelio.mobile.engine.ads.ServerConfigFetcher
import com.fenbelio.mobile.engine.analytics.EmeraldAnalytics
import com.fenbelio.mobile.gifting.data.events.ClaimGiftFlowCompletedEvent
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.util.BusProvider
import com.fenbelio.mobile.util.ImgurLink
import com.fenbelio.mobile.util.SnackbarUtils
import com.squareup.otto.Subscribe

/** Dialog that tells the user about received subscription gifts and opens the claim page in [WebViewActivity]. */
class SubscriptionGiftDialog : DialogFragment() {
    private val analytics: EmeraldAnalytics by lazy { EmeraldAnalytics() }
    /**
     * Scoped to this fragment through ViewModelProvider(this), so both LiveData streams observed
     * in onActivityCreated live as long as the dialog does.
     */
    internal val viewModel: SubscriptionGiftDialogViewModel by lazy { ViewModelProvider(this)[SubscriptionGiftDialogViewModel::class.java] }
    /**
     * Read once on first use and cached, so the analytics calls keep that first value.
     * onActivityResult reads the flag afresh instead.
     */
    val isUserSubscribed: Boolean by lazy { AdsFeatureFlags.isUserSubscribed() }
    /**
     * Set to true only by onClaimGiftFlowCompleted.
     */
    private var isClaimGiftFlowCompleted = false

    /**
     * Assigned in onCreateView, so every method that touches binding must run after the view is
     * created.
     */
    private lateinit var binding: DialogSubscriptionGiftBinding
    private var model: DialogModel? = null

    /**
     * Used when totalMonthsGifted is 0. It hides the title, and the action opens
     * GridAndFeedNavActivity with the EMERALD redirect passed as its enum ordinal, then closes the
     * dialog.
     */
    private fun setAllGiftsClaimedContent() {
        binding.tvTitle.visibility = View.GONE
        binding.tvDescription.setText(R.string.dialog_subscription_gift_description_all_claimed)
        binding.tvAction.setText(R.string.dialog_subscription_gift_action_all_claimed)
        binding.tvAction.setOnClickListener {
            startActivity(Intent(context, GridAndFeedNavActivity::class.java).apply {
                putExtra(
                    "com.fenbelio.mobile.settings.EXTRAS_REDIRECT_TO",
                    SettingsDestinationFragment.RedirectToFragment.EMERALD.ordinal
                )
            })
            dismiss()

        }
    }

    /**
     * The title is pluralized by gifter count; with 3 gifters, getQuantityString picks the plural
     * form and fills in 3. Tapping the action only requests the URL, and the page opens later from
     * the claimGiftUrlLiveData observer.
     */
    private fun setGiftsReceivedContent(model: DialogModel) {
        val context = binding.tvDescription.context

        binding.tvTitle.text = context.resources.getQuantityString(
            R.plurals.dialog_subscription_gift_plural,
            model.gifters.size, model.gifters.size
        )
        binding.tvAction.setText(R.string.dialog_subscription_gift_action)
        binding.tvAction.setOnClickListener {
            analytics.trackGiftRecipientNoticedAcknowledged(
                isUserSubscribed
            )
            viewModel.claimGiftsUrl()
        }

        // With totalMonthsGifted 2, this gives the plural month text for 2. That text becomes the
        // first format argument, and userNames becomes the second.
        val monthsGiftedText = context.resources.getQuantityString(
            R.plurals.dialog_subscription_gift_x_month_plural,
            model.totalMonthsGifted,
            model.totalMonthsGifted
        )

        val description = String.format(
            context.getString(R.string.dialog_subscription_gift_description),
            monthsGiftedText,
            model.userNames
        )

        // Only Username links are made clickable, since LINK_TYPES holds just that type, and they
        // are colored orionGreen.
        binding.tvDescription.linkify(
            description,
            R.color.orionGreen,
            true,
            false,
            LINK_TYPES,
            null
        )
    }

    /**
     * A null model is stored but changes nothing on screen. A non-null model fills the content,
     * makes it visible and hides the progress bar.
     */
    private fun setModel(model: DialogModel?) {
        this.model = model
        model?.let {
            if (it.totalMonthsGifted == 0) {
                setAllGiftsClaimedContent()
            } else {
                setGiftsReceivedContent(it)
            }


            binding.content.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
        }
    }

    /**
     * A null or empty message falls back to generic_error. The retry action runs doOnRetry.
     */
    private fun showErrorSnackbar(errorText: String?, doOnRetry: () -> Unit) {
        var errorTextFinal = errorText
        if (errorTextFinal.isNullOrEmpty()) {
            errorTextFinal = binding.root.context.getString(R.string.generic_error)
        }
        SnackbarUtils.showRetrySnackbarOptional(binding.root, errorTextFinal) { doOnRetry.invoke() }
    }

    /**
     * Changes only the progress bar; showing the content is left to setModel.
     */
    private fun toggleLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

 

    /**
     * The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
     * LiveData hands its latest value to a newly active observer, so the state from the
     * claimGifters call in onViewCreated still arrives.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.claimGiftersLiveData.observe(viewLifecycleOwner) {
            // Set before the branch, so every non-loading state hides the spinner.
            toggleLoading(it.state == RequestState.State.LOADING)
            when (it.state) {
                RequestState.State.SUCCESS -> {
                    val model = it.successData
                    setModel(DialogModel.build(model))

                }
                // If loading the gifters fails, the dialog shows a toast and closes, unlike a
                // failed URL request, which offers a retry.
                RequestState.State.ERROR -> {
                    val errorMessage = it.errorDataSafely
                        ?: binding.root.context.getString(R.string.generic_error)
                    Toast.makeText(binding.root.context, errorMessage, Toast.LENGTH_LONG).show()
                    dismiss()
                }

                else -> {}
            }
        }

        viewModel.claimGiftUrlLiveData.observe(viewLifecycleOwner) {
            toggleLoading(it.state == RequestState.State.LOADING)
            when (it.state) {
                RequestState.State.SUCCESS -> {
                    val url = it.successData
                    val intent = WebViewActivity.getIntent(Uri.parse(url), context)
                    // Request code 102 is matched in onActivityResult.
                    startActivityForResult(intent, 102)
                }

                RequestState.State.ERROR -> {
                    showErrorSnackbar(it.errorDataSafely) {
                        viewModel.claimGiftsUrl()
                    }
                }

                else -> {}
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs on any resultCode once the web view returns, and shows the spinner until the reload
        // finishes.
        if (requestCode == 102) {
            binding.progressBar.visibility = View.VISIBLE
            // If subscribed, the gifters reload right away alongside the config fetch. Otherwise
            // the reload waits for the fetch callback.
            if (AdsFeatureFlags.isUserSubscribed()) { //Subscribed
                ServerConfigFetcher.fetchServerConfig(ImgurApplication.getInstance().androidDeviceId)
                viewModel.claimGifters()
            } else {
                ServerConfigFetcher.fetchServerConfig(
                    ImgurApplication.getInstance().androidDeviceId
                ) {
                    viewModel.claimGifters()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with unregister in onDetach, so bus events arrive only while the dialog is
        // attached.
        BusProvider.register(this)
    }

    /**
     * Otto calls this when a ClaimGiftFlowCompletedEvent is posted on the bus. It records
     * analytics and sets the completion flag.
     */
    @Subscribe
    fun onClaimGiftFlowCompleted(event: ClaimGiftFlowCompletedEvent) {
        analytics.trackRecipientRegistrationCompleted()
        isClaimGiftFlowCompleted = true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every fragment creation, including re-creation, so the viewed event may be
        // tracked more than once.
        analytics.trackGiftRecipientNoticedViewed(isUserSubscribed)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to container, and DialogFragment places the returned root
        // itself.
        binding = DialogSubscriptionGiftBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        BusProvider.unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageClose.setOnClickListener {
            analytics.trackGiftRecipientNoticedDismissed(
                isUserSubscribed
            )
            dismiss()
        }
        // Starts the first load. The result comes back through claimGiftersLiveData.
        viewModel.claimGifters()
    }

    companion object {
        private const val TAG_FRAGMENT_DIALOG = "SubscriptionGiftDialog"

        private val LINK_TYPES = listOf(ImgurLink.LinkType.Username)

        /**
         * Shows a new [SubscriptionGiftDialog] on the given activity unless one is already shown.
         */
        @JvmStatic
        fun show(context: Context) {
            // Any context that is not a FragmentActivity does nothing. The tag lookup stops a
            // second dialog from being added while one is shown.
            if (context is FragmentActivity) {
                val fragmentManager: FragmentManager = context.supportFragmentManager
                if (fragmentManager.findFragmentByTag(TAG_FRAGMENT_DIALOG) == null) {
                    SubscriptionGiftDialog().apply {
                        // STYLE_NO_FRAME drops the default dialog frame, and the content uses
                        // BaseImgurTheme.
                        setStyle(STYLE_NO_FRAME, R.style.BaseImgurTheme)
                        show(fragmentManager, TAG_FRAGMENT_DIALOG)
                    }
                }
            }
        }
    }


}
