/*
 * Supplies the click handler for the view-post action: each click the debouncing base lets through
 * reaches doClick, which calls onViewPostClick on the stored activity.
 */
package com.fenbelio.mobile.creation.preview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PreviewPostActivity_ViewBinding$2 extends DebouncingOnClickListener {
  final PreviewPostActivity_ViewBinding binding;
  final PreviewPostActivity target;

  PreviewPostActivity_ViewBinding$2(PreviewPostActivity_ViewBinding binding, PreviewPostActivity activity) {
    super();
    this.binding = binding;
    this.target = activity;
  }

  @Override
  public void doClick(View view) {
    target.onViewPostClick();
  }
}
