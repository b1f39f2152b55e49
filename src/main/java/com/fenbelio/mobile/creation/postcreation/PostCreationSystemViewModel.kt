package com.fenbelio.mobile.creation.postcreation

import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * App-wide state of post creation: whether the service is working, each upload's state flow by
 * the uri it was started for, and the id of the last post that was uploaded.
 */
class PostCreationSystemViewModel {

    private val postCreationActive = MutableStateFlow(false)
    val isPostCreationActiveFlow: StateFlow<Boolean> = postCreationActive

    private val stateFlowsByUri = HashMap<Uri, MutableStateFlow<out PostCreationState>>()

    var lastSuccessfulUploadId: String? = null
        private set

    fun setPostCreationServiceActive(isActive: Boolean) {
        postCreationActive.value = isActive
    }

    fun setStateFlowForUri(uri: Uri, stateFlow: MutableStateFlow<out PostCreationState>) {
        stateFlowsByUri[uri] = stateFlow
    }

    fun getStateFlowForUri(uri: Uri): StateFlow<PostCreationState>? = stateFlowsByUri[uri]

    fun onUploadWasSuccessful(id: String) {
        lastSuccessfulUploadId = id
    }
}
