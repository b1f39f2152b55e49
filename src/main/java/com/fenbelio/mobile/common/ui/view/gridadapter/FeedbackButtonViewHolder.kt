/*
 * Shows a full-width grid cell that opens a feedback dialog when tapped. The holder makes itself
 * its view's click listener when it is built. A click passes the view's context on, and only a
 * FragmentActivity context leads to a dialog. bind ignores its argument and just stretches the
 * cell across every column of a staggered grid.
 */
package com.fenbelio.mobile.common.ui.view.gridadapter

import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.view.feedback.FeedbackDialog

class FeedbackButtonViewHolder(itemView: View) : BaseViewHolder<Any?>(itemView), View.OnClickListener {

    init {
        itemView.setOnClickListener(this)
    }

    private fun showFeedbackDialog(context: Context?) {
        if (context is FragmentActivity) {
            val fragmentManager = context.getSupportFragmentManager()
            val fragment = fragmentManager.findFragmentByTag("Beta Feedback Dialog")
            // The tag lookup means a second tap while a dialog with this tag is found shows
            // nothing, so dialogs don't stack.
            if (fragment == null) {
                val feedbackDialog = FeedbackDialog()
                feedbackDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FeedbackDialogStyle)
                feedbackDialog.show(fragmentManager, "Beta Feedback Dialog")
            }
        }
    }

    override fun bind(viewModel: Any?) {
        // The cast needs a StaggeredGridLayoutManager parent; other layout params would throw
        // ClassCastException.
        val layoutParams =
            itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
        layoutParams.isFullSpan = true
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }

        val context = v.context
        showFeedbackDialog(context)
    }

    companion object {
        const val ID_LAYOUT: Int = R.layout.item_feedback_button
    }
}
