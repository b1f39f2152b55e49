/*
 * Runs a media picker screen that first makes sure it can read storage, then starts the shared
 * picker view model from the fragment arguments and reacts to its one-time events. Both view
 * models are scoped to the hosting activity, so their state lives longer than this fragment's
 * view. onStart checks permission and, for users who are logged out, shows a sign-in prompt that
 * cannot be cancelled. onViewCreated sets up observers for close, preview and camera events.
 * Permission is handled through a dialog stub that is inflated only when needed: its yes button
 * starts the system request, and the result either hides the dialog or tells the view model about
 * the denial, which then shows a settings footer.
 */
package com.fenbelio.mobile.destinations.asset_picker.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.common.kotlin.READ_STORAGE_PERMISSIONS
import com.fenbelio.mobile.common.kotlin.isReadPermissionGranted
import com.fenbelio.mobile.common.navigation.BackStackSavedData
import com.fenbelio.mobile.common.ui.view.ImgurButton
import com.fenbelio.mobile.common.ui.view.alertdialog.ImgurAlertDialogFragment
import com.fenbelio.mobile.creation.picker.presentation.models.AssetPickerActivityViewModel
import com.fenbelio.mobile.creation.picker.presentation.models.AssetPickerViewModel
import com.fenbelio.mobile.creation.preview.PreviewPostActivity
import com.fenbelio.mobile.databinding.CreationPickerPermissionDialogBinding
import com.fenbelio.mobile.destinations.asset_picker.BaseAssetPickerFragment
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.gallery.PostGridItem
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.AnimationUtils
import com.fenbelio.mobile.util.AppUtils
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.WindowUtils
import org.koin.core.component.get

class AssetPickerFragment :
    BaseAssetPickerFragment() {
    /**
     * Lazy, so requireActivity() runs only after the fragment is attached; the provider is keyed
     * to the activity, so every fragment of that activity gets the same instance.
     */
    private val assetsViewModel: AssetPickerViewModel by lazy {
        ViewModelProvider(requireActivity()).get(AssetPickerViewModel::class.java)
    }
    private val viewModel: AssetPickerActivityViewModel by lazy {
        ViewModelProvider(requireActivity()).get(AssetPickerActivityViewModel::class.java)
    }

    /**
     * Registered while the fragment is being constructed, because the Activity Result API needs
     * launchers registered before STARTED. The callback ignores the returned map and checks the
     * permission state again directly.
     */
    private val requestReadStoragePermissions = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        if (isReadPermissionGranted()) {
            this.onStoragePermissionGranted()
        } else {
            this.onReadPermissionDenied()
        }
    }

    /**
     * Passes the camera activity's result to the activity view model, always with request code 27,
     * because this launcher carries no code of its own.
     */
    private val startForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        viewModel.onActivityResult(27, result.resultCode, result.data)
    }

    /**
     * Called from onStart each time the fragment becomes visible, so coming back from the settings
     * screen with permission granted hides the dialog.
     */
    private fun checkStoragePermission() {
        if (isReadPermissionGranted()) {
            this.onStoragePermissionGranted()
        } else {
            this.onNeedStoragePermission()
        }
    }

    /**
     * Fades out only if the stub was inflated; a stub that was never inflated has nothing to hide.
     */
    private fun hidePermissionDialog() {
        if (this.binding.pickerView.binding.stubCreationPickerPermissionDialog.isInflated) {
            AnimationUtils.fadeOutAndSetGone(this.binding.pickerView.binding.stubCreationPickerPermissionDialog.root)
        }
    }

    /**
     * Missing extras fall back to 0 items and a null tag item, so an empty bundle still starts the
     * view model.
     */
    private fun initAssetsView(args: Bundle) {
        val numPreselectedItems = args.getInt(
            "com.fenbelio.mobile.EXTRA_NUM_PRESELECTED_ITEMS",
            0
        )
        val selectedTagItem = args.getParcelable<PostGridItem>("com.fenbelio.mobile.EXTRA_SELECTED_TAG_ITEM")

        assetsViewModel.init(
            numPreselectedItems,
            selectedTagItem
        )
    }

    private fun onNeedStoragePermission() {
        // Returns early so that repeated onStart calls never try to inflate the stub a second
        // time; a ViewStub can be inflated only once.
        if (this.binding.pickerView.binding.stubCreationPickerPermissionDialog.isInflated) {
            return
        } else {
            // The listener is set before inflate() so the buttons are wired up as soon as the
            // layout appears.
            this.binding.pickerView.binding.stubCreationPickerPermissionDialog.setOnInflateListener(
                ViewStub.OnInflateListener { _, inflated ->
                    val binding = DataBindingUtil.bind<CreationPickerPermissionDialogBinding>(inflated)
                    if (binding != null) {
                        // Saying no closes the picker by popping this destination.
                        binding.noButtonFrame.setOnClickListener { v ->
                            findNavController().popBackStack()
                        }
                        binding.yesButtonFrame.setOnClickListener { v ->
                            this.requestReadStoragePermissions.launch(READ_STORAGE_PERMISSIONS)
                        }
                    }
                }
            )
            // The safe call skips inflation when the proxy no longer holds a stub.
            this.binding.pickerView.binding.stubCreationPickerPermissionDialog.viewStub?.inflate()
        }
    }

    private fun onReadPermissionDenied() {
        viewModel.onPermissionDenied()
    }

    /**
     * Hides the permission dialog first, then lets the activity view model know that access is
     * available.
     */
    private fun onStoragePermissionGranted() {
        this.hidePermissionDialog()
        viewModel.onPermissionGranted()
    }

    /***
     * Sets the window background once the fake toolbar is about to be drawn.
     */
    private fun processOptimizations() {
        WindowUtils.setWindowBackgroundOnPreDraw(
            requireActivity(),
            R.id.fake_toolbar,
            R.color.imgur_create2_dark_background,
            ResourceConstants.getAnimDurationLong()
        )
    }

    /**
     * Runs when the view model reports a denial: it fades out the permission card and slides in a
     * footer whose button opens the OS app settings. It does nothing if the dialog was never
     * inflated.
     */
    private fun showPermissionFooter() {
        if (this.binding.pickerView.binding.stubCreationPickerPermissionDialog.isInflated) {
            val dialogBinding = this.binding.pickerView.binding.stubCreationPickerPermissionDialog.binding
            val rootPermissionDialog = dialogBinding?.root
            rootPermissionDialog?.also { root ->
                val pickerPermissionCard = root.findViewById<View>(R.id.picker_permission_card)
                AnimationUtils.fadeOutAndSetGone(pickerPermissionCard)
                val footer = root.findViewById<RelativeLayout>(R.id.permission_footer_layout)
                val settingsButton = root.findViewById<ImgurButton>(R.id.settings_button)
                settingsButton.setOnClickListener {
                    AppUtils.launchOSAppSettingsScreen()
                }
                // animate slide the footer up
                footer.translationY = footer.height.toFloat()
                footer.visibility = View.VISIBLE
                footer.animate().translationY(0f)
                    .setDuration(ResourceConstants.getAnimDurationMedium())
                    .setInterpolator(FastOutSlowInInterpolator())
                // Turns off clicking on the folder area and the dialog frame once the card is
                // gone, leaving the footer's settings button as the action on offer.
                root.findViewById<View>(R.id.select_folder_click_area)?.apply {
                    isClickable = false
                }
                root.findViewById<View>(R.id.root_permission_dialog_frame)?.apply {
                    isClickable = false
                }
            }
        }
    }

    override fun onDestroyView() {
        // Tells the shared view model first, while the view still exists, and only then lets super
        // tear it down.
        assetsViewModel.onDestroyView()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        this.checkStoragePermission()
        // The prompt appears only when the user is logged out and no fragment with this tag is
        // already in the activity's fragment manager, so repeated onStart calls do not stack
        // prompts.
        if (!ImgurApplication.component().imgurAuth().isLoggedIn &&
            activity?.supportFragmentManager?.findFragmentByTag(AssetPickerFragment::class.java.simpleName) == null
        ) {
            activity?.let { activity ->
                ImgurAlertDialogFragment.Builder(requireContext())
                    .image(R.drawable.ic_imgur_logo)
                    .text(getString(R.string.shortcut_new_post_suggest_auth_title))
                    .positiveAction(getString(R.string.shortcut_new_post_positive_action)) {
                        it.dismiss()
                        // Passes 6 and the creation source to the account chooser; a failed login
                        // pops the picker, while a successful one keeps the user here.
                        AccountUtils.chooseAccount(
                            activity,
                            object : AccountUtils.Listener {
                                override fun onLoginCompleted(success: Boolean) {
                                    if (!success) {
                                        this@AssetPickerFragment.findNavController().popBackStack()
                                    }
                                }
                            },
                            6,
                            OnboardingAnalytics.Source.CREATION
                        )
                    }
                    .negativeAction(getString(R.string.cancel)) {
                        it.dismiss()
                        findNavController().popBackStack()
                    }.build().apply {
                        // Cannot be cancelled, so the user has to choose one of the two actions.
                        isCancelable = false
                        show(activity.supportFragmentManager, AssetPickerFragment::class.java.simpleName)
                    }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reacts only to true; false leaves the footer as it is.
        viewModel.permissionsDenied.observe(viewLifecycleOwner) {
            if (it) {
                showPermissionFooter()
            }
        }
        assetsViewModel.onCloseButtonPressed.observe(viewLifecycleOwner) {
            // isNotConsumed is checked first, so an event delivered again to a new view lifecycle
            // does not pop a second time.
            if (it.isNotConsumed && it.consumeData()) {
                findNavController().popBackStack()
            }
        }
        assetsViewModel.openPreviewPost.observe(viewLifecycleOwner) {
            // Returns early when the data has already been taken, so an event delivered again is
            // ignored.
            val previewData = it.consumeDataSafely() ?: return@observe
            // A positive count sends the selection back to the previous back stack entry and pops;
            // zero starts the preview activity instead. For example, with 3 preselected items, 3
            // is saved under the new-items start key.
            if (previewData.numPreselectedItems > 0) {
                // return to previous destination and send data back
                with(get<BackStackSavedData>()) {
                    setPreviousEntrySavedData(
                        "com.fenbelio.mobile.creation.EXTRA_NEW_ITEMS_START",
                        previewData.numPreselectedItems
                    )
                    setPreviousEntrySavedData(
                        "com.fenbelio.mobile.creation.EXTRA_IMAGE_URI_LIST",
                        previewData.itemsToUpload
                    )
                    setPreviousEntrySavedData(
                        "com.fenbelio.mobile.creation.EXTRA_IMAGE_UPLOAD_SOURCE",
                        previewData.name
                    )
                    findNavController().popBackStack()
                }
            } else {
                // Posted to the root view's queue, so the activity starts after the work already
                // waiting there.
                binding.root.post {
                    PreviewPostActivity.startWithoutContext(
                        previewData.itemsToUpload,
                        previewData.name,
                        previewData.numPreselectedItems,
                        previewData.selectedTagItem
                    )
                }
            }
        }
        assetsViewModel.onCloseActivity.observe(viewLifecycleOwner) {
            if (it.isNotConsumed && it.consumeData()) {
                findNavController().popBackStack()
            }
        }
        assetsViewModel.onOpenCamera.observe(viewLifecycleOwner) {
            // Calling consumeData() inside launch marks the event as used, so recreating the view
            // does not open the camera again; the camera slides in with enter_up while the picker
            // stays still.
            if (it.isNotConsumed) {
                startForResult.launch(it.consumeData(), ActivityOptionsCompat.makeCustomAnimation(
                    requireContext(),
                    R.anim.enter_up,
                    R.anim.nothing))
            }
        }
        // Fades the picker in only on a fresh creation, not when state is being restored.
        if (savedInstanceState == null) {
            binding.pickerView.alpha = 0f
            binding.pickerView.animate().alpha(1f).setDuration(ResourceConstants.getAnimDurationLong())
        }
        // Missing arguments are reported, which crashes debug builds; in production the picker
        // still starts with an empty bundle, meaning zero preselected items and no tag item.
        if (arguments == null) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                Throwable("Intent is null when opening Asset Picker")
            )
            this.initAssetsView(bundleOf())
        } else {
            this.initAssetsView(requireArguments())
        }
        processOptimizations()
    }
}
