/*
 * Receives a fling's OverScroller so the listener can replay its motion.
 */
package com.fenbelio.mobile.profile;

import android.widget.OverScroller;

public interface OnFlingListener {
    void onFling(final OverScroller overScroller);
}
