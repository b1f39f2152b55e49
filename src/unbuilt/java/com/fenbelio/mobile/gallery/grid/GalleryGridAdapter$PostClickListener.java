/*
 * Callback the grid adapter calls with the post whose cell was tapped.
 */
package com.fenbelio.mobile.gallery.grid;

import com.fenbelio.mobile.search.PostViewModel;

public interface GalleryGridAdapter$PostClickListener {
    void onPostClick(PostViewModel post);
}
