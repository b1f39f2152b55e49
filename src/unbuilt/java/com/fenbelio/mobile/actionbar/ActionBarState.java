/*
 * Holds the action bar state that the web page reports as JSON, and applies it to the native
 * action bar, menu and drawer toggle. updateFromJson merges a partial JSON object into the fields:
 * only keys that are present change, and every other field keeps its earlier value.
 * updateActionBarUiThread then reads those fields to set the title, logo, menu item visibility,
 * share intent and drawer indicator, and getShareIntent builds the shared link from the current
 * id, album and gallery flags. The getters and setters give direct access to each field.
 */
package com.fenbelio.mobile.actionbar;

import android.content.Intent;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.ShareActionProvider;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.fenbelio.mobile.MainActivity;
import com.fenbelio.mobile.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionBarState {

    /**
     * JSON keys read by updateFromJson, one per field; each string must match the key the page
     * sends.
     */
    private static final String KEY_PAGE = "page";
    private static final String KEY_HAS_GALLERY_SORTER = "hasGallerySorter";
    private static final String KEY_BACK_BUTTON_ENABLED = "backButtonEnabled";
    private static final String KEY_REFRESH_BUTTON_ENABLED = "refreshButtonEnabled";
    private static final String KEY_PAGE_TITLE = "pageTitle";
    private static final String KEY_CONTEXT = "context";
    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_SCORE = "score";
    private static final String KEY_IS_ALBUM = "is_album";
    private static final String KEY_CONVO_ICON = "convoIcon";
    private static final String KEY_NOTIFICATION_NUM = "notificationNum";
    private static final String KEY_USER = "user";
    private static final String KEY_IS_SUBREDDIT = "isSubreddit";
    private static final String KEY_SECTION = "section";
    private static final String KEY_IS_GALLERY_CAROUSEL = "isGalleryCarousel";
    private static final String KEY_IS_MESSAGES_FRAGMENT = "isMessagesFragment";
    private static final String KEY_IS_GALLERY_FRAGMENT = "isGalleryFragment";
    private static final String KEY_IS_TABLET = "isTablet";

    /**
     * Title shown until the page sends a pageTitle; an explicit JSON null replaces it with null.
     */
    private static final String DEFAULT_PAGE_TITLE = "gallery";

    private long page = 0;
    private boolean hasGallerySorter = false;
    private boolean backButtonEnabled = false;
    /**
     * Refresh starts enabled, while every other flag starts false and the counters start at 0.
     */
    private boolean refreshButtonEnabled = true;
    private String pageTitle = DEFAULT_PAGE_TITLE;
    private String context;
    private String id;
    private String title;
    /**
     * Boxed so that a JSON null can be stored as null, unlike page and notificationNum, which are
     * primitives.
     */
    private Long score;
    private boolean isAlbum;
    private boolean convoIcon = false;
    private long notificationNum = 0;
    private String user;
    private boolean isSubreddit;
    private String section;
    private boolean isGalleryCarousel;
    private boolean isMessagesFragment;
    private boolean isGalleryFragment;
    private boolean isTablet;
    private MainActivity mActivity;

    public ActionBarState(MainActivity activity) {
        mActivity = activity;
    }

    /**
     * Applies only the keys present, so {"backButtonEnabled": true} changes that flag and leaves
     * the title, context and everything else as before. For the string keys and score, a JSON null
     * clears the field; for the boolean and long keys, a null or wrongly typed value makes
     * getBoolean or getLong throw.
     */
    public void updateFromJson(JSONObject properties) {
        try {
            if (properties.has(KEY_PAGE)) {
                page = properties.getLong(KEY_PAGE);
            }

            if (properties.has(KEY_HAS_GALLERY_SORTER)) {
                hasGallerySorter = properties.getBoolean(KEY_HAS_GALLERY_SORTER);
            }

            if (properties.has(KEY_BACK_BUTTON_ENABLED)) {
                backButtonEnabled = properties.getBoolean(KEY_BACK_BUTTON_ENABLED);
            }

            if (properties.has(KEY_REFRESH_BUTTON_ENABLED)) {
                refreshButtonEnabled = properties.getBoolean(KEY_REFRESH_BUTTON_ENABLED);
            }

            if (properties.has(KEY_PAGE_TITLE)) {
                // isNull is checked first because getString on a JSON null would not yield a Java
                // null.
                pageTitle = !properties.isNull(KEY_PAGE_TITLE) ? properties.getString(KEY_PAGE_TITLE) : null;
            }

            if (properties.has(KEY_CONTEXT)) {
                context = !properties.isNull(KEY_CONTEXT) ? properties.getString(KEY_CONTEXT) : null;
            }

            if (properties.has(KEY_ID)) {
                id = !properties.isNull(KEY_ID) ? properties.getString(KEY_ID) : null;
            }

            if (properties.has(KEY_TITLE)) {
                title = !properties.isNull(KEY_TITLE) ? properties.getString(KEY_TITLE) : null;
            }

            if (properties.has(KEY_SCORE)) {
                score = !properties.isNull(KEY_SCORE) ? properties.getLong(KEY_SCORE) : null;
            }
            if (properties.has(KEY_IS_ALBUM)) {
                isAlbum = properties.getBoolean(KEY_IS_ALBUM);
            }

            if (properties.has(KEY_CONVO_ICON)) {
                convoIcon = properties.getBoolean(KEY_CONVO_ICON);
            }
            if (properties.has(KEY_NOTIFICATION_NUM)) {
                notificationNum = properties.getLong(KEY_NOTIFICATION_NUM);
            }

            if (properties.has(KEY_USER)) {
                user = !properties.isNull(KEY_USER) ? properties.getString(KEY_USER) : null;
            }

            if (properties.has(KEY_IS_SUBREDDIT)) {
                isSubreddit = properties.getBoolean(KEY_IS_SUBREDDIT);
            }

            if (properties.has(KEY_SECTION)) {
                section = !properties.isNull(KEY_SECTION) ? properties.getString(KEY_SECTION) : null;
            }

            if (properties.has(KEY_IS_GALLERY_CAROUSEL)) {
                isGalleryCarousel = properties.getBoolean(KEY_IS_GALLERY_CAROUSEL);
            }

            if (properties.has(KEY_IS_MESSAGES_FRAGMENT)) {
                isMessagesFragment = properties.getBoolean(KEY_IS_MESSAGES_FRAGMENT);
            }

            if (properties.has(KEY_IS_GALLERY_FRAGMENT)) {
                isGalleryFragment = properties.getBoolean(KEY_IS_GALLERY_FRAGMENT);
            }

            if (properties.has(KEY_IS_TABLET)) {
                isTablet = properties.getBoolean(KEY_IS_TABLET);
            }

        } catch (JSONException e) {
            // Fields are written one by one as they are read, so keys handled before the failing
            // one keep their new values. The checked JSONException surfaces as an unchecked
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * If context is null, empty or "none", the menu items are left with whatever visibility they
     * already had, and only the title, logo and drawer indicator are updated.
     */
    public void updateActionBarUiThread(ActionBar actionBar, Menu menu, ActionBarDrawerToggle drawerToggle) {
        actionBar.setTitle(getPageTitle());

        // logo is turned off unless the conversation icon is requested
        if (!isConvoIcon()) {
            // This only switches the logo off; when convoIcon is true, the logo setting is left as
            // it was.
            actionBar.setDisplayUseLogoEnabled(false);
        }

        if (!TextUtils.isEmpty(getContext()) && !"none".equals(getContext())) {
            // next image, hidden on tablets
            menu.findItem(R.id.menu_nav_next).setVisible("option-dd".equals(getContext()) && isGalleryCarousel() && !isTablet());

            // Each of these items is tied to one context value and is hidden for every other
            // value.
            menu.findItem(R.id.menu_upload).setVisible("upload".equals(getContext()));
            menu.findItem(R.id.menu_new_message_to_user).setVisible("message".equals(getContext()));
            menu.findItem(R.id.menu_new_message).setVisible("add".equals(getContext()));
            menu.findItem(R.id.menu_new_album).setVisible("add-album".equals(getContext()));
            menu.findItem(R.id.menu_overflow).setVisible("option-dd".equals(getContext()));

            // Refresh-only case: context "upload", or "option-dd" or "add" while in the messages
            // fragment. For example, "add" outside the messages fragment falls to the else branch,
            // where refresh is hidden and share is hidden too, because share is visible only for
            // "option-dd".
            if ("upload".equals(getContext()) || ((("option-dd".equals(getContext()) || "add".equals(getContext())) && isMessagesFragment()))) {
                // refresh only
                menu.findItem(R.id.menu_refresh).setVisible(isRefreshButtonEnabled());
                menu.findItem(R.id.menu_share).setVisible(false);
            } else {
                menu.findItem(R.id.menu_refresh).setVisible(false);

                MenuItem shareItem = menu.findItem(R.id.menu_share);
                shareItem.setVisible("option-dd".equals(getContext()));

                ShareActionProvider provider =
                        (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem);
                // The share intent is rebuilt on every update, even while the share item is
                // hidden, so it always matches the current id and title.
                provider.setShareIntent(getShareIntent());
            }
        }

        // back button
        drawerToggle.setDrawerIndicatorEnabled(!isBackButtonEnabled());
    }

    /**
     * The link starts from the gallery path when isGalleryFragment is true. Otherwise it starts
     * from the site root, with "a/" added for albums. Example: id "xyz", isAlbum true,
     * isGalleryFragment false gives the root, then "a/", then "xyz"; the same id with
     * isGalleryFragment true gives the gallery path plus "xyz", and the album flag is ignored.
     */
    public Intent getShareIntent() {
        // share link to the current gallery post, album or image
        String url = (isGalleryFragment() ?
                "http://fenbelio.com/gallery/" :
                "http://fenbelio.com/") +
                (isAlbum() && !isGalleryFragment() ? "a/" : "") +
                getId();

        if (url.startsWith("/")) {
            url = "http://fenbelio.com" + url;
        }

        String title = getTitle();

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        // An empty or null title leaves out the subject, so the intent carries only the link text.
        if (!TextUtils.isEmpty(title)) {
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        }

        return shareIntent;
    }

    public long getPage() {
        return page;
    }

    public void setPage(long page) {
        this.page = page;
    }

    public boolean isHasGallerySorter() {
        return hasGallerySorter;
    }

    public void setHasGallerySorter(boolean hasGallerySorter) {
        this.hasGallerySorter = hasGallerySorter;
    }

    public boolean isBackButtonEnabled() {
        return backButtonEnabled;
    }

    public void setBackButtonEnabled(boolean backButtonEnabled) {
        this.backButtonEnabled = backButtonEnabled;
    }

    public boolean isRefreshButtonEnabled() {
        return refreshButtonEnabled;
    }

    public void setRefreshButtonEnabled(boolean refreshButtonEnabled) {
        this.refreshButtonEnabled = refreshButtonEnabled;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getScore() {
        return score;
    }

    /**
     * Takes a primitive, so this setter cannot clear the score; only updateFromJson, given a JSON
     * null, sets it to null.
     */
    public void setScore(long score) {
        this.score = score;
    }

    public boolean isAlbum() {
        return isAlbum;
    }

    public void setAlbum(boolean isAlbum) {
        this.isAlbum = isAlbum;
    }

    public boolean isConvoIcon() {
        return convoIcon;
    }

    public void setConvoIcon(boolean convoIcon) {
        this.convoIcon = convoIcon;
    }

    public long getNotificationNum() {
        return notificationNum;
    }

    public void setNotificationNum(long notificationNum) {
        this.notificationNum = notificationNum;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public boolean isSubreddit() {
        return isSubreddit;
    }

    public void setSubreddit(boolean subreddit) {
        isSubreddit = subreddit;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public boolean isGalleryCarousel() {
        return isGalleryCarousel;
    }

    public void setGalleryCarousel(boolean isGalleryCarousel) {
        this.isGalleryCarousel = isGalleryCarousel;
    }

    public boolean isMessagesFragment() {
        return isMessagesFragment;
    }

    public void setMessagesFragment(boolean messagesFragment) {
        isMessagesFragment = messagesFragment;
    }

    public boolean isGalleryFragment() {
        return isGalleryFragment;
    }

    public void setGalleryFragment(boolean isGalleryFragment) {
        this.isGalleryFragment = isGalleryFragment;
    }

    public boolean isTablet() {
        return isTablet;
    }

    public void setTablet(boolean tablet) {
        isTablet = tablet;
    }
}
