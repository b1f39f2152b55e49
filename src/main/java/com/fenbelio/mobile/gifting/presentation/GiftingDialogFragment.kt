/*
 * Shows a dialog in which the user picks a number of months to gift to a recipient, optionally
 * anonymously, and then starts the purchase. Arguments written by newInstance are read lazily, and
 * onViewCreated fills the month picker and button from prices kept in shared preferences. The gift
 * button runs sendGift, after a login if needed, which asks the view model for a purchase flow
 * URL. The observer set up in onActivityCreated opens that URL in a web view and keeps its
 * purchase_id. An event-bus callback then marks the flow completed, and the next onResume swaps
 * this dialog for a success dialog.
 */
package com.fenbelio.mobile.gifting.presentation

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.setClickableUrl
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.common.ui.view.GiftingMonthPicker
import com.fenbelio.mobile.common.ui.webview.WebViewActivity
import com.fenbelio.mobile.databinding.DialogFragmentGiftingBinding
import com.fenbelio.mobile.engine.analytics.GiftingAnalytics
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.emerald.EmeraldSettings
import com.fenbelio.mobile.gifting.data.common.SourceInfo
import com.fenbelio.mobile.gifting.data.events.GiftingFlowCompletedEvent
import com.fenbelio.mobile.profile.ProfileActivity
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.BusProvider
import com.fenbelio.mobile.util.ContextUtils
import com.fenbelio.mobile.util.SnackbarUtils
import com.squareup.otto.Subscribe
import timber.log.Timber
import java.text.NumberFormat
import java.util.Locale

class GiftingDialogFragment : DialogFragment() {

    /**
     * Taken from the purchase_id query parameter of the success URL. It stays null until then, or
     * if the URL lacks the parameter, and the completion handler sends analytics only when it is
     * set.
     */
    var purchaseId: String? = null
    private var _binding: DialogFragmentGiftingBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; any other access throws because of the
     * non-null assertion.
     */
    private val binding: DialogFragmentGiftingBinding
        get() = _binding!!

    /**
     * Falls back to an empty string when the argument is absent.
     */
    private val recipientUsername: String by lazy {
        requireArguments().getString(ARGS_RECIPIENT_USERNAME, "")
    }

    /**
     * Bundle.getLong yields 0 when the key is missing.
     */
    private val recipientId by lazy {
        requireArguments().getLong(ARGS_RECIPIENT_ID)
    }

    /**
     * Parses the JSON string that newInstance wrote with Gson, on first access.
     */
    private val sourceInfo: SourceInfo by lazy {
        Gson()
            .fromJson<SourceInfo>(
                requireArguments().getString(ARGS_SOURCE),
                SourceInfo::class.java
            )
    }

    /**
     * Loaded once per fragment instance. Its prices map is keyed by month count, as the lookups in
     * setupGiftingButtonText and onViewCreated show.
     */
    private val emeraldSettings: EmeraldSettings by lazy {
        EmeraldSettings.loadFromSharedPrefs(ImgurApplication.component().sharedPrefs())
    }

    private val viewModel by lazy {
        ViewModelProvider(this)[GiftingViewModel::class.java]
    }

    private var isGiftingFlowCompleted = false

    /**
     * Runs the action at once for a logged-in user. Otherwise it opens the account chooser and
     * runs the action only if login succeeds while the fragment is still added. If no base
     * activity can be found from the context, nothing happens.
     */
    private fun doIfLoggedIn(action: () -> Unit, loginReason: Int, source: OnboardingAnalytics.Source) {
        if (ImgurApplication.component().imgurAuth().isLoggedIn()) {
            action.invoke()
        } else {
            val accountListener = object : AccountUtils.Listener {
                override fun onLoginCompleted(isLoggedIn: Boolean) {
                    if (isAdded && isLoggedIn) {
                        action.invoke()
                    }
                }
            }
            val activity = ContextUtils.getImgurBaseActivityFromContext(requireContext())
            activity?.let {
                AccountUtils.chooseAccount(
                    activity,
                    accountListener,
                    loginReason,
                    source
                )
            }
        }
    }

    /**
     * Reads the picker and checkbox at call time, so a retry from the error snackbar sends the
     * current selection.
     */
    private fun sendGift() {
        viewModel.purchaseGift(
            recipientId,
            binding.giftingMonthPicker.currentSelectedMonth,
            binding.checkboxAnonymous.isChecked,
            sourceInfo
        )
    }

    internal val analytics by lazy {
        GiftingAnalytics()
    }

    /**
     * Makes the linkText part of the disclaimer a tinted clickable span that opens the emerald URL
     * in a web view. LinkMovementMethod is needed for the span to get taps.
     */
    private fun setupDisclaimerText(context: Context) {
        val linkText = getString(R.string.gifting_giving_disclaimer_link)
        val text = getString(R.string.gifting_giving_disclaimer)
        val color = ContextCompat.getColor(context, R.color.green_imgur)
        val onLink = { _: String, url: String ->
            WebViewActivity.startWebView(Uri.parse(url))
        }

        val ssb = SpannableStringBuilder(text)

        ssb.setClickableUrl(text, linkText, getString(R.string.emerald_url), onLink, color)
        binding.disclaimer.text = ssb
        binding.disclaimer.isClickable = true
        binding.disclaimer.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * For months = 3, the button shows the quantity string for 3 and prices[3] formatted as US
     * currency, so 4.99 becomes "$4.99", whatever the device locale.
     */
    private fun setupGiftingButtonText(months: Int) {
        binding.giftingBtMonthsText.text = resources.getQuantityString(R.plurals.gifting_gift_x_months, months, months)
        val currencyFormat = NumberFormat.getCurrencyInstance(Locale.US).format(emeraldSettings.prices[months])
        binding.giftingBtMonthsValue.text = currencyFormat
    }

    /**
     * Prefixes the username with "@" and makes that text tappable so it opens the recipient's
     * profile.
     */
    private fun setupSubtitleText(context: Context) {
        val recipientName = "@" + recipientUsername
        val text = getString(R.string.gifting_giving_subtitle, recipientName)

        val color = ContextCompat.getColor(context, R.color.green_imgur)
        val onLink = { _: String, _: String ->
            ProfileActivity.startProfile(requireContext(), recipientUsername)
        }

        // The recipient link opens the profile, so it needs no URL
        val url = ""

        val ssb = SpannableStringBuilder(text)

        ssb.setClickableUrl(text, recipientName, url, onLink, color)

        binding.subtitleTv.text = ssb
        binding.subtitleTv.isClickable = true
        binding.subtitleTv.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BaseImgurTheme)
        // Sent each time onCreate runs, using the recipient id and the source from the arguments.
        analytics.trackGiftingInitiated(
            recipientId.toString(),
            sourceInfo.source
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to container here, because the dialog adds it itself.
        _binding = DialogFragmentGiftingBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Null when newInstance was called without a platform.
     */
    private val platform: String? by lazy {
        requireArguments().getString(ARGS_PLATFORM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btClose.setOnClickListener {
            dismiss()
        }

        binding.giftBtLayout.setOnClickListener {
            doIfLoggedIn({ sendGift() }, 14, OnboardingAnalytics.Source.ACTION_GIFTING)
        }

        setupSubtitleText(view.context)
        setupDisclaimerText(view.context)

        // Without prices, the button text and picker keep their layout defaults. With prices, the
        // button first shows the 1-month price.
        if (emeraldSettings.prices.isNotEmpty()) {
            setupGiftingButtonText(1)
            // Keys are sorted ascending, so keys {12, 1, 3} give the picker [1, 3, 12].
            binding.giftingMonthPicker.setMonthsArray(emeraldSettings.prices.keys.toList().sorted())
            binding.giftingMonthPicker.setListener(object : GiftingMonthPicker.Listener {
                override fun onMonthChanged(months: Int) {
                    setupGiftingButtonText(months)
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // True when any of the platforms names an iOS device
    private fun shouldShowiOSDisclaimer(platforms: List<String>): Boolean {
        // Lowercasing with Locale.ENGLISH lets "iOS" and "IPHONE" match under any device locale.
        // For example, ["Android", "iPhone 12"] returns true on the second entry.
        platforms.forEach {
            val platform = it.lowercase(Locale.ENGLISH)
            if (platform.contains("ios") || platform.contains("iphone")) {
                return true
            }
        }
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tied to viewLifecycleOwner so updates stop once the view, and with it the binding, is
        // gone. The spinner shows only while the state is LOADING.
        viewModel.purchaseFlowUrl.observe(viewLifecycleOwner) { state ->
            toggleLoading(state.state == RequestState.State.LOADING)
            when (state.state) {
                RequestState.State.SUCCESS -> {
                    val uri = Uri.parse(state.successData)
                    purchaseId = uri.getQueryParameter("purchase_id")
                    purchaseId?.let {
                        // The analytics event records whether the iOS disclaimer is currently
                        // visible, which depends on the platform check having already finished.
                        analytics.trackGiftingDetailsSelected(
                            purchaseId = it,
                            recipientId = recipientId.toString(),
                            selectedMonths = binding.giftingMonthPicker.currentSelectedMonth,
                            isAnonymous = binding.checkboxAnonymous.isChecked,
                            hasiOSDisclaimer = binding.iOSDisclaimer.isVisible
                        )
                    }
                    WebViewActivity.startWebView(uri)
                }

                RequestState.State.ERROR -> {
                    // On failure the snackbar's retry calls sendGift again with whatever is
                    // selected at that moment.
                    Timber.e("Could not get gifting flow URL: ${state.errorDataSafely}")
                    showErrorSnackbar(state.errorDataSafely) {
                        sendGift()
                    }
                }
                else -> {}
            }
        }

        // Gets the result of findUserPlatforms and shows the disclaimer if any of the recipient's
        // platforms is iOS.
        viewModel.platformLiveData.observe(viewLifecycleOwner) {
            binding.iOSDisclaimer.isVisible = shouldShowiOSDisclaimer(it)
        }

        // A platform passed in the arguments decides the disclaimer directly and skips the lookup.
        // Only when it is null does the view model fetch the recipient's platforms.
        platform?.let {
            binding.iOSDisclaimer.isVisible = shouldShowiOSDisclaimer(listOf(it))
        } ?: viewModel.findUserPlatforms(recipientId)
    }

    /**
     * Uses the generic error string when the error text is null or empty.
     */
    private fun showErrorSnackbar(errorText: String?, onRetryListener: () -> Unit) {
        SnackbarUtils.showRetrySnackbarOptional(
            binding.root,
            if (errorText.isNullOrEmpty()) {
                binding.root.context.getString(R.string.generic_error)
            } else {
                errorText
            }
        ) {
            onRetryListener.invoke()
        }
    }

    private fun toggleLoading(show: Boolean) {
        binding.loading.isVisible = show
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered from attach to detach, so onGiftingFlowCompleted can fire while the web view
        // activity covers this dialog.
        BusProvider.register(this)
    }

    override fun onDetach() {
        super.onDetach()
        BusProvider.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The flag is set by the bus event while the web view is in front. On return, the success
        // dialog is added with the recipient and the selected months, and only then is this dialog
        // dismissed, while the binding is still valid.
        if (isGiftingFlowCompleted) {
            parentFragmentManager.beginTransaction()
                .add(
                    GiftingSuccessDialogFragment.newInstance(
                        recipientUsername,
                        binding.giftingMonthPicker.currentSelectedMonth
                    ),
                    "GiftingSuccessDialogFragment"
                ).commit()
            dismiss()
        }
    }

    /**
     * Called by the Otto bus. It only records completion, and the dialog swap waits for onResume.
     */
    @Subscribe
    fun onGiftingFlowCompleted(event: GiftingFlowCompletedEvent) {
        purchaseId?.let { analytics.trackGiftingCompleted(it, GiftingAnalytics.PaymentMethod.COIL) }
        isGiftingFlowCompleted = true
    }

    companion object {
        const val TAG = "GiftingDialogFragment"
        private const val ARGS_RECIPIENT_USERNAME = "arg_recipient_username"
        private const val ARGS_RECIPIENT_ID = "arg_recipient_id"
        private const val ARGS_SOURCE = "arg_source_info"
        private const val ARGS_PLATFORM = "arg_platform"

        /**
         * Stores the recipient, the Gson-encoded source and, only when it is non-null, the
         * platform, so a missing platform reads back as null.
         */
        @JvmStatic
        fun newInstance(
            username: String,
            userId: Long,
            source: SourceInfo,
            platform: String? = null
        ): GiftingDialogFragment {
            return GiftingDialogFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARGS_RECIPIENT_ID, userId)
                    putString(ARGS_RECIPIENT_USERNAME, username)
                    putString(ARGS_SOURCE, Gson().toJson(source))
                    platform?.let {
                        putString(ARGS_PLATFORM, platform)
                    }
                }
            }
        }
    }
}
