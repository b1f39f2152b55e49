/*
 * Turns a long press on the favorites button into an event carrying the post id, album flag and
 * tag names, exposed to observers through read-only LiveData.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.ConsumableData

class UserActionsViewModel : BaseViewModel() {

    data class FavoritesFolderPostData(
        val postId: String,
        val isPostAnAlbum: Boolean,
        val tagNames: List<String>
    )

    private val _addToFavoritesFolderLiveData = MutableLiveData<ConsumableData<FavoritesFolderPostData>>()
    val addToFavoritesFolderPostData: LiveData<ConsumableData<FavoritesFolderPostData>> = _addToFavoritesFolderLiveData

    fun onUserLongPressFavoritesButton(postId: String, isPostAnAlbum: Boolean, tagNames: List<String>) {
        // Assigning value requires the main thread. A new wrapper is set on every press, so
        // observers are notified again even when the data repeats.
        _addToFavoritesFolderLiveData.value = ConsumableData(
            FavoritesFolderPostData(
                postId = postId,
                isPostAnAlbum = isPostAnAlbum,
                tagNames = tagNames,
            )
        )
    }
}
