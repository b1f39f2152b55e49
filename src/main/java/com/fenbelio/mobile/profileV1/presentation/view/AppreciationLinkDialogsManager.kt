/*
 * Shows a chain of bottom-sheet dialogs for picking, confirming and opening appreciation links.
 * The config sheet lists providers as radio rows with a text input; its add button starts disabled
 * and is toggled through enableButtonCallback, which is fed by the radio-group view model's
 * hasInputTextLiveData when a lifecycle owner was given. Pressing add reads the selected row from
 * that same view model and opens a confirmation sheet, whose edit action reopens the config sheet.
 * Every sheet is shown under TAG, so a guard skips new dialogs while one is present, and the hops
 * inside the chain bypass it with ignoreIsDisplaying.
 */
package com.fenbelio.mobile.profileV1.presentation.view

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.getSafely
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.ImgurBottomSheetDialogFragment
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.ImageTextRowContent
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.LinkifyText
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.RadioButtonContent
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.compose.BottomSheetComposableRadioGroupViewModel
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.profileV1.data.model.AppreciationData
import com.fenbelio.mobile.profileV1.data.model.AppreciationProviderMetadataModel
import com.fenbelio.mobile.profileV1.data.model.AppreciationProviderModel
import com.fenbelio.mobile.util.StringUtils
import org.koin.core.component.KoinComponent

/**
 * Used both as the fragment tag for every sheet and as the lookup key in
 * isAlreadyDisplayingADialog.
 */
private const val TAG = "AppreciationLinkDialogsManager"

class AppreciationLinkDialogsManager (
    private val context: Context,
    lifecycleOwner: LifecycleOwner? = null,
    private val fragmentManager: FragmentManager
) : KoinComponent {

    /**
     * Source of the selected radio row and of the input-text state, so the confirmation step only
     * works after the config sheet has set a selection here.
     */
    private val bottomSheetViewModel: BottomSheetComposableRadioGroupViewModel by BackStackScopeViewModel(
        BottomSheetComposableRadioGroupViewModel::class
    )

    /**
     * Callback that we can set when displaying the configuration appreciation link dialog
     */
    private var enableButtonCallback: ((isEnabled: Boolean) -> Unit)? = null

    init {
        // With no lifecycle owner no observer is added, so the config sheet's add button is never
        // enabled; a null consumed value falls back to true and enables it.
        lifecycleOwner?.let { lifecycle ->
            bottomSheetViewModel.hasInputTextLiveData.observe(lifecycle) { data ->
                enableButtonCallback?.invoke(data.consumeDataSafely() ?: true)
            }
        }
    }

    /**
     * Builds the confirmation sheet from the current selection, or shows nothing when there is no
     * text-input selection, no text, no providers or no provider whose name matches the selected
     * title.
     */
    private fun displayAppreciationConfirmationBottomSheet(
        appreciationProviders: List<AppreciationProviderModel>?,
        saveCallback: (AppreciationData) -> Unit,
        cancelCallback: () -> Unit
    ) {
        val selectedContent = bottomSheetViewModel.selectedContent.consumeDataSafely()
        if (selectedContent !is RadioButtonContent.RadioModelWithTextInput) {
            return
        }
        val text = selectedContent.text
        if (text != null && appreciationProviders != null) {

            // Providers are matched to the selection by name against the row title, so two
            // providers with the same name resolve to the first.
            var appreciationProviderIndex = appreciationProviders.indexOfFirst { provider ->
                provider.name == selectedContent.title}

            var appreciationProviderModel = appreciationProviders.getSafely(appreciationProviderIndex)
            if (appreciationProviderModel == null) {
                return
            } else {
                // The copy carries the typed text, so Edit reopens the list with this provider
                // already holding what the user entered.
                val mutableProviders = appreciationProviders.toMutableList()
                mutableProviders[appreciationProviderIndex] = appreciationProviderModel.copy(
                    text =  text
                )
                // Ensures exactly one slash before the handle: a base of "a/b" becomes "a/b/", and
                // text "c" then shows as "a/b/c"; a base already ending in "/" is kept as is.
                val baseUrl = if (appreciationProviderModel.appreciationUrl.endsWith("/")) {
                    appreciationProviderModel.appreciationUrl
                }
                else {
                    "${appreciationProviderModel.appreciationUrl}/"
                }
                ImgurBottomSheetDialogFragment.Builder(context)
                    .title(appreciationProviderModel.name)
                    .subtitle(
                        StringUtils.getStringFromRes(
                            R.string.appreciation_confirmation_changing_your_link_description,
                            appreciationProviderModel.name
                        )
                    )
                    .content(
                        ImageTextRowContent(
                            ImageTextRowContent.ImageTextModel(
                                iconUrl = appreciationProviderModel.icon,
                                iconContentDescription = appreciationProviderModel.name,
                                text = LinkifyText(
                                    "${appreciationProviderModel.name}: ",
                                    "${baseUrl + text}"
                                )
                            )
                        )
                    )
                    .positiveAction(R.string.save_and_close) {
                        // Only the raw text, not the joined URL, is handed to saveCallback.
                        it.dismiss()
                        saveCallback.invoke(
                            AppreciationData(
                                appreciationProviderModel.id,
                                appreciationProviderModel.name,
                                appreciationProviderModel.icon,
                                text
                            )
                        )
                    }
                    .neutralAction(R.string.edit) {
                        // ignoreIsDisplaying is true because this confirmation sheet still sits
                        // under TAG until the dismiss on the next line.
                        displayAppreciationConfigBottomSheet(mutableProviders, selectedContent.title, saveCallback, cancelCallback, true)
                        it.dismiss()
                    }
                    .build()
                    .show(fragmentManager, TAG)
            }
        }
    }

    /**
     * True while any fragment tagged TAG is attached, whichever of the sheets it is.
     */
    private fun isAlreadyDisplayingADialog(): Boolean {
        return fragmentManager.findFragmentByTag(TAG) != null
    }

    fun displayAppreciationConfigBottomSheet(
        providers: List<AppreciationProviderModel>?,
        selectedItem: String = "",
        saveCallback: (AppreciationData) -> Unit,
        cancelCallback: () -> Unit,
        ignoreIsDisplaying: Boolean = false
    ) {
        // Callers from inside the chain pass true to skip this guard, since the sheet that opened
        // them is still shown.
        if (!ignoreIsDisplaying && isAlreadyDisplayingADialog()) {
            return
        }
        // Null providers give an empty radio group rather than skipping the dialog.
        val radioContents = providers?.map {
            RadioButtonContent.RadioModelWithTextInput(it)
        } ?: emptyList()
        val radioGroup = RadioButtonContent(radioContents, selectedItem)
        val dialog = ImgurBottomSheetDialogFragment.Builder(context)
            .title(R.string.appreciation_choose_a_link)
            .content(radioGroup)
            .positiveAction(R.string.appreciation_add_link, enabled = false) {
                // The confirmation sheet is shown before this one is dismissed and has no guard of
                // its own.
                displayAppreciationConfirmationBottomSheet(
                    providers,
                    saveCallback,
                    cancelCallback
                )
                it.dismiss()
            }
            .neutralAction(R.string.cancel) {
                it.dismiss()
                // Cancel dismisses first, then notifies the caller.
                cancelCallback.invoke()
            }
            .build()

        dialog.show(fragmentManager, TAG)
        // Set after show, so the observer always targets the most recently shown config sheet;
        // earlier sheets stop receiving updates.
        this.enableButtonCallback = dialog::enablePositiveButton
    }

    fun displayGiveAppreciationBottomSheet(username : String?, appreciationLinks : List<AppreciationProviderMetadataModel>, openAction: (String?) -> Unit) {
        if (isAlreadyDisplayingADialog()) {
            return
        }

        // Only the first link is used; with an empty list jarLink is null, the strings get a null
        // name and openAction receives null.
        val jarLink = appreciationLinks.getSafely(0)
        ImgurBottomSheetDialogFragment.Builder(context)
            .title(
                StringUtils.getStringFromRes(
                    R.string.appreciation_support_user,
                    username
                )
            )
            .subtitle(StringUtils.getStringFromRes(R.string.appreciation_users_jar, jarLink?.name))
            .image(R.drawable.pic_unlock_premium)
            .positiveAction(
                StringUtils.getStringFromRes(R.string.appreciation_open, jarLink?.name)
            ) {
                // openAction gets the stored URL unchanged, without the slash handling used on
                // confirmation.
                openAction.invoke(jarLink?.appreciationUrl)
                it.dismiss()
            }
            .neutralAction(R.string.cancel) {
                it.dismiss()
            }
            .build()
            .show(fragmentManager, TAG)
    }

    fun displaySignUp(
        providers: List<AppreciationProviderModel>?,
        saveAction: (AppreciationData) -> Unit,
        cancelAction: () -> Unit
    ) {
        if (isAlreadyDisplayingADialog()) {
            return
        }

        // This sheet has only a positive action, so it offers no cancel button of its own.
        ImgurBottomSheetDialogFragment.Builder(context)
            .title(R.string.appreciation_sign_up_title)
            .subtitle(R.string.appreciation_sign_up_description)
            .image(R.drawable.pic_appreciation_sing_up)
            .positiveAction(R.string.appreciation_sign_up_configure_link) {
                // Passes true because the sign-up sheet is still shown under TAG until the dismiss
                // below, and starts with no item selected.
                displayAppreciationConfigBottomSheet(
                    providers,
                    "",
                    saveAction,
                    cancelAction,
                    true
                )
                it.dismiss()
            }
            .build()
            .show(fragmentManager, TAG)
    }
}
