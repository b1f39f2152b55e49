/*
 * Carries the data that GalleryItemMetadataViewHolder needs: listener, followable tag view models,
 * tag editability, view count and post flags, along with vote and comment counts. A Builder
 * mutates a single instance and hands that same instance out from build. The Builder either starts
 * empty with a listener or copies an earlier model. tagItems converts raw TagItem lists into
 * followable tag view models before returning.
 */
package com.fenbelio.mobile.gallery.inside;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.TagItem;
import com.fenbelio.mobile.common.ui.tags.onboarding.adapter.FollowableTagItemViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

class GalleryItemMetadataViewModel {

    private GalleryItemMetadataViewHolder.Listener listener;

    /**
     * Set to an empty list by the no-argument constructor, so a model built without tags still
     * gives the holder a list.
     */
    private List<FollowableTagItemViewModel> tagItems;
    private boolean isTagsEditable;

    private int viewCount;
    private boolean isInGallery;
    private boolean isNormalPost;

    private int upvoteCount;
    private int downvoteCount;
    private boolean isUpvoted;
    private boolean isDownvoted;
    private int totalComments;

    public int getDownvoteCount() {
        return downvoteCount;
    }

    public GalleryItemMetadataViewHolder.Listener getListener() {
        return listener;
    }

    public List<FollowableTagItemViewModel> getTagItems() {
        return tagItems;
    }

    public int getTotalComments() {
        return totalComments;
    }

    public int getUpvoteCount() {
        return upvoteCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public boolean isDownvoted() {
        return isDownvoted;
    }

    public boolean isInGallery() {
        return isInGallery;
    }

    public boolean isNormalPost() {
        return isNormalPost;
    }

    public boolean isTagsEditable() {
        return isTagsEditable;
    }


    public boolean isUpvoted() {
        return isUpvoted;
    }

    private GalleryItemMetadataViewModel() {
        tagItems = new ArrayList<>();
    }

    /**
     * Copies only the tag list, view count and the gallery and normal-post flags. The listener,
     * tag editability, votes and comment count stay at their defaults: null, false or zero. The
     * tag list is the same instance as in other.
     */
    private GalleryItemMetadataViewModel(GalleryItemMetadataViewModel other) {
        this.tagItems = other.tagItems;
        this.viewCount = other.viewCount;
        this.isInGallery = other.isInGallery;
        this.isNormalPost = other.isNormalPost;
    }

    public static class Builder {
        /**
         * build returns this same object, so any setter called after build changes the model
         * already handed out.
         */
        private GalleryItemMetadataViewModel viewModel;

        public Builder(GalleryItemMetadataViewHolder.Listener listener) {
            viewModel = new GalleryItemMetadataViewModel();
            viewModel.listener = listener;
        }

        public GalleryItemMetadataViewModel build() {
            return viewModel;
        }

        public Builder tagItems(
                boolean isEditable,
                List<TagItem> tagItems
        ) {
            // A null list leaves the current tags untouched, either the empty or the copied list.
            // With no scheduler the Rx chain runs synchronously, so the mapped list is in place
            // before this method returns. On a mapping error the exception goes to crashlytics()
            // and the previous list stays.
            if (tagItems != null) {
                // Map the tag items to followable tag view models
                Observable.just(tagItems)
                        .map(new FollowableTagItemViewModel.MapTagItemsToFollowableTagItemViewModels())
                        .subscribe(
                                viewModels -> viewModel.tagItems = viewModels,
                                e -> ImgurApplication.component().crashlytics().logException(e)
                        );
            }
            // Editability is applied even when the tag list is null.
            viewModel.isTagsEditable = isEditable;
            return this;
        }


        public Builder totalCommentsCount(int totalComments) {
            viewModel.totalComments = totalComments;
            return this;
        }

        public Builder viewCount(int viewCount, boolean isInGallery, boolean isNormalPost) {
            viewModel.viewCount = viewCount;
            viewModel.isInGallery = isInGallery;
            viewModel.isNormalPost = isNormalPost;
            return this;
        }

        public Builder voteCounts(int upvoteCount, int downvoteCount, boolean isUpvoted, boolean isDownvoted) {
            viewModel.upvoteCount = upvoteCount;
            viewModel.downvoteCount = downvoteCount;
            viewModel.isUpvoted = isUpvoted;
            viewModel.isDownvoted = isDownvoted;
            return this;
        }

        public Builder(GalleryItemMetadataViewModel other) {
            // A null source gives an empty model with no listener.
            if (other == null) {
                viewModel = new GalleryItemMetadataViewModel();
            } else {
                viewModel = new GalleryItemMetadataViewModel(other);
            }
        }
    }
}
