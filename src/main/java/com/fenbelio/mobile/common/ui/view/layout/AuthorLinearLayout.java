package com.fenbelio.mobile.common.ui.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of a post's author in the older post detail header (view_gallery_detail2, bound by
 * ViewGalleryDetail2Binding as authorNameLayout): a LinearLayout.
 */
public class AuthorLinearLayout extends LinearLayout {

    public AuthorLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
