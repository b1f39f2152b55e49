/*
 * Click listener for the reorder done view that passes each click let through by ButterKnife's
 * debouncing base on to ReorderView.onDoneClicked.
 */
package com.fenbelio.mobile.creation.reorder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReorderView_ViewBinding$1 extends DebouncingOnClickListener {
  final ReorderView_ViewBinding binding;
  final ReorderView target;

  ReorderView_ViewBinding$1(ReorderView_ViewBinding binding, ReorderView target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onDoneClicked(view);
  }
}
