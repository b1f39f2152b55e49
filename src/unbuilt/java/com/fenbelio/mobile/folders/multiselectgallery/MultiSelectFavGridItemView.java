/*
 * Extends GalleryGridItemView only to change the layout that getLayoutResId returns. All binding
 * and other behavior come unchanged from the parent class.
 */
package com.fenbelio.mobile.folders.multiselectgallery;

import android.content.Context;
import android.util.AttributeSet;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.view.grid.GalleryGridItemView;

public class MultiSelectFavGridItemView extends GalleryGridItemView {


    /**
     * Public constant; it names a different layout resource from the one getLayoutResId returns.
     */
    public static final int ID_LAYOUT = R.layout.item_multi_select_fav_gallery;

    /**
     * The shorter constructors pass null attrs and a zero defStyle, so every path reaches the
     * three-argument super call.
     */
    public MultiSelectFavGridItemView(Context context) {
        this(context, null);
    }

    public MultiSelectFavGridItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiSelectFavGridItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_multi_select_fav_gallery_item;
    }
}
