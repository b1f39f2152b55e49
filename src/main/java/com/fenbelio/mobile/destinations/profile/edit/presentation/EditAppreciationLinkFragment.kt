/*
 * Shows the stored appreciation link (provider icon, provider name and credentials) and lets the
 * user change it or turn appreciation on or off. The fragment reads the first AppreciationEntity
 * from the ObjectBox store, caches it, and renders it through the AppreciationInfoView composable.
 * Button clicks and switch toggles go to the back-stack-scoped AppreciationViewModel rather than
 * writing anything directly. Three state-flow collectors turn the view model's results into UI: a
 * provider list opens the edit bottom sheet, an edit result shows a snackbar and may leave the
 * screen, and an enable result shows a snackbar and may revert the switch.
 */
package com.fenbelio.mobile.destinations.profile.edit.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.clean.UseCaseErrorData
import com.fenbelio.mobile.common.kotlin.getSafely
import com.fenbelio.mobile.common.ui.theme.ImgurTheme
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BaseNavDestinationFragment
import com.fenbelio.mobile.databinding.EditAppretiationLinksFragmentBinding
import com.fenbelio.mobile.engine.db.objectbox.ImgurBox
import com.fenbelio.mobile.engine.db.objectbox.model.AppreciationEntity
import com.fenbelio.mobile.profileV1.data.model.AppreciationData
import com.fenbelio.mobile.profileV1.data.model.AppreciationProviderModel
import com.fenbelio.mobile.profileV1.presentation.AppreciationViewModel
import com.fenbelio.mobile.profileV1.presentation.view.AppreciationLinkDialogsManager
import com.fenbelio.mobile.util.SnackbarUtils
import java.net.HttpURLConnection
import kotlinx.coroutines.launch
import timber.log.Timber
import coil3.compose.AsyncImage
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil3.request.ImageRequest
import coil3.svg.SvgDecoder

class EditAppreciationLinkFragment : BaseNavDestinationFragment() {

    override fun getDestinationView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without a parent, using the fragment's own layoutInflater. It
        // must be assigned here, because onViewCreated and every handler read it through the
        // non-null getter.
        _binding = EditAppretiationLinksFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // When nothing is stored, no info is rendered and the controls stay enabled. Note that the
        // credentials string is passed in the username slot here.
        getAppreciationInfo()?.let { appreciationInfo ->
            updateAppreciationData(
                appreciationInfo.providerCredentials,
                appreciationInfo.providerName,
                appreciationInfo.providerIconUrl
            )

            // A banned link keeps both controls visible but disabled, and dims them to 70%
            // opacity.
            if (appreciationInfo.isBanned) {
                binding.appreciationSaveBt.isEnabled = false
                binding.acceptAppreciationSwitch.isEnabled = false
                binding.appreciationSaveBt.alpha = 0.7f
                binding.acceptAppreciationSwitch.alpha = 0.7f
            }
        }

        binding.appreciationSaveBt.setOnClickListener {
            // Saving starts with a provider fetch. The result arrives on
            // appreciationProvidersStateFlow, and only that collector opens the edit sheet.
            viewModel.loadAppreciationProviders()
        }

        // With no stored entity the switch starts checked. Because the listener below ignores
        // unpressed changes, this initial assignment sends nothing to the view model.
        binding.acceptAppreciationSwitch.isChecked = getAppreciationInfo()?.isAppreciationEnabled ?: true
        binding.acceptAppreciationSwitch.setOnCheckedChangeListener { button, isAppreciationAccepted ->
            // Only react to user toggles, not programmatic changes
            if (button.isPressed) {
                viewModel.enableAppreciationLinks(isAppreciationAccepted)
            }
        }

        setupStateFlowListeners()
    }

    private var _binding: EditAppretiationLinksFragmentBinding? = null
    /**
     * Reading this before getDestinationView has assigned _binding throws a NullPointerException.
     */
    private val binding: EditAppretiationLinksFragmentBinding
        get() = _binding!!

    private val viewModel: AppreciationViewModel by BackStackScopeViewModel(AppreciationViewModel::class)

    /**
     * Cached entity, filled on first use by getAppreciationInfo and overwritten by
     * refreshAppreciationData.
     */
    private var appreciationInfo: AppreciationEntity? = null
    /**
     * Holds the last enable result already acted on, compared by identity. When collection
     * restarts, the state flow re-delivers its current value, and this check keeps that value from
     * showing a second snackbar or reverting the switch again.
     */
    private var handledEnableResult: Any? = null
    /**
     * Same identity guard as above, for edit results, so a replayed success does not navigate up a
     * second time.
     */
    private var handledEditResult: Any? = null
    /**
     * The store is queried only while the cache is null. With an empty box, every call queries
     * again and returns null.
     */
    private fun getAppreciationInfo(): AppreciationEntity? {
        if (appreciationInfo == null) {
            appreciationInfo = ImgurBox.boxStore.boxFor(AppreciationEntity::class.java).all.firstOrNull()
        }
        return appreciationInfo
    }

    override val locationName: String = "Edit appreciation link"

    private fun setupStateFlowListeners() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each collector runs only while the view is at least STARTED. It is cancelled on stop
            // and started again from the flow's current value on start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.appreciationProvidersStateFlow.collect {
                    val consumedData = it.consumeDataSafely()
                    if (consumedData != null) {
                        if (consumedData.isSuccess) {
                            showAppreciationConfigDialog(
                                appreciationProviders = consumedData.successResult
                            )
                        } else {
                            // A failed provider load is only logged, and the user sees no message.
                            Timber.w("Failed to load appreciation providers! " + consumedData.errorResult)
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.editAppreciationLinkStateFlow.collect {
                    it?.takeIf { result -> result !== handledEditResult }?.let { result ->
                        handledEditResult = result
                        handleUpdateResponse(result.isSuccess, result.errorResultSafely)
                        // Only a success whose value is true reloads the entity and leaves the
                        // screen. A success carrying false or null still shows the success
                        // snackbar but stays here.
                        if (result.isSuccess && result.successResult == true) {
                            refreshAppreciationData()
                            findNavController().navigateUp()
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.enableAppreciationLinkStateFlow.collect {
                    it?.takeIf { result -> result !== handledEnableResult }?.let { result ->
                        handledEnableResult = result
                        handleUpdateResponse(result.isSuccess, result.errorResultSafely)
                        // Revert the switch when the change could not be saved
                        if (!result.isSuccess) {
                            // The switch is flipped back from its current state. This programmatic
                            // change is not pressed, so it does not call enableAppreciationLinks
                            // again.
                            binding.acceptAppreciationSwitch.isChecked = !binding.acceptAppreciationSwitch.isChecked
                        }
                    }
                }
            }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.title = getString(R.string.appreciation_title)
        binding.toolbar.setNavigationIcon(R.drawable.straight_arrow)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        binding.toolbar.setTitleTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
    }

    private fun showAppreciationConfigDialog(appreciationProviders: List<AppreciationProviderModel>) {
        // indexOfFirst returns -1 when nothing is stored or the stored provider name matches no
        // listed provider.
        val prevProviderIndex = appreciationProviders.indexOfFirst { it.name == getAppreciationInfo()?.providerName }
        // When getSafely yields null for that index, the method returns and no bottom sheet opens.
        val prevProvider = appreciationProviders.getSafely(prevProviderIndex) ?: return

        val appreciationProvidersWithPrevCreds = appreciationProviders.toMutableList().apply {
            // The matching entry is replaced in a mutable copy, with the stored credentials in its
            // text, and the original list is left unchanged.
            this[prevProviderIndex] = prevProvider.copy(text = getAppreciationInfo()?.providerCredentials)
        }

        AppreciationLinkDialogsManager(
            requireContext(),
            viewLifecycleOwner,
            childFragmentManager
        ).displayAppreciationConfigBottomSheet(
            providers = appreciationProvidersWithPrevCreds,
            selectedItem = getAppreciationInfo()?.providerName ?: "",
            saveCallback = {
                val newProviderInfo = appreciationProvidersWithPrevCreds.firstOrNull { provider -> provider.name == it.providerName }
                val newCreds = it.providerCredentials

                val appreciationId = getAppreciationInfo()?.id
                if (newProviderInfo != null && appreciationId != null) {
                    // An edit is sent only if the provider name chosen in the sheet matches an
                    // entry and a stored id exists. Otherwise saving does nothing. The icon and id
                    // come from the list entry, not from the sheet's result.
                    viewModel.editAppreciationData(
                        appreciationLinkId = appreciationId,
                        appreciationData = AppreciationData(
                            providerId = newProviderInfo.id,
                            providerName = newProviderInfo.name,
                            providerIconUrl = newProviderInfo.icon,
                            providerCredentials = newCreds
                        )
                    )
                }
            },
            cancelCallback = {
                SnackbarUtils.setSnackbarColors(
                    Snackbar.make(
                        binding.root,
                        R.string.appreciation_no_changes_made,
                        Snackbar.LENGTH_LONG
                    ),
                    R.color.snackbar_neutral_background,
                    R.color.snackbar_text_dark,
                    R.color.snackbar_text_dark
                ).show()
            }
        )
    }

    /**
     * Clears the cache by reading the store directly, so the view shows what was just saved.
     * Unlike onViewCreated, this displays the entity's username rather than its credentials.
     */
    fun refreshAppreciationData() {
        appreciationInfo = ImgurBox.boxStore.boxFor(AppreciationEntity::class.java).all.firstOrNull()
        getAppreciationInfo()?.let { appreciationInfo ->
            updateAppreciationData(
                appreciationInfo.username,
                appreciationInfo.providerName,
                appreciationInfo.providerIconUrl
            )
        }
    }

    fun handleUpdateResponse(
        successfullyUpdated: Boolean,
        errorData: UseCaseErrorData?
    ) {
        // Success shows a short snackbar with white text on the success background.
        if (successfullyUpdated) {
            SnackbarUtils.setSnackbarColors(
                Snackbar.make(
                    binding.root,
                    R.string.edit_appreciation_success,
                    Snackbar.LENGTH_SHORT
                ),
                R.color.snackbar_success_background,
                R.color.white,
                R.color.white
            ).show()
        } else {
            // With null errorData the failure is only logged and no snackbar appears.
            Timber.w("Could not update appreciation data! $errorData")
            errorData?.let {
                var errorStr = it.errorString
                // A 404 replaces the server's error text with a local string, for example an error
                // with httpErrorCode 404 shows appreciation_provider_update_failure. Any other
                // code shows errorString as is.
                if (it.httpErrorCode == HttpURLConnection.HTTP_NOT_FOUND) {
                    errorStr = getString(R.string.appreciation_provider_update_failure)
                }
                SnackbarUtils.showErrorSnackbar(binding.root, errorStr, Snackbar.LENGTH_SHORT)
            }
        }
    }

    private fun updateAppreciationData(
        username: String?,
        providerName: String?,
        iconUrl: String?
    ) {
        // Each call replaces the whole composition of appreciationProviderInfo with new values,
        // wrapped in ImgurTheme.
        binding.appreciationProviderInfo.setContent {
            ImgurTheme {
                AppreciationInfoView(
                    iconUrl = iconUrl,
                    providerName = providerName,
                    username = username
                )
            }
        }
    }
}

/**
 * Used twice below: as the icon's width and height in dp, and as the request size, which Coil's
 * size(Int) treats as pixels.
 */
private const val ICON_SIZE_DP = 24
/**
 * Gap in dp between the icon and the text.
 */
private const val PADDING_DP = 8

@Composable
fun AppreciationInfoView(
    iconUrl: String?,
    providerName: String?,
    username: String?
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // One reference for the icon and one for the label. The label's constraints depend on the
        // icon's.
        val (icon, text) = createRefs()
        // The SvgDecoder factory lets Coil decode SVG provider icons. While loading, the
        // placeholder drawable is shown.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .decoderFactory(SvgDecoder.Factory())
                .data(iconUrl)
                .size(ICON_SIZE_DP)
                .build(),
            modifier = Modifier
                .constrainAs(icon) {
                    // Only the start edge is constrained, so the icon sits at the top-left of the
                    // layout.
                    start.linkTo(parent.start)
                }
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = PADDING_DP.dp,
                    bottom = 0.dp
                )
                .width(ICON_SIZE_DP.dp)
                .height(ICON_SIZE_DP.dp),
            contentDescription = "",
            placeholder = painterResource(R.drawable.provider_placeholder)
        )
        // Null values are interpolated as the literal text, so a missing name and username read
        // "null: null".
        Text(
            text = "$providerName: $username",
            modifier = Modifier
                .constrainAs(text) {
                    // Starting at the icon's end puts the label after the icon's end padding.
                    // centerVerticallyTo keeps one line of text level with the 24dp icon.
                    start.linkTo(icon.end)
                    centerVerticallyTo(icon)
                },
            style = MaterialTheme.typography.bodyLarge,
            color = colorResource(R.color.grey_80),
        )
    }
}
