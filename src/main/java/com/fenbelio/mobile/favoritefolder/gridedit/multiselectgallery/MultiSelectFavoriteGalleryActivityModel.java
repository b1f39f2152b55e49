/*
 * Holds the state for a screen where the user picks favorites from a grid and then either adds
 * them to a target folder or removes them from the folder being shown. Posts load a page at a time
 * into postViewModelList. folderId picks the source: one of two picker pseudo-folder ids or a real
 * folder id. Each change of source clears the list, resets favPage and replaces selectionMap.
 * Picker folders are cached separately in folderPickerItemList. Selection is kept per grid
 * position, with transitional states that are settled after they are read, and
 * commitSelectedChanges turns the selected positions into one add or remove API call.
 */
package com.fenbelio.mobile.favoritefolder.gridedit.multiselectgallery;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Function;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.BasicApiV3Response;
import com.fenbelio.mobile.common.model.favoritefolder.Folder;
import com.fenbelio.mobile.common.model.favoritefolder.FolderArrayResponse;
import com.fenbelio.mobile.common.mvp.viewmodel.ViewModel;
import com.fenbelio.mobile.engine.analytics.FavoriteFolderAnalytics;
import com.fenbelio.mobile.favoritefolder.gridedit.MapFavoritesToViewModel;
import com.fenbelio.mobile.profile.favorites.model.FolderPickerItem;
import com.fenbelio.mobile.profile.favorites.model.FolderViewModel;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.SelectionState;
import com.fenbelio.mobile.util.StringUtils;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiSelectFavoriteGalleryActivityModel extends ViewModel implements MultiSelectFavoriteGalleryPresenter.Model {
    /**
     * Grid positions index this list, and selectionMap keys are indexes into it, so it only grows
     * by appending pages and is cleared together with a fresh selectionMap.
     */
    List<PostViewModel> postViewModelList = new ArrayList<>();
    List<FolderPickerItem> folderPickerItemList = new ArrayList<>();
    /**
     * Replaced rather than cleared whenever the source changes. It stays null until clearData or a
     * favorites fetch assigns it, which is why isAnythingSelected checks for null.
     */
    Map<Integer, SelectionState> selectionMap;

    @Nullable
    Disposable favFetchSubscription;
    @Nullable
    Disposable folderFetchSubscription;

    @Nullable
    Disposable commitCallSubscription;

    /**
     * Names the source the current list came from. The fetch methods compare it with the requested
     * source to decide whether loaded posts can be reused, fetchNextPage routes on it, and a
     * remove commit targets it.
     */
    String folderId = "";
    /**
     * When non-empty, commits add to this folder; otherwise they remove from folderId. Folder
     * picker pages also leave out any folder with this id.
     */
    String folderIdToSaveToWhenCommitting;
    int favPage; // fav pages start at zero
    int folderPage; // folder pages start at zero

    FolderPickerItem lastSelectedFolder;

    @Override
    public void clearData() {
        // Dispose before clearing so an in-flight callback can't append a stale page to the
        // emptied lists. Page counters and the commit target are not reset here.
        RxUtils.safeDispose(folderFetchSubscription, favFetchSubscription, commitCallSubscription);

        postViewModelList.clear();
        selectionMap = new HashMap<>();
        folderPickerItemList.clear();
        folderId = "";

        lastSelectedFolder = null;
    }

    @Override
    public void rememberLastSelectedFolder(FolderPickerItem lastSelectedFolder) {
        this.lastSelectedFolder = lastSelectedFolder;
    }

    @Override
    public FolderPickerItem getLastSelectedFolder() {
        return lastSelectedFolder;
    }

    /**
     * When any folders are cached, the whole cache is delivered synchronously and null is
     * returned, so callers must accept a null Disposable. Otherwise paging restarts at 0 and
     * appends to the empty cache.
     */
    @Override
    public Disposable fetchInitialFolders(DisposableSingleObserver<List<FolderPickerItem>> subscriber) {
        if (folderPickerItemList != null && folderPickerItemList.size() > 0) {
            subscriber.onSuccess(folderPickerItemList);
            return null;
        }
        folderPage = 0;
        return fetchFolderPage(subscriber);
    }

    @Override
    public Disposable fetchMoreFolders(DisposableSingleObserver<List<FolderPickerItem>> subscriber) {
        // The counter advances before the request is made, so the first call after
        // fetchInitialFolders asks for page 1.
        folderPage++;
        return fetchFolderPage(subscriber);
    }

    @Override
    public Disposable fetchUnorganizedFavorites(DisposableSingleObserver<List<PostViewModel>> subscriber) {
        // first, check to make sure we don't already have the unorganized favs loaded
        if (folderId.contentEquals(UnorganizedFolderPickerItem.FOLDER_ID_STRING)
                && postViewModelList != null && postViewModelList.size() > 0) {
            subscriber.onSuccess(postViewModelList);
            return null;
        }

        // Switching source: the old posts and selections are dropped, and folderId is set before
        // the request because fetchNextPage and commits read it.
        postViewModelList.clear();
        favPage = 0;
        selectionMap = new HashMap<>();
        folderId = UnorganizedFolderPickerItem.FOLDER_ID_STRING;
        return fetchUnorganizedFavsPage(subscriber);
    }

    @Override
    public Disposable fetchAllFavorites(DisposableSingleObserver<List<PostViewModel>> subscriber) {
        // first, check to make sure we don't already have all the favs loaded
        if (folderId.contentEquals(AllFavoritesFolderPickerItem.FOLDER_ID_STRING)
                && postViewModelList != null && postViewModelList.size() > 0) {
            subscriber.onSuccess(postViewModelList);
            return null;
        }

        // Same reset as for unorganized favorites, but tagged with the all-favorites id so later
        // pages come from fetchAllFavoritesPage.
        postViewModelList.clear();
        favPage = 0;
        selectionMap = new HashMap<>();
        folderId = AllFavoritesFolderPickerItem.FOLDER_ID_STRING;
        return fetchAllFavoritesPage(subscriber);
    }

    @Override
    public Disposable fetchNextPage(DisposableSingleObserver<List<PostViewModel>> subscriber) {
        // Any folderId other than the two pseudo-folder ids is treated as a real folder. For
        // example, after fetchAllFavorites, favPage goes from 0 to 1 here and
        // fetchAllFavoritesPage requests page 1.
        favPage++;
        if (UnorganizedFolderPickerItem.FOLDER_ID_STRING.contentEquals(folderId)) {
            return fetchUnorganizedFavsPage(subscriber);
        } else if (AllFavoritesFolderPickerItem.FOLDER_ID_STRING.contentEquals(folderId)) {
            return fetchAllFavoritesPage(subscriber);
        } else {
            return fetchFavsPageFromFolder(subscriber);
        }
    }

    @Override
    public Disposable fetchFavoritesByFolderId(String folderId, DisposableSingleObserver<List<PostViewModel>> subscriber) {
        // A non-empty list for the same id is reused. Unlike the other fetch methods, this branch
        // falls through to the final return null.
        if (this.folderId.contentEquals(folderId)
                && postViewModelList != null && postViewModelList.size() > 0) {
            // we already have this folder loaded
            subscriber.onSuccess(postViewModelList);
        } else {
            postViewModelList.clear();
            this.folderId = folderId;
            favPage = 0;
            selectionMap = new HashMap<>();

            // Pseudo-folder ids picked in the folder picker are routed to their own endpoints, so
            // this one entry point can open any picker item.
            if (UnorganizedFolderPickerItem.FOLDER_ID_STRING.contentEquals(folderId)) {
                return fetchUnorganizedFavsPage(subscriber);
            }
            if (AllFavoritesFolderPickerItem.FOLDER_ID_STRING.contentEquals(folderId)) {
                return fetchAllFavoritesPage(subscriber);
            }
            return fetchFavsPageFromFolder(subscriber);
        }
        return null;
    }

    @Override
    public SelectionState getAndThenTransitionSelectionState(int position) {
        // Returns the stored state as it was, then settles a transitional state so each transition
        // is reported once. For example, after a tap at position 3 the map holds
        // TRANSITION_UNSELECTED_TO_SELECTED: the first call returns that and stores SELECTED, and
        // the next call returns SELECTED. Out-of-range or unknown positions return UNSELECTED and
        // leave the map untouched.
        if (position < 0 || position >= postViewModelList.size()
                || !selectionMap.containsKey(position)) {
            return SelectionState.UNSELECTED;
        } else {
            SelectionState currentState = selectionMap.get(position);
            switch (currentState) {
                case TRANSITION_UNSELECTED_TO_SELECTED:
                    selectionMap.put(position, SelectionState.SELECTED);
                    break;
                case TRANSITION_SELECTED_TO_UNSELECTED:
                    selectionMap.put(position, SelectionState.UNSELECTED);
                    break;
                default:
                    // no-op
            }
            return currentState;
        }
    }

    @Override
    public boolean postSelectionToggled(int position) {
        // Invalid positions change nothing and only report whether anything is selected.
        if (position != RecyclerView.NO_POSITION && position >= 0 && position < postViewModelList.size()) {
            SelectionState currentState = selectionMap.get(position);
            if (currentState == null) {
                currentState = SelectionState.UNSELECTED;
            }

            // Selected or selecting positions move to TRANSITION_SELECTED_TO_UNSELECTED. Every
            // other state, including one still deselecting, moves to
            // TRANSITION_UNSELECTED_TO_SELECTED. For example, two quick taps at position 2 give
            // UNSELECTED, then TRANSITION_UNSELECTED_TO_SELECTED, then
            // TRANSITION_SELECTED_TO_UNSELECTED.
            switch (currentState) {
                case TRANSITION_UNSELECTED_TO_SELECTED:
                case SELECTED:
                    // unselect post
                    selectionMap.put(position, SelectionState.TRANSITION_SELECTED_TO_UNSELECTED);
                    break;
                default:
                    selectionMap.put(position, SelectionState.TRANSITION_UNSELECTED_TO_SELECTED);
                    // A selection just made means something is selected, so the map scan is
                    // skipped. Deselecting falls through to isAnythingSelected.
                    return true;
            }
        }
        return isAnythingSelected();
    }

    @Override
    public void rememberFolderIdToAddTo(String folderIdToSaveToWhenCommitting) {
        this.folderIdToSaveToWhenCommitting = folderIdToSaveToWhenCommitting;
    }

    @Override
    public Disposable commitSelectedChanges(DisposableSingleObserver<BasicApiV3Response> subscriber) {
        List<String> imageIdList = new ArrayList<>();
        List<String> albumIdList = new ArrayList<>();
        // REST call - store stuff in folder
        for (Map.Entry<Integer, SelectionState> selectionStateEntry : selectionMap.entrySet()) {
            // Which states count as selected is decided by SelectionState.isSelected, so a
            // position still mid-transition can be committed.
            if (selectionStateEntry.getValue().isSelected()) {
                int postIndex = selectionStateEntry.getKey();
                PostViewModel selectedPost = postViewModelList.get(postIndex);
                if (selectedPost.isAlbum()) {
                    albumIdList.add(selectedPost.getId());
                } else {
                    imageIdList.add(selectedPost.getId());
                }
            }
        }

        // With nothing selected, no request is made. The caller gets an empty success response,
        // any earlier commit call is disposed, and that disposed subscription is returned.
        if (imageIdList.size() == 0 && albumIdList.size() == 0) {
            // TODO: Should we inform the user that nothing was selected and therefore nothing happened?
            subscriber.onSuccess(new BasicApiV3Response());
            RxUtils.safeDispose(commitCallSubscription);
            return commitCallSubscription;
        }

        Map<String, String> imageIdsMap = getMapFromList("image_ids", imageIdList);
        Map<String, String> albumIdsMap = getMapFromList("album_ids", albumIdList);

        // Total item count passed to analytics. For example, 2 images and 1 album give 3.
        final int count = imageIdList.size() + albumIdList.size();
        // TextUtils.isEmpty treats null and an empty string alike, so either one means remove from
        // the current folder.
        if (!TextUtils.isEmpty(folderIdToSaveToWhenCommitting)) {
            commitAddingItemsToFolder(imageIdsMap, albumIdsMap, count, subscriber);
        } else {
            commitRemovingItemsFromFolder(imageIdsMap, albumIdsMap, count, subscriber);
        }

        return commitCallSubscription;
    }

    /**
     * Replaces any commit still in flight. The response is always forwarded, but the add is logged
     * to analytics only when the response reports success.
     */
    private void commitAddingItemsToFolder(Map<String, String> imageIdsMap, Map<String, String> albumIdsMap,
                                           final int count, final DisposableSingleObserver<BasicApiV3Response> subscriber) {
        RxUtils.safeDispose(commitCallSubscription);
        commitCallSubscription = ImgurApplication.component().favoriteFolderApi()
                .addFavoritesToFolder(folderIdToSaveToWhenCommitting, imageIdsMap, albumIdsMap)
                .compose(RxUtils.applyApiRequestSchedulers())
                .singleOrError()
                .subscribeWith(new DisposableSingleObserver<BasicApiV3Response>() {
                    @Override
                    public void onSuccess(BasicApiV3Response basicApiV3Response) {
                        if (basicApiV3Response.isSuccess()) {
                            FavoriteFolderAnalytics.logMediaAdded(count, true);
                        }
                        subscriber.onSuccess(basicApiV3Response);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        subscriber.onError(throwable);
                    }
                });
    }

    /**
     * Removes from folderId, the folder whose posts are shown, not from the remembered target.
     * Analytics follow the same success-only rule as adding.
     */
    private void commitRemovingItemsFromFolder(Map<String, String> imageIdsMap, Map<String, String> albumIdsMap,
                                               final int count, final DisposableSingleObserver<BasicApiV3Response> subscriber) {
        RxUtils.safeDispose(commitCallSubscription);
        commitCallSubscription = ImgurApplication.component().favoriteFolderApi()
                .removeFavoritesFromFolder(folderId, imageIdsMap, albumIdsMap)
                .compose(RxUtils.applyApiRequestSchedulers())
                .singleOrError()
                .subscribeWith(new DisposableSingleObserver<BasicApiV3Response>() {
                    @Override
                    public void onSuccess(BasicApiV3Response basicApiV3Response) {
                        if (basicApiV3Response.isSuccess()) {
                            FavoriteFolderAnalytics.logMediaRemoved(count, true);
                        }
                        subscriber.onSuccess(basicApiV3Response);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        subscriber.onError(throwable);
                    }
                });
    }

    /**
     * Requests page folderPage and maps each Folder to a FAVORITE_FOLDER picker item, skipping the
     * target folder. The target id is read when the page arrives, not when the call starts. On
     * success the page is appended to the cache, and only the new page is passed on.
     */
    private Disposable fetchFolderPage(final DisposableSingleObserver<List<FolderPickerItem>> subscriber) {
        RxUtils.safeDispose(folderFetchSubscription);
        folderFetchSubscription = ImgurApplication.component().favoriteFolderApi().fetchFavoriteFolders(null, folderPage)
                .map(new Function<FolderArrayResponse, List<FolderPickerItem>>() {
                    @Override
                    public List<FolderPickerItem> apply(FolderArrayResponse folders) {
                        List<FolderPickerItem> folderPickerItems = new ArrayList<>();
                        for (Folder folder : folders.getData()) {
                            // Filter out folder which we're trying to add to since you cannot add something to this folder if we're adding to it
                            if (folderIdToSaveToWhenCommitting == null || !folderIdToSaveToWhenCommitting.contentEquals(folder.getId())) {
                                folderPickerItems.add(new FolderViewModel(FolderPickerItem.ViewType.FAVORITE_FOLDER, folder));
                            }
                        }
                        return folderPickerItems;
                    }
                })
                .compose(RxUtils.applyApiRequestSchedulers())
                .singleOrError()
                .subscribeWith(new DisposableSingleObserver<List<FolderPickerItem>>() {
                    @Override
                    public void onSuccess(List<FolderPickerItem> folderPickerItems) {
                        folderPickerItemList.addAll(folderPickerItems);
                        subscriber.onSuccess(folderPickerItems);
                    }

                    @Override
                    public void onError(Throwable error) {
                        subscriber.onError(error);
                    }
                });
        return folderFetchSubscription;
    }

    /**
     * Real folder path: posts from the folder named by folderId at page favPage.
     */
    private Disposable fetchFavsPageFromFolder(final DisposableSingleObserver<List<PostViewModel>> subscriber) {
        RxUtils.safeDispose(favFetchSubscription);
        favFetchSubscription = fetchFavsFromObservable(ImgurApplication.component()
                .favoriteFolderApi()
                .fetchFavoritesInFolder(folderId, null, favPage)
                .flatMap(new MapFavoritesToViewModel()), subscriber);
        return favFetchSubscription;
    }

    /**
     * Unorganized favorites are looked up by the signed-in user's name from the auth component.
     */
    private Disposable fetchUnorganizedFavsPage(final DisposableSingleObserver<List<PostViewModel>> subscriber) {
        RxUtils.safeDispose(favFetchSubscription);
        favFetchSubscription = fetchFavsFromObservable(ImgurApplication.component()
                .favoriteFolderApi()
                .fetchUnorganizedFavorites(ImgurApplication.component().imgurAuth().getUsernameSafe(), null, favPage)
                .flatMap(new MapFavoritesToViewModel()), subscriber);
        return favFetchSubscription;
    }

    /**
     * All favorites of the signed-in user, requested sorted by title in ascending order.
     */
    private Disposable fetchAllFavoritesPage(final DisposableSingleObserver<List<PostViewModel>> subscriber) {
        RxUtils.safeDispose(favFetchSubscription);
        favFetchSubscription = fetchFavsFromObservable(ImgurApplication.component()
                .favoriteFolderApi()
                .fetchUserFavorites(ImgurApplication.component().imgurAuth().getUsernameSafe(), favPage, "title", "asc")
                .flatMap(new MapFavoritesToViewModel()), subscriber);
        return favFetchSubscription;
    }

    private Disposable fetchFavsFromObservable(Observable<List<PostViewModel>> observable,
                                               final DisposableSingleObserver<List<PostViewModel>> subscriber) {
        // Shared tail of the three favorites fetches. singleOrError makes the request fail if the
        // observable completes without an item or emits more than one. Each page is appended so
        // grid positions keep counting on from earlier pages, while the subscriber receives only
        // the new page.
        return observable
                .compose(RxUtils.applyApiRequestSchedulers())
                .singleOrError()
                .subscribeWith(new DisposableSingleObserver<List<PostViewModel>>() {
                    @Override
                    public void onSuccess(List<PostViewModel> posts) {
                        postViewModelList.addAll(posts);
                        subscriber.onSuccess(posts);
                    }

                    @Override
                    public void onError(Throwable error) {
                        subscriber.onError(error);
                    }
                });
    }

    /**
     * Returns a one-entry map holding the ids as a CSV string under key, or an empty map when ids
     * is empty. This lets a commit with only images send no album_ids entry.
     */
    private Map<String, String> getMapFromList(String key, List<String> ids) {
        Map<String, String> map = new HashMap<>();
        if (!ListUtils.isEmpty(ids)) {
            map.put(key, StringUtils.getCSVStringFromList(ids));
        }
        return map;
    }

    /**
     * Scans every entry, so cost grows with the number of positions ever toggled for this source.
     */
    private boolean isAnythingSelected() {
        if (selectionMap == null) {
            return false;
        }
        for (SelectionState selectionState : selectionMap.values()) {
            if (selectionState.isSelected()) {
                return true;
            }
        }
        return false;
    }
}
