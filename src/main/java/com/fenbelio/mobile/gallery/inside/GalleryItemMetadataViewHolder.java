/*
 * Renders the metadata row under a gallery post: a row of tag pills and a view count. bind stores
 * the view model's listener and then refreshes the tags and the view count. The tag layout calls
 * back into this holder when the add-tags button or a tag pill is tapped. A tag tap notifies the
 * presenter at once, then posts a delayed runnable that opens that tag's post grid.
 */
package com.fenbelio.mobile.gallery.inside;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.ui.tags.PostGridActivity;
import com.fenbelio.mobile.common.ui.tags.onboarding.adapter.FollowableTagItemViewModel;
import com.fenbelio.mobile.common.ui.tags.view.TagPillLayout;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.gallery.grid.BaseGridPresenter;
import com.fenbelio.mobile.util.ViewUtils;

import java.text.NumberFormat;
import java.util.List;

class GalleryItemMetadataViewHolder extends RecyclerView.ViewHolder implements TagPillLayout.TagPillLayoutListener {

    public interface Listener {
        void openAddTagDialog();
    }

    public interface Presenter {
        void onTagClicked();
    }

    /**
     * Replaced on every bind, possibly with null, so add-tag clicks go to whatever listener the
     * most recently bound view model carried.
     */
    private Listener listener;

    private final Presenter presenter;

    private Resources resources;
    private NumberFormat numberFormat;

    private TextView viewsTextView;

    private TagPillLayout tagPillLayout;

    private Handler mainThreadHandler;

    GalleryItemMetadataViewHolder(View itemView, NumberFormat numberFormat, Presenter presenter) {
        super(itemView);

        this.presenter = presenter;
        this.numberFormat = numberFormat;

        resources = itemView.getResources();
        viewsTextView = itemView.findViewById(R.id.views);
        tagPillLayout = itemView.findViewById(R.id.tags_container);

        // A Handler built with no arguments uses the looper of the thread that constructs the
        // holder, so delayed tag clicks run on that thread.
        mainThreadHandler = new Handler();
    }

    private void updateTags(GalleryItemMetadataViewModel viewModel) {
        final List<FollowableTagItemViewModel> tagViewModels =
                viewModel.getTagItems();

        tagPillLayout.setTagsToShow(tagViewModels, viewModel.isTagsEditable(), this);
    }

    private void updateViews(GalleryItemMetadataViewModel viewModel) {
        Resources resources = ImgurApplication.component().resources();
        // The quantity string chooses the plural suffix from the raw count, while the number comes
        // from the injected NumberFormat; with an English locale, 1234 views gives "1,234"
        // followed by the plural suffix.
        final String plural = resources.getQuantityString(
                R.plurals.view_count_suffix,
                viewModel.getViewCount()
        );
        final String text = numberFormat.format(viewModel.getViewCount()) + plural;
        viewsTextView.setText(text);

        // Shown only for normal posts with at least one view; a zero count or another post type
        // sets the view to GONE, so it takes no space.
        ViewUtils.setVisibleOrGone(
                viewsTextView,
                viewModel.isNormalPost() && viewModel.getViewCount() > 0
        );
    }

    public void bind(GalleryItemMetadataViewModel viewModel) {
        this.listener = viewModel.getListener();

        // Update tag items
        updateTags(viewModel);

        // Update Views
        updateViews(viewModel);
    }

    @Override
    public void onAddTagsButtonClicked() {
        // The listener comes from the bound view model and can be null, in which case the button
        // does nothing.
        if (listener != null) {
            listener.openAddTagDialog();
        }
    }

    @Override
    public void onTagPillClicked(FollowableTagItemViewModel tagItem) {
        // Promoted tags open the grid with the PROMOTED post type, and all other tags with
        // STANDARD.
        BaseGridPresenter.PostType tagType = tagItem.isPromoted() ?
                BaseGridPresenter.PostType.PROMOTED :
                BaseGridPresenter.PostType.STANDARD;

        presenter.onTagClicked();
        // Delay firing of intent for click-state animation to finish
        mainThreadHandler.postDelayed(
                new TagClickRunnable(itemView.getContext(), tagItem.getCanonicalName(), tagType),
                ResourceConstants.getActivityStartingClickDelay()
        );
    }

    /**
     * Static, so the pending runnable holds the context and tag values but no reference to the
     * holder.
     */
    private static class TagClickRunnable implements Runnable {
        Context context;
        String tagName;
        BaseGridPresenter.PostType postType;

        public TagClickRunnable(
                Context context,
                String tagName,
                BaseGridPresenter.PostType postType
        ) {
            this.context = context;
            this.tagName = tagName;
            this.postType = postType;
        }

        @Override
        public void run() {
            PostGridActivity.start(
                    context,
                    tagName,
                    BaseGridPresenter.GridType.TAG,
                    postType,
                    Location.POST
            );
        }
    }
}
