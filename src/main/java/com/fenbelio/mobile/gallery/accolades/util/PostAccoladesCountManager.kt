package com.fenbelio.mobile.gallery.accolades.util

import android.view.View
import androidx.annotation.MainThread
import com.fenbelio.mobile.common.kotlin.observeLiveData
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.gallery.accolades.common.presentation.model.PostAccoladesMeta
import com.fenbelio.mobile.gallery.accolades.common.presentation.model.getNumAwardedAccolades
import com.fenbelio.mobile.gallery.accolades.common.presentation.viewmodel.PostAccoladesViewModel
import org.koin.core.component.KoinComponent

/**
 * Post accolades count manager provides the number of accolades of a post to callers that are
 * not composables. The accolades are observed with the lifecycle of the given view.
 */
internal class PostAccoladesCountManager(view: View, postId : String) : KoinComponent {

    private var isErrorState = false

    /**
     * Accolades are set to be read by [getNumPostAccolades].
     *
     * The value of [postAccoladesMeta] is null until the accolades are loaded.
     */
    private var postAccoladesMeta: PostAccoladesMeta? = null

    /**
     * Holds callbacks only while nothing is loaded and no error is seen. It is a plain ArrayList,
     * so adding and notifying rely on both running on the main thread.
     */
    private val callbackList  = ArrayList<PostAccoladesAnalyticsCallback>()

    private val viewModel: PostAccoladesViewModel by BackStackScopeViewModel(PostAccoladesViewModel::class)

    init {
        view.observeLiveData(viewModel.getLiveDataForPost(postId), ::onAccoladesRequestStateUpdate)
    }

    /**
     * Handler of post accolades requests.
     *
     * The specific accolades data from the [requestState] is cached and the pending callbacks are notified.
     */
    internal fun onAccoladesRequestStateUpdate(requestState: RequestState<PostAccoladesMeta, String>) {
        when (requestState.state) {
            RequestState.State.SUCCESS -> {
                // Cleared so that a success after an error is reported with real counts.
                isErrorState = false
                postAccoladesMeta = requestState.successData
                // Each pending callback is called once and then dropped; callbacks registered
                // after this point are answered directly by getNumPostAccolades.
                callbackList.forEach { callback -> callback.onGotNumPostAccolades(requestState.successData.getNumAwardedAccolades()) }
                callbackList.clear()
            }
            RequestState.State.ERROR -> {
                isErrorState = true
                // -1 is the callback contract's value for data that cannot be retrieved.
                callbackList.forEach { callback -> callback.onGotNumPostAccolades(-1) }
                callbackList.clear()
            }
            else -> {
                // do nothing as we don't care about other request states
            }
        }
    }

    /**
     * Query whether post accolades have been loaded.
     * @return true if [PostAccoladesMeta] is not null or loading failed, false otherwise.
     */
    fun arePostAccoladesLoaded() = postAccoladesMeta != null || isErrorState

    /**
     * Get the callback to be invoked with the number of accolades for the post in the constructor.
     * If accolades are not loaded yet, this will take note of the callback and invoke it when the
     * accolades are done loading.
     * For example, after the caller instantiates this class, the caller can call this method with a [PostAccoladesAnalyticsCallback]
     * where this class invoke [PostAccoladesAnalyticsCallback#onGotNumPostAccolades] when the callback is ready.
     */
    @MainThread
    fun getNumPostAccolades(callback: PostAccoladesAnalyticsCallback) {
        // An error wins even over metadata cached by an earlier success, so after SUCCESS then
        // ERROR callers get -1 until another SUCCESS clears the flag.
        if (isErrorState) {
            callback.onGotNumPostAccolades(-1)
            return
        }

        // A local copy lets the mutable property be smart-cast to non-null.
        val postAccoladesMeta = this.postAccoladesMeta
        if (postAccoladesMeta == null) {
            callbackList.add(callback)
        } else {
            callback.onGotNumPostAccolades(postAccoladesMeta.getNumAwardedAccolades())
        }
    }

    /**
     * Callback that's called when the number of accolades of a post is resolved.
     */
    fun interface PostAccoladesAnalyticsCallback {
        /**
         * Get total accolades for the post.
         *
         * @param numPostAccolades -1 means the accolade data cannot be retrieved.
         * 0 means there are no accolades.
         * any positive value means that many accolades exist.
         */
        fun onGotNumPostAccolades(numPostAccolades: Int)
    }
}
