/*
 * Click listener that forwards each debounced tap to the composer's onGifButtonClick, passing the
 * tapped view; the stored binding reference is never read in this class.
 */
package com.fenbelio.mobile.messaging.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImgurMessageComposer_ViewBinding$2 extends DebouncingOnClickListener {
    final ImgurMessageComposer_ViewBinding binding;
    final ImgurMessageComposer composer;

    ImgurMessageComposer_ViewBinding$2(ImgurMessageComposer_ViewBinding binding, ImgurMessageComposer composer) {
        this.binding = binding;
        this.composer = composer;
    }

    @Override
    public void doClick(View view) {
        composer.onGifButtonClick(view);
    }
}
