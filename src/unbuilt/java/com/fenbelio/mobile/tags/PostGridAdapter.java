/*
 * Extends GridAdapter for a tag's post grid with three extra row kinds: a zero-posts warning, a
 * related-tags banner and thumbnail ads. setEmptyPosts swaps the grid to the ZERO_POSTS and
 * LOAD_MORE markers and records that in isEmptyPostDisplayed; addRelatedContent then drops a
 * trailing LOAD_MORE and appends a RelatedTagsContent row. getItemViewType maps each item to a
 * view type that onCreateViewHolder turns into the matching holder, deferring to GridAdapter for
 * everything else.
 */
package com.fenbelio.mobile.tags;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.PostGridItem;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.TagUtils;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.view.grid.BaseGridItemView;
import com.fenbelio.mobile.view.gridadapter.GridAdapter;
import com.fenbelio.mobile.view.gridadapter.LoadMoreListener;
import com.fenbelio.mobile.view.gridadapter.PostClickListener;

import java.util.List;
import java.util.Locale;

/**
 * Custom grid adapter for the Tags feature set. When a user visits
 * a tag that has no posts, related tags of the input tag are shown.
 */
public class PostGridAdapter extends GridAdapter {
    /**
     * True while the ZERO_POSTS and LOAD_MORE markers added by setEmptyPosts(true) are in the
     * list; it stops them being added or removed twice.
     */
    private boolean isEmptyPostDisplayed = false;
    private final String tagName;
    /**
     * Extra view types returned by getItemViewType and handled in onCreateViewHolder; all other
     * types come from GridAdapter.
     */
    private static final int ZERO_POSTS_VIEW_TYPE = 100;
    private static final int RELATED_CONTENT_VIEW_TYPE = 101;
    private static final int THUMBNAIL_AD_VIEW_TYPE = 102;
    /**
     * Marker items stored in the adapter's list alongside posts; only ZERO_POSTS is used here.
     */
    private enum ObjectType {
        RELATED_CONTENT, ZERO_POSTS
    }

    public static class RelatedTagsContent {
        private String bannerText;
        private List<PostGridItem> relatedTags;

        public String getBannerText() {
            return bannerText;
        }

        public void setBannerText(String bannerText) {
            this.bannerText = bannerText;
        }

        public List<PostGridItem> getRelatedTags() {
            return relatedTags;
        }

        public void setRelatedTags(List<PostGridItem> relatedTags) {
            this.relatedTags = relatedTags;
        }
    }

    public PostGridAdapter(String tagName, List<PostViewModel> listValues, PostClickListener postClickListener, LoadMoreListener loadMoreListener, Context context) {
        super(listValues, postClickListener, loadMoreListener, context);
        this.tagName = tagName;
    }

    public void addRelatedContent(String tagName, List<PostGridItem> relatedContent) {
        // Looks at the current last item and removes it only when it is the LOAD_MORE marker, so
        // posts stay untouched; this happens even when relatedContent turns out to be empty.
        int lastItemIndex = getItemCount() - 1;
        Object lastItem = getItem(lastItemIndex);

        //Remove LOAD_MORE ObjectType since we hit zero posts
        //from original request
        if (lastItem instanceof GridAdapter.ObjectType && GridAdapter.ObjectType.LOAD_MORE == lastItem) {
            removeItem(lastItemIndex);
        }

        if (ListUtils.isEmpty(relatedContent)) {
            return;
        }

        RelatedTagsContent content = new RelatedTagsContent();
        // Uses the tagName parameter, not the field: for "cats" the banner reads the
        // related_content_title_prefix string, a space, then "CATS".
        String formedTag = TagUtils.removeHashIfPresent(tagName).toUpperCase(Locale.ENGLISH);
        content.setBannerText(ImgurApplication.getAppContext().getString(R.string.related_content_title_prefix).concat(" ").concat(formedTag));
        content.setRelatedTags(relatedContent);

        addItem(content);
    }

    public void forceEmptyPosts() {
        // Clearing the flag first makes setEmptyPosts(true) rebuild the empty state even when it
        // is already shown.
        isEmptyPostDisplayed = false;
        setEmptyPosts(true);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        // Checks run in order: related content, the ZERO_POSTS marker, then ads with a non-empty
        // ad URL; anything else, including ads without a URL, gets GridAdapter's type.
        if (item instanceof RelatedTagsContent) {
            return RELATED_CONTENT_VIEW_TYPE;
        }

        if (item instanceof ObjectType && item == ObjectType.ZERO_POSTS) {
            return ZERO_POSTS_VIEW_TYPE;
        }

        if (item instanceof PostViewModel) {
            PostViewModel imageVM = (PostViewModel) item;
            if (imageVM.isAd() && !imageVM.getAdUrl().isEmpty()) {
                return THUMBNAIL_AD_VIEW_TYPE;
            }
        }

        return super.getItemViewType(position);
    }

    public boolean isEmpty() {
        // Empty means no items at all, or the zero-posts warning at the head of the list.
        return getItemCount() == 0 || getItem(0) == ObjectType.ZERO_POSTS;
    }

    public void setEmptyPosts(boolean shouldShowEmptyState) {
        //Reset to show the zero posts warning
        if (shouldShowEmptyState) {
            // The warning is already showing, so a repeat call leaves the list alone.
            if (isEmptyPostDisplayed) {
                return;
            }

            // Everything is cleared so the warning and LOAD_MORE become the only two items.
            clearAllItems();

            addItem(ObjectType.ZERO_POSTS);
            addItem(GridAdapter.ObjectType.LOAD_MORE);
            notifyDataSetChanged();

            isEmptyPostDisplayed = true;
            return;
        }

        //Removes ZERO_POSTS item from grid.
        if (!isEmptyPostDisplayed) {
            return;
        }

        // Removes only the two markers, found by value, leaving any other items in place.
        int index = indexOf(ObjectType.ZERO_POSTS);
        removeItem(index);
        int lastItemIndex = indexOf(GridAdapter.ObjectType.LOAD_MORE);
        removeItem(lastItemIndex);

        isEmptyPostDisplayed = false;
    }

    private BaseViewHolder createEmptyPostView(LayoutInflater inflater, ViewGroup parent) {
        View emptyView = inflater.inflate(R.layout.tag_grid_empty_layout, parent, false);
        return new EmptyPostsViewHolder(emptyView);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseViewHolder baseViewHolder;
        switch (viewType) {
            case ZERO_POSTS_VIEW_TYPE:
                baseViewHolder = createEmptyPostView(inflater, parent);
                break;
            case RELATED_CONTENT_VIEW_TYPE:
                View relatedView = inflater.inflate(R.layout.related_tags_layout, parent, false);
                baseViewHolder = new RelatedContentViewHolder(relatedView);
                break;
            case THUMBNAIL_AD_VIEW_TYPE:
                BaseGridItemView itemView = (BaseGridItemView) inflater.inflate(R.layout.gallery_promoted_grid_item, parent, false);
                // The ad holder is given this adapter's tagName; the inflated layout must be a
                // BaseGridItemView for the cast to succeed.
                baseViewHolder = new ThumbnailAdViewHolder(itemView, tagName);
                break;
            default:
                baseViewHolder = super.onCreateViewHolder(parent, viewType);
                break;
        }

        return baseViewHolder;
    }
}
