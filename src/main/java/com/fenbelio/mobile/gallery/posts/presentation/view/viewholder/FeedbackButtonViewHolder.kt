/*
 * Renders the full-width feedback grid item and opens the feedback dialog when it is tapped. The
 * companion inflates the binding. The init block sets one click listener on the root view, and
 * that listener passes the view's context to showFeedbackDialog, which does nothing unless the
 * context is a FragmentActivity.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.feedback.FeedbackDialog
import com.fenbelio.mobile.common.ui.view.newgrid.BaseGridViewHolder
import com.fenbelio.mobile.databinding.ItemFeedbackButtonBinding
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent

import org.koin.core.component.KoinComponent

class FeedbackButtonViewHolder(bindings: ItemFeedbackButtonBinding) : BaseGridViewHolder<GalleryGridContent>(bindings.root), KoinComponent {

    companion object {
        /**
         * Builds the view holder
         */
        fun buildViewHolder(parent: ViewGroup): FeedbackButtonViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToParent is false because the RecyclerView adds the item view itself.
            return FeedbackButtonViewHolder(ItemFeedbackButtonBinding.inflate(inflater, parent, false))
        }
    }

    init {
        itemView.setOnClickListener { view ->
            showFeedbackDialog(view.context)
        }
    }

    private fun showFeedbackDialog(context: Context) {
        if (context is FragmentActivity) {
            val fm: FragmentManager = context.supportFragmentManager
            val tag = "Beta Feedback Dialog"
            // The tag lookup keeps repeated taps from stacking a second dialog while one is
            // already attached.
            if (fm.findFragmentByTag(tag) == null) {
                val feedbackDialog = FeedbackDialog()
                feedbackDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FeedbackDialogStyle)
                feedbackDialog.show(fm, tag)
            }
        }
    }

}
