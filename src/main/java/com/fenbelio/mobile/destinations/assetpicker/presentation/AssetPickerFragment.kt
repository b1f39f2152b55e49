/*
 * Lets the user pick media from device storage or capture a new photo or video, then passes the
 * chosen paths back to the previous navigation entry and pops itself. Each resume re-checks
 * storage permission. When permission is granted, the view model loads assets and folders;
 * otherwise a settings prompt is inflated or the system permission dialog is launched. Before a
 * camera capture starts, its target path is written to shared preferences, and the result callback
 * reads it back from there. Single paths go out under BACKSTACK_ENTRY_URI and lists of paths under
 * BACKSTACK_LIST_ENTRY_URI.
 */
package com.fenbelio.mobile.destinations.assetpicker.presentation

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.READ_STORAGE_PERMISSIONS
import com.fenbelio.mobile.common.kotlin.isReadPermissionGranted
import com.fenbelio.mobile.common.kotlin.isWritePermissionGranted
import com.fenbelio.mobile.common.navigation.BackStackSavedData
import com.fenbelio.mobile.common.navigation.DestinationFragmentView
import com.fenbelio.mobile.databinding.StubAssetPickerPermissionsBinding
import com.fenbelio.mobile.destinations.assetpicker.BaseAssetPickerFragment
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.FileProviderUtils
import kotlinx.coroutines.launch
import timber.log.Timber

class AssetPickerFragment : BaseAssetPickerFragment() {

    /**
     * Launchers are registered as property initializers, so they exist before the fragment reaches
     * STARTED, as the Activity Result API requires. The callback only gets a success flag; the
     * output path is looked up in handleCameraResult.
     */
    private val getVideoContent = registerForActivityResult(ActivityResultContracts.CaptureVideo()) { isSuccessful: Boolean ->
        if (isSuccessful) {
            handleCameraResult()
        }
    }

    private val getPictureContent: ActivityResultLauncher<Uri> = registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccessful: Boolean ->
        if (isSuccessful) {
            handleCameraResult()
        }
    }

    /**
     * Succeeds if either write or read is granted once the dialog closes. If neither is granted,
     * the user is sent back up the navigation stack, since no media can be listed.
     */
    private val getPermissions: ActivityResultLauncher<Array<String>> = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        if (isWritePermissionGranted() || isReadPermissionGranted()) {
            // yay permissions to move on with life
            onStoragePermissionGranted()
        } else {
            // Without these permissions we can't do anything else. Kick back out.
            findNavController().navigateUp()
        }
    }

    /**
     * Binding for the permission-rationale stub; it stays null until that stub is first inflated.
     */
    private var permissionsBinding: StubAssetPickerPermissionsBinding? = null

    /**
     * The two BACKSTACK keys carry different shapes: BACKSTACK_ENTRY_URI holds one path string and
     * BACKSTACK_LIST_ENTRY_URI holds a list of paths.
     */
    companion object {
        const val SHOULD_SHOW_MEMES_KEY = "imgur.SHOULD_SHOW_MEMES_KEY"
        const val SHOULD_SHOW_VIDEOS_KEY = "imgur.SHOULD_SHOW_VIDEOS_KEY"
        const val IMAGES_THRESHOLD = "imgur.IMAGES_THRESHOLD"
        const val OPENED_MEMEGEN_KEY = "imgur.OPENED_MEMEGEN_KEY"
        const val MEME_NAME_STRING_KEY = "imgur.MEME_NAME_STRING_KEY"
        const val ALLOW_MULTI_SELECT_KEY = "imgur.ALLOW_MULTI_SELECT_KEY"
        const val OPEN_MEMEGEN_REQUEST_KEY = "imgur.OPEN_MEMEGEN_REQUEST_KEY"
        const val ADD_MEME_TAG_BOOLEAN_KEY = "imgur.ADD_MEME_TAG_BOOLEAN_KEY"
        const val BACKSTACK_ENTRY_URI = "BACKSTACK_ENTRY_URI"
        const val BACKSTACK_LIST_ENTRY_URI = "BACKSTACK_LIST_ENTRY_URI"
    }

    /**
     * Reads the path saved by takePhoto or takeVideo. A null or empty value shows a toast and
     * leaves the picker open. Otherwise the path is sent as a one-element list in multi-select
     * mode, or as a plain string when multi-select is off, matching what onNextButtonClicked and
     * onMediaSelected send. The view model is then told and the fragment pops.
     */
    private fun handleCameraResult() {
        val imagePath = getKoin().get<SharedPreferences>().getString("com.fenbelio.mobile.PREF_LAST_CAMERA_IMAGE_FILE_PATH", "")
        if (imagePath.isNullOrEmpty()) {
            Toast.makeText(ImgurApplication.component().app(), R.string.asset_picker_could_not_parse_image_path, Toast.LENGTH_SHORT).show()
        } else {
            Timber.i("Media saved to: $imagePath")
            if (viewModel.isMultiSelectSupported()) {
                getKoin().get<BackStackSavedData>().setPreviousEntrySavedData(BACKSTACK_LIST_ENTRY_URI, listOf(imagePath))
            } else {
                getKoin().get<BackStackSavedData>().setPreviousEntrySavedData(BACKSTACK_ENTRY_URI, imagePath)
            }
            viewModel.onMediaSelectionFinished(listOf(imagePath), true)
            findNavController().navigateUp()
        }
    }

    /**
     * Runs on every resume, so coming back from the settings screen re-runs the check. Both write
     * and read must be granted here to skip the request path.
     */
    private fun handleStoragePermissions() {
        if (isWritePermissionGranted() && isReadPermissionGranted()) {
            onStoragePermissionGranted()
        } else {
            onNeedStoragePermission()
        }
    }

    private fun onNeedStoragePermission() {
        binding.initialProgress.visibility = View.GONE
        // When a rationale is warranted, this branch shows a stub with a button to the app's
        // settings page instead of asking again.
        if (shouldShowRequestPermissionRationale()) {
            // Skipped while the prompt is already on screen, so a repeated resume does not inflate
            // it again.
            if (permissionsBinding?.root?.isVisible != true) {
                // The listener has to be set before inflate() so that the binding is captured and
                // the button is rewired to open settings.
                binding.permissionsStub.setOnInflateListener { _, view ->
                    permissionsBinding = StubAssetPickerPermissionsBinding.bind(view).apply {
                        btAllowPermission.text = getString(R.string.settings)
                        btAllowPermission.setOnClickListener {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            // A package URI for this app makes the settings screen open this app's
                            // details page.
                            val uri = Uri.fromParts("package", activity?.packageName, null)
                            intent.data = uri
                            startActivity(intent)
                        }
                    }
                }
                binding.permissionsStub.inflate()
            }
        } else {
            // todo: should we instead add in some failure state to this fragment and allow them to press a button to requestPermissions()
            requestPermissions()
        }
    }

    /**
     * Sends the view model's accumulated multi-select paths as a list. The view model is notified
     * first, then the saved data is written and the fragment pops.
     */
    private fun onNextButtonClicked() {
        val mediaPaths = viewModel.multiSelectItems
        viewModel.onMediaSelectionFinished(mediaPaths)
        getKoin().get<BackStackSavedData>().setPreviousEntrySavedData(BACKSTACK_LIST_ENTRY_URI, mediaPaths)

        findNavController().navigateUp()
    }

    /**
     * Hides the rationale prompt if it was inflated and shows the spinner until
     * isAssetListRetrieved reports true. Then both loads start.
     */
    private fun onStoragePermissionGranted() {
        permissionsBinding?.root?.isVisible = false
        binding.initialProgress.visibility = View.VISIBLE
        viewModel.loadAssetList(true)
        viewModel.loadFolders()
    }

    override fun onResume() {
        super.onResume()
        handleStoragePermissions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.nextButtonContainer.setOnClickListener { onNextButtonClicked() }

        if (view is ViewGroup) {
            // Forwards the fragment arguments to any direct child that is a destination view
            view.children.forEach {
                // Send the init call here to let the view completely handle its own setup
                if (it is DestinationFragmentView) {
                    it.onDestinationViewCreated(arguments)
                }
            }
        }

        // Collects only while the view is at least STARTED and stops when the view is destroyed.
        // Only a true result hides the spinner; null or false leaves it showing.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isAssetListRetrieved.collect { data ->
                    val isRetrieved = data.consumeDataSafely()
                    if (isRetrieved == true) {
                        binding.initialProgress.visibility = View.GONE
                    }
                }
            }
        }

        // Runs on every view creation, before onResume performs the permission check.
        viewModel.loadInitialContent()
    }

    /**
     * A permission counts only while it is still missing, and read is judged by the first entry of
     * READ_STORAGE_PERMISSIONS alone. For example, if write is granted and read was denied once
     * before, the result is true.
     */
    private fun shouldShowRequestPermissionRationale(): Boolean {
        val shouldShowWritePermissionRational = !isWritePermissionGranted() && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val shouldShowReadPermissionRational = !isReadPermissionGranted() && shouldShowRequestPermissionRationale(READ_STORAGE_PERMISSIONS[0])
        return shouldShowWritePermissionRational || shouldShowReadPermissionRational
    }

    /**
     * Asks only for what is missing. With write granted and read not, the array is exactly
     * READ_STORAGE_PERMISSIONS.
     */
    private fun requestPermissions() {
        val permissionsToRequest = mutableListOf<String>()

        if (!isWritePermissionGranted()) {
            permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        if (!isReadPermissionGranted()) {
            permissionsToRequest.addAll(READ_STORAGE_PERMISSIONS)
        }

        getPermissions.launch(permissionsToRequest.toTypedArray())
    }

    /**
     * Single-selection path. It writes the path as a string under BACKSTACK_ENTRY_URI and pops
     * without calling onMediaSelectionFinished.
     */
    fun onMediaSelected(mediaPath: String) {
        Timber.i("Media selected: $mediaPath")
        getKoin().get<BackStackSavedData>().setPreviousEntrySavedData(BACKSTACK_ENTRY_URI, mediaPath)
        findNavController().navigateUp()
    }

    /**
     * Requests only the read permissions. The shared callback then reloads assets if permission is
     * granted, or navigates up if it is not.
     */
    fun pickMoreMedia() {
        getPermissions.launch(READ_STORAGE_PERMISSIONS)
    }

    /**
     * If generateMediaUriAndPath returns null, the method returns without doing anything. The path
     * is stored before launch so that handleCameraResult can find it afterwards. If no activity
     * resolves the capture intent, nothing is launched and the error goes to CrashlyticsUtils.
     */
    fun takePhoto() {
        val application = ImgurApplication.component().app()
        val sharedPreferences = ImgurApplication.component().sharedPrefs()
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val uriPathPair = viewModel.generateMediaUriAndPath(false) ?: return
        val uri = uriPathPair.first
        val imagePath = uriPathPair.second

        if (takePictureIntent.resolveActivity(application.packageManager) != null) {
            sharedPreferences.edit().putString("com.fenbelio.mobile.PREF_LAST_CAMERA_IMAGE_FILE_PATH", imagePath).apply()
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            FileProviderUtils.grantReadWritePermissions(takePictureIntent)

            getPictureContent.launch(uri)
        } else {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(RuntimeException("Could not find appropriate Camera activity!"))
        }
    }

    /**
     * Mirrors takePhoto, but passes true and uses the video-capture contract. The path is saved
     * under the same preference key, so handleCameraResult serves both kinds of capture.
     */
    fun takeVideo() {
        val application = ImgurApplication.component().app()
        val sharedPreferences = ImgurApplication.component().sharedPrefs()
        val takePictureIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        val uriPathPair = viewModel.generateMediaUriAndPath(true) ?: return
        val uri = uriPathPair.first
        val imagePath = uriPathPair.second

        if (takePictureIntent.resolveActivity(application.packageManager) != null) {
            sharedPreferences.edit().putString("com.fenbelio.mobile.PREF_LAST_CAMERA_IMAGE_FILE_PATH", imagePath).apply()
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            FileProviderUtils.grantReadWritePermissions(takePictureIntent)

            getVideoContent.launch(uri)
        } else {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(RuntimeException("Could not find appropriate Camera activity!"))
        }
    }
}
