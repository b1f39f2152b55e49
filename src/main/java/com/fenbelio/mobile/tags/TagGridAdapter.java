/*
 * Extends GridAdapter with three extra kinds of row for a tag grid: a related-tags block, an
 * empty-posts placeholder and thumbnail ads. The items form a mixed list of objects.
 * getItemViewType picks a view type from each item's class or identity, and onCreateViewHolder
 * builds the matching holder, leaving all other types to the superclass. The activity drives the
 * extra rows through setEmptyPosts and addRelatedContent, and isEmptyPostDisplayed records whether
 * the placeholder rows are currently in the list.
 */
package com.fenbelio.mobile.tags;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.tags.EmptyPostsViewHolder;
import com.fenbelio.mobile.common.ui.tags.PostGridAdapter;
import com.fenbelio.mobile.common.ui.tags.RelatedContentViewHolder;
import com.fenbelio.mobile.common.ui.tags.ThumbnailAdViewHolder;
import com.fenbelio.mobile.gallery.PostGridItem;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.TagUtils;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.common.ui.view.grid.BaseGridItemView;
import com.fenbelio.mobile.common.ui.view.gridadapter.GridAdapter;
import com.fenbelio.mobile.common.ui.view.gridadapter.LoadMoreListener;
import com.fenbelio.mobile.common.ui.view.gridadapter.PostClickListener;

import java.util.List;
import java.util.Locale;

public class TagGridAdapter extends GridAdapter {

    /**
     * Only these three ids are handled here; any other view type is created by the superclass.
     */
    private static final int RELATED_CONTENT_VIEW_TYPE = 101;
    private static final int ZERO_POSTS_VIEW_TYPE = 100;
    private static final int THUMBNAIL_AD_VIEW_TYPE = 102;
    private final String tagName;

    /**
     * Marker values that are stored directly as items; ZERO_POSTS is recognized by identity in
     * getItemViewType.
     */
    private enum ObjectType {
        RELATED_CONTENT, ZERO_POSTS
    }

    /**
     * True while the ZERO_POSTS and LOAD_MORE placeholder rows added by setEmptyPosts are present,
     * which makes repeated calls to setEmptyPosts(true) do nothing.
     */
    private boolean isEmptyPostDisplayed = false;

    public TagGridAdapter(String tagName,
                          List<PostViewModel> items,
                          PostClickListener postClickListener,
                          LoadMoreListener loadMoreListener) {
        // The superclass gets the application context, not the caller's.
        super(items, postClickListener, loadMoreListener, ImgurApplication.getAppContext());
        this.tagName = tagName;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseViewHolder holder;

        switch (viewType) {
            case RELATED_CONTENT_VIEW_TYPE:
                holder = new RelatedContentViewHolder(inflater
                        .inflate(R.layout.related_tags_layout, parent, false));
                break;

            case THUMBNAIL_AD_VIEW_TYPE:
                BaseGridItemView itemView = (BaseGridItemView) inflater
                        .inflate(R.layout.gallery_promoted_grid_item, parent, false);
                holder = new ThumbnailAdViewHolder(itemView, tagName);
                break;

            case ZERO_POSTS_VIEW_TYPE:
                holder = createEmptyPostView(inflater, parent);
                break;

            default:
                holder = super.onCreateViewHolder(parent, viewType);
                break;
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        Object itemAtPos = getItem(position);
        int viewType;

        if (itemAtPos instanceof RelatedTagsContent) {
            viewType = RELATED_CONTENT_VIEW_TYPE;
        } else if (itemAtPos instanceof TagGridAdapter.ObjectType &&
                itemAtPos == TagGridAdapter.ObjectType.ZERO_POSTS) {
            viewType = ZERO_POSTS_VIEW_TYPE;
        } else if (itemAtPos instanceof PostViewModel) {
            PostViewModel post = (PostViewModel) itemAtPos;

            // A post becomes an ad row only if it is an ad with a non-empty ad URL; an ad without
            // a URL gets the superclass's view type.
            if (post.isAd() && post.getAdUrl() != null && !post.getAdUrl().isEmpty()) {
                viewType = THUMBNAIL_AD_VIEW_TYPE;
            } else {
                viewType = super.getItemViewType(position);
            }
        } else {
            viewType = super.getItemViewType(position);
        }

        return viewType;
    }

    public void addRelatedContent(String tagName, List<PostGridItem> relatedTags) {

        //remove the LOAD_MORE object
        int loadMorePosition = getItemCount() - 1;
        Object loadMoreItem = getItem(loadMorePosition);
        if (loadMoreItem instanceof GridAdapter.ObjectType && GridAdapter.ObjectType.LOAD_MORE == (loadMoreItem)) {
            removeItem(loadMorePosition);
        }

        if (!ListUtils.isEmpty(relatedTags)) {
            RelatedTagsContent relatedTagsContent = new RelatedTagsContent();

            // For example, "#cats" becomes "CATS", and the banner reads as the prefix string, a
            // space, then "CATS"; Locale.ENGLISH keeps the upper-casing the same on every device
            // locale.
            final String upperTagName = TagUtils.removeHashIfPresent(tagName).toUpperCase(Locale.ENGLISH);
            relatedTagsContent.setBannerText(ImgurApplication.getAppContext()
                    .getString(R.string.related_content_title_prefix).concat(" ").concat(upperTagName));

            relatedTagsContent.setRelatedTags(relatedTags);
            // Appended after the footer has been removed, so the related block becomes the last
            // row.
            addItem(relatedTagsContent);
        }
    }

    /**
     * When true, it replaces every item with the placeholder and a footer, only once, and redraws
     * the whole list; when false, it removes both rows, but only if they are shown.
     */
    public void setEmptyPosts(boolean shouldLoadMore) {
        if (shouldLoadMore) {
            if (!isEmptyPostDisplayed) {
                clearAllItems();
                addItem(ObjectType.ZERO_POSTS);
                addItem(GridAdapter.ObjectType.LOAD_MORE);
                notifyDataSetChanged();
                isEmptyPostDisplayed = true;
            }
        } else if (isEmptyPostDisplayed) {
            int position = indexOf(TagGridAdapter.ObjectType.ZERO_POSTS);
            removeItem(position);
            position = indexOf(GridAdapter.ObjectType.LOAD_MORE);
            removeItem(position);
            isEmptyPostDisplayed = false;
        }
    }

    private BaseViewHolder createEmptyPostView(LayoutInflater inflater, ViewGroup parent) {
        View missingPostsMsg = inflater.inflate(R.layout.tag_grid_empty_layout, parent, false);
        return new EmptyPostsViewHolder(missingPostsMsg);
    }

    /**
     * Holds the banner text and related tags that a related-content row displays.
     */
    public static class RelatedTagsContent extends PostGridAdapter.RelatedTagsContent {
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
}
