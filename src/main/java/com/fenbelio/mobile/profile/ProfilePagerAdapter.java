/*
 * Builds the profile screen's tab pages from a list of tab titles and relays profile-wide events
 * to the pages that are still alive. createView picks a page type by matching each title against
 * the four constants, and it gives the new page the host's current loading state. The base class
 * keeps the created pages in viewMap, keyed by position, as weak references. The dispatch and
 * notify methods walk that map and skip pages that have been collected. The sort queries also look
 * up a page by position, and they fall back to defaults when that page is gone.
 */
package com.fenbelio.mobile.profile;

import android.view.View;
import android.view.ViewGroup;

import com.fenbelio.mobile.profile.favorites.view.ProfileFavoritesView;
import com.fenbelio.mobile.profile.following.view.ProfileFollowingView;
import com.fenbelio.mobile.util.StateSavingPagerAdapter;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class ProfilePagerAdapter extends StateSavingPagerAdapter<ProfilePagerAdapter.ProfileTabView> {

    private List<CharSequence> titles;
    private String username;
    /**
     * Held weakly so the adapter does not keep its host alive, and a null listener is allowed.
     */
    private WeakReference<UserdataRefreshListener> listenerRef;

    public interface UserdataRefreshListener {
        boolean isUserdataRefreshing();
    }

    public static final String FOLLOWING = "Following";
    public static final String SUBMISSIONS = "Posts";
    public static final String COMMENTS = "Comments";
    public static final String FAVORITES = "Favorites";

    public ProfilePagerAdapter(List<CharSequence> titles, String username, UserdataRefreshListener listener) {
        super();
        this.titles = titles;
        this.username = username;
        this.listenerRef = new WeakReference<>(listener);
    }

    private boolean isProfileLoading() {
        // Counts as not loading once the listener has been collected.
        return WeakRefUtils.isWeakRefSafe(listenerRef) && listenerRef.get().isUserdataRefreshing();
    }

    @Override
    protected ProfileTabView createView(ViewGroup container, int position) {
        ProfileTabView view;
        // Titles must match the constants exactly, so a "Posts" title builds a ProfilePostsView of
        // type POSTS, and any other text throws below.
        String tabName = titles.get(position).toString();
        switch (tabName) {
            case FOLLOWING:
                // The loading flag is read at creation time, so a page built during a refresh
                // starts in the loading state.
                view = new ProfileFollowingView(container.getContext(), username, isProfileLoading());
                break;
            case COMMENTS:
                // This constructor takes a null second argument.
                view = new ProfileCommentsView(container.getContext(), null, username, isProfileLoading());
                break;
            case SUBMISSIONS:
                view = new ProfilePostsView(container.getContext(), username, ProfileFavoritesView.ProfilePostType.POSTS, isProfileLoading());
                break;
            case FAVORITES:
                view = new ProfileFavoritesView(container.getContext(), username, isProfileLoading());
                break;
            default:
                throw new IllegalArgumentException("Invalid profile pager position");
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are their own page objects, which is why this cast works and why isViewFromObject
        // compares by identity.
        container.removeView((View) object);
    }

    public void dispatchDataRefresh() {
        // Refreshes only pages whose references are still live, and pages built later load on
        // their own creation.
        for (WeakReference<ProfileTabView> ref : viewMap.values()) {
            if (WeakRefUtils.isWeakRefSafe(ref)) {
                ref.get().fetchFreshData();
            }
        }
    }

    public void dispatchSortTypeChanged(int position, int sortType) {
        WeakReference<ProfileTabView> ref = viewMap.get(position);
        // Does nothing if no page at this position is alive.
        if (ref != null && ref.get() != null) {
            ref.get().onSortTypeChanged(sortType);
        }
    }

    @Override
    public int getCount() {
        if (titles != null) {
            return titles.size();
        } else {
            return 0;
        }
    }

    public int getCurrentSortType(int position) {
        WeakReference<ProfileTabView> ref = viewMap.get(position);
        if (ref != null && ref.get() != null) {
            return ref.get().getCurrentSortType();
        }
        // Falls back to 0 when the page at this position is not alive.
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public List<String> getSortTypes(int position) {
        WeakReference<ProfileTabView> ref = viewMap.get(position);
        if (ref != null && ref.get() != null) {
            return ref.get().getSortTypes();
        }
        // An empty list means no live page, so the caller should treat the tab as having no sort
        // options.
        return Collections.emptyList();
    }

    public String getTabName(int position) {
        return titles.get(position).toString();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void notifyProfileInfoLoaded(boolean profileInfoLoaded) {
        for (WeakReference<ProfileTabView> ref : viewMap.values()) {
            if (WeakRefUtils.isWeakRefSafe(ref)) {
                ref.get().notifyUserDataLoading(profileInfoLoaded);
            }
        }
    }

    /**
     * Stores the new username and passes it on to every live {@link ProfileTabView}.
     */
    public void notifyUsernameChanged(String username) {
        // Stored first so pages created later also receive the new name.
        this.username = username;
        for (WeakReference<ProfileTabView> ref : viewMap.values()) {
            if (WeakRefUtils.isWeakRefSafe(ref)) {
                ref.get().onUsernameChanged(username);
            }
        }
    }

    /**
     * The contract every profile tab page implements so the adapter can forward refreshes, sort
     * changes, loading state and returns from other screens to it.
     */
    public interface ProfileTabView {
        void fetchFreshData();

        int getCurrentSortType();

        List<String> getSortTypes();

        void notifyUserDataLoading(boolean isLoading);

        void onReturnFromDetail(String imageHash, int page, boolean isDeleted);

        void onReturnFromFolderEdit();

        void onSortTypeChanged(int position);

        /**
         * Defaults are empty, so pages that ignore these events need not implement them.
         */
        default void onDeleteOnDetail(String id) {
            // Optional override
        }

        default void onUsernameChanged(String username) {
            // Optional override
        }
    }
}
