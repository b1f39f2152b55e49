/*
 * Lays out the topic list and muted tags for content controls, backed by a
 * ContentControlsViewModel. The load methods ask the view model for both lists. Results return
 * through two LiveData streams that are observed only while the view is attached to a window. Each
 * RequestState becomes list contents, a progress-to-content swap or a toast. The hosting dialog
 * calls onTagSelected and onDismiss and reads filtersChanged, all of which delegate to the view
 * model.
 */
package com.fenbelio.mobile.destinations.contentcontrols.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ViewContentControlsBinding
import com.fenbelio.mobile.destinations.contentcontrols.presentation.view.tags.content.MutedTagContent
import com.fenbelio.mobile.destinations.contentcontrols.presentation.viewmodel.ContentControlsViewModel
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.DividerItemDecoration
import org.koin.core.component.KoinComponent
import timber.log.Timber

class ContentControlsView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Inflated with attachToParent set to true, so the binding's views become direct children of
     * this layout.
     */
    val bindings = ViewContentControlsBinding.inflate(LayoutInflater.from(context), this, true)

    // Scoped to the nav back stack inside GridAndFeedNavActivity, otherwise to the hosting activity
    private val viewModel: ContentControlsViewModel = if (context is GridAndFeedNavActivity) {
        BackStackScopeViewModel(ContentControlsViewModel::class).getValue(this, this::viewModel)
    } else {
        // The non-null assertion throws if scanForActivity returns null for this context.
        ViewModelProvider(context.scanForActivity()!!).get(ContentControlsViewModel::class.java)
    }

    private val topicsAdapter: TopicsAdapter by lazy {
        TopicsAdapter()
    }

    /**
     * Held in a lazy property so that observeForever and removeObserver receive the same instance;
     * a fresh lambda would never be removed.
     */
    private val topicsObserver: Observer<RequestState<List<TopicViewContent>, String>> by lazy {
        Observer { requestState ->
            onTopicsRequestStateChanged(requestState)
        }
    }

    private val mutedTagsObserver: Observer<RequestState<List<MutedTagContent>, String>> by lazy {
        Observer { requestState ->
            onMutedTagsRequestStateChanged(requestState)
        }
    }

    init {
        bindings.topicsRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    android.R.color.white,
                    1,
                    0f,
                    false
                )
            )
            adapter = topicsAdapter
        }
    }

    fun loadContentControls() {
        viewModel.loadTopics()
        viewModel.loadMutedTags()
    }

    fun loadFiltersFromRemoteConfig() {
        // The true argument to loadTopics is the only difference from loadContentControls.
        viewModel.loadTopics(true)
        viewModel.loadMutedTags()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever ignores lifecycles, so observation is tied to window attachment instead.
        // Without the matching removal in onDetachedFromWindow, the view model's LiveData would
        // keep this view alive.
        viewModel.topicsLiveData.observeForever(topicsObserver)
        viewModel.mutedTagsLiveData.observeForever(mutedTagsObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel.topicsLiveData.removeObserver(topicsObserver)
        viewModel.mutedTagsLiveData.removeObserver(mutedTagsObserver)
    }

    private fun onTopicsRequestStateChanged(requestState: RequestState<List<TopicViewContent>, String>) {
        when (requestState.state) {
            RequestState.State.SUCCESS -> {
                // Only SUCCESS swaps the progress indicator for the content container, so a first
                // load that fails leaves the progress indicator showing.
                bindings.progress.isGone = true
                bindings.contentControlsItemsContainer.isVisible = true

                topicsAdapter.apply {
                    itemList.clear()
                    itemList.addAll(requestState.successData)
                    // The whole list is replaced, so the entire RecyclerView rebinds.
                    notifyDataSetChanged()
                }
            }

            RequestState.State.ERROR -> {
                Timber.e(requestState.errorDataSafely)
                topicsAdapter.apply {
                    itemList.clear()
                    // On error the list is rebuilt from any success data the state still carries;
                    // if there is none, the list ends up empty.
                    requestState.successDataSafely?.let { itemList.addAll(it) }
                    notifyDataSetChanged()
                }
                // The toast appears only for a non-null, non-empty message; a blank error is
                // logged but not shown.
                if (requestState.errorDataSafely.isNullOrEmpty().not()) {
                    Toast.makeText(
                        context,
                        requestState.errorData,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                // Any other state, such as a loading state, empties the list and is reported as
                // unexpected.
                topicsAdapter.apply {
                    itemList.clear()
                    notifyDataSetChanged()
                }
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                    "Unhandled request state ${requestState.state} when updating topic list for content controls page. It's not expected here."
                )
            }
        }
    }

    private fun onMutedTagsRequestStateChanged(requestState: RequestState<List<MutedTagContent>, String>) {
        when (requestState.state) {
            RequestState.State.SUCCESS -> {
                // Muted tags are handed to the tags RecyclerView as a whole list through its bind
                // method.
                bindings.tagsRecyclerView.bind(requestState.successData)
            }

            // Unlike topics, tags already bound are kept on error rather than cleared.
            RequestState.State.ERROR -> {
                Timber.e(requestState.errorData)
                if (requestState.errorDataSafely.isNullOrEmpty().not()) {
                    Toast.makeText(
                        context,
                        requestState.errorData,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                    "Unhandled request state ${requestState.state} when updating muted tags list for content controls page. It's not expected here."
                )
            }
        }
    }

    /**
     * Returns true if the filters have been changed by the user.
     */
    val filtersChanged: Boolean
        get() = viewModel.haveControlsBeenUpdated()

    /**
     * Tracks analytics events and tells the user when the filters have changed.
     */
    fun onDismiss() {
        // Analytics are tracked on every dismissal, before the changed-filters check.
        viewModel.trackAnalyticsEvents()
        // Evaluated through the view model at dismissal time, so it reflects every change made
        // while the screen was open.
        if (filtersChanged) {
            Toast.makeText(
                context,
                R.string.content_controls_hidden_removed_message,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    fun onTagSelected(tagName: String) {
        // Called by the fragment when a tag selection result arrives; the view model records the
        // new tag by name.
        viewModel.onNewTagSelected(tagName = tagName)
    }
}
