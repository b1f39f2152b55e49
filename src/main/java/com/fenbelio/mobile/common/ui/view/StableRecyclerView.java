/*
 * A RecyclerView subclass that adds only the three standard constructors and a scrollBy override.
 */
package com.fenbelio.mobile.common.ui.view;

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
        // Passes straight through to RecyclerView.scrollBy with the same arguments, so scrolling
        // behaves as in the parent.
        super.scrollBy(x, y);
    }

}
