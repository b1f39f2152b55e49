/*
 * Carries double-tap events from a post to the upvote animation and to whatever consumes the post
 * id. onUserDoubleTapped wraps each value in ConsumableData and publishes it to two LiveData
 * streams.
 */
package com.fenbelio.mobile.common.ui.view.upvoteView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fenbelio.mobile.common.ui.base.ConsumableData

class UpvoteViewModel : ViewModel() {

    private val _animationTriggeredLiveData = MutableLiveData<ConsumableData<Boolean>>()
    val animationTriggeredLiveData: LiveData<ConsumableData<Boolean>> = _animationTriggeredLiveData

    private val _userDoubleTappedPostLiveData = MutableLiveData<ConsumableData<String>>()
    val userDoubleTappedPostLiveData: LiveData<ConsumableData<String>> = _userDoubleTappedPostLiveData

    fun onUserDoubleTapped(postId: String) {
        // Trigger the animation
        _animationTriggeredLiveData.postValue(ConsumableData(true))
        // Publish the double-tapped post id
        _userDoubleTappedPostLiveData.postValue(ConsumableData(postId))
    }
}
