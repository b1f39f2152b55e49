/*
 * Runs the asset picker screen. It ties two view models to this activity and watches their
 * one-shot events to open the post preview, launch the camera, close the screen or go back.
 * Activity results are passed to the activity-level view model. Each time the screen starts, it
 * checks storage read permission; if that is missing, it inflates a permission dialog stub whose
 * yes button goes through the dispatcher extension, which calls back into requestReadPermission or
 * onReadPermissionDenied. A denial reported by the view model swaps the dialog card for a settings
 * footer.
 */
package com.fenbelio.mobile.creation.picker.presentation

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.ViewModelProvider
import com.fenbelio.mobile.ImgurBaseActivity
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.common.ui.view.ImgurButton
import com.fenbelio.mobile.creation.picker.presentation.models.AssetPickerActivityViewModel
import com.fenbelio.mobile.creation.picker.presentation.models.AssetPickerViewModel
import com.fenbelio.mobile.creation.preview.PreviewPostActivity
import com.fenbelio.mobile.databinding.ActivityImagePicker2Binding
import com.fenbelio.mobile.databinding.CreationPickerPermissionDialogBinding
import com.fenbelio.mobile.gallery.PostGridItem
import com.fenbelio.mobile.util.AnimationUtils
import com.fenbelio.mobile.util.AppUtils
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.WindowUtils

class AssetPickerActivity : ImgurBaseActivity() {

    private lateinit var binding: ActivityImagePicker2Binding
    private lateinit var viewModel: AssetPickerActivityViewModel
    private lateinit var assetsViewModel: AssetPickerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImagePicker2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(AssetPickerActivityViewModel::class.java)
        assetsViewModel = ViewModelProvider(this).get(AssetPickerViewModel::class.java)

        // Only a true value acts, so this observer can show the footer but never hides it.
        viewModel.permissionsDenied.observe(this) {
            if (it) {
                showPermissionFooter()
            }
        }

        assetsViewModel.onCloseButtonPressed.observe(this) {
           onBackPressed()
        }

        // A null from consumeDataSafely skips the event; posting to the root view defers the
        // preview launch until the view's message queue runs it.
        assetsViewModel.openPreviewPost.observe(this) { data ->
            val it = data.consumeDataSafely() ?: return@observe
            binding.root.post {
                PreviewPostActivity.start(this, it.itemsToUpload, it.name, it.numPreselectedItems, it.selectedTagItem)
            }
        }

        assetsViewModel.onCloseActivity.observe(this) {
            // Only an explicit true finishes; null or false leaves the screen open.
            if (it.consumeDataSafely() == true) finish()
        }

        assetsViewModel.onOpenCamera.observe(this) { data ->
            val cameraIntent = data.consumeDataSafely() ?: return@observe
            // The camera result returns through onActivityResult under request code 27 and is
            // forwarded to viewModel there.
            startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA)
            overridePendingTransition(R.anim.enter_up, R.anim.nothing)
        }

        // The fade-in runs only on first creation, not when the activity is rebuilt from saved
        // state.
        if (savedInstanceState == null) {
            binding.pickerView.alpha = 0f
            binding.pickerView.animate()
                .alpha(1f)
                .setDuration(ResourceConstants.getAnimDurationLong().toLong())
        }

        // An empty Intent makes initAssetsView fall back to 0 preselected items and a null tag, so
        // the view model is still initialised.
        if (intent == null){
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                Throwable("Intent is null when opening Asset Picker")
            )
            initAssetsView(Intent())
        } else {
            initAssetsView(intent)
        }

        processOptimizations()
    }

    private fun initAssetsView(intent: Intent) {
        val numSelectedItems = intent.getIntExtra(EXTRA_NUM_PRESELECTED_ITEMS, 0)
        val selectedTag = intent.getParcelableExtra<PostGridItem>(EXTRA_SELECTED_TAG_ITEM)
        assetsViewModel.init(numSelectedItems, selectedTag)
    }

    /**
     * The transition is overridden after super so the closing screen plays exit_down while the one
     * underneath stays still.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(
            R.anim.nothing,
            R.anim.exit_down
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so a permission granted in system settings while the user was
        // away is picked up on return.
        onHandleStoragePermission()
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //  MARK: - PRIVATE METHODS
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private fun processOptimizations() {
        // Darken up the window background
        WindowUtils.setWindowBackgroundOnPreDraw(
            this,
            R.id.fake_toolbar,
            R.color.imgur_create2_dark_background,
            ResourceConstants.getAnimDurationLong().toLong())
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //  MARK: - PERMISSIONS
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Results go to the dispatcher extension, which reacts only to its own request code and
        // ignores any other.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    private fun onHandleStoragePermission() {
        val check = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (check == PackageManager.PERMISSION_DENIED) {
            onNeedStoragePermission()
        } else {
            onStoragePermissionGranted()
        }
    }

    private fun onNeedStoragePermission() {
        // A ViewStub inflates only once, so repeated onStart calls must not inflate it again or
        // attach listeners again.
        if (binding.pickerView.binding.stubCreationPickerPermissionDialog.isInflated) {
            return
        }

        // The listener is set before inflate() below so that the dialog's buttons are bound when
        // the view appears.
        binding.pickerView.binding.stubCreationPickerPermissionDialog.setOnInflateListener { _, inflated ->
            val dialogBinding: CreationPickerPermissionDialogBinding? = DataBindingUtil.bind(inflated)
            dialogBinding?.let { dialogBinding ->
                dialogBinding.noButtonFrame.setOnClickListener {
                    onBackPressed()
                }
                dialogBinding.yesButtonFrame.setOnClickListener {
                    // Yes requests both read and write storage permissions unless they are already
                    // held.
                    requestReadPermissionWithPermissionCheck()
                }
            }
        }

        binding.pickerView.binding.stubCreationPickerPermissionDialog.viewStub?.inflate()
    }

    /**
     * Despite its name, this requests nothing; the dispatcher calls it once the permissions are
     * held, and it only hides the dialog and notifies the view model.
     */
    fun requestReadPermission() {
        onStoragePermissionGranted()
    }

    fun onReadPermissionDenied() {
        viewModel.onPermissionDenied()
    }

    private fun onStoragePermissionGranted() {
        hidePermissionDialog()
        viewModel.onPermissionGranted()
    }

    /**
     * If the stub was never inflated, there is no dialog to fade out.
     */
    private fun hidePermissionDialog() {
        if (binding.pickerView.binding.stubCreationPickerPermissionDialog.isInflated) {
            AnimationUtils.fadeOutAndSetGone(binding.pickerView.binding.stubCreationPickerPermissionDialog.root)
        }
    }

    /**
     * Does nothing unless the permission dialog was already inflated, because the footer lives
     * inside it.
     */
    private fun showPermissionFooter() {
        if (binding.pickerView.binding.stubCreationPickerPermissionDialog.isInflated) {
            val view = binding.pickerView.binding.stubCreationPickerPermissionDialog.binding?.root ?: return
            val footerLayout = view.findViewById<RelativeLayout>(R.id.permission_footer_layout)!!
            val permissionCard = view.findViewById<View>(R.id.picker_permission_card)

            AnimationUtils.fadeOutAndSetGone(permissionCard)

            view.findViewById<ImgurButton>(R.id.settings_button)!!.setOnClickListener {
                AppUtils.launchOSAppSettingsScreen()
            }

            // Offsetting by its own height and animating translationY to 0 slides the footer up
            // into place; e.g. a 120px footer starts 120px lower. A height of 0 means no slide.
            footerLayout.translationY = footerLayout.height.toFloat()
            footerLayout.visibility = View.VISIBLE

            val animator: ViewPropertyAnimator = footerLayout.animate()
                .translationY(0f)
                .setDuration(ResourceConstants.getAnimDurationMedium().toLong())
            animator.interpolator = FastOutSlowInInterpolator()

            // Once the footer shows, the folder area and the dialog frame stop being clickable.
            view.findViewById<View>(R.id.select_folder_click_area)?.isClickable = false
            view.findViewById<View>(R.id.root_permission_dialog_frame)?.isClickable = false
        }
    }

    companion object {
        const val EXTRA_NUM_PRESELECTED_ITEMS = "com.fenbelio.mobile.EXTRA_NUM_PRESELECTED_ITEMS"
        const val EXTRA_SELECTED_TAG_ITEM = "com.fenbelio.mobile.EXTRA_SELECTED_TAG_ITEM"
        /**
         * Request code for the camera activity; it differs from the permission request code 0 used
         * by the dispatcher.
         */
        const val REQUEST_CODE_CAMERA = 27
    }
}
