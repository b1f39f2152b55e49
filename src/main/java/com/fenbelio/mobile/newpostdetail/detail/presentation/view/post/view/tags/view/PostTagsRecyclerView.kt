/*
 * Shows a post's tags in a list that does not scroll, laid out left to right with Flexbox. It gets
 * its recycled view pool through the companion. bind hands the new list to the diff callback,
 * which compares it with the adapter's items and dispatches the changes.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.tags.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.fenbelio.mobile.common.ui.view.recyclerview.RecyclerViewSharedViewPoolCompanion
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.tags.content.Tag

class PostTagsRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  RecyclerView(context, attrs, defStyleAttr) {

  companion object : RecyclerViewSharedViewPoolCompanion()

  private val tagsAdapter = PostTagsAdapter()
  private val diffCallback = PostTagsDiffUtilCallback()


  init {
    adapter = tagsAdapter
    layoutManager = NoScrollLayoutManager(context)
    /**
     * Holders come from the pool that the companion returns for this context instead of a private
     * pool.
     */
    setRecycledViewPool(Companion.getSharedRecycledViewPool(context))
  }

  /**
   * Each call replaces the shown tags. Tags whose names still match keep their rows and are only
   * rebound if their contents differ.
   */
  fun bind(tagList: List<Tag>) {
    diffCallback.calculateDiffResultAndDispatchUpdates(tagsAdapter, tagList)
  }

  // prevents inner recycler from scrolling vertically
  private class NoScrollLayoutManager(context: Context) : FlexboxLayoutManager(context) {
    init {
      flexDirection = FlexDirection.ROW
      justifyContent = JustifyContent.FLEX_START
    }

    override fun canScrollVertically() = false
  }
}
