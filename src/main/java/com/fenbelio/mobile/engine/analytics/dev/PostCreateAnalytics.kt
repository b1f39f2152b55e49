/*
 * Reports to Firebase Analytics whether a post upload succeeded or failed, with the elapsed upload
 * time. Both public methods hand off to one private helper and differ only in the event name.
 */
package com.fenbelio.mobile.engine.analytics.dev

import androidx.core.os.bundleOf
import com.fenbelio.mobile.ImgurApplication

class PostCreateAnalytics {

    fun fireUploadFailure(uploadStartedMillis: Long) {
        fireUploadCompleteEvent(UPLOAD_FAILURE, uploadStartedMillis)
    }

    fun fireUploadSuccess(uploadStartedMillis: Long) {
        fireUploadCompleteEvent(UPLOAD_SUCCESS, uploadStartedMillis)
    }

    private fun fireUploadCompleteEvent(eventName: String, uploadStartedMillis: Long) {
        val analytics = ImgurApplication.component().firebaseAnalytics()
        val bundle = bundleOf()
        // Elapsed milliseconds are narrowed to Int. For example, a start 1000 ms ago gives
        // total_time 1000. The start value must come from System.currentTimeMillis for the
        // difference to make sense.
        bundle.putInt(PARAM_TOTAL_TIME, (System.currentTimeMillis() - uploadStartedMillis).toInt())
        analytics.logEvent(eventName, bundle)
    }


    companion object {
        private const val UPLOAD_SUCCESS = "upload_post_success"
        private const val UPLOAD_FAILURE = "upload_post_failure"

        private const val PARAM_TOTAL_TIME = "total_time"
    }
}
