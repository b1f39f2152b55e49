/*
 * Declares the callbacks a gallery detail page receives: page selection and lifecycle events, tag
 * and comment actions, favorite-folder additions, image navigation and pager idle, plus a query
 * for the post id.
 */
package com.fenbelio.mobile.gallery.inside;

import com.fenbelio.mobile.gallery.PostGridItem;
import com.fenbelio.mobile.gallery.comments.CommentViewModel;

import java.util.Map;

public interface IGalleryDetail2View {

    void onPageSelected(boolean isGallery, Map<String, Object> extraProps, boolean promo, int position);

    String getPostId();

    void onNewTagSelected(PostGridItem item);

    void onLifecycleEvent(GalleryDetail2PagerAdapter.Lifecycle lifecycleEvent);

    void onToggleCommentSort();

    void onCommentAdded(int position, CommentViewModel commentModel);

    void onShowAllComments(int position);

    void onPostAddedToFavoriteFolder();

    void onImageNumberClicked(int position);

    void onScrollToImage(int position);

    void onPagerIdle();
}
