package com.fenbelio.mobile.destinations.memegen.presentation.viewmodel

import android.graphics.BitmapFactory
import androidx.annotation.MainThread
import androidx.lifecycle.viewModelScope
import com.fenbelio.mobile.common.clean.Result
import com.fenbelio.mobile.common.flow.flowstate.FlowState
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.destinations.memegen.data.model.MemeDataModel
import com.fenbelio.mobile.destinations.memegen.domain.FetchMemeListUseCase
import com.fenbelio.mobile.destinations.memegen.presentation.view.CameraRollOptionContent
import com.fenbelio.mobile.destinations.memegen.presentation.view.LocalMemeImageData
import com.fenbelio.mobile.destinations.memegen.presentation.view.MemeItemContent
import com.fenbelio.mobile.destinations.memegen.presentation.view.MemegenSelectionContent
import com.fenbelio.mobile.destinations.memegen.presentation.view.MemegenViewState.COMPOSITION
import com.fenbelio.mobile.destinations.memegen.presentation.view.MemegenViewState.EXIT
import com.fenbelio.mobile.destinations.memegen.presentation.view.MemegenViewState.SELECTION
import com.fenbelio.mobile.destinations.memegen.presentation.view.RemoteMemeImageData
import com.fenbelio.mobile.util.ExifUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

internal class MemegenViewModel : BaseViewModel(), KoinComponent {

    /**
     * Starts in SELECTION, and back from SELECTION moves to EXIT.
     */
    private val _memegenViewFlow = MutableStateFlow(SELECTION)
    val memegenViewFlow = _memegenViewFlow.asStateFlow()
    private val _memegenListFlow = MutableStateFlow<FlowState<ArrayList<MemegenSelectionContent>>>(FlowState.Idle())
    val memegenListFlow = _memegenListFlow.asStateFlow()

    /** StateFlow holding the image selected for the meme composition. */
    private val _memegenCompositionImageFlow = MutableStateFlow<Any?>(null)
    val memegenCompositionUrlFlow = _memegenCompositionImageFlow.asStateFlow()

    private val memegenContentList = ArrayList<MemegenSelectionContent>()
    private val fetchMemeListUseCase: FetchMemeListUseCase =
        getKoin().get<FetchMemeListUseCase>()

    /**
     * Builds the list off the main thread, but mutates memegenContentList back on the caller's
     * context. The camera roll entry always sits at index 0, ahead of the memes.
     */
    private suspend fun onNewMemeList(memeList: List<MemeDataModel>) {
        val memeContentList = withContext(Dispatchers.Default) {
            ArrayList<MemegenSelectionContent>().apply {
                add(CameraRollOptionContent())
                memeList.forEach { meme ->
                    add(MemeItemContent(meme))
                }
            }
        }
        memegenContentList.run {
            clear()
            addAll(memeContentList)
        }
        // Publishes the backing list itself, so later clears are visible to holders of this value.
        _memegenListFlow.value = FlowState.Success(memegenContentList)
    }

    fun onBackPressed() {
        val currentView = memegenViewFlow.value
        val newView = when (currentView) {
            SELECTION -> EXIT
            COMPOSITION -> SELECTION
            EXIT -> EXIT
        }
        _memegenViewFlow.value = newView
    }

    override fun onCleared() {
        super.onCleared()
        // Resets to Idle and empties the list, so the next onMemegenViewLoaded fetches again.
        _memegenListFlow.value = FlowState.Idle()
        memegenContentList.clear()
    }

    @MainThread
    fun onMemegenViewLoaded() {
        // Skips refetching once a list is loaded. After an error the list stays empty, so the next
        // call retries.
        if (memegenContentList.isNotEmpty()) return
        _memegenListFlow.value = FlowState.Working()
        viewModelScope.launch {
            val workingFlowState: FlowState<ArrayList<MemegenSelectionContent>> = when (val executeResult = fetchMemeListUseCase.execute()) {
                is Result.Success -> {
                    val memeList = executeResult.successData.memeList
                    onNewMemeList(memeList)
                    // Success publishes inside onNewMemeList and returns early, so only the error
                    // state reaches the assignment below.
                    return@launch
                }
                is Result.Error -> FlowState.Error(executeResult.errorData)
            }
            _memegenListFlow.value = workingFlowState
        }
    }

    fun onUserSelectedCameraRollImage(path: String) {
        val exifRotation = ExifUtil.getExifRotation(path)
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // inJustDecodeBounds only fills outWidth and outHeight, without allocating pixels.
        BitmapFactory.decodeFile(path, options)

        // For a 90 or -90 EXIF rotation, the dimensions are swapped. For example, a 4000x3000 file
        // is reported as 3000x4000.
        val rotated = exifRotation == 90 || exifRotation == -90
        val width = if (rotated) options.outHeight else options.outWidth
        val height = if (rotated) options.outWidth else options.outHeight
        _memegenCompositionImageFlow.value = LocalMemeImageData(path, width, height)
        _memegenViewFlow.value = COMPOSITION
    }

    fun onUserSelectedMemeImage(memeData: MemeDataModel) {
        _memegenCompositionImageFlow.value = RemoteMemeImageData(
            memeData.memeName,
            memeData.imageUrl,
            memeData.imageWidth,
            memeData.imageHeight
        )
        _memegenViewFlow.value = COMPOSITION
    }
}
