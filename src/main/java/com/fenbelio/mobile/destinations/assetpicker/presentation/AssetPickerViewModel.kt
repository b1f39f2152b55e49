/*
 * Holds the asset picker's state and loads it. The folder list comes from one MediaStore query,
 * and the chosen folder's media comes page by page from LoadAssetsUseCase. onAssetPickerInit
 * should come first, since publishAssets and both loaders read its flags. Each published list is
 * the header items followed by mediaContents, whose trailing LoadingContent carries the next page
 * number. Page results for a folder that is no longer current are dropped.
 */
package com.fenbelio.mobile.destinations.assetpicker.presentation

import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.creation.picker.data.models.MediaFolderModel
import com.fenbelio.mobile.creation.picker.data.models.PickerMediaModel
import com.fenbelio.mobile.destinations.assetpicker.domain.LoadAssetsUseCase
import com.fenbelio.mobile.destinations.assetpicker.presentation.model.AssetPickerContent
import com.fenbelio.mobile.destinations.assetpicker.presentation.model.LoadingContent
import com.fenbelio.mobile.destinations.assetpicker.presentation.model.MediaContent
import com.fenbelio.mobile.destinations.assetpicker.presentation.model.MemegenContent
import com.fenbelio.mobile.destinations.assetpicker.presentation.model.TakePhotoContent
import com.fenbelio.mobile.destinations.assetpicker.presentation.model.TakeVideoContent
import com.fenbelio.mobile.engine.analytics.CreationAnalytics
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The asset picker's state: the header actions, the pages of media of the chosen folder, the
 * folders, and in multi-select mode the picked paths in the order they were picked.
 */
class AssetPickerViewModel : BaseViewModel(), KoinComponent {

    /**
     * Resolved once at construction. It serves as the starting folder and as the name of the
     * all-photos entry that loadFolders adds with id -1.
     */
    private val allPhotosFolderName = ImgurApplication.component().resources().getString(R.string.all_photos)
    private var shouldDisplayVideos = false
    private var allowMultiSelect = false
    private var shouldDisplayMemes = false
    /**
     * Only stored and read back through getImagesThreshold. No method here compares selections
     * against it.
     */
    private var imagesThreshold = 0
    /**
     * Compared with the folder captured by each page load to detect stale results.
     */
    private var currentFolder = allPhotosFolderName
    /**
     * MediaContent items in load order, followed by at most one LoadingContent, because each
     * result removes the old loading item before it may add a new one.
     */
    private val mediaContents = arrayListOf<AssetPickerContent>()
    /**
     * Kept in pick order, so a path's index is its position in the selection.
     */
    private val selectedPaths = arrayListOf<String>()

    private val _assetList = MutableStateFlow<List<AssetPickerContent>>(emptyList())
    val assetList: StateFlow<List<AssetPickerContent>> = _assetList

    private val _isAssetListRetrieved = MutableStateFlow(ConsumableData(false))
    val isAssetListRetrieved: StateFlow<ConsumableData<Boolean>> = _isAssetListRetrieved

    private val _folderList = MutableLiveData<List<MediaFolderModel>>()
    val folderList: LiveData<List<MediaFolderModel>> = _folderList

    private val _showNextButtonData = MutableLiveData(false)
    val showNextButtonData: LiveData<Boolean> = _showNextButtonData

    private val _updateSelectionData = MutableLiveData<ConsumableData<List<String>>>()
    val updateSelectionData: LiveData<ConsumableData<List<String>>> = _updateSelectionData

    /**
     * Returns a copy, so callers cannot change the selection through it.
     */
    val multiSelectItems: List<String>
        get() = selectedPaths.toList()

    /**
     * Only stores the flags and publishes nothing. A later loadInitialContent or page load picks
     * them up.
     */
    fun onAssetPickerInit(shouldDisplayVideos: Boolean, allowMultiSelect: Boolean, shouldDisplayMemes: Boolean, imagesThreshold: Int) {
        this.shouldDisplayVideos = shouldDisplayVideos
        this.allowMultiSelect = allowMultiSelect
        this.shouldDisplayMemes = shouldDisplayMemes
        this.imagesThreshold = imagesThreshold
    }

    fun isMultiSelectSupported(): Boolean = allowMultiSelect

    fun getImagesThreshold(): Int = imagesThreshold

    /**
     * Returns -1 for a path that is not picked. For example, after picking a, b and c, b gives 1,
     * and after unpicking a it gives 0.
     */
    fun getImageSelectionIndex(path: String): Int = selectedPaths.indexOf(path)

    fun toggleMultiSelect(path: String) {
        // remove returns false when the path is absent, so the path is appended instead. A path
        // can therefore never be held twice.
        if (!selectedPaths.remove(path)) {
            selectedPaths.add(path)
        }
        // Numbers shown on the items after the toggled one move, so every picked item is redrawn.
        _updateSelectionData.value = ConsumableData(selectedPaths.toList())
        // setValue needs the main thread, so this must be called from there.
        _showNextButtonData.value = selectedPaths.isNotEmpty()
    }

    fun loadInitialContent() {
        // Publishes the header plus whatever media is already held, without starting any query.
        publishAssets()
    }

    fun loadAssetList(reset: Boolean) {
        // With reset false, page 0 is fetched again and appended after the items already held.
        if (reset) mediaContents.clear()
        loadAssetsPage(0)
    }

    fun onFolderChanged(folderName: String) {
        // Picking the current folder again is ignored, so its loaded pages are kept.
        if (folderName == currentFolder) return
        currentFolder = folderName
        loadAssetList(true)
    }

    fun loadAssetsPage(page: Int) {
        // Captured before launching, so the check below can tell whether the folder changed while
        // this page was loading.
        val folder = currentFolder
        val loadAssetsUseCase: LoadAssetsUseCase = get()
        viewModelScope.launch(Dispatchers.IO) {
            // Every value the flow emits is applied in turn, each on the main thread where the
            // shared lists are changed.
            loadAssetsUseCase.execute(folder, page, shouldDisplayVideos).collect { result ->
                withContext(Dispatchers.Main) {
                    // Results for a folder that is no longer current are dropped. For example, a
                    // page of an old folder arriving after a switch is ignored.
                    if (folder != currentFolder) return@withContext
                    // Removes the loading item that asked for this page.
                    mediaContents.removeAll { it is LoadingContent }
                    // A failed result leaves mediaList null, so nothing is added and no loading
                    // item remains, which ends paging. The list is still published and marked
                    // retrieved.
                    val mediaList = result.successResultSafely
                    if (mediaList != null) {
                        mediaContents.addAll(mediaList.map { MediaContent(it) })
                        // A page that brought media may have a next one; its loading item asks for it.
                        if (mediaList.isNotEmpty()) mediaContents.add(LoadingContent(folder, page + 1))
                    }
                    publishAssets()
                    _isAssetListRetrieved.value = ConsumableData(true)
                }
            }
        }
    }

    private fun publishAssets() {
        // The header order is always take-photo, then take-video, then memegen, with the last two
        // present only when their flags are set.
        val header = arrayListOf<AssetPickerContent>(TakePhotoContent())
        if (shouldDisplayVideos) header.add(TakeVideoContent())
        if (shouldDisplayMemes) header.add(MemegenContent())
        _assetList.value = header + mediaContents
    }

    /**
     * The media store's buckets that hold images (and videos where they are shown), after the
     * folder of all photos.
     */
    fun loadFolders() {
        viewModelScope.launch(Dispatchers.IO) {
            // Preserves the first row seen per bucket, which becomes that folder's preview before
            // the values are sorted by the model's own ordering.
            val folders = linkedMapOf<Long, MediaFolderModel>()
            val projection = arrayOf(
                MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DATE_MODIFIED, MediaStore.Files.FileColumns.BUCKET_ID,
                MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME
            )
            // Images are always included, and videos only when they are shown. listOfNotNull drops
            // the null that takeIf yields.
            val types = listOfNotNull(
                MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE,
                MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.takeIf { shouldDisplayVideos }
            )
            var preview: PickerMediaModel? = null
            // A null cursor skips the block and leaves both the folder map and the preview empty.
            ImgurApplication.component().app().contentResolver.query(
                MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL),
                projection,
                types.joinToString(" or ") { "${MediaStore.Files.FileColumns.MEDIA_TYPE}=?" },
                types.map { it.toString() }.toTypedArray(),
                "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC"
            )?.use {
                while (it.moveToNext()) {
                    // Column indexes follow the projection order: id, data path, date modified,
                    // bucket id and bucket name.
                    val media = PickerMediaModel(it.getLong(0), it.getString(1), it.getLong(2))
                    if (preview == null) preview = media
                    val bucketId = it.getLong(3)
                    // A null bucket name becomes an empty string.
                    if (bucketId !in folders) folders[bucketId] = MediaFolderModel(bucketId, it.getString(4) ?: "", media)
                }
            }
            // The all-photos entry exists only when at least one row was read, and it uses id -1
            // with the newest item as its preview.
            val allPhotos = preview?.let { listOf(MediaFolderModel(-1L, allPhotosFolderName, it)) }.orEmpty()
            // postValue is used because this runs on an IO thread.
            _folderList.postValue(allPhotos + folders.values.sorted())
        }
    }

    fun onMediaSelectionFinished(mediaPaths: List<String>, isFromCamera: Boolean = false) {
        // Logs how many paths were picked, and the source is FILES unless isFromCamera is true.
        CreationAnalytics.logMediaSelected(
            mediaPaths.size,
            if (isFromCamera) CreationAnalytics.UploadType.CAMERA else CreationAnalytics.UploadType.FILES
        )
    }

    fun openMemegen() {
        get<NavSystem>().navigateTo(NavDestination.MEMEGEN).executeNavRequest()
    }

    /**
     * A new file in the app's pictures (or movies) folder for the camera to write, with the
     * content uri that the camera app is given for it.
     */
    fun generateMediaUriAndPath(isVideo: Boolean): Pair<Uri, String>? {
        val context = ImgurApplication.component().app()
        // getExternalFilesDir returns null when that storage is unavailable, and then no uri is
        // made.
        val directory = context.getExternalFilesDir(if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES)
            ?: return null
        // Named from the current time in milliseconds plus .mp4 or .jpg, for example 123456.jpg.
        // The file itself is not created here.
        val file = File(directory, "${System.currentTimeMillis()}${if (isVideo) ".mp4" else ".jpg"}")
        return try {
            // The authority is the package name plus ".fileprovider". getUriForFile throws
            // IllegalArgumentException for a file outside the provider's configured paths, which
            // yields null.
            Pair(FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file), file.absolutePath)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
