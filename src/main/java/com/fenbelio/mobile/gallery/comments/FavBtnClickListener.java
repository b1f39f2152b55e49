/*
 * Forwards a click that ButterKnife's DebouncingOnClickListener lets through to onFavBtnClicked on
 * its ComposeCommentView. The binding creates one of these for the fav button.
 */
package com.fenbelio.mobile.gallery.comments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FavBtnClickListener extends DebouncingOnClickListener {
    final ComposeCommentView_ViewBinding binding;
    final ComposeCommentView target;

    FavBtnClickListener(
            final ComposeCommentView_ViewBinding binding,
            ComposeCommentView target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View p0) {
        target.onFavBtnClicked();
    }
}
