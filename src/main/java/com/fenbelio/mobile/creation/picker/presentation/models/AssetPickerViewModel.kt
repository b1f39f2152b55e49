/*
 * Drives an asset picker screen: it loads media folders and paged asset lists through two use
 * cases, tracks which grid positions the user has toggled, and publishes the header, the list and
 * one-shot navigation events as LiveData, wrapping events in ConsumableData. init must run before
 * toggling, folder selection, Next, camera results or memegen results, because each of these reads
 * the lateinit initialData. Selections are kept as positions in the current asset list and become
 * file URIs only when Next is pressed. A camera capture writes to a temp file whose path is saved
 * in shared preferences, so the later activity result can find that file, scan it and open the
 * preview.
 */
package com.fenbelio.mobile.creation.picker.presentation.models

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import android.app.Activity
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.exhaustive
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.creation.picker.data.models.AssetAction
import com.fenbelio.mobile.creation.picker.data.models.AssetListModel
import com.fenbelio.mobile.creation.picker.data.models.MediaFolderModel
import com.fenbelio.mobile.creation.picker.data.models.PickerAsset
import com.fenbelio.mobile.creation.picker.data.models.PickerMediaModel
import com.fenbelio.mobile.creation.picker.domain.LoadAssetsUseCase
import com.fenbelio.mobile.creation.picker.domain.LoadFoldersUseCase
import com.fenbelio.mobile.creation.picker.presentation.AssetPickerActivity
import com.fenbelio.mobile.creation.picker.presentation.views.FolderAdapter
import com.fenbelio.mobile.creation.picker.presentation.views.MediaPickerAdapter
import com.fenbelio.mobile.engine.analytics.CreationAnalytics
import com.fenbelio.mobile.gallery.PostGridItem
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.FileProviderUtils
import com.fenbelio.mobile.util.MediaUtils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Maximum number of items that can be selected, including preselected ones.
 */
private const val MAXIMUM_SELECTED_ITEMS = 50

/**
 * Shared preferences key for the absolute path of the last camera temp file.
 * openImageOrVideoCapture writes it just before emitting the camera intent, and onActivityResult
 * reads it back. Because it lives in preferences rather than in a field, it outlives this view
 * model instance.
 */
private const val PREF_LAST_CAMERA_IMAGE_FILE_PATH =
    "com.fenbelio.mobile.PREF_LAST_CAMERA_IMAGE_FILE_PATH"

/**
 * ViewModel that manages the view data and state for the asset picker.
 */
class AssetPickerViewModel : BaseViewModel(), MediaPickerAdapter.Presenter, FolderAdapter.Presenter, KoinComponent {

    /**
     * Set only by init; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var initialData: InitialData
    /**
     * True while a page load is in flight, so onNextPageOfAssetsNeeded does not start overlapping
     * requests; both the success and error callbacks of loadAssets clear it.
     */
    private var isFetchingPage = false
    private val _headerData = MutableLiveData<ConsumableData<HeaderModel>>()
    val header: LiveData<ConsumableData<HeaderModel>> get() = _headerData
    private val _assetList = MutableLiveData<AssetListModel>()
    val assetList: LiveData<AssetListModel> get() = _assetList
    private val _folderList = MutableLiveData<List<MediaFolderModel>>()
    val folderList: LiveData<List<MediaFolderModel>> get() = _folderList
    private val _onCloseButtonPressed = MutableLiveData<ConsumableData<Boolean>>()
    val onCloseButtonPressed: LiveData<ConsumableData<Boolean>> get() = _onCloseButtonPressed
    private val _openPreviewPost = MutableLiveData<ConsumableData<PreviewPostModel>>()
    val openPreviewPost: LiveData<ConsumableData<PreviewPostModel>> get() = _openPreviewPost
    private val _onOpenCamera = MutableLiveData<ConsumableData<Intent>>()
    val onOpenCamera: LiveData<ConsumableData<Intent>> get() = _onOpenCamera
    private val _onCloseActivity = MutableLiveData<ConsumableData<Boolean>>() // Boolean just used as a dummy value
    val onCloseActivity: LiveData<ConsumableData<Boolean>> get() = _onCloseActivity
    private val loadFoldersUseCase = LoadFoldersUseCase()
    private val loadAssetsUseCase = LoadAssetsUseCase()
    /**
     * Grid positions in the order they were toggled on; getSelectedImageIndex and
     * onNextButtonClicked both depend on that order.
     */
    private val selectedList = mutableListOf<Int>()
    /**
     * Latest header state. updateHeader stores and publishes it together, while onDestroyView
     * overwrites it without publishing.
     */
    private var headerModel =
        HeaderModel(
            ImgurApplication.component().resources().getString(R.string.DC_label_uploadFromAll),
            isNextButtonEnabled = false
        )


    /**
     * Captures headerModel as it is at this call, with its folder label and Next disabled;
     * onFolderSelected later falls back to that folder name when it is given an empty one.
     */
    fun init(numPreselectedItems: Int, selectedTagItem: PostGridItem?) {
        initialData = InitialData(
            numPreselectedItems = numPreselectedItems,
            selectedTagItem = selectedTagItem,
            headerModel
        )
    }

    /**
     * Handles an activity result, such as the result from the camera.
     */
    fun onActivityResult(data: ConsumableData<ActivityResultModel>) {
        // With the safe call, nothing happens when consumeDataSafely yields null.
        data.consumeDataSafely()?.let { navResult ->
            when {
                // Only a successful camera result is handled; any other request or result code
                // matches no branch and is ignored.
                navResult.requestCode == AssetPickerActivity.REQUEST_CODE_CAMERA && navResult.resultCode == Activity.RESULT_OK -> {
                    val cameraImageFilePath = ImgurApplication.component().sharedPrefs()
                        .getString(PREF_LAST_CAMERA_IMAGE_FILE_PATH, "")
                    // No saved path means there is no capture to show, so an error toast is shown.
                    // The return exits onActivityResult itself, since let is inline.
                    if (cameraImageFilePath.isNullOrEmpty()) {
                        Toast.makeText(
                            ImgurApplication.component().app(),
                            R.string.dialog_title_error,
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    // Filled inside the scanner callback; only one path is scanned, so it ends up
                    // holding one URI.
                    val imagePaths = arrayListOf<Uri>()
                    // This should make newly captured images visible in the default gallery application
                    MediaScannerConnection.scanFile(
                        ImgurApplication.getAppContext(),
                        arrayOf(cameraImageFilePath),
                        arrayOf(if (MediaUtils.isVideoPath(cameraImageFilePath)) "video/mp4" else "image/jpeg")
                    ) { path, uri ->
                        // use the uri that the media scanner returns
                        if (uri != null) {
                            imagePaths.add(uri)
                        } else {
                            // fallback to file URI
                            imagePaths.add(Uri.fromFile(File(path)))
                        }

                        // Post back on the main thread once scanFile() has finished
                        Handler(Looper.getMainLooper()).post {
                            with(this@AssetPickerViewModel) {
                                // The count logged here is the single scanned item.
                                CreationAnalytics.logMediaSelected(imagePaths.size, CreationAnalytics.UploadType.CAMERA)
                                _openPreviewPost.value = ConsumableData(
                                    PreviewPostModel(
                                        imagePaths,
                                        "CAMERA",
                                        initialData.numPreselectedItems,
                                        initialData.selectedTagItem
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears selections and disables Next in the stored header without publishing it, so observers
     * still hold the previous header value.
     */
    fun onDestroyView() {
        headerModel = headerModel.copy(isNextButtonEnabled = false)
        selectedList.clear()
    }

    fun onCloseButtonClicked() {
        _onCloseButtonPressed.value = ConsumableData(true)
    }

    override fun onFolderSelected(folderName: String) {
        // An empty name falls back to the folder of the initial header
        val folderToLoad = if (folderName.isEmpty()) initialData.headerData.selectedFolderName else folderName
        // Picking the folder that is already shown keeps the selections, because the positions
        // still point at the same assets. Switching folders clears them, since the positions would
        // refer to other items. Either way the folder reloads from page 0.
        val clickedOnCurrentlySelectedItem = headerModel.selectedFolderName == folderToLoad
        if (!clickedOnCurrentlySelectedItem) selectedList.clear()
        loadAssets(folderToLoad)
    }

    /**
     * Removing a selection is always allowed; adding one is allowed only while the selected plus
     * preselected count is under the cap. With 3 preselected and 47 selected, 47 + 3 = 50 is not
     * below 50, so the add is refused; with 46 selected the add succeeds and brings the total to
     * 50.
     */
    override fun onImageToggled(position: Int) {
        val list = selectedList
        val numSelected = selectedList.size
        val alreadyInList = list.contains(position)
        if (alreadyInList) {
            list.remove(position)
        } else if (numSelected + initialData.numPreselectedItems < MAXIMUM_SELECTED_ITEMS) {
            list.add(position)
        }
        // Re-posts the same list so that observers redraw and the selection badges refresh.
        _assetList.postValue(_assetList.value)
        updateHeader(headerModel.copy(isNextButtonEnabled = list.isNotEmpty()))
    }

    /**
     * With selections [7, 2] and 3 preselected, position 2 gives 1 + 3 = 4. An unselected position
     * gives -1 + 3 = 2, so the result is meaningful only together with isImageSelected.
     */
    override fun getSelectedImageIndex(position: Int): Int {
        return selectedList.indexOf(position) + initialData.numPreselectedItems
    }

    override fun isImageSelected(position: Int): Boolean {
        return selectedList.contains(position)
    }

    val isAnythingSelected: Boolean get() {
        return selectedList.size > 0
    }

    /**
     * Requests the next page of the folder already shown; nothing happens while a fetch is running
     * or before any list has loaded.
     */
    override fun onNextPageOfAssetsNeeded() {
        if (!isFetchingPage) {
            _assetList.value?.let { list ->
                loadAssets(folderName = list.folderName, page = list.page + 1)
            }
        }
    }

    /**
     * exhaustive makes the when cover every AssetAction value.
     */
    override fun onMediaActionSelected(type: AssetAction, viewRef: View) {
        when (type) {
            AssetAction.OPEN_IMAGE_CAMERA,
            AssetAction.OPEN_VIDEO_CAMERA -> openImageOrVideoCapture(type)

            AssetAction.OPEN_MEMEGEN -> navigateToMemegen()
        }.exhaustive
    }

    fun onNextButtonClicked() {
        _assetList.value?.assets?.let { list ->
            val selectedImagePaths = arrayListOf<Uri>()
            // Walks positions in selection order, so the preview receives items in the order the
            // user tapped them; positions outside the current list are skipped.
            for (index in selectedList) {
                if (index in list.indices) {
                    val asset = list[index]
                    if (asset is PickerMediaModel) {
                        selectedImagePaths.add(Uri.parse("file://" + asset.data))
                    }
                }
            }
            // Selections are cleared and Next is disabled before the preview event goes out, so a
            // second tap on Next finds nothing selected.
            selectedList.clear()
            updateHeader(headerModel.copy(isNextButtonEnabled = false))
            CreationAnalytics.logMediaSelected(selectedImagePaths.size, CreationAnalytics.UploadType.FILES)
            _openPreviewPost.value = ConsumableData(
                PreviewPostModel(
                    itemsToUpload = selectedImagePaths,
                    name = "GALLERY",
                    numPreselectedItems = initialData.numPreselectedItems,
                    selectedTagItem = initialData.selectedTagItem
                )
            )
            // The picker closes itself only when it was opened with no preselected items.
            if (initialData.numPreselectedItems <= 0) {
                _onCloseActivity.value = ConsumableData(true)
            }
        } ?: run {
            val runtimeException = RuntimeException("Next button clicked but no data is available")
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(runtimeException)
        }
    }

    /**
     * Wraps the generated file as the only upload item, and closes under the same preselected rule
     * as onNextButtonClicked.
     */
    fun onMemegenItemGenerated(pathToFile: String) {
        val imageUri = Uri.fromFile(File(pathToFile))
        _openPreviewPost.value =
            ConsumableData(
                PreviewPostModel(
                    itemsToUpload = arrayListOf(imageUri),
                    name = "MEMEGEN",
                    numPreselectedItems = initialData.numPreselectedItems,
                    selectedTagItem = initialData.selectedTagItem
                )
            )
        if (initialData.numPreselectedItems <= 0) {
            _onCloseActivity.value = ConsumableData(true)
        }
    }

    fun loadFolderAndAssets(folderName: String?) {
        // The folder request and the first asset page start independently; neither waits for the
        // other.
        loadFoldersUseCase.execute().subscribe(
            { loadedFolders ->
                _folderList.value = loadedFolders
            },
            { error ->
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(error)
            }
        ).also { addDisposable(it) }
        loadAssets(folderName = folderName)
    }

    /**
     * page defaults to 0, the first page; isFetchingPage is set before the request so a second
     * page cannot be requested meanwhile.
     */
    private fun loadAssets(folderName: String?, page: Int = 0) {
        isFetchingPage = true
        loadAssetsUseCase.execute(
            displayFolder = folderName,
            page
        ).subscribe(
            { newAssetListModel ->
                val currentAssetListModel = _assetList.value
                // A first page, or a page arriving with no list loaded, replaces the list and
                // updates the header's folder name. Any later page is appended instead: for
                // example, 60 current items plus a 60-item page 1 give 120 items, carrying page
                // 1's page number and folder.
                if (newAssetListModel.isFirstPageOfItems() || currentAssetListModel == null) {
                    updateHeader(headerModel.copy(selectedFolderName = newAssetListModel.folderName))
                    _assetList.value = newAssetListModel
                } else {
                    // prepend the current items since this is the next page of assets
                    val newAssets = mutableListOf<PickerAsset>()
                    // add current list
                    newAssets.addAll(currentAssetListModel.assets)
                    // append new list
                    newAssets.addAll(newAssetListModel.assets)
                    // update new list
                    _assetList.value = newAssetListModel.copy(assets = newAssets)
                }
                // Cleared only after the list is updated, so a scroll callback fired by that
                // update cannot start a duplicate fetch.
                isFetchingPage = false
            },
            { error ->
                isFetchingPage = false
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(error)
            }
        ).also { addDisposable(it) }
    }

    private fun openImageOrVideoCapture(type: AssetAction) {
        val context = ImgurApplication.component().app()
        val prefs = ImgurApplication.component().sharedPrefs()
        val isVideo = (type == AssetAction.OPEN_VIDEO_CAMERA)

        // Used as the temp file prefix; createTempFile adds its own generated characters, so
        // captures made within the same second still get distinct names.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val intent = Intent(if (isVideo) MediaStore.ACTION_VIDEO_CAPTURE else MediaStore.ACTION_IMAGE_CAPTURE)
        val file = try {
            val storageDir = File(context.getExternalFilesDir(null), "provided")
            if (!storageDir.exists()) {
                storageDir.mkdirs()
            }
            File.createTempFile(
                /* prefix */ timeStamp,
                /* suffix */  if (isVideo) {
                    ".mp4"
                } else {
                    ".jpg"
                },
                /* directory */ storageDir
            )
        } catch (ioEx: Exception) {
            // Any failure to create the file aborts the capture; no intent is emitted and no path
            // is saved.
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(ioEx, "Could not create temp file when opening camera!")
            return
        }

        // The capture app receives this content URI from the provider whose authority is in
        // R.string.filePath, not the raw file path.
        val photoURI = FileProvider.getUriForFile(
            context,
            context.getString(R.string.filePath),
            file
        )

        intent.apply {
            if (resolveActivity(context.packageManager) != null) {
                // The path is saved only when a camera app resolves, so the preference always
                // describes a capture that was actually started.
                prefs.edit().putString(PREF_LAST_CAMERA_IMAGE_FILE_PATH, file.absolutePath).apply()
                putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                FileProviderUtils.grantReadWritePermissions(this)
                _onOpenCamera.value = ConsumableData(this)
            } else {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(RuntimeException("Could not find appropriate Camera activity!"))
            }
        }
    }

    private fun navigateToMemegen() {
        // Navigation is requested first, then the start of memegen is logged.
        get<NavSystem>().navigateTo(NavDestination.MEMEGEN).executeNavRequest()
        CreationAnalytics.logMemegenBegan()
    }

    /**
     * Each call wraps the header in a fresh ConsumableData, so observers can consume every update
     * once.
     */
    private fun updateHeader(item: HeaderModel) {
        headerModel = item
        _headerData.value = ConsumableData(headerModel)
    }
}
