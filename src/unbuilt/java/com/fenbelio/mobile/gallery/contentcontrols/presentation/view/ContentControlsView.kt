/*
 * Shows the content-controls screen: a list of topics with block switches and a muted-tags list,
 * both fed by ContentControlsViewModel. While the view is attached to a window it observes the
 * view model's topics and muted-tags LiveData. Each RequestState is routed to a handler that fills
 * a list on SUCCESS, or logs and may toast on ERROR. Any other state is passed to
 * CrashlyticsUtils. The layout also sizes a spacer view to the top system window inset.
 */
package com.fenbelio.mobile.gallery.contentcontrols.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.DestinationScopeViewModel
import com.fenbelio.mobile.databinding.ViewContentControlsBinding
import com.fenbelio.mobile.gallery.contentcontrols.presentation.view.tags.content.MutedTagContent
import com.fenbelio.mobile.gallery.contentcontrols.presentation.viewmodel.ContentControlsViewModel
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.DividerItemDecoration
import org.koin.core.KoinComponent
import timber.log.Timber

class ContentControlsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {

    private val bindings = ViewContentControlsBinding.inflate(LayoutInflater.from(context), this)
    /**
     * TopicViewHolder resolves its ContentControlsViewModel through the same
     * DestinationScopeViewModel delegate, and its switch toggles are sent there.
     */
    private val viewModel: ContentControlsViewModel by DestinationScopeViewModel(ContentControlsViewModel::class)
    /**
     * Kept in lazy properties so the exact instance given to observeForever is the one passed to
     * removeObserver; a fresh lambda on detach would not match and would stay registered.
     */
    private val topicsObserver by lazy {
        Observer<RequestState<List<TopicViewContent>, String>> {
            onTopicsRequestStateChanged(it)
        }
    }
    private val mutedTagsObserver by lazy {
        Observer<RequestState<List<MutedTagContent>, String>> {
            onMutedTagsRequestStateChanged(it)
        }
    }

    private val topicsAdapter: TopicsAdapter by lazy { TopicsAdapter() }

    init {
        // set up click listeners
        bindings.closeButton.setOnClickListener {
            // scanForActivity may return null, in which case the click does nothing.
            context.scanForActivity()?.onBackPressed()
        }

        // topics recyclerview
        bindings.topicsRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(context, android.R.color.white, 1, 0f, false))
            adapter = topicsAdapter
        }

        // Sets the spacer height to the top system window inset, then requests layout on both
        // views so the new height takes effect. The insets are returned unchanged to the caller.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets: WindowInsetsCompat ->
            bindings.behindStatusBarView.layoutParams.height = insets.systemWindowInsetTop
            bindings.behindStatusBarView.requestLayout()
            bindings.contentControlsContainer.requestLayout()

            insets
        }
    }

    /**
     * On SUCCESS the adapter's list is replaced wholesale and fully redrawn. On ERROR the progress
     * indicator and the list are left as they were.
     */
    private fun onTopicsRequestStateChanged(request: RequestState<List<TopicViewContent>, String>) {
        when (request.state) {
            RequestState.State.SUCCESS -> {
                bindings.progress.isVisible = false
                bindings.contentControlsItemsContainer.isVisible = true
                // The list is cleared before adding, so repeated SUCCESS emissions do not
                // duplicate rows.
                topicsAdapter.itemList.clear()
                topicsAdapter.itemList.addAll(request.successData)
                topicsAdapter.notifyDataSetChanged()
            }

            RequestState.State.ERROR -> {
                Timber.e(request.errorData)
                // errorData is always logged, but the toast appears only when errorDataSafely is
                // neither null nor empty.
                if (!request.errorDataSafely.isNullOrEmpty()) {
                    Toast.makeText(context, request.errorData, Toast.LENGTH_SHORT).show()
                }
            }

            else -> {
                // Any state other than SUCCESS or ERROR empties the topics list before it is
                // reported.
                topicsAdapter.itemList.clear()
                topicsAdapter.notifyDataSetChanged()
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd("Unhandled request state ${request.state} when updating topic list for content controls page. It's not expected here.")
            }
        }
    }

    /**
     * Unlike the topics handler, this one does not touch the progress or container visibility. An
     * unexpected state here also leaves the current tags in place.
     */
    private fun onMutedTagsRequestStateChanged(
        request: RequestState<List<MutedTagContent>, String>
    ) {
        when (request.state) {
            RequestState.State.SUCCESS -> {
                bindings.tagsRecyclerView.bind(request.successData)
            }

            RequestState.State.ERROR -> {
                Timber.e(request.errorData)
                if (!request.errorDataSafely.isNullOrEmpty()) {
                    Toast.makeText(context, request.errorData, Toast.LENGTH_SHORT).show()
                }
            }

            else -> {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd("Unhandled request state ${request.state} when updating muted tags list for content controls page. It's not expected here.")
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever is not tied to a lifecycle. The view model's LiveData keeps these
        // observers, and through them this view, until they are removed in onDetachedFromWindow.
        viewModel.topicsLiveData.observeForever(topicsObserver)
        viewModel.mutedTagsLiveData.observeForever(mutedTagsObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel.topicsLiveData.removeObserver(topicsObserver)
        viewModel.mutedTagsLiveData.removeObserver(mutedTagsObserver)
    }
}
