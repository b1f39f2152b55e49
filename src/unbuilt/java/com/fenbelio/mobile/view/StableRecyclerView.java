/*
 * A RecyclerView whose only override, scrollBy, passes straight to RecyclerView, so it scrolls and
 * lays out exactly like the base class.
 */
package com.fenbelio.mobile.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class StableRecyclerView extends RecyclerView {

    public StableRecyclerView(Context context) {
        super(context);
    }

    public StableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void scrollBy(int x, int y) {
        super.scrollBy(x, y);
    }
}
