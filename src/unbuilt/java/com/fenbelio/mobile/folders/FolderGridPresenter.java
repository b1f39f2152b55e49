/*
 * Presents the posts of one favorites folder in a grid. setup requires a numeric folder id.
 * fetchPosts uses the folder it already holds, or loads the folder details first and then fetches
 * posts from their success callback. Posts come from the database cache unless it is skipped or
 * empty, and otherwise from the owner or public endpoint, chosen by comparing the logged-in
 * account id with the folder owner. The folder, the folder id, the page counter and one posts
 * subscription are shared state across these calls. Edit, add and remove menu items are shown only
 * to the folder owner.
 */
package com.fenbelio.mobile.folders;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.FavoriteFolderAnalytics;
import com.fenbelio.mobile.favoritefolder.FavoriteFolderPreviewActivity;
import com.fenbelio.mobile.folders.multiselectgallery.MultiSelectFavoriteGalleryActivity;
import com.fenbelio.mobile.gallery.PostGridItem;
import com.fenbelio.mobile.gallery.grid.BaseGridPresenter;
import com.fenbelio.mobile.gallery.inside.GalleryDetailMediator;
import com.fenbelio.mobile.model.favoritefolder.Folder;
import com.fenbelio.mobile.profile.ProfilePostsView;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.search.SearchSortType;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import m.C;

import n.a.b_2;

/**
 * Responsible for populating a grid of posts from a favorites folder
 */
public class FolderGridPresenter extends BaseGridPresenter {

    public static final String EXTRA_STRING_FOLDER_ID = "favorite_folder_id";

    /**
     * These codes are passed to the multi-select screen so the result of a bulk add can be told
     * apart from that of a bulk remove.
     */
    public static final int REQUEST_CODE_BULK_ADD = 801;
    public static final int REQUEST_CODE_BULK_REMOVE = 802;

    private final FolderGridDataSource dataSource;

    private Folder folder;
    private String folderId;
    private ProfilePostsView.ProfilePostSortType sort;
    private m.E getFolderSubscription;

    /**
     * The folder may be null; in that case fetchPosts loads the details before any posts.
     */
    public FolderGridPresenter(FolderGridDataSource dataSource, PostType postType, Folder folder) {
        super();
        this.dataSource = dataSource;
        this.folder = folder;
        setPostType(postType);
    }

    @Override
    public GalleryDetailMediator getMediator() {
        // The mediator always uses TIME sort. If this is called before setup, folderId is null and
        // create throws NullPointerException.
        return FavoritesFolderDetailMediator.create(folderId, SearchSortType.TIME);
    }

    @Override
    public void setup(String folderId, PostGridHost listener, boolean isProfileOwner) {
        super.setup(folderId, listener, isProfileOwner);
        // A name such as "123" passes this check, while "abc" throws before folderId is assigned.
        if (!TextUtils.isDigitsOnly(folderId)) {
            throw new IllegalArgumentException("Folder name contains non-digits; cannot convert to folder ID");
        }
        this.folderId = folderId;

        // isMyFolder needs the folder, so this logs false when no folder was passed to the
        // constructor.
        FavoriteFolderAnalytics.logFolderViewed(isMyFolder());
    }

    @Override
    public void onFollowButtonToggled(boolean isFollowed, PostGridItem postGridItem) {

    }

    @Override
    public void fetchRelatedContent() {

    }

    @Override
    public String getShareLink() {
        if (folder != null) {
            return folder.getLink();
        }
        return null;
    }

    @Override
    public int getMenuRes() {
        // Every post type, including unlisted ones, gets the same menu.
        switch (getPostType()) {
            case PROMOTED:
            case UNKNOWN:
            case STANDARD:
            default:
                return R.menu.folder_grid;
        }
    }

    @Override
    public void onMenuInflated(Menu menu) {
        // Without a folder, the items keep whatever visibility the menu resource gives them.
        if (folder == null) {
            return;
        }

        boolean enableEdit = false;
        if (isLoggedIn()) {
            long userId = ImgurApplication.component().imgurAuth().getAccountId();
            // Edit actions are shown only when a user is logged in and their account id equals the
            // folder's account id.
            enableEdit = userId == folder.getAccountId();
        }
        menu.findItem(R.id.menu_edit).setVisible(enableEdit);
        menu.findItem(R.id.menu_add).setVisible(enableEdit);
        menu.findItem(R.id.menu_remove).setVisible(enableEdit);
        menu.findItem(R.id.menu_share).setVisible(!folder.getIsPrivate());
    }

    @Override
    public boolean onMenuItemClicked(Activity activity, MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_edit:
                FavoriteFolderPreviewActivity.openEditFolderScreen(activity, folder);
                return true;
            case R.id.menu_add:
                // The boolean selects the mode: true for a bulk add, false for a bulk remove.
                MultiSelectFavoriteGalleryActivity.startForResult(activity, folder.getName(), folder.getId(), true, REQUEST_CODE_BULK_ADD);
                return true;
            case R.id.menu_remove:
                MultiSelectFavoriteGalleryActivity.startForResult(activity, folder.getName(), folder.getId(), false, REQUEST_CODE_BULK_REMOVE);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void fetchDetails() {
        fetchFolderDetails(folderId, null);
    }

    private void fetchFolderDetails(String folderId, final Runnable successCallback) {
        addPresenterSubscription(
                dataSource.getFolderDetails(folderId)
                        .toSingle()
                        .a(new C<Folder>() {
                               @Override
                               public void onError(Throwable e) {
                                   if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                                       getListenerRef().get().onDetailsFetchFailed();
                                   }
                               }

                               @Override
                               public void onSuccess(Folder folder) {
                                   if (folder != null) {
                                       // The folder is stored before the callback runs, because
                                       // startFetch can reach getFolderPosts, which reads it. A
                                       // null folder is ignored, so neither the callback nor the
                                       // listener is called.
                                       FolderGridPresenter.this.folder = folder;

                                       if (successCallback != null) {
                                           successCallback.run();
                                       }
                                       if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                                           getListenerRef().get().onDetailsFetched(PostGridItem.create(folder));
                                       }
                                   }
                               }
                           }
                        )
        );
    }

    @Override
    public void fetchNextPageOfPosts() {
        // This asks for the page after the current one. The counter advances only when that page
        // arrives with at least one post.
        addPresenterSubscription(
                getFolderPosts(getPageNum() + 1, getSort())
        );
    }

    @Override
    public void fetchPosts(final boolean shouldSkipCache) {
        if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
            getListenerRef().get().onPostsFetchStarted();

            // If fetching the details fails, the posts are never requested and the listener only
            // receives onDetailsFetchFailed.
            if (folder != null) {
                // Notify the listener of the folder we already have before fetching its posts
                if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                    getListenerRef().get().onDetailsFetched(PostGridItem.create(folder));
                }

                startFetch(shouldSkipCache, getSort());
            } else {
                fetchFolderDetails(folderId, new Runnable() {
                    @Override
                    public void run() {
                        startFetch(shouldSkipCache, getSort());
                    }
                });
            }
        }
    }

    @Override
    public void refreshAllData() {
        refreshPosts();
    }

    @Override
    public void refreshPosts() {
        // Resetting the page to 0 makes the reply count as the first page. Skipping the cache
        // forces a network load.
        setPageNum(0);
        fetchPosts(true);
    }

    private void startFetch(boolean shouldSkipCache, SearchSortType sortType) {
        // A non-empty cache is shown as the first page and no network call is made. An empty
        // cache, or a listener that is gone, falls through to the network.
        if (!shouldSkipCache) {
            List<PostViewModel> cachedPosts = loadPostsFromDb();
            if (!ListUtils.isEmpty(cachedPosts) && WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                getListenerRef().get().onPostsFetched(cachedPosts, true);
                return;
            }
        }

        addPresenterSubscription(
                getFolderPosts(getPageNum(), sortType)
        );
    }

    private m.E getFolderPosts(int pageNumber, SearchSortType sortType) {
        // The previous posts subscription is cancelled first, so only the latest request delivers
        // results.
        RxUtils.safeUnsubscribe(getFolderSubscription);
        // The owner fetch passes a null username. Everyone else gets the public endpoint, which
        // uses the folder's account URL and the lowercased sort.
        getFolderSubscription = (isMyFolder() ? dataSource.getFavoritesByFolderId(folderId, null, pageNumber) : dataSource.getPublicFavoritesByFolderId(folder.getAccountUrl(), folder.getId(), sortType.toString().toLowerCase(Locale.ROOT), pageNumber))
                .toSingle()
                .a(new C<List<PostViewModel>>() {
                    @Override
                    public void onError(Throwable e) {
                        b_2.a(e, "Error fetching folder of posts %s", getName());
                        // Two string resources are passed as fallback messages for the listener.
                        String generalMessage = ResponseUtils.getErrorMsgFromThrowable(e, R.string.generic_network_error, R.string.generic_error);
                        if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                            getListenerRef().get().onPostsFetchFailed(generalMessage);
                        }
                    }

                    @Override
                    public void onSuccess(List<PostViewModel> posts) {
                        if (WeakRefUtils.isWeakRefSafe(getListenerRef())) {
                            // An empty page leaves the counter unchanged. For example, if page 2
                            // comes back empty the counter stays at 1, and the next call asks for
                            // page 2 again.
                            getListenerRef().get().onPostsFetched(posts, pageNumber == 0);
                            if (posts != null && posts.size() > 0) {
                                setPageNum(pageNumber);
                            }
                        }
                    }
                });
        return getFolderSubscription;
    }

    @Override
    public List<PostViewModel> loadPostsFromDb() {
        // A non-digit name yields an empty list without reading the database.
        if (!TextUtils.isDigitsOnly(getName())) {
            return Collections.emptyList();
        }
        return dataSource.loadFolderFromDb(folderId, SearchSortType.TOP);
    }

    private boolean isMyFolder() {
        // Logged-out users and a missing folder both count as not the owner.
        return isLoggedIn() && folder != null && ImgurApplication.component().imgurAuth().getAccountId() == folder.getAccountId();
    }
}
