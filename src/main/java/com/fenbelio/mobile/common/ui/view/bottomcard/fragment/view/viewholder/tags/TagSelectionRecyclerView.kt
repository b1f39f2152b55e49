/*
 * A RecyclerView that lays out the tag pills held by TagListViewModel in a wrapping flexbox and
 * opens the tag picker on request. Construction wires the adapter, the layout manager and a
 * recycled-view pool shared through the companion, then observes the view model's content and
 * diffs each unconsumed list into the adapter. When the host activity holds a fragment with the
 * looked-up tag, a result launcher is registered on it. Add-tag events then open
 * TagSelectionActivity, and the picker's result data goes back to the view model under request
 * code 1100.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.viewholder.tags

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.observeLiveData
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.viewmodel.TagListViewModel
import com.fenbelio.mobile.common.ui.view.recyclerview.RecyclerViewSharedViewPoolCompanion
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.creation.tags.TagSelectionActivity
import org.koin.core.component.KoinComponent

class TagSelectionRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr), KoinComponent {
    private val tagsAdapter = TagSelectionAdapter()
    /**
     * Turns each new list into adapter change notifications instead of a full rebind.
     */
    private val diffCallback = AddTagsDiffCallback()

    /**
     * Supplies getSharedRecycledViewPool, so views built from the same context can draw pill
     * holders from one pool.
     */
    companion object : RecyclerViewSharedViewPoolCompanion()

    private val viewModel: TagListViewModel by BackStackScopeViewModel(TagListViewModel::class)

    init {
        adapter = tagsAdapter
        layoutManager = FlexboxLayoutManager(context).apply {
            justifyContent = 0
            // Detached children go back to the recycled pool, which is then shared across views.
            recycleChildrenOnDetach = true
        }
        setRecycledViewPool(getSharedRecycledViewPool(context))

        // Construction throws if the context does not lead to an activity. The activity is needed
        // both for its fragment manager and to build the picker Intent.
        val activity = context.scanForActivity() ?: throw IllegalStateException()

        observeLiveData(viewModel.contentData, this::onTagContentUpdated)

        // The tag selection result is registered on the bottom sheet dialog fragment, looked up by its tag.
        val fragment = activity.supportFragmentManager.findFragmentByTag("ImgurBottomSheetDialog")
        // Without that fragment no launcher exists and add-tag events are never observed, so
        // clicks do nothing.
        if (fragment != null) {
            // The result code is ignored; only the returned Intent is forwarded, paired with the
            // 1100 code that onActivityResult checks.
            val launcher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                viewModel.onActivityResult(1100, it.data)
            }
            observeLiveData(viewModel.onAddTagClicked) { event ->
                if (event.consumeDataSafely() == true) {
                    launcher.launch(
                        Intent(activity, TagSelectionActivity::class.java),
                        ActivityOptionsCompat.makeCustomAnimation(context, R.anim.fade_in, R.anim.fade_out),
                    )
                }
            }
        }
    }

    /**
     * Applies a content update only when consumeDataSafely yields a list; otherwise the adapter
     * keeps its current items.
     */
    internal fun onTagContentUpdated(tagContent: ConsumableData<List<TagSelectionContent>>) {
        tagContent.consumeDataSafely()?.let {
            diffCallback.calculateDiffResultAndDispatchUpdates(tagsAdapter, it)
        }
    }
}
