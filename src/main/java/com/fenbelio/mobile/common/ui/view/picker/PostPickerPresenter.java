/*
 * Drives the post picker screen. On the CREATED state it requests the picker entries and loads
 * posts for the remembered selection, or for the initial display's default when none is stored.
 * Folder clicks update the model's selection and reload, the load-more spinner asks the model for
 * the next page of the selected source, and a post click builds a link and closes the view with
 * it. Two inner observers turn stream events into view calls, and only the first emission of a
 * reset load replaces what the view shows.
 */
package com.fenbelio.mobile.common.ui.view.picker;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.profile.favorites.model.FolderPickerItem;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.CommentUtils;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.List;

class PostPickerPresenter implements PostPicker.Presenter {

    private final PostPicker.View view;
    private final PostPicker.Model model;
    private final PostPicker.InitialDisplay initialDisplay;

    public PostPickerPresenter(PostPicker.View view, PostPicker.Model model, PostPicker.InitialDisplay initialDisplay) {
        this.view = view;
        this.model = model;
        this.initialDisplay = initialDisplay;
    }

    /**
     * Used when the model has no selection yet; any InitialDisplay other than SUBMITTED_POSTS
     * falls back to all favorites.
     */
    private void initNewView() {
        if (initialDisplay == PostPicker.InitialDisplay.SUBMITTED_POSTS) {
            model.setSelectedFolder(PostPicker.Model.PICKER_SUBMITTED_POSTS);
            setPickerAndLoadPosts(PostPicker.Model.PICKER_SUBMITTED_POSTS);
        } else {
            model.setSelectedFolder(PostPicker.Model.PICKER_ALL_FAVORITES);
            setPickerAndLoadPosts(PostPicker.Model.PICKER_ALL_FAVORITES);
        }
    }

    private void initView() {
        // Picker entries load with reset true, independent of which selection is then restored.
        model.getPickerItems(new PickerSubscriber(true));
        PickerViewModel loadedPickerItem = model.getSelectedFolder();

        // A stored selection is reloaded as is, so the model can replay its cached posts instead
        // of refetching.
        if (loadedPickerItem == null) {
            initNewView();
        } else {
            setPickerAndLoadPosts(loadedPickerItem);
        }
    }

    /**
     * Update picker text and display the correct items on the grid based on the passed in viewModel
     *
     * @param viewModel Clicked folder on the picker list
     */
    private void setPickerAndLoadPosts(PickerViewModel viewModel) {
        // The dropdown text is set before loading. For an unknown type the text still changes, but
        // only an exception is logged and no posts are requested.
        getView(this).setDropdownSelection(viewModel.getName());

        switch (viewModel.getViewType()) {
            case ALL_FAVORITES: model.getAllFavoritePosts(new PostsSubscriber(true)); break;
            case SUBMITTED_POSTS: model.getSubmittedPosts(new PostsSubscriber(true)); break;
            case FAVORITE_FOLDER: model.getPostsFromFavoriteFolder(viewModel.getFolderId(), new PostsSubscriber(true)); break;
            default: ImgurApplication.component().crashlytics().logException(new RuntimeException("Unknown ViewType in picker"));
        }
    }

    @Override
    public void loadMoreFoldersIntoPicker() {

    }

    @Override
    public void onCloseButtonClicked() {
        getView(this).closeView(null);
    }

    @Override
    public void onFolderSelected(FolderPickerItem folderItem) {
        if (folderItem instanceof PickerViewModel) {
            // Set this as the selected folder and load data
            PickerViewModel item = (PickerViewModel) folderItem;
            model.setSelectedFolder(item);
            setPickerAndLoadPosts(item);

            // Close the dropdown
            getView(this).closeDropdownList();
        }
    }

    @Override
    public void onLoadMoreSpinnerShown() {
        // Load-more follows the model's current selection; PostsSubscriber(false) appends the page
        // to the grid instead of replacing it.
        switch (model.getSelectedFolder().getViewType()) {
            case ALL_FAVORITES: model.fetchMoreFavoritePosts(new PostsSubscriber(false)); break;
            case SUBMITTED_POSTS: model.fetchMoreSubmittedPosts(new PostsSubscriber(false)); break;
            case FAVORITE_FOLDER: model.fetchMorePostsFromFolder(model.getSelectedFolder().getFolderId(), new PostsSubscriber(false)); break;
        }
    }

    /**
     * Builds the graph link and sends the finished value to the view to be closed
     *
     * @param viewModel ViewModel of the clicked post on the grid
     */
    @Override
    public void onPostClick(PostViewModel viewModel) {
        String graphLink;
        // Exactly one image uses the image id and its extension. Any other count uses the post id,
        // with the multi-image flag true only above 1; for example, a count of 0 passes false.
        if (viewModel.getImageCount() == 1) {
            // Use extension for singles
            graphLink = CommentUtils.buildImgurImageLink(viewModel.getImageId(), viewModel.getImageExtension());
        } else {
            graphLink = CommentUtils.buildImgurLink(viewModel.getId(), viewModel.isInGallery(), viewModel.getImageCount() > 1, viewModel.isAlbum());
        }

        getView(this).closeView(graphLink);
    }

    @Override
    public void onViewStatechanged(State created) {
        // Only CREATED triggers loading; every other state is ignored.
        switch (created) {
            case CREATED: initView(); break;
            default: break;
        }
    }

    static PostPicker.View getView(PostPickerPresenter presenter) {
        return presenter.view;
    }

    class PickerSubscriber extends DisposableObserver<List<PickerViewModel>> {

        /**
         * True only until the first onNext: the fixed entries replace the picker list, and the
         * folder list that follows is appended.
         */
        private boolean resetView;

        public PickerSubscriber(boolean resetView) {
            this.resetView = resetView;
            // The picker loading indicator turns on at construction, before subscription, and is
            // cleared in onComplete or onError.
            getView(PostPickerPresenter.this).setPickerLoadingIndicator(true);
        }

        @Override
        public void onNext(List<PickerViewModel> pickerViewModels) {
            getView(PostPickerPresenter.this).addPickerItems(resetView, pickerViewModels);
            resetView = false;
        }

        @Override
        public void onError(Throwable t) {
            getView(PostPickerPresenter.this).setPickerLoadingIndicator(false);
        }

        @Override
        public void onComplete() {
            getView(PostPickerPresenter.this).setPickerLoadingIndicator(false);
        }

    }

    class PostsSubscriber extends DisposableObserver<List<PostViewModel>> {

        /**
         * Sums item counts over all emissions. onComplete shows the load-more indicator only if
         * the total is above 0, so an empty page stops further paging.
         */
        private int itemCount = 0;
        private boolean resetView;

        public PostsSubscriber(boolean resetView) {
            this.resetView = resetView;

            // The grid indicator turns on at construction and is cleared in onComplete or onError.
            getView(PostPickerPresenter.this).setGridLoadingIndicator(true);
        }

        @Override
        public void onNext(List<PostViewModel> posts) {
            itemCount += posts.size();
            getView(PostPickerPresenter.this).addGridPosts(resetView, posts);
            resetView = false;
        }

        @Override
        public void onError(Throwable t) {
            getView(PostPickerPresenter.this).setGridLoadingIndicator(false);
        }

        @Override
        public void onComplete() {
            getView(PostPickerPresenter.this).setGridLoadingIndicator(false);
            getView(PostPickerPresenter.this).setGridLoadMoreIndiciator(itemCount > 0);
        }

    }

}
