/*
 * Click listener that passes each click admitted by the DebouncingOnClickListener base on to the
 * activity's onClick, together with the view that was clicked.
 */
package com.fenbelio.mobile.messaging;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportUserActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final ReportUserActivity_ViewBinding binding;
  final ReportUserActivity target;

  ReportUserActivity_ViewBinding$1(ReportUserActivity_ViewBinding binding, ReportUserActivity target) {
    this.binding = binding;
    this.target = target;
  }

  /**
   * The base class calls this after its debounce check; the view is passed through so onClick can
   * tell which control fired.
   */
  @Override
  public void doClick(View view) { target.onClick(view); }
}
