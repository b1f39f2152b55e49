package com.fenbelio.mobile.common.ui.view.viewgroup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * This is a FrameLayout subclass that allows us to set a listener on it, so that when a child is added or removed,
 * that listener is told how many children this view has at the time this happens.
 */
class AddRemoveChildCallbackFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
  FrameLayout(context, attrs) {
  /**
   * Null means count changes go unreported; setting a listener does not report the current count.
   */
  var childCountChangeListener: ChildCountChangeListener? = null

  override fun onViewAdded(child: View?) {
    super.onViewAdded(child)
    // Called after the child is attached, so childCount already includes it; the first add reports
    // 1.
    childCountChangeListener?.onNumChildrenUpdated(childCount)
  }

  override fun onViewRemoved(child: View?) {
    super.onViewRemoved(child)
    // The count no longer includes the removed child, so removing the last one reports 0.
    childCountChangeListener?.onNumChildrenUpdated(childCount)
  }

  interface ChildCountChangeListener {
    fun onNumChildrenUpdated(numChildren: Int)
  }
}
