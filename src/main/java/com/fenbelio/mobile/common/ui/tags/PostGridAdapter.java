package com.fenbelio.mobile.common.ui.tags;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.common.ui.view.grid.BaseGridItemView;
import com.fenbelio.mobile.common.ui.view.gridadapter.GridAdapter;
import com.fenbelio.mobile.common.ui.view.gridadapter.LoadMoreListener;
import com.fenbelio.mobile.common.ui.view.gridadapter.PostClickListener;
import com.fenbelio.mobile.gallery.PostGridItem;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.TagUtils;

import java.util.List;
import java.util.Locale;

/**
 * Adapter for populating list of items for searching within a subset of posts.
 */
public class PostGridAdapter extends GridAdapter {
  //When there are no posts to display (thumbnails)
  private static final int ZERO_POSTS_VIEW_TYPE = 100;
  /**
   * The switch in onCreateViewHolder intercepts 100–102 before the superclass, so the superclass
   * must never use these view types.
   */
  private static final int RELATED_CONTENT_VIEW_TYPE = 101;
  private static final int THUMBNAIL_AD_VIEW_TYPE = 102;

  /**
   * Placeholder items stored in the item list, separate from GridAdapter.ObjectType.
   */
  private enum ObjectType {
    RELATED_CONTENT,
    ZERO_POSTS
  }

  /**
   * Keeps setEmptyPosts from adding the placeholders twice and tells it when there is something to
   * remove.
   */
  private boolean isEmptyPostDisplayed = false;
  private String tagName;

  /**
   * Container to display related tag content.
   */
  public static class RelatedTagsContent {
    private String bannerText;
    private List<PostGridItem> relatedTags;

    public String getBannerText() {
      return bannerText;
    }

    public List<PostGridItem> getRelatedTags() {
      return relatedTags;
    }

    public void setBannerText(String bannerText) {
      this.bannerText = bannerText;
    }

    public void setRelatedTags(List<PostGridItem> relatedTags) {
      this.relatedTags = relatedTags;
    }
  }

  public PostGridAdapter(String tagName, List<PostViewModel> items,
      PostClickListener postClickListener, LoadMoreListener loadMoreListener, Context context) {
    super(items, postClickListener, loadMoreListener, context);
    this.tagName = tagName;
  }

  /**
   * Drops every item, because the loaded posts belong to the previous tag.
   */
  public void resetTagName(String tagName) {
    this.tagName = tagName;
    clearAllItems();
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    switch (viewType) {
      case ZERO_POSTS_VIEW_TYPE:
        return createEmptyPostView(inflater, parent);
      case RELATED_CONTENT_VIEW_TYPE:
        View relatedContentView = inflater.inflate(R.layout.layout_related_content, parent, false);
        return new RelatedContentViewHolder(relatedContentView);
      case THUMBNAIL_AD_VIEW_TYPE:
        BaseGridItemView adItemView = (BaseGridItemView)
            LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_item, parent, false);
        // The tag name is taken when the holder is created, not when it is bound.
        return new ThumbnailAdViewHolder(adItemView, tagName);
      default:
        return super.onCreateViewHolder(parent, viewType);
    }
  }

  public boolean isEmpty() {
    // The zero-posts placeholder is always added first after clearing, so checking position 0 is
    // enough.
    return getItemCount() == 0 || getItem(0) == ObjectType.ZERO_POSTS;
  }

  @Override
  public int getItemViewType(int position) {
    Object item = getItem(position);

    if (item instanceof RelatedTagsContent) {
      return RELATED_CONTENT_VIEW_TYPE;
    } else if (item instanceof ObjectType
        && item == ObjectType.ZERO_POSTS) {
      return ZERO_POSTS_VIEW_TYPE;
    } else if (item instanceof PostViewModel) {
      PostViewModel post = (PostViewModel) item;
      // Ads with a null or empty ad URL fall through to the regular post view type.
      if (post.isAd() && post.getAdUrl() != null && !post.getAdUrl().isEmpty()) {
        return THUMBNAIL_AD_VIEW_TYPE;
      }
    }

    // Anything not matched above uses the superclass's view type.
    return super.getItemViewType(position);
  }

  /**
   * Add the related tags as an item to the adapter.
   *
   * @param tagName tag name the adapter is representing
   * @param relatedTags related tags to the tag
   */
  public void addRelatedContent(String tagName, List<PostGridItem> relatedTags) {
    //we must first remove the loading indicator if present in order to add the related tags at the end
    final int size = getItemCount();
    Object lastItem = getItem(size - 1);
    if (lastItem instanceof GridAdapter.ObjectType
        && GridAdapter.ObjectType.LOAD_MORE == lastItem) {
      // Removes the loading indicator so related content goes at the end. This happens even when
      // no related tags follow, so the indicator does not come back.
      removeItem(size - 1);
    }

    if (ListUtils.isEmpty(relatedTags)) {
      return;
    }

    RelatedTagsContent content = new RelatedTagsContent();
    //add title and cleaned up tag to text
    final String cleanTagName = TagUtils.removeHashIfPresent(tagName).toUpperCase(Locale.ENGLISH);
    content.setBannerText(
        ImgurApplication.getAppContext().getString(R.string.related_content).concat(" ").concat(cleanTagName));

    //populate the related tags to the content
    content.setRelatedTags(relatedTags);

    addItem(content);
  }

  private BaseViewHolder createEmptyPostView(LayoutInflater inflater, ViewGroup parent) {
    View emptyPostView = inflater.inflate(R.layout.layout_no_search_results, parent, false);
    return new EmptyPostsViewHolder(emptyPostView);
  }

  public void setEmptyPosts(boolean isEmptyPost) {
    if (isEmptyPost) {
      if (!isEmptyPostDisplayed) {
        // Clears first so the placeholder sits at index 0, which isEmpty relies on; the loading
        // indicator follows it.
        clearAllItems();
        addItem(ObjectType.ZERO_POSTS);
        addItem(GridAdapter.ObjectType.LOAD_MORE);
        notifyDataSetChanged();
        isEmptyPostDisplayed = true;
      }
    } else {
      if (isEmptyPostDisplayed) {
        int emptyPostIndex = indexOf(ObjectType.ZERO_POSTS);
        removeItem(emptyPostIndex);
        // Looks up the loader only after the placeholder is gone, because that removal shifts the
        // indices.
        final int loadMoreIndex = indexOf(GridAdapter.ObjectType.LOAD_MORE);
        removeItem(loadMoreIndex);
        isEmptyPostDisplayed = false;
      }
    }
  }

  /**
   * Will make the empty post view be layed out again.
   */
  public void forceEmptyPosts() {
    // Resetting the flag makes setEmptyPosts rebuild the empty state even if it is already shown.
    isEmptyPostDisplayed = false;
    setEmptyPosts(true);
  }
}
