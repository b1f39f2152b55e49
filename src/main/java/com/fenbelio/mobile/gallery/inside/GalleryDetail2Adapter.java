/*
 * Backs a RecyclerView that shows a post's images and videos or its comments, holding them in one
 * mixed list with ObjectType markers such as the trailing spacer and the no-comments row.
 * getItemViewType turns each entry into an ObjectType ordinal, and onCreateViewHolder maps that
 * ordinal back to a holder, so both must agree on the enum. One constructor serves comments and
 * hands itself to the comment click listener; the other serves images and wires the presenter,
 * tiled fetcher and Glide preload request. The add, remove and update methods edit the list by
 * position and notify the RecyclerView only when asked.
 */
package com.fenbelio.mobile.gallery.inside;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.databinding.ItemCommentSummaryEmptyFirstBinding;
import com.fenbelio.mobile.feed.userfeed.BaseFeedItemImageSubPresenter;
import com.fenbelio.mobile.gallery.comments.CommentClickListener;
import com.fenbelio.mobile.gallery.comments.CommentSortOption;
import com.fenbelio.mobile.gallery.comments.CommentViewModel;
import com.fenbelio.mobile.gallery.comments.CommentsEmptyViewHolder;
import com.fenbelio.mobile.gallery.comments.CommentsErrorViewHolder;
import com.fenbelio.mobile.gallery.comments.view.CommentItem2View;
import com.fenbelio.mobile.gallery.comments.view.CommentItem2ViewHolder;
import com.fenbelio.mobile.gallery.inside.models.BaseImageViewModel;
import com.fenbelio.mobile.gallery.inside.models.ImageViewModel;
import com.fenbelio.mobile.gallery.inside.models.VideoViewModel;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.bumptech.glide.util.ViewPreloadSizeProvider;

public class GalleryDetail2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListPreloader.PreloadModelProvider {
    /**
     * Sentinel for commentStartPos and for a parent search that finds nothing.
     */
    private static final int NOT_POSITIONED = -1;
    /**
     * Mixes view models and ObjectType markers; every entry must be one that getItemViewType
     * accepts, or it throws.
     */
    private final List<Object> items;

    private CommentClickListener commentClickListener;

    // Position at which the no-comments item is inserted
    private int commentStartPos = 0;

    private GalleryDetailGestureListener.GalleryDetailImageClickListener detailImageClickListener;
    private IGalleryDetailSubPresenter presenter;
    private TiledImageFetcher tiledImageFetcher;

    private RequestBuilder preloadRequest;
    private ViewPreloadSizeProvider preloadDimensionProvider;

    /**
     * The delegate must be non-null since it is given this adapter at once; the comments are
     * copied into a new list, so later changes to the passed list do not show here.
     */
    public GalleryDetail2Adapter(@Nullable List<CommentViewModel> comments, CommentClickListener delegate) {
        this.items = comments != null ? new ArrayList<>(comments) : new ArrayList<>();

        commentClickListener = delegate;
        commentClickListener.setAdapter(this);
        // The spacer goes at the end
        items.add(ObjectType.SPACER);
    }

    /**
     * The same sub-presenter object serves both as the image click listener and as the presenter
     * passed to holders.
     */
    public GalleryDetail2Adapter(@NonNull BaseFeedItemImageSubPresenter detailImageClickListener, RequestBuilder preloadRequest,
                                 ViewPreloadSizeProvider preloadDimensionProvider) {
        this.items = new ArrayList<>();
        this.detailImageClickListener = detailImageClickListener;
        this.presenter = detailImageClickListener;

        this.tiledImageFetcher = new TiledImageFetcher();
        this.preloadRequest = preloadRequest;
        this.preloadDimensionProvider = preloadDimensionProvider;
    }

    /**
     * View type ids are ObjectType ordinals, so the pool caps image and video holders under the
     * same keys getItemViewType returns.
     */
    public static RecyclerView.RecycledViewPool getPostDetailViewPool(@IntRange int staticViewPoolSize,
                                                                      @IntRange int videoViewPoolSize) {
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

        // Limit the number of recycled views kept per type.
        recycledViewPool.setMaxRecycledViews(ObjectType.STATIC.ordinal(), staticViewPoolSize);
        recycledViewPool.setMaxRecycledViews(ObjectType.VIDEO.ordinal(), videoViewPoolSize);

        return recycledViewPool;
    }

    public void addItemAt(int pos, @Nullable Object itemToAdd, boolean notifyDataSet) {
        // pos equal to the item count appends; a null item or out-of-range position is ignored
        // without notice. Passing false leaves notifying to the caller.
        if (pos < 0 || pos > getItemCount() || itemToAdd == null) {
            return;
        }

        items.add(pos, itemToAdd);
        if (notifyDataSet) {
            notifyItemInserted(pos);
        }
    }

    public void addItemsAt(int pos, List<?> itemsToAdd, boolean notifyDataSet) {
        // Empty lists are skipped so no zero-length insert is notified.
        if (pos < 0 || pos > getItemCount() || ListUtils.isEmpty(itemsToAdd)) {
            return;
        }

        items.addAll(pos, itemsToAdd);
        if (notifyDataSet) {
            notifyItemRangeInserted(pos, itemsToAdd.size());
        }
    }

    /**
     * Appends {@link GalleryDetail2Adapter.ObjectType#SPACER} to adapter so that user can fully scroll past
     * all content. Does nothing if spacer already exists.
     */
    public void addSpacerIfNeeded() {
        // No notification is sent, so the new row shows only after the caller notifies the
        // RecyclerView.
        if (items.lastIndexOf(ObjectType.SPACER) < 0) {
            items.add(ObjectType.SPACER);
        }
    }

    /**
     * @return The comment view models currently in the adapter.
     *         An empty List is returned if {@link #commentStartPos} is {@link #NOT_POSITIONED}
     */
    public List<CommentViewModel> getCommentVms() {
        if (commentStartPos == NOT_POSITIONED) {
            return Collections.emptyList();
        }

        // Collects comment view models in list order, skipping images and marker rows.
        List<CommentViewModel> commentVms = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof CommentViewModel) {
                commentVms.add((CommentViewModel) item);
            }
        }

        return commentVms;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the hashed image or comment id; markers use their ordinal, a sort option
        // takes Long.MIN_VALUE and anything else one shared constant.
        Object obj = getItem(position);
        if (obj instanceof ImageViewModel) {
            return StringUtils.hashStr(((ImageViewModel) obj).getImageItem().getId());
        } else if (obj instanceof CommentViewModel) {
            return StringUtils.hashStr(((CommentViewModel) obj).getId());
        } else if (obj instanceof ObjectType) {
            return ((ObjectType) obj).ordinal();
        } else if (obj instanceof CommentSortOption) {
            return Long.MIN_VALUE;
        } else {
            return -9223372036854775805L;
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object object = getItem(position);
        if (object instanceof ImageViewModel) {
            ImageViewModel imageViewModel = (ImageViewModel) object;
            ImageItem item = imageViewModel.getImageItem();

            // An animated image counts as video only when it has an MP4 URL; animated items
            // without one fall back to the static holder.
            if (item.isAnimated() && !TextUtils.isEmpty(item.getMp4())) {
                return ObjectType.VIDEO.ordinal();
            } else {
                return ObjectType.STATIC.ordinal();
            }
        } else if (object instanceof CommentViewModel) {
            return ObjectType.COMMENT.ordinal();
        } else if (object instanceof ObjectType) {
            return ((ObjectType) object).ordinal();
        }

        // Reached for any other object, so callers must only add view models or ObjectType values.
        throw new RuntimeException("Object with no corresponding ViewType added to PostItemsAdapter");
    }

    /**
     * @param ownPos   The position of the comment whose parent is searched for
     * @param parentId The parent id of the comment
     * @return The position of the parent cvm, or NOT_POSITIONED if not found.
     */
    public int getParentCvmPosition(int ownPos, long parentId) {
        // Walks backwards from the row above and stops at the first non-comment, so only the
        // contiguous comment block is searched. Example: items [image, comment "5", comment,
        // comment], ownPos 3, parentId 5 checks 2, then 1 and returns 1; with no match it breaks
        // at the image and returns NOT_POSITIONED.
        for (int i = ownPos - 1; i >= 0; i--) {
            Object item = items.get(i);
            if (!(item instanceof CommentViewModel)) {
                break;
            }
            CommentViewModel cvm = (CommentViewModel) item;
            // Comment ids are strings, so the numeric parent id is compared in its decimal string
            // form.
            if (cvm.getId().equals(String.valueOf(parentId))) {
                return i;
            }
        }

        return NOT_POSITIONED;
    }

    @Override
    @NonNull
    public List<Object> getPreloadItems(int position) {
        // Each position preloads exactly its own entry; the sublist is a view over items, and
        // position must be below the item count.
        return items.subList(position, position + 1);
    }

    @Nullable
    @Override
    public RequestBuilder getPreloadRequestBuilder(@NonNull Object item) {
        // Only images yield a request; returning null for comments and markers makes the preloader
        // skip them.
        if (item instanceof ImageViewModel) {
            ImageViewModel imageViewModel = (ImageViewModel) item;
            Uri tempImageUri = imageViewModel.getImageItem().getGalleryInsideImageUri();

            return preloadRequest.load(tempImageUri);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object object = items.get(position);
        // Each holder is matched to its model by the view type chosen for this position; spacer
        // and error holders get no binding.
        if (holder instanceof GalleryDetailVideoViewHolder) {
            ((GalleryDetailVideoViewHolder) holder).bind((VideoViewModel) object);
        } else if (holder instanceof GalleryDetailImageViewHolder) {
            final GalleryDetailImageViewHolder imageViewHolder = (GalleryDetailImageViewHolder) holder;
            imageViewHolder.bind((ImageViewModel) object);
        } else if (holder instanceof CommentsEmptyViewHolder) {
            final CommentsEmptyViewHolder emptyViewHolder = (CommentsEmptyViewHolder) holder;
            emptyViewHolder.bind();
        } else if (holder instanceof CommentItem2ViewHolder) {
            final CommentItem2ViewHolder commentViewHolder = (CommentItem2ViewHolder) holder;
            commentViewHolder.bind((CommentViewModel) object);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Unknown ordinals come back as DEFAULT, which the default label sends to the spacer
        // layout along with COMMENT_HEADER, MORE_COMMENTS and COMMENT_LOADING.
        ObjectType objectType = ObjectType.fromOrdinal(type);
        RecyclerView.ViewHolder holder;

        switch (objectType) {
            case VIDEO: {
                // Videos reuse the generic image layout but get a holder that also receives the
                // presenter.
                View view = inflater.inflate(GalleryDetailImageViewHolder.ID_LAYOUT, parent, false);
                holder = new GalleryDetailVideoViewHolder(view, presenter, detailImageClickListener, objectType,
                        preloadRequest);
                ((GalleryDetailVideoViewHolder) holder).setView(preloadDimensionProvider);
                break;
            }
            // TILED and STATIC share one holder, which itself picks tiled or regular display at
            // bind time.
            case TILED:
            case STATIC: {
                View view = inflater.inflate(GalleryDetailImageViewHolder.ID_LAYOUT, parent, false);
                holder = new GalleryDetailImageViewHolder(view, detailImageClickListener, tiledImageFetcher,
                        preloadRequest);
                ((GalleryDetailImageViewHolder) holder).setView(preloadDimensionProvider);
                break;
            }
            case COMMENT: {
                CommentItem2View commentView = CommentItem2View.inflate(parent);
                holder = new CommentItem2ViewHolder(commentView, presenter, commentClickListener);
                break;
            }
            case COMMENT_ERROR: {
                View errorView = inflater.inflate(R.layout.item_comment_summary_error, parent, false);
                holder = new CommentsErrorViewHolder(errorView);
                break;
            }
            case NO_COMMENTS: {
                ItemCommentSummaryEmptyFirstBinding binding = ItemCommentSummaryEmptyFirstBinding.inflate(inflater,
                        parent, false);
                holder = new CommentsEmptyViewHolder(binding, commentClickListener);
                break;
            }
            default:
            case SPACER: {
                View view = inflater.inflate(R.layout.item_list_spacer, parent, false);
                holder = new GalleryDetailSpacerViewHolder(view);
                break;
            }
        }

        return holder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Only video and comment holders have recycle hooks here.
        if (holder instanceof GalleryDetailVideoViewHolder) {
            ((GalleryDetailVideoViewHolder) holder).onRecycled();
        } else if (holder instanceof CommentItem2ViewHolder) {
            ((CommentItem2ViewHolder) holder).onRecycled();
        }
    }

    public void removeItemAt(int pos, boolean notifyDataSet) {
        if (pos < 0 || pos >= getItemCount()) {
            return;
        }

        // pos must index an existing item; unlike addItemAt, the item count itself is rejected.
        items.remove(pos);
        if (notifyDataSet) {
            notifyItemRemoved(pos);
        }
    }

    /**
     * Both ends are inclusive: startPos 2 and endPos 4 remove three items and notify a range of 3
     * from position 2.
     */
    public void removeItemsAt(int startPos, int endPos, boolean notifyDataSet) {
        if (startPos < 0
                || endPos >= getItemCount()
                || startPos > endPos) {
            return;
        }

        int numComments = endPos - startPos + 1;
        // If the number of comments to remove from range is only 1 we maintain lighter processing for remove item
        if (numComments == 1) {
            items.remove(startPos);
            if (notifyDataSet) {
                notifyItemRemoved(startPos);
            }
        } else {
            // Multiple remove using the begin and end positions
            items.subList(startPos, endPos + 1).clear();
            if (notifyDataSet) {
                notifyItemRangeRemoved(startPos, numComments);
            }
        }
    }

    /**
     * Replaces the whole list, images included, with the comments plus a trailing spacer; an empty
     * list goes to setNoComments instead.
     */
    public void setComments(List<CommentViewModel> newComments) {
        if (!ListUtils.isEmpty(newComments)) {
            items.clear();
            items.addAll(newComments);
            items.add(ObjectType.SPACER);
            notifyDataSetChanged();
        } else {
            setNoComments();
        }
    }

    public void setImageItems(final List<BaseImageViewModel> imageViewModels) {
        this.items.clear();
        // Resets the no-comments insert point to the top; no spacer is added here, see
        // addSpacerIfNeeded.
        commentStartPos = 0;
        if (imageViewModels != null) {
            this.items.addAll(imageViewModels);
        }
        notifyDataSetChanged();
    }

    public void setListener(CommentClickListener delegate) {
        commentClickListener = delegate;
        delegate.setAdapter(this);
    }

    public void setNoComments() {
        if (ListUtils.isEmpty(items)) {
            return;
        }

        // Subtracts the spacer, when present, and one more row from the count. Example: [SPACER]
        // alone gives -1, below a commentStartPos of 0, so NO_COMMENTS is inserted at 0; [image,
        // image, SPACER] gives 1 and adds nothing.
        final int spacerAndEmptySubtotal = items.contains(ObjectType.SPACER) ? 2 : 1;
        final int numComments = items.size() - spacerAndEmptySubtotal;

        // The empty-state row is inserted at commentStartPos, with a notification, if it is
        // not already in the list and fewer comments are counted than commentStartPos.
        boolean showEmptyState = !items.contains(ObjectType.NO_COMMENTS) && numComments < commentStartPos;
        if (showEmptyState) {
            addItemAt(commentStartPos, ObjectType.NO_COMMENTS, true);
        }
    }

    public void updateItemAt(int adapterPos, Object newItem) {
        final int numItems = items.size();
        // Positions beyond the item count are ignored.
        if (adapterPos > numItems) {
            return;
        }

        if (adapterPos < numItems) {
            // If position exists, replace object at position.
            items.set(adapterPos, newItem);
            notifyItemChanged(adapterPos);
        } else {
            // if position doesn't exist, append to the end of the list.
            items.add(adapterPos, newItem);
            notifyItemInserted(adapterPos);
        }
    }

    /**
     * Ordinals double as view type ids and as stable ids of marker rows, so reordering constants
     * changes both.
     */
    public enum ObjectType {
        VIDEO,
        TILED,
        STATIC,
        COMMENT_HEADER,
        COMMENT,
        COMMENT_ERROR,
        NO_COMMENTS,
        SPACER,
        MORE_COMMENTS,
        COMMENT_LOADING,
        DEFAULT;

        protected static ObjectType fromOrdinal(int id) {
            // Linear scan over values; any id without a constant maps to DEFAULT rather than
            // throwing.
            for (ObjectType type : values()) {
                if (type.ordinal() == id) {
                    return type;
                }
            }

            return DEFAULT;
        }
    }
}
