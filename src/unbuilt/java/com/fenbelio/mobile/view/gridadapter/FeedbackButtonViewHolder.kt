/*
 * Makes a grid cell act as a feedback button: binding stretches it across every column of a
 * staggered grid, and a click opens one titleless feedback dialog in the hosting activity.
 */
package com.fenbelio.mobile.view.gridadapter

import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.view.feedback.FeedbackDialog

class FeedbackButtonViewHolder(itemView: View) : BaseViewHolder<Any?>(itemView), View.OnClickListener {

    init {
        itemView.setOnClickListener(this)
    }

    private fun showFeedbackDialog(context: Context) {
        if (context is FragmentActivity) {
            val fragmentManager = context.supportFragmentManager
            // Looking up DIALOG_TAG first keeps repeated taps from stacking a second dialog over
            // one already shown. A context that is not a FragmentActivity gets no dialog at all.
            if (fragmentManager.findFragmentByTag(DIALOG_TAG) == null) {
                val dialog = FeedbackDialog()
                dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FeedbackDialogStyle)
                dialog.show(fragmentManager, DIALOG_TAG)
            }
        }
    }

    override fun bind(item: Any?) {
        // The item is ignored, and this cast throws unless the view sits in a
        // StaggeredGridLayoutManager.
        val layoutParams = itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
        layoutParams.isFullSpan = true
    }

    override fun onClick(view: View?) {
        view?.let {
            showFeedbackDialog(it.context)
        }
    }

    companion object {
        @JvmField
        val ID_LAYOUT = R.layout.item_feedback_button

        private const val DIALOG_TAG = "Beta Feedback Dialog"
    }
}
