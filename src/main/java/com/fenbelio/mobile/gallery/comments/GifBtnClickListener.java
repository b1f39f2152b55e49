/*
 * Forwards a click that ButterKnife's DebouncingOnClickListener lets through to onGifBtnClicked on
 * its ComposeCommentView. The binding creates one of these for the gif button.
 */
package com.fenbelio.mobile.gallery.comments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GifBtnClickListener extends DebouncingOnClickListener {
    final ComposeCommentView_ViewBinding binding;
    final ComposeCommentView target;

    GifBtnClickListener(
            final ComposeCommentView_ViewBinding binding,
            ComposeCommentView target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View p0) {
        target.onGifBtnClicked();
    }
}
