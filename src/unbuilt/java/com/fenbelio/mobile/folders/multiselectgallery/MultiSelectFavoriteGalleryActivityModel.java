/*
 * Holds the state behind a multi-select favorites screen and turns it into API calls: the loaded
 * folder list, the loaded posts of the shown folder, and a per-position selection map. Folders and
 * posts are fetched page by page. Each page is appended to its cached list before the caller's
 * subscriber receives only that page, and a new fetch of the same kind unsubscribes the previous
 * one. The presenter toggles positions with postSelectionToggled and reads and settles them with
 * getAndThenTransitionSelectionState. Finally commitSelectedChanges either adds the selected posts
 * to the remembered target folder or removes them from the folder being shown, and clearData drops
 * the cached lists and pending calls.
 */
package com.fenbelio.mobile.folders.multiselectgallery;

import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.analytics.FavoriteFolderAnalytics;
import com.fenbelio.mobile.folders.MapFavoritesToViewModel;
import com.fenbelio.mobile.model.BasicApiV3Response;
import com.fenbelio.mobile.model.favoritefolder.Folder;
import com.fenbelio.mobile.model.favoritefolder.FolderArrayResponse;
import com.fenbelio.mobile.mvp.viewmodel.ViewModel;
import com.fenbelio.mobile.profile.favorites.model.FolderPickerItem;
import com.fenbelio.mobile.profile.favorites.model.FolderViewModel;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.SelectionState;
import com.fenbelio.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m.Observable;
import m.SingleSubscriber;
import m.Subscription;
import m.c.Func1;

public class MultiSelectFavoriteGalleryActivityModel extends ViewModel implements MultiSelectFavoriteGalleryPresenter.Model {
    /**
     * Each of these holds the latest call of its kind, so that a new call of that kind, or
     * clearData, can unsubscribe it first.
     */
    Subscription folderFetchSubscription;
    Subscription favFetchSubscription;
    Subscription commitCallSubscription;

    /**
     * Keyed by position in postViewModelList, and null until a favorites fetch or clearData
     * creates it. It is replaced with an empty map whenever the post list is reset, because old
     * positions would then point at other posts.
     */
    Map<Integer, SelectionState> selectionMap;
    List<PostViewModel> postViewModelList = new ArrayList<>();
    List<FolderPickerItem> folderPickerItemList = new ArrayList<>();

    /**
     * Zero-based index of the last requested page of posts (favPage) and of folders (folderPage).
     * An initial fetch resets it to 0, and each next-page call increments it before requesting.
     */
    int favPage;
    int folderPage;
    /**
     * Serves both as the API folder id and as the cache key: a fetch for the same id returns
     * postViewModelList without a request.
     */
    String folderId = ""; // folder id to pass when fetching
    /**
     * The last selected folder.
     */
    FolderPickerItem lastSelectedFolder;
    /**
     * The "commit" in this activity basically means saving the changes to the given folder. If this is empty, the commit
     * removes the selected items from the current folder instead.
     */
    String folderIdToSaveToWhenCommitting;

    @Override
    public void rememberLastSelectedFolder(FolderPickerItem folderPickerItem) {
        this.lastSelectedFolder = folderPickerItem;
    }

    /**
     * Must be set before folders are fetched for the target to be hidden from the picker, and
     * before commitSelectedChanges for the commit to add rather than remove.
     */
    @Override
    public void rememberFolderIdToAddTo(String folderId) {
        this.folderIdToSaveToWhenCommitting = folderId;
    }

    @Override
    public Subscription fetchInitialFolders(final SingleSubscriber<List<FolderPickerItem>> subscriber) {
        // Folders are cached across calls. Once any page has loaded, the whole accumulated list is
        // delivered synchronously and null is returned instead of a Subscription, so callers must
        // accept null.
        if (folderPickerItemList != null && folderPickerItemList.size() > 0) {
            subscriber.onSuccess(folderPickerItemList);
            return null;
        }

        // Starts over from page 0. This path is only reached when no folders are cached.
        folderPage = 0;
        return fetchFolderPage(subscriber);
    }

    private Subscription fetchFolderPage(final SingleSubscriber<List<FolderPickerItem>> subscriber) {
        // Cancelling the previous folder request keeps a late response from appending a stale page
        // to folderPickerItemList.
        RxUtils.safeUnsubscribe(folderFetchSubscription);

        // folderPage is read when the request is built, so fetchMoreFolders must increment it
        // before calling here.
        folderFetchSubscription = ImgurApplication.component().favoriteFolderApi()
                .fetchFavoriteFolders(null, folderPage)
                .map(new Func1<FolderArrayResponse, List<FolderPickerItem>>() {
                    @Override
                    public List<FolderPickerItem> call(FolderArrayResponse folderArrayResponse) {
                        List<FolderPickerItem> folderPickerItems = new ArrayList<>();
                        for (Folder folder : folderArrayResponse.getData()) {

                            // Don't re-show the folder the user is trying to save to.
                            if (folderIdToSaveToWhenCommitting != null
                                    && folderIdToSaveToWhenCommitting.contentEquals(folder.getId())) continue;

                            // The filter uses the target folder remembered at response time, so
                            // folders already cached are not re-filtered if the target changes
                            // later.
                            folderPickerItems.add(new FolderViewModel(FolderPickerItem.ViewType.FAVORITE_FOLDER, folder));
                        }
                        return folderPickerItems;
                    }
                })
                .compose(RxUtils.<List<FolderPickerItem>>applyApiRequestSchedulers())
                .toSingle()
                .subscribe(new SingleSubscriber<List<FolderPickerItem>>() {
                    @Override
                    public void onError(Throwable error) {
                        subscriber.onError(error);
                    }

                    @Override
                    public void onSuccess(List<FolderPickerItem> folderPickerItems) {
                        // Pages accumulate here so that a later fetchInitialFolders can replay
                        // everything loaded so far.
                        folderPickerItemList.addAll(folderPickerItems);
                        subscriber.onSuccess(folderPickerItems);
                    }
                });

        return folderFetchSubscription;
    }

    @Override
    public Subscription fetchMoreFolders(SingleSubscriber<List<FolderPickerItem>> subscriber) {
        // Increments before requesting, so after the initial page 0 the first call asks for page
        // 1.
        folderPage++;
        return fetchFolderPage(subscriber);
    }

    @Override
    public Subscription fetchFavoritesByFolderId(String folderId, final SingleSubscriber<List<PostViewModel>> subscriber) {
        // A cache hit needs the same folder id and at least one loaded post. In that case the
        // whole list is delivered and null is returned.
        if (this.folderId.contentEquals(folderId) && postViewModelList != null && postViewModelList.size() > 0) {
            subscriber.onSuccess(postViewModelList);
            return null;
        }

        // Resetting the list, the page and the selections together keeps selectionMap positions
        // aligned with postViewModelList.
        postViewModelList.clear();
        this.folderId = folderId;
        favPage = 0;
        selectionMap = new HashMap<>();

        // Two special picker ids map to their own endpoints; any other id is treated as a real
        // folder id.
        if (UnorganizedFolderPickerItem.FOLDER_ID_STRING.contentEquals(folderId)) {
            return fetchUnorganizedFavsPage(subscriber);
        }

        if (AllFavoritesFolderPickerItem.FOLDER_ID_STRING.contentEquals(folderId)) {
            return fetchAllFavoritesPage(subscriber);
        }

        return fetchFavsPageFromFolder(subscriber);
    }

    private Subscription fetchAllFavoritesPage(SingleSubscriber<List<PostViewModel>> subscriber) {
        RxUtils.safeUnsubscribe(favFetchSubscription);

        // Requests the signed-in user's favorites sorted by title ascending, one favPage at a
        // time.
        Observable<List<PostViewModel>> endpoint = ImgurApplication.component().favoriteFolderApi()
                .fetchUserFavorites(
                        ImgurApplication.component().imgurAuth().getUsername(),
                        favPage,
                        "title",
                        "asc")
                .flatMap(new MapFavoritesToViewModel());

        favFetchSubscription = fetchFavsFromObservable(endpoint, subscriber);
        return favFetchSubscription;
    }

    private Subscription fetchUnorganizedFavsPage(final SingleSubscriber<List<PostViewModel>> subscriber) {
        RxUtils.safeUnsubscribe(favFetchSubscription);

        Observable<List<PostViewModel>> endpoint = ImgurApplication.component().favoriteFolderApi()
                .fetchUnorganizedFavorites(ImgurApplication.component().imgurAuth().getUsername(), favPage)
                .flatMap(new MapFavoritesToViewModel());

        favFetchSubscription = fetchFavsFromObservable(endpoint, subscriber);
        return favFetchSubscription;
    }

    /**
     * Shared tail for the three post endpoints. It runs the request on the API schedulers and
     * expects a single emission, then appends it to postViewModelList and hands only the new page
     * to the caller. Errors are forwarded without touching the cached list.
     */
    private Subscription fetchFavsFromObservable(Observable<List<PostViewModel>> observable, final SingleSubscriber<List<PostViewModel>> subscriber) {
        return observable
                .compose(RxUtils.<List<PostViewModel>>applyApiRequestSchedulers())
                .toSingle()
                .subscribe(new SingleSubscriber<List<PostViewModel>>() {
                    @Override
                    public void onError(Throwable error) {
                        subscriber.onError(error);
                    }

                    @Override
                    public void onSuccess(List<PostViewModel> posts) {
                        postViewModelList.addAll(posts);
                        subscriber.onSuccess(posts);
                    }
                });
    }

    private Subscription fetchFavsPageFromFolder(final SingleSubscriber<List<PostViewModel>> subscriber) {
        RxUtils.safeUnsubscribe(favFetchSubscription);

        // Reads this.folderId, which fetchFavoritesByFolderId sets before calling here.
        Observable<List<PostViewModel>> endpoint = ImgurApplication.component().favoriteFolderApi()
                .fetchFavoritesInFolder(folderId, null, favPage)
                .flatMap(new MapFavoritesToViewModel());

        favFetchSubscription = fetchFavsFromObservable(endpoint, subscriber);
        return favFetchSubscription;
    }

    @Override
    public Subscription fetchNextPage(SingleSubscriber<List<PostViewModel>> subscriber) {
        // Increments the page, then routes by the current folderId. Example: after page 0 of a
        // real folder has loaded, this call fetches page 1 of that same folder and appends it.
        favPage++;
        if (UnorganizedFolderPickerItem.FOLDER_ID_STRING.contentEquals(folderId)) {
            return fetchUnorganizedFavsPage(subscriber);
        }

        if (AllFavoritesFolderPickerItem.FOLDER_ID_STRING.contentEquals(folderId)) {
            return fetchAllFavoritesPage(subscriber);
        }

        return fetchFavsPageFromFolder(subscriber);
    }

    @Override
    public SelectionState getAndThenTransitionSelectionState(int listViewPos) {
        if (listViewPos >= 0
                && listViewPos < postViewModelList.size()
                && selectionMap.containsKey(listViewPos)) {
            SelectionState state = selectionMap.get(listViewPos);
            switch (state) {
                case TRANSITION_SELECTED_TO_UNSELECTED: {
                    selectionMap.put(listViewPos, SelectionState.UNSELECTED);
                    return state;
                }
                case TRANSITION_UNSELECTED_TO_SELECTED: {
                    selectionMap.put(listViewPos, SelectionState.SELECTED);
                    return state;
                }
                default: {
                    return state;
                }
            }
        }

        return SelectionState.UNSELECTED;
    }

    @Override
    public Subscription fetchAllFavorites(SingleSubscriber<List<PostViewModel>> subscriber) {
        // Same cache and reset rules as fetchFavoritesByFolderId, applied to the all-favorites
        // pseudo-folder.
        if (folderId.contentEquals(AllFavoritesFolderPickerItem.FOLDER_ID_STRING) && postViewModelList != null && postViewModelList.size() > 0) {
            subscriber.onSuccess(postViewModelList);
            return null;
        }

        postViewModelList.clear();
        favPage = 0;
        selectionMap = new HashMap<>();
        folderId = AllFavoritesFolderPickerItem.FOLDER_ID_STRING; // remembered so a repeat call returns the cached list

        return fetchAllFavoritesPage(subscriber);
    }

    @Override
    public Subscription fetchUnorganizedFavorites(SingleSubscriber<List<PostViewModel>> subscriber) {
        // Mirror of fetchAllFavorites for unorganized favorites.
        if (folderId.contentEquals(UnorganizedFolderPickerItem.FOLDER_ID_STRING) && postViewModelList != null && postViewModelList.size() > 0) {
            subscriber.onSuccess(postViewModelList);
            return null;
        }

        postViewModelList.clear();
        favPage = 0;
        selectionMap = new HashMap<>();
        folderId = UnorganizedFolderPickerItem.FOLDER_ID_STRING; // remembered so a repeat call returns the cached list

        return fetchUnorganizedFavsPage(subscriber);
    }

    @Override
    public boolean postSelectionToggled(int listViewPos) {
        if (listViewPos == -1
                || listViewPos < 0
                || listViewPos >= postViewModelList.size()) {
            return isAnythingSelected();
        }

        // A position never toggled has no entry and counts as UNSELECTED.
        SelectionState current = selectionMap.get(listViewPos);
        SelectionState state = current == null ? SelectionState.UNSELECTED : current;
        switch (state) {
            case TRANSITION_UNSELECTED_TO_SELECTED:
            case SELECTED: {
                selectionMap.put(listViewPos, SelectionState.TRANSITION_SELECTED_TO_UNSELECTED);
                return isAnythingSelected();
            }
            case TRANSITION_SELECTED_TO_UNSELECTED:
            case UNSELECTED:
            default: {
                selectionMap.put(listViewPos, SelectionState.TRANSITION_UNSELECTED_TO_SELECTED);
                // We know this must be true from last condition
                return true;
            }
        }
    }

    @Override
    public void clearData() {
        // Unsubscribing first stops in-flight responses from refilling the lists being cleared.
        RxUtils.safeUnsubscribe(favFetchSubscription, folderFetchSubscription, commitCallSubscription);
        postViewModelList.clear();
        selectionMap = new HashMap<>();
        folderPickerItemList.clear();

        // Resetting folderId and emptying both lists makes the next fetch of any folder miss the
        // cache.
        folderId = "";
        lastSelectedFolder = null;
    }

    @Override
    public Subscription commitSelectedChanges(final SingleSubscriber<BasicApiV3Response> callback) {
        // Selected positions are resolved to post ids and split by type, because the API takes
        // image ids and album ids separately.
        final List<String> imageIds = new ArrayList<>();
        final List<String> albumIds = new ArrayList<>();

        for (final Map.Entry<Integer, SelectionState> entry : selectionMap.entrySet()) {
            if (entry.getValue().isSelected()) {
                int pos = entry.getKey();
                PostViewModel post = postViewModelList.get(pos);
                if (post.isAlbum()) {
                    albumIds.add(post.getId());
                } else {
                    imageIds.add(post.getId());
                }
            }
        }

        // Let's not do anything here.
        if (imageIds.size() == 0 && albumIds.size() == 0) {
            // With nothing selected, the callback gets an empty response without any network call.
            callback.onSuccess(new BasicApiV3Response());

            RxUtils.safeUnsubscribe(commitCallSubscription);
            return commitCallSubscription;
        }

        // Example: images a and b plus album c give imageMap with image_ids holding a and b joined
        // as CSV, albumMap with album_ids holding c, and totalItems 3. A type with no ids yields
        // an empty map.
        Map<String, String> imageMap = getMapFromList("image_ids", imageIds);
        Map<String, String> albumMap = getMapFromList("album_ids", albumIds);
        final int totalItems = imageIds.size() + albumIds.size();
        // A non-empty remembered target folder means adding. Otherwise the selected posts are
        // removed from the folder currently shown.
        if (!TextUtils.isEmpty(folderIdToSaveToWhenCommitting)) {
            commitAddingItemsToFolder(imageMap, albumMap, totalItems, callback);
        } else {
            commitRemovingItemsFromFolder(imageMap, albumMap, totalItems, callback);
        }

        // The chosen commit helper has just assigned commitCallSubscription, so this returns the
        // live request.
        return commitCallSubscription;
    }

    private Map<String, String> getMapFromList(String key, List<String> imageIds) {
        Map<String, String> map = new HashMap<>();
        if (!ListUtils.isEmpty(imageIds)) {
            map.put(key, StringUtils.getCSVStringFromList(imageIds));
        }
        return map;
    }


    /**
     * Posts to folderIdToSaveToWhenCommitting. Analytics is logged only when the response reports
     * success, but the response is passed on either way.
     */
    private void commitAddingItemsToFolder(Map<String, String> imageMap, Map<String, String> albumMap, final int count, final SingleSubscriber<BasicApiV3Response> subscriber) {
        RxUtils.safeUnsubscribe(commitCallSubscription);
        commitCallSubscription = ImgurApplication.component().favoriteFolderApi()
                .addFavoritesToFolder(folderIdToSaveToWhenCommitting, imageMap, albumMap)
                .compose(RxUtils.<BasicApiV3Response>applyApiRequestSchedulers())
                .toSingle()
                .subscribe(new SingleSubscriber<BasicApiV3Response>() {
                    @Override
                    public void onError(Throwable error) {
                        subscriber.onError(error);
                    }

                    @Override
                    public void onSuccess(BasicApiV3Response basicApiV3Response) {
                        if (basicApiV3Response.isSuccess()) {
                            FavoriteFolderAnalytics.logMediaAdded(count, true);
                        }

                        subscriber.onSuccess(basicApiV3Response);
                    }
                });
    }

    /**
     * Removes from folderId, the folder whose posts are listed, not from the remembered target.
     */
    private void commitRemovingItemsFromFolder(Map<String, String> imageMap, Map<String, String> albumMap, final int count, final SingleSubscriber<BasicApiV3Response> subscriber) {
        RxUtils.safeUnsubscribe(commitCallSubscription);
        commitCallSubscription = ImgurApplication.component().favoriteFolderApi()
                .removeFavoritesFromFolder(folderId, imageMap, albumMap)
                .compose(RxUtils.<BasicApiV3Response>applyApiRequestSchedulers())
                .toSingle()
                .subscribe(new SingleSubscriber<BasicApiV3Response>() {
                    @Override
                    public void onError(Throwable error) {
                        subscriber.onError(error);
                    }

                    @Override
                    public void onSuccess(BasicApiV3Response basicApiV3Response) {
                        if (basicApiV3Response.isSuccess()) {
                            FavoriteFolderAnalytics.logMediaRemoved(count, true);
                        }

                        subscriber.onSuccess(basicApiV3Response);
                    }
                });
    }

    /**
     * True if any stored state reports isSelected. A null map, before any fetch, counts as nothing
     * selected.
     */
    private boolean isAnythingSelected() {
        if (selectionMap == null) {
            return false;
        }

        for (SelectionState state : selectionMap.values()) {
            if (state.isSelected()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public FolderPickerItem getLastSelectedFolder() {
        return lastSelectedFolder;
    }
}
