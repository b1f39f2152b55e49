package com.fenbelio.mobile.gallery.inside;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.core.content.b_2;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.PostGridItem;
import com.fenbelio.mobile.gallery.comments.CommentViewModel;

import java.util.Map;

/**
 * Simple View that just shows a loading layout while the gallery detail item is loading.
 */
public class GalleryDetail2LoadingView extends FrameLayout implements IGalleryDetail2View {
    /**
     * Sets a fixed id, inflates the loading layout into itself and keeps no state.
     */
    public GalleryDetail2LoadingView(Context context) {
        super(context);
        setId(R.id.gallery_detail_loading_view);
        inflate(context, R.layout.view_gallery_detail2_loading, this);
        setBackgroundColor(b_2.d(context, R.color.charcoalKahn));
    }

    /**
     * Every detail callback is ignored because there is no post to act on while loading.
     */
    @Override
    public void onCommentAdded(int subcommentCount, CommentViewModel vm) {
        // Do nothing.
    }

    @Override
    public void onImageNumberClicked(int imageNumber) {
        // Do nothing.
    }

    @Override
    public void onLifecycleEvent(GalleryDetail2PagerAdapter.Lifecycle lifecycle) {
        // Do nothing.
    }

    @Override
    public void onNewTagSelected(PostGridItem gridItem) {
        // Do nothing.
    }

    @Override
    public void onPageSelected(boolean fromImgurGalleryFeed, Map<String, Object> mediaImpressions, boolean mainView, int position) {
        // Do nothing.
    }

    @Override
    public void onPagerIdle() {
        // Do nothing.
    }

    @Override
    public void onPostAddedToFavoriteFolder() {
        // Do nothing.
    }

    @Override
    public void onScrollToImage(int position) {
        // Do nothing.
    }

    @Override
    public void onShowAllComments(int position) {
        // Do nothing.
    }

    @Override
    public void onToggleCommentSort() {
        // Do nothing.
    }

    /**
     * There is no post while loading, so callers receive null here.
     */
    @Override
    public String getPostId() {
        return null;
    }
}
