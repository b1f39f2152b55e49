/*
 * Runnable that, when run, calls callOnClick on the view given to its constructor.
 */
package com.fenbelio.mobile.gallery.fab;

import android.view.View;

class ClickRunnable implements Runnable {

    private View mView;

    public ClickRunnable(View view) {
        mView = view;
    }

    @Override
    public void run() {
        mView.callOnClick();
    }
}
