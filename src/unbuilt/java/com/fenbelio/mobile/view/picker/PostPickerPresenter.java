/*
 * Connects the picker view to the model. On creation it requests the dropdown entries, then
 * restores the model's selected source or falls back to the initial display, and loads that
 * source's posts. Selecting an entry stores it in the model and reloads the grid, while the
 * load-more spinner asks for the next page of the selected source. Two subscriber classes turn
 * model emissions into view updates and loading indicators, replacing content on the first batch
 * and appending afterwards.
 */
package com.fenbelio.mobile.view.picker;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.profile.favorites.model.FolderPickerItem;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.CommentUtils;

import java.util.List;

import m.Subscriber;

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
     * Used when the model holds no selection: picks submitted posts for that initial display, or
     * all favorites for any other, and stores the choice.
     */
    private void initNewView(){
        if(initialDisplay == PostPicker.InitialDisplay.SUBMITTED_POSTS){
            model.setSelectedFolder(PostPicker.Model.PICKER_SUBMITTED_POSTS);
            setPickerAndLoadPosts(PostPicker.Model.PICKER_SUBMITTED_POSTS);
        }
        else {
            model.setSelectedFolder(PostPicker.Model.PICKER_ALL_FAVORITES);
            setPickerAndLoadPosts(PostPicker.Model.PICKER_ALL_FAVORITES);
        }
    }

    /**
     * Runs on CREATED. A selection already stored in the model wins over initialDisplay, so the
     * previous choice is reloaded.
     */
    private void initView() {
        model.getPickerItems(new PickerSubscriber(true));
        PickerViewModel selectedFolder = model.getSelectedFolder();
        if(selectedFolder != null){
            setPickerAndLoadPosts(selectedFolder);
        }
        else {
            initNewView();
        }

    }

    /**
     * Labels the dropdown, then loads the source's first page with a resetting subscriber so the
     * grid is replaced. An unknown view type is only logged and nothing loads.
     */
    private void setPickerAndLoadPosts(PickerViewModel folder) {
        view.setDropdownSelection(folder.getName());
        switch (folder.getViewType()){
            case ALL_FAVORITES:
                model.getAllFavoritePosts(new PostsSubscriber(true));
                break;
            case SUBMITTED_POSTS:
                model.getSubmittedPosts(new PostsSubscriber(true));
                break;
            case FAVORITE_FOLDER:
                model.getPostsFromFavoriteFolder(folder.getFolderId(), new PostsSubscriber(true));
                break;
            default:
                ImgurApplication.component().crashlytics().logException(new RuntimeException("Unknown ViewType in picker"));
                break;

        }

    }

    @Override
    public void onCloseButtonClicked() {
        view.closeView(null);

    }

    @Override
    public void onFolderSelected(FolderPickerItem item) {
        // Only PickerViewModel entries carry a view type and folder id; other items are ignored.
        if(item instanceof PickerViewModel){
            PickerViewModel folder = (PickerViewModel) item;
            model.setSelectedFolder(folder);
            setPickerAndLoadPosts(folder);
            view.closeDropdownList();
        }
    }

    @Override
    public void loadMoreFoldersIntoPicker() {
    }

    @Override
    public void onLoadMoreSpinnerShown() {

        // Requires a selected folder, which initView sets. The model ignores the request when its
        // cached source differs, and the non-resetting subscriber appends the page.
        switch (model.getSelectedFolder().getViewType()){
            case ALL_FAVORITES:
                model.fetchMoreFavoritePosts(new PostsSubscriber(false));
                break;

            case SUBMITTED_POSTS:
                model.fetchMoreSubmittedPosts(new PostsSubscriber(false));
                break;

            case FAVORITE_FOLDER:
                model.fetchMorePostsFromFolder(model.getSelectedFolder().getFolderId(), new PostsSubscriber(false));
                break;

        }
    }

    @Override
    public void onPostClick(PostViewModel item) {
        String link;
        if (!item.isAlbum()) {
            // Non-album posts link straight to the image, with .gif for animated ones and .png
            // otherwise.
            String imageLink = (item.isAnimated()) ? ".gif" : ".png";
            link = CommentUtils.buildImgurImageLink(item.getId(), imageLink);
        }
        else {
            // Albums get a link built from gallery membership, whether there is more than one
            // image, and the album flag.
            link = CommentUtils.buildImgurLink(item.getId(), item.isInGallery(), item.getImageCount() > 1, item.isAlbum());
        }
        view.closeView(link);
    }

    @Override
    public void onViewStatechanged(PostPicker.Presenter.State state) {
        switch (state){
            case CREATED:
                initView();
                break;

        }
    }

    /**
     * Created per request; the constructor turns on the grid loading indicator before the model is
     * even called.
     */
    class PostsSubscriber extends Subscriber<List<PostViewModel>> {

        private boolean resetView = false;
        private int itemCount = 0;

        public PostsSubscriber(boolean resetView){
            this.resetView = resetView;
            view.setGridLoadingIndicator(true);
        }

        @Override
        public void onCompleted() {
            view.setGridLoadingIndicator(false);
            // The load-more indicator stays on only if this request delivered at least one item,
            // so an empty next page hides it and ends paging.
            view.setGridLoadMoreIndiciator(itemCount > 0);

        }

        @Override
        public void onError(Throwable e) {
            view.setGridLoadingIndicator(false);
            ImgurApplication.component().crashlytics().logException(e);
        }

        @Override
        public void onNext(List<PostViewModel> gridItems) {
            itemCount += gridItems.size();
            view.addGridPosts(resetView, gridItems);
            // Only the first batch replaces the grid; later batches from the same request append.
            resetView = false;
        }
    }

    /**
     * With folder support the model emits the fixed entries and the folders as separate batches,
     * so the first batch replaces the picker list and the folders append to it.
     */
    class PickerSubscriber extends Subscriber<List<PickerViewModel>>{

        private boolean resetView = false;

        public PickerSubscriber(boolean resetView){
            this.resetView = resetView;
            view.setPickerLoadingIndicator(true);
        }

        @Override
        public void onCompleted() {
            view.setPickerLoadingIndicator(false);
        }

        @Override
        public void onError(Throwable e) {
            view.setPickerLoadingIndicator(false);
            ImgurApplication.component().crashlytics().logException(e);
        }

        @Override
        public void onNext(List<PickerViewModel> folders) {
            view.addPickerItems(resetView, folders);
            resetView = false;
        }
    }
}
