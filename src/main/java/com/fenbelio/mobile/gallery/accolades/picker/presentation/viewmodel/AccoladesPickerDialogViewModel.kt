package com.fenbelio.mobile.gallery.accolades.picker.presentation.viewmodel

import io.reactivex.rxjava3.core.Single
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.gallery.accolades.common.presentation.analytics.PostAccoladesAnalytics
import com.fenbelio.mobile.gallery.accolades.common.presentation.model.Accolade
import com.fenbelio.mobile.gallery.accolades.common.presentation.model.PostAccoladesMeta
import com.fenbelio.mobile.gallery.accolades.common.presentation.model.User
import com.fenbelio.mobile.gallery.accolades.common.presentation.model.getNumAwardedAccolades
import com.fenbelio.mobile.gallery.accolades.picker.domain.SubmitAccoladeAwardUseCase
import com.fenbelio.mobile.gallery.accolades.picker.presentation.content.AccoladePickerContent
import com.fenbelio.mobile.gallery.accolades.picker.presentation.content.PickerContent
import com.fenbelio.mobile.util.CrashlyticsUtils
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Handles background work for Accolades Picker Dialog, and emits state changes for the View to
 * consume in order to change UI state.
 */
class AccoladesPickerDialogViewModel : BaseViewModel() {

    private val _contentData = MutableLiveData<RequestState<List<PickerContent>, String>>()
    val contentData: LiveData<RequestState<List<PickerContent>, String>> = _contentData

    private val _accoladeSelectionData = MutableLiveData<SelectionData>().apply {
        // NO_POSITION means nothing is selected at start.
        value = SelectionData(
            selectedItemPosition = RecyclerView.NO_POSITION,
            previouslySelectedItemPosition = RecyclerView.NO_POSITION
        )
    }
    val accoladeSelectionData: LiveData<SelectionData> = _accoladeSelectionData

    private val _awardRequestData = MutableLiveData<RequestState<PostAccoladesMeta, String>>()
    val awardRequestData: LiveData<RequestState<PostAccoladesMeta, String>> =
        _awardRequestData

    private val submitAccoladeAwardUseCase: SubmitAccoladeAwardUseCase =
        ImgurApplication.component().submitAccoladeAwardUseCase()

    private var postMeta: PostAccoladesMeta? = null
    private val contentList: ArrayList<PickerContent> = ArrayList()

    private val analytics: PostAccoladesAnalytics by lazy { PostAccoladesAnalytics() }

    /**
     * Converts a list of [Accolade]s to a list of [PickerContent]s, keeping only available ones.
     */
    private fun processDataIntoContent(accolades: List<Accolade>): List<PickerContent> {
        val contentList: MutableList<PickerContent> = mutableListOf()
        val filteredAccoladeList: MutableList<Accolade> = mutableListOf()
        accolades.forEach { accolade ->
            if (accolade.data.isAvailable) {
                filteredAccoladeList += accolade
            }
        }

        if (filteredAccoladeList.isNotEmpty()) {
            filteredAccoladeList.forEach { accolade ->
                contentList += AccoladePickerContent(accolade)
            }
        }

        return contentList
    }

    private fun trackAccoladeGivenOrChanged(
        postMeta: PostAccoladesMeta,
        item: AccoladePickerContent
    ) {
        val postId: String = postMeta.postId
        val newAccoladeName: String = item.accolade.data.name.lowercase()

        val oldAccoladeId: Long? = postMeta
            .user.data.selectedAccoladeId
        var oldAccoladeName: String = ""
        oldAccoladeId?.let {
            // The old accolade name stays empty if no accolade with that ID is found.
            postMeta.accolades.forEach { accolade ->
                if (accolade.data.id == oldAccoladeId) {
                    oldAccoladeName = accolade.data.name.lowercase()
                }
            }

            // A stored ID with no matching accolade is reported, but the change is still tracked.
            if (oldAccoladeName.isEmpty()) {
                val exceptionMessage = "${AccoladesPickerDialogViewModel::class.java.simpleName}: " +
                    "Could not find accoalde with ID $oldAccoladeId"
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(exceptionMessage)
            }
        }

        if (oldAccoladeId == null) {
            // Reports the post's award count including this one. For example, 2 already awarded
            // gives 3.
            val numAwardedForPost: Int = postMeta.getNumAwardedAccolades() + 1
            analytics.trackAccoladeGiven(postId, newAccoladeName, numAwardedForPost)
        } else {
            analytics.trackAccoladeChanged(postId, oldAccoladeName, newAccoladeName)
        }
    }

    /**
     * This method will do the following:
     *
     * 1. change numAwarded count for selected accolade
     * 2. change numAwarded count for accolade previously awarded (if applicable)
     * 3. decrease remainingAccoladesToAward count on User object (only if first time awarding accolade
     * for this post). Do not decrease count if just changing/replacing accolade.
     *
     * Then we create and return the [PostAccoladesMeta] that has been modified with the data
     * so that the UI can reflect the updated state. If the awarded accolade is the one already
     * selected, the given [PostAccoladesMeta] is returned unchanged.
     */
    private fun updatePostMetaDataWithAwardedItem(
        postMeta: PostAccoladesMeta,
        item: AccoladePickerContent
    ): PostAccoladesMeta {
        // Counts are adjusted locally by one in each direction. For example, awarding an accolade
        // at 10 shows 11, and the replaced one drops from 5 to 4.
        val finalSelectedAccolade: Accolade = Accolade(
            data = item.accolade.data.copy(
                numAwarded = item.accolade.data.numAwarded + 1
            ),
            isSelectedByUser = true
        )
        val finalSelectedAccoladeId = finalSelectedAccolade.data.id
        var previouslySelectedAccolade: Accolade?
        val previouslySelectedAccoladeId = postMeta.user.data.selectedAccoladeId

        // Keep track of index where previously selected accolade was found
        var previouslySelectedAccoladeIndex: Int = -1

        /**
         * Loop through the current [PickerContent], get the its value,
         * and find the index that contains the previously selected accolade.
         */
        contentList.indices.forEach { i ->
            val contentItem: PickerContent = contentList[i]
            if (contentItem is AccoladePickerContent) {
                if (contentItem.accolade.data.id == previouslySelectedAccoladeId) {
                    previouslySelectedAccoladeIndex = i
                }
            }
        }

        /**
         * We've determined that user will either change their previously awarded accolade, or they
         * will award an accolade for the first time. There are 2 main cases:
         *
         * 1. user is awarding accolade for first time. Only get accolade, and increase numAwarded.
         * 2. user is replacing an accolade (and if this case, we should retrieve previous accolade's data,
         * increase numAwarded for the selected accolde, and decrease numAwarded for previously selected
         * accolade.)
         *
         * If user is awarding different accolade, then we reflect the requested awarding data.
         * Otherwise, the meta data is returned unchanged.
         */
        previouslySelectedAccolade = if (finalSelectedAccoladeId == previouslySelectedAccoladeId) {
            // Re-awarding the accolade that is already selected leaves counts, remaining awards
            // and selection untouched, so the caller gets back the same meta it passed in.
            return postMeta
        } else {
            if (previouslySelectedAccoladeIndex != -1) {
                val content: PickerContent = contentList[previouslySelectedAccoladeIndex]
                // The cast holds because an index is only recorded for AccoladePickerContent
                // items.
                val previousAccolade: Accolade = (content as AccoladePickerContent).accolade
                Accolade(
                    data = previousAccolade.data.copy(
                        numAwarded = previousAccolade.data.numAwarded - 1
                    ),
                    isSelectedByUser = false
                )
            } else {
                /**
                 * Normally, this state should not happen, as all selected accolade IDs should
                 * correspond to one of the available accolades in the contentList. There's always
                 * a possibility that data will not sync how we expect though. In this case, we set
                 * the previous accolade to null, and as a result it should not be included within
                 * the newAccoladeList that will be set on the resulting [PostAccoladesMeta].
                 */
                null
            }
        }

        /**
         * The final source of data that will be attached to [PickerContent] items displayed in UI.
         * It mirrors the current list presented by View layer, with [finalSelectedAccolade] and
         * [previouslySelectedAccolade] replacing their matching items, and keeps data the same
         * for other items.
         */
        val newAccoladeList: MutableList<Accolade> = mutableListOf()
        // Only AccoladePickerContent items are carried into the new accolade list; other content
        // kinds are left out.
        contentList.indices.forEach { i ->
            val content: PickerContent = contentList[i]
            if (content is AccoladePickerContent) {
                if (content.accolade.data.id == finalSelectedAccolade.data.id) {
                    newAccoladeList += finalSelectedAccolade
                } else if (content.accolade.data.id == previouslySelectedAccolade?.data?.id) {
                    newAccoladeList += previouslySelectedAccolade
                } else {
                    // don't alter data
                    newAccoladeList += content.accolade
                }
            }
        }

        /**
         * The remaining accolades to award normally goes down by 1 each time a user awards
         * an accolade. However, we should not decrease the count if they have just changed accolades.
         */
        val currAccoladesLeftToAward: Int = when (postMeta.user.data.selectedAccoladeId == null) {
            // Only a first award for the post uses up an award; a change swaps one accolade for
            // another. For example, with 3 remaining and no earlier selection the result is 2,
            // while changing an existing selection keeps it at 3.
            true -> postMeta.user.data.remainingAccoladesToAward - 1
            else -> postMeta.user.data.remainingAccoladesToAward
        }

        return PostAccoladesMeta(
            postId = postMeta.postId,
            user = User(
                data = postMeta.user.data.copy(
                    remainingAccoladesToAward = currAccoladesLeftToAward,
                    selectedAccoladeId = finalSelectedAccoladeId
                )
            ),
            accolades = newAccoladeList
        )
    }

    /**
     * This method is used by the View to indicate that the user has tapped on an item.
     *
     * Brief summary of what is done:
     *
     * 1. Check to see if the [_awardRequestData] is IDLE. If there is an ongoing request,
     * then we do not allow any new items to be selected that user tapped on.
     * 2. We check to see if [SelectionData] has determined that user has selected a different
     * item than the previously selected item. If not, then we exit early.
     * 3. [SelectionData] is defined, containing data on selected position, and previously selected position.
     */
    fun onAccoladeItemTapped(
        item: AccoladePickerContent,
        itemBitmap: Bitmap?
    ) {
        // A request state that has not been set yet counts as IDLE.
        val currentRequestState = awardRequestData.value?.state
            ?: RequestState.State.IDLE
        when (currentRequestState) {
            RequestState.State.IDLE -> {
                // This is -1 when the item is not in contentList, the same value as
                // RecyclerView.NO_POSITION.
                val itemPosition: Int = contentList.indexOf(item)
                val prevSelectedItemPosition: Int = _accoladeSelectionData.value
                    ?.selectedItemPosition ?: RecyclerView.NO_POSITION

                // make sure user has made different selection, and not the same one
                if (itemPosition != prevSelectedItemPosition) {
                    // The previous position is passed along so the View can update both the old
                    // and the new row.
                    _accoladeSelectionData.value = SelectionData(
                        selectedItemPosition = itemPosition,
                        previouslySelectedItemPosition = prevSelectedItemPosition,
                        selectedItemBitmap = itemBitmap
                    )
                }
            }
            else -> {
                // no-op
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Reset every stream and cached value so the next post shown starts from a clean default
        // state.
        _accoladeSelectionData.value = SelectionData(RecyclerView.NO_POSITION, RecyclerView.NO_POSITION)
        _contentData.value = RequestState.idle()
        _awardRequestData.value = RequestState.idle()
        contentList.clear()
        postMeta = null
    }

    /**
     * Called when View has dismissed. Use this method to reset the UI back to default state.
     */
    fun onDialogDismissed() {
        // Dismissing the dialog runs the same reset as clearing the ViewModel.
        onCleared()
    }

    /**
     * This method should be called when the user clicks the "Award" button in the View.
     *
     * When an accolade has been requested by the user, it will change the [_awardRequestData]
     * to its LOADING state. The View then updates its UI accordingly.
     */
    fun onUserClickedAwardButton() {
        val currentRequestState = awardRequestData.value?.state
            ?: RequestState.State.IDLE
        when (currentRequestState) {
            RequestState.State.IDLE -> {
                _accoladeSelectionData.value?.let { accoladeSelectionData ->
                    if (accoladeSelectionData.selectedItemPosition != RecyclerView.NO_POSITION) {
                        // Selected positions are indexes into contentList, which holds exactly the
                        // list last emitted to the View.
                        val currSelectedItem: PickerContent = contentList[accoladeSelectionData.selectedItemPosition]
                        if (currSelectedItem is AccoladePickerContent) {
                            // Going to LOADING before submitting makes both onAccoladeItemTapped
                            // and this method ignore input until the result arrives.
                            _awardRequestData.value = RequestState.loading()

                            val disposable = submitAccoladeAwardUseCase.execute(
                                postId = currSelectedItem.accolade.data.postId,
                                accoladeId = currSelectedItem.accolade.data.id
                            )
                                .doOnSuccess { useCaseResult: UseCaseResult<Boolean, String> ->
                                    when (useCaseResult.isSuccess) {
                                        true -> {
                                            // first track analytics data
                                            postMeta!!.let {
                                                // Analytics must read the meta before it is
                                                // replaced, because it uses the stored
                                                // selectedAccoladeId to tell a first award from a
                                                // change.
                                                trackAccoladeGivenOrChanged(it, currSelectedItem)

                                                val newPostMetaData = updatePostMetaDataWithAwardedItem(
                                                    postMeta = it,
                                                    item = currSelectedItem
                                                )
                                                // Keep the updated meta so a later award in the same
                                                // dialog compares against this new selection and
                                                // these counts.
                                                postMeta = newPostMetaData

                                                // notify View it was successful aside from analytics
                                                _awardRequestData.value = RequestState.success(newPostMetaData)
                                            }
                                        }
                                        else -> {
                                            // notify View it was unsuccessful
                                            _awardRequestData.value = RequestState.error(useCaseResult.errorResult)
                                        }
                                    }
                                }
                                .subscribe()
                            addDisposable(disposable)
                        }
                    }
                }
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * This method should be called when the user dialog fragment View has received a valid
     * [PostAccoladesMeta] object. It stores the object and converts its accolades into the
     * content shown by the View.
     */
    fun onViewReceivedPostAccoladesMeta(postMeta: PostAccoladesMeta) {
        this.postMeta = postMeta

        // ensure that we have the initial request state loading
        _awardRequestData.value = RequestState.idle()
        _contentData.value = RequestState.loading()
        val disposable = Single.just(postMeta)
            .subscribeOn(Schedulers.computation())
            .map { meta ->
                // convert data to our models
                processDataIntoContent(accolades = meta.accolades)
            }
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSuccess { contentList ->
                this.contentList.clear()
                // The list is replaced, not merged, so its indexes match the positions the View
                // shows.
                this.contentList.addAll(contentList)
                _contentData.value = RequestState.success(contentList)
            }
            .subscribe()
        addDisposable(disposable)
    }

    /**
     * Representative data model that serves as a holder for information on current & previous selection
     * change. This data is used by View layer to ensure proper state can be obtained in order
     * to make UI updates accordingly.
     */
    data class SelectionData(
        val selectedItemPosition: Int,
        val previouslySelectedItemPosition: Int,
        val selectedItemBitmap: Bitmap? = null
    )
}
