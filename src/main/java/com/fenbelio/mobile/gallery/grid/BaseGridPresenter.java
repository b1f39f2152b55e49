/*
 * Base for tag and folder post grid presenters. A static factory picks the concrete subclass from
 * the grid type. The base holds the state that subclasses read: name, sort, page number, display
 * name, post type and a weak reference to the host that receives fetch and follow results. setup
 * must run before the name or host reference is used, because both stay null until then.
 * Subclasses supply fetching, refresh, sharing, follow and menu behaviour, and the menu hooks here
 * do nothing by default.
 */
package com.fenbelio.mobile.gallery.grid;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.MenuRes;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.favoritefolder.Folder;
import com.fenbelio.mobile.common.mvp.BasePresenter;
import com.fenbelio.mobile.common.ui.tags.TagGridDataSource;
import com.fenbelio.mobile.common.ui.tags.TagGridPresenter;
import com.fenbelio.mobile.engine.analytics.TagAnalytics;
import com.fenbelio.mobile.favoritefolder.gridedit.FolderGridDataSource;
import com.fenbelio.mobile.favoritefolder.gridedit.FolderGridPresenter;
import com.fenbelio.mobile.gallery.PostGridItem;
import com.fenbelio.mobile.gallery.inside.GalleryDetailMediator;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.search.SearchSortType;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BaseGridPresenter extends BasePresenter {

    /**
     * For FOLDER, the folder is read from the arguments and stays null when args is null or lacks
     * the key. TAG and every other value fall through to the tag presenter. Each presenter gets a
     * new data source.
     */
    public static BaseGridPresenter create(
            final GridType type,
            final PostType postType,
            final Bundle args
    ) {
        switch (type) {
            case FOLDER:
                Folder folder = null;
                if (args != null) {
                    folder = args.getParcelable("com.fenbelio.mobile.folder.EXTRA_FOLDER");
                }
                return new FolderGridPresenter(new FolderGridDataSource(), postType, folder);
            case TAG:
            default:
                return new TagGridPresenter(new TagGridDataSource(), postType);
        }
    }

    /**
     * Callbacks a presenter sends to its host. The host is held only through a weak reference, so
     * it must stay referenced elsewhere to receive them.
     */
    public interface PostGridHost {
        void onDetailsFetched(PostGridItem postGridItem);

        void onPostsFetchStarted();

        void onPostsFetched(List<PostViewModel> postViewModels, boolean hasMore);

        void onPostsFetchFailed(String message);

        void onScrollToPost(String galleryHash);

        void onRelatedItemsFetched(List<PostGridItem> postGridItems);

        void onDetailsFetchFailed();

        void onRelatedFetchFailed();

        void onFollowSuccess(String displayName, boolean isSubscribed);

        void onFollowFailure(String displayName);

        void onUnfollowSuccess(String displayName);

        void onUnfollowFailure(String displayName);
    }

    public enum GridType {
        TAG,
        FOLDER
    }

    public enum PostType {
        UNKNOWN,
        STANDARD,
        PROMOTED
    }

    private String name;
    /**
     * VIRAL until updateSort replaces it. The page number starts at 0.
     */
    private SearchSortType sort = SearchSortType.VIRAL;
    private int page;
    private String displayName;
    public String getDisplayName() {
        return displayName;
    }
    protected void setPostType(PostType postType) {
        this.postType = postType;
    }
    public PostType getPostType() {
        return postType;
    }
    private PostType postType;
    /**
     * Null until setup runs. Callers of getListenerRef must handle that and the case where the
     * host has been collected.
     */
    private WeakReference<PostGridHost> listenerRef;

    public WeakReference<PostGridHost> getListenerRef() {
        return listenerRef;
    }

    public int getPageNum() {
        return page;
    }

    public String getName() {
        return name;
    }

    public SearchSortType getSort() {
        return sort;
    }

    @MenuRes
    public abstract int getMenuRes();

    public abstract void onFollowButtonToggled(boolean shouldFollow, PostGridItem viewModel);

    public abstract List<PostViewModel> loadPostsFromDb();
    public abstract void fetchPosts(boolean loadNextPage);

    public abstract void fetchDetails();

    public abstract void refreshAllData();

    public abstract void fetchRelatedContent();

    public abstract String getShareLink();

    public abstract GalleryDetailMediator getMediator();

    public abstract void refreshPosts();

    public void setup(String name,
                      PostGridHost listener,
                      boolean reshowDialog,
                      TagAnalytics.TagOrigin origin) {

        // Adds a leading '#' unless one is already there, so 'cats' becomes '#cats' and '#cats' is
        // kept as it is. An empty name becomes '#'.
        this.name = TextUtils.isEmpty(name) || !name.startsWith("#") ? "#".concat(name) : name;

        listenerRef = new WeakReference<>(listener);
    }

    public void updateSort(SearchSortType updatedSort) {
        this.sort = updatedSort;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPageNum(int newPage) {
        this.page = newPage;
    }

    public abstract void fetchNextPageOfPosts();

    public boolean isLoggedIn() {
        // Asks the injected auth component on every call rather than caching the answer.
        return ImgurApplication.component().imgurAuth().isLoggedIn();
    }

    /**
     * Returns false so the click is reported as not handled unless a subclass overrides this.
     */
    public boolean onMenuItemClicked(Activity host, MenuItem item) {
        return false;
    }

    public void onMenuInflated(Menu menu) {
    }
}
