package com.fenbelio.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The profile comments tab's list (its layout names it; the tab casts its list to it).
 */
public class OverScrollListView extends ListView {

    public OverScrollListView(Context context) {
        super(context);
    }

    public OverScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
