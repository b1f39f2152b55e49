/*
 * Runs the content controls screen. When its view is built, it loads topics and muted tags and
 * catches back presses so that leaving first saves the muted topics through the view model. The
 * save outcome arrives through controlsUpdatedLiveData. On success, the Boolean is passed to the
 * previous back stack entry, and in every state the screen then pops itself. Tags picked on
 * another screen come back through onResumeFromTagSelection.
 */
package com.fenbelio.mobile.gallery.contentcontrols.presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.addCallback
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.setPreviousNavBackStackEntrySavedData
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BaseNavDestinationFragment
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.DestinationScopeViewModel
import com.fenbelio.mobile.gallery.PostGridItem
import com.fenbelio.mobile.gallery.contentcontrols.presentation.view.ContentControlsView
import com.fenbelio.mobile.gallery.contentcontrols.presentation.viewmodel.ContentControlsViewModel
import com.fenbelio.mobile.util.CrashlyticsUtils

import timber.log.Timber

class ContentControlsFragment : BaseNavDestinationFragment() {

    companion object {
        /**
         * The previous destination reads this key to learn the Boolean from a successful update.
         */
        const val CONTENT_CONTROLS_UPDATED_RESULT_KEY = "CONTENT_CONTROLS_UPDATED_RESULT"
    }

    private val viewModel by DestinationScopeViewModel(ContentControlsViewModel::class)

    /**
     * Lazy, so one observer instance is created and used for every registration.
     */
    private val topicsUpdatedObserver: Observer<RequestState<Boolean, String>> by lazy {
        Observer<RequestState<Boolean, String>> {
            onTopicsUpdated(it)
        }
    }

    private fun initContentControls() {
        // Registered enabled, so back presses save the muted topics; it is removed
        // with this fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            viewModel.updateMutedTopics()
        }

        viewModel.loadTopics()
        viewModel.loadMutedTags()

        // The view lifecycle owner detaches the observer when the view is destroyed, even while
        // the fragment itself stays alive.
        viewModel.controlsUpdatedLiveData.observe(viewLifecycleOwner, topicsUpdatedObserver)
    }

    private fun onTopicsUpdated(updateTopicsRequestState: RequestState<Boolean, String>) {
        when (updateTopicsRequestState.state) {
            RequestState.State.SUCCESS -> {
                val successData = updateTopicsRequestState.successData!!

                // A false result skips the toast but is still written back to the previous entry.
                if (successData) {
                    Toast.makeText(requireContext(), R.string.content_controls_saved, Toast.LENGTH_LONG).show()
                }

                setPreviousNavBackStackEntrySavedData(CONTENT_CONTROLS_UPDATED_RESULT_KEY, successData)
            }
            RequestState.State.ERROR -> {
                Timber.e(updateTopicsRequestState.errorData)
                // A null or empty message shows no toast, but the log call above still runs.
                if (!updateTopicsRequestState.errorDataSafely.isNullOrEmpty()) {
                    Toast.makeText(context, updateTopicsRequestState.errorData, Toast.LENGTH_LONG).show()
                }
            }
            else -> {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                    "Unhandled request state ${updateTopicsRequestState.state} when updating muted topics for" +
                        " content controls page. It's not expected here."
                )
            }
        }

        // Runs after every branch, errors and unexpected states included, so the screen closes
        // however the save ended.
        findNavController().popBackStack()
    }

    override fun getDestinationView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        initContentControls()
        return inflater.inflate(R.layout.view_gallery_content_controls, container, false) as ContentControlsView
    }

    fun onResumeFromTagSelection(data: Intent?) {
        // A missing intent or extra gives a null tag name, which is still passed to the view
        // model.
        val tagName = data?.getParcelableExtra<PostGridItem>("com.fenbelio.mobile.creation.tags.EXTRA_TAG_ITEM")?.name
        viewModel.onNewTagAdded(tagName)
    }
}
