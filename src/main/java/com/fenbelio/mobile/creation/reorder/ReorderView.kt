/*
 * Shows a reorderable list of items in a RecyclerView inside a layout inflated into this
 * FrameLayout, and acts as the view for a reorder presenter taken from the hosting activity.
 * During construction the view registers itself with the presenter and asks it for items. The
 * presenter calls back onItemsLoaded to fill the adapter and onItemsSaved to close the activity.
 * Tapping done saves only when the adapter reports changes. Back presses are held back while
 * unsaved changes exist.
 */
package com.fenbelio.mobile.creation.reorder

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.mvp.PresentableActivity
import com.fenbelio.mobile.common.ui.view.alertdialog.ImgurAlertDialogFragment
import com.fenbelio.mobile.databinding.ViewCreateReorderBinding

class ReorderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes), ReorderViewInterface {
    val binding: ViewCreateReorderBinding
    val presenter: AbstractReorderPresenter
    val adapter: ReorderItemsAdapter

    init {
        binding = ViewCreateReorderBinding.inflate(LayoutInflater.from(context), this, true)
        // The host context must be a PresentableActivity whose presenter is an
        // AbstractReorderPresenter, or these casts throw while the view is being built;
        // registering here is what routes the presenter's callbacks to this view.
        presenter = (context as PresentableActivity).providePresenter(null) as AbstractReorderPresenter
        presenter.setReorderView(this)

        // The adapter starts with no items; its list is filled later by onItemsLoaded.
        adapter = ReorderItemsAdapter(null, binding.recyclerView)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(
            ReorderSpacingItemDecoration(
                resources.getDimensionPixelOffset(R.dimen.creation_reorder_item_spacing)
            )
        )
        binding.recyclerView.adapter = adapter

        // Let's load our items immediately
        presenter.loadReorderItems()
        binding.doneTv.setOnClickListener { onDoneClicked() }
    }

    /**
     * If we should intercept back press,
     *
     * @return Whether or not back press was consumed here in [ReorderView]
     */
    override fun maybeConsumeBackPress(): Boolean {
        // Back is consumed whenever changes exist, even if no dialog appears: after done is tapped
        // the button is disabled, so back is swallowed while the save runs.
        if (adapter.haveItemsChanged()) {
            if (binding.doneTv.isEnabled) {
                val discardDialog = ImgurAlertDialogFragment.Builder(context)
                    .title(R.string.creation_reorder_discard_changes_title)
                    .text(R.string.creation_reorder_discard_changes_desc)
                    .positiveAction(
                        R.string.yes_discard
                    ) { dialog: ImgurAlertDialogFragment ->
                        dialog.dismiss()
                        // Dont save anything, just finish
                        (context as ReorderActivity).finish()
                    }
                    .negativeAction(
                        R.string.cancel
                    ) { dialog: ImgurAlertDialogFragment -> dialog.dismiss() }
                    .build()
                // Confirming finishes the activity with the new order unsaved, while cancelling
                // keeps the edits on screen.
                discardDialog.show(
                    (context as ReorderActivity).supportFragmentManager, ReorderView::class.java.simpleName
                )
            }
            return true
        }
        return false
    }

    // region Mvp View Implementation
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Items are requested again on each attach, in addition to the request made in init.
        presenter.loadReorderItems()
    }

    fun onDoneClicked() {
        // Disabling done stops repeat saves and, through maybeConsumeBackPress, hides the discard
        // dialog until onItemsSaved closes the screen.
        if (adapter.haveItemsChanged()) {
            // disable done button (visibility left in place)
            binding.doneTv.isEnabled = false

            presenter.saveChanges(adapter.imageItems)
        } else {
            // Nothing to save, so just finish
            onItemsSaved()
        }
    }

    override fun onItemsLoaded(itemList: List<*>) {
        adapter.setItems(itemList)
    }

    override fun onItemsSaved() {
        // We have saved order. Finalize
        val activity: Activity = context as Activity
        activity.finish()
        // The transition is overridden after finish so that the screen slides down on exit with no
        // entering animation.
        activity.overridePendingTransition(
            R.anim.nothing,
            R.anim.exit_down
        )
    }
    // endregion
}
