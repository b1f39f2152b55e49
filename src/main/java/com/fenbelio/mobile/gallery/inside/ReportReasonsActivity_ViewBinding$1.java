/*
 * Click listener that forwards each debounced click on a bound view to the target activity's
 * onClick; the binding reference it stores is not read in doClick.
 */
package com.fenbelio.mobile.gallery.inside;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportReasonsActivity_ViewBinding$1 extends DebouncingOnClickListener {
    final ReportReasonsActivity_ViewBinding binding;
    final ReportReasonsActivity target;

    ReportReasonsActivity_ViewBinding$1(ReportReasonsActivity_ViewBinding binding, ReportReasonsActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
