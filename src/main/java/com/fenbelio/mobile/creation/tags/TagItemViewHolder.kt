/*
 * Binds a tag suggestion row that shows the tag's name and its post count, and handles taps on
 * that row. A tap passes the bound TagItem to a TagSelectionViewModel, which is first fetched on
 * the first tap. Inside GridAndFeedNavActivity that view model comes from the back stack scope,
 * and elsewhere from the hosting activity. When the host is a TagSelectionActivity, the tap also
 * returns the tag as a PostGridItem extra with RESULT_OK and finishes that activity. Taps do
 * nothing until bind has stored a tag.
 */
package com.fenbelio.mobile.creation.tags

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.model.TagItem
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.creation.tags.presentation.view.content.TagSuggestion
import com.fenbelio.mobile.creation.tags.presentation.view.content.TagsSuggestionContent
import com.fenbelio.mobile.gallery.PostGridItem
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity

import java.text.NumberFormat

import org.koin.core.component.KoinComponent

internal class TagItemViewHolder(
    itemView: View,
    var numberFormat: NumberFormat
) : BaseViewHolder<TagsSuggestionContent>(itemView), View.OnClickListener, KoinComponent {
    var nameTV: TextView = itemView.findViewById<View>(R.id.tag_name_tv) as TextView
    var postsTV: TextView = itemView.findViewById<View>(R.id.tag_posts_tv) as TextView
    /**
     * Stays null until a bind with a TagSuggestion, and keeps its value when later binds pass
     * other content.
     */
    private var tagItem: TagItem? = null

    // Inside GridAndFeedNavActivity the view model is scoped to the back stack entry instead of the activity
    private val tagSelectionViewModel: TagSelectionViewModel by lazy {
        val context = itemView.context
        if (context is GridAndFeedNavActivity) {
            BackStackScopeViewModel<TagSelectionViewModel>(TagSelectionViewModel::class).getValue(this, ::tagSelectionViewModel)
        } else {
            // The !! throws when scanForActivity returns null.
            val activity = itemView.context.scanForActivity()!!
            ViewModelProvider(activity).get(TagSelectionViewModel::class.java)
        }
    }

    init {
        itemView.setOnClickListener(this)
        itemView.setTag(R.id.is_selectable_tag, true)
    }

    override fun bind(item: TagsSuggestionContent) {
        if (item is TagSuggestion) {
            val tagItem = item.tag
            this.tagItem = tagItem
            // A null displayName falls back to name.
            nameTV.text = tagItem.displayName ?: tagItem.name

            val totalPosts = tagItem.totalItems
            // INVISIBLE keeps the count's space in the layout. A tag with 0 posts hides its text
            // without shifting the name, and a count of 1234 is shown in the default locale's
            // grouping, such as 1,234.
            postsTV.visibility = if (totalPosts > 0) View.VISIBLE else View.INVISIBLE
            postsTV.text = postsTV.context.getString(R.string.tag_posts_used, numberFormat.format(totalPosts))
        }
    }

    override fun onClick(view: View) {
        val tagItem = this.tagItem
        if (tagItem != null) {
            tagSelectionViewModel.onTagSelected(tagItem)

            // Other hosts get only the view model call, with no result and no finish.
            val activity = view.context as? TagSelectionActivity
            if (activity != null) {
                val intent = Intent().apply {
                    putExtra("com.fenbelio.mobile.creation.tags.EXTRA_TAG_ITEM", PostGridItem.create(tagItem))
                }
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }
}
