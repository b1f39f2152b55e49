/*
 * Runs the gallery's navigation drawer: it binds the drawer and navigation view from the host
 * activity, shows the signed-in account or a sign-in prompt in the header, and turns menu
 * selections into section changes on the GalleryDrawerHost. Menu item ids map to GallerySection
 * values in itemIdToSectionMap, which clearTopics resets to fixed entries each time it re-inflates
 * the menu and setTopics extends with one entry per topic row from the database. Topic loading is
 * asynchronous, so setTopics may rebuild the menu at any later time, and destroyDrawer must be
 * called to unbind the views and unsubscribe.
 */
package com.fenbelio.mobile.gallery.outside;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.auth.ImgurAuthorization;
import com.fenbelio.mobile.gallery.GalleryDrawerHost;
import com.fenbelio.mobile.gallery.GallerySection;
import com.fenbelio.mobile.model.Topic;
import com.fenbelio.mobile.profile.ProfileActivity;
import com.fenbelio.mobile.settings.SettingsActivity;
import com.fenbelio.mobile.topics.TopicObservables;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.Truss;

import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class GalleryDrawerHelper implements NavigationView.OnNavigationItemSelectedListener {

    public static final int DRAWER_POSITION_TOPICS_SECTION = 3;

    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.nav_view)
    NavigationView mNavView;

    /**
     * The header views are found in the inflated header layout rather than bound, since that
     * header is only created in the constructor.
     */
    TextView mAvatar;
    TextView mUsername;

    private GalleryDrawerHost mDrawerLayoutHost;
    private Subscription topicsLoadSub;
    private Subscription topicsRequestSub;
    /**
     * Keyed by menu item id; holds the fixed sections plus one section per loaded topic, keyed by
     * topic id.
     */
    private HashMap<Integer, GallerySection> itemIdToSectionMap;

    public GalleryDrawerHelper(GalleryDrawerHost drawerHost, GallerySection section) {
        // Binding must come first because every following line reads mNavView or mDrawerLayout;
        // both ids must exist in the host activity's layout.
        ButterKnife.bind(this, drawerHost.getActivity()); // Activity Host
        View headerView = mNavView.inflateHeaderView(R.layout.view_nav_drawer_header);
        mAvatar = ButterKnife.findById(headerView, R.id.avatar);
        mUsername = ButterKnife.findById(headerView, R.id.username);
        mUsername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUsernameClicked();
            }
        });

        mDrawerLayout.setStatusBarBackground(R.color.status_bar_background);

        mDrawerLayoutHost = drawerHost;
        mNavView.setNavigationItemSelectedListener(this);
        // The map must exist before clearTopics, which resets and fills it.
        itemIdToSectionMap = new HashMap<>();
        setupDrawerHeader();
        clearTopics(section);
        // The first menu shows only the fixed items; topics appear once a database cursor reaches
        // setTopics.
        loadTopics();
    }

    /**
     * With no account or an empty name the header asks the user to sign in and hides the avatar;
     * otherwise the avatar shows the name's first character, so a name of "sam" gives "s".
     */
    private void setupDrawerHeader() {
        String username = null;
        Account account = ImgurAuthorization.getInstance().getAccount();
        if (account != null) {
            username = account.name;
        }

        if (!TextUtils.isEmpty(username)) {
            mUsername.setText(username);
            mAvatar.setText(username.substring(0, 1));
            mAvatar.setVisibility(View.VISIBLE);
        } else {
            mUsername.setText(R.string.drawer_tap_sign_in);
            mAvatar.setVisibility(View.GONE);
        }
    }

    /**
     * Only top-level items are scanned. Topic sections are skipped because topic items are not in
     * the freshly inflated menu; setTopics checks the matching topic as it adds it.
     */
    private void initSelectedItem(GallerySection currentGallerySection) {
        // Do not initialize topics!
        if (!currentGallerySection.isTopic()) {
            Menu menu = mNavView.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                int itemId = menu.getItem(i).getItemId();
                if (GallerySection.areEqual(itemIdToSectionMap.get(itemId), currentGallerySection)) {
                    mNavView.setCheckedItem(itemId);
                }
            }
        }
    }

    /**
     * Starts sign-in when no account exists, otherwise opens the profile for the current username;
     * the drawer call at the end runs even when the host has no activity.
     */
    public void onUsernameClicked() {
        Activity activity = mDrawerLayoutHost.getActivity();
        if (null != activity) {
            // With no account, the system account chooser opens, limited to the com.fenbelio account
            // type. Its result returns to the activity under request code 25801.
            if (ImgurAuthorization.getInstance().getAccount() == null) {
                // Perform login
                Intent intent = AccountManager.newChooseAccountIntent(
                        null,
                        null,
                        new String[]{"com.fenbelio"},
                        true,
                        null,
                        "oauth2",
                        null,
                        null);

                activity.startActivityForResult(intent, 25801);
            } else {
                // Login already exists, so nav to the user page
                Intent intent = new Intent(activity.getApplicationContext(), ProfileActivity.class);
                intent.putExtra("com.fenbelio.mobile.EXTRA_USERNAME", ImgurAuthorization.getInstance().getUsername());
                intent.putExtra("com.fenbelio.mobile.EXTRA_NAV_METHOD", "navDrawer");
                activity.startActivity(intent);
            }
        }

        if (mDrawerLayout != null) {
            mDrawerLayout.b();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Settings opens as a new activity without changing the checked section or notifying the
        // host.
        if (item.getItemId() == R.id.nav_settings) {
            Activity self = mDrawerLayoutHost.getActivity();
            Intent launchSettings = new Intent(self.getApplicationContext(), SettingsActivity.class);
            self.startActivity(launchSettings);

        } else {

            // If the item is already selected, do not do anything.
            GallerySection currentGallerySection = mDrawerLayoutHost.getGallerySection();
            // An item id with no map entry yields null here, which is then compared with the
            // current section.
            GallerySection gallerySectionForItemSelected = itemIdToSectionMap.get(item.getItemId());

            // Reselecting the current section does not notify the host; otherwise the old check is
            // removed before the host switches sections.
            if (!GallerySection.areEqual(gallerySectionForItemSelected, currentGallerySection)) {
                clearPreviousSelection(mNavView.getMenu(), currentGallerySection);
                mDrawerLayoutHost.onSectionSelected(gallerySectionForItemSelected);
            }
        }

        if (mDrawerLayout != null) {
            mDrawerLayout.b();
        }
        // Returning true in every branch tells NavigationView to show the tapped item as selected.
        return true;
    }

    /**
     * Unchecks the item whose section equals the current one, descending into submenus because
     * topic items live under the topics submenu. The break ends only the loop at the level where
     * the match is found; a null current section returns at once.
     */
    private void clearPreviousSelection(Menu menu, GallerySection currentGallerySection) {
        if (currentGallerySection == null) {
            return;
        }

        // Need to recursively search to find the currently selected item.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            GallerySection menuItemGallerySection = itemIdToSectionMap.get(item.getItemId());
            if (GallerySection.areEqual(menuItemGallerySection, currentGallerySection)) {
                item.setChecked(false);
                break;
            } else if (item.hasSubMenu()) {
                clearPreviousSelection(item.getSubMenu(), currentGallerySection);
            }
        }
    }

    public void openDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.d(Gravity.LEFT);
        }
    }

    /**
     * Login and logout both re-read the current account into the header, so one refresh covers
     * either change.
     */
    public void onLoggedIn() {
        updateAccountHeaderProfile();
    }

    public void onLoggedOut() {
        updateAccountHeaderProfile();
    }

    private void updateAccountHeaderProfile() {
        setupDrawerHeader();
    }

    /**
     * Starts two subscriptions that are kept for destroyDrawer: a database read whose cursors
     * rebuild the menu through setTopics, and a topics request whose success callback leaves the
     * menu untouched. Errors from either are only logged at debug level.
     */
    private void loadTopics() {
        topicsLoadSub = TopicObservables.loadTopicsFromDb(true)
                .compose(RxUtils.<Cursor>applyDatabaseReadSchedulers())
                .subscribe(new Action1<Cursor>() {
                    @Override
                    public void call(Cursor cursor) {
                        setTopics(cursor);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Timber.d(throwable, "Error loading topics from the database");
                    }
                });

        topicsRequestSub = TopicObservables.fetchTopics()
                .compose(RxUtils.<List<Topic>>applyApiRequestSchedulers())
                .subscribe(new Action1<List<Topic>>() {
                    @Override
                    public void call(List<Topic> topics) {

                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Timber.d(throwable, "Error requesting default topics");
                    }
                });
    }

    /**
     * Rebuilds the whole menu on each cursor, so repeated emissions replace the topics instead of
     * stacking them. It does nothing once mNavView is null after destroyDrawer unbinds.
     */
    private void setTopics(Cursor mTopicsCursor) {
        if (mNavView != null) {
            GallerySection currentGallerySection = mDrawerLayoutHost.getGallerySection();
            clearTopics(currentGallerySection);

            Menu navMenu = mNavView.getMenu();
            MenuItem topicItem = navMenu.findItem(R.id.topics);
            SubMenu topicsSubmenu = topicItem.getSubMenu();
            // A null or empty cursor leaves only the fixed items, but the typeface pass still
            // runs.
            if (mTopicsCursor != null && mTopicsCursor.moveToFirst()) {
                int counter = 0;

                do {
                    int topicId = mTopicsCursor.getInt(mTopicsCursor.getColumnIndex("topicid"));
                    String topicName = mTopicsCursor.getString(mTopicsCursor.getColumnIndex("name"));

                    // Each topic's id serves as both its menu item id and its map key; order
                    // starts at 4, so the third row gets order 6.
                    topicsSubmenu.add(R.id.galleries_and_topics, topicId, 4 + counter, topicName);
                    topicsSubmenu.findItem(topicId).setCheckable(true);

                    // update the section->itemId map
                    GallerySection topicSection = new GallerySection(topicId, topicName);
                    itemIdToSectionMap.put(topicId, topicSection);
                    if (GallerySection.areEqual(topicSection, currentGallerySection)) {
                        topicsSubmenu.findItem(topicId).setChecked(true);
                    }

                    counter++;

                } while (mTopicsCursor.moveToNext());
            }

            // Runs after all items are added so the topic titles get the same spans as the
            // inflated ones.
            updateTypeface(mNavView.getMenu());
        }
    }

    /**
     * Re-inflates the drawer menu from scratch, dropping any topic items, and resets the map to
     * three fixed sections before initSelectedItem reads it.
     */
    private void clearTopics(GallerySection currentGallerySection) {
        if (mNavView != null) {
            mNavView.getMenu().clear();
            mNavView.inflateMenu(R.menu.drawer);
            // The footer spacer stays only when the resource flag gallery_grid_fits_system_window
            // is true.
            if (!ImgurApplication.getAppContext().getResources().getBoolean(R.bool.gallery_grid_fits_system_window)) {
                mNavView.getMenu().removeItem(R.id.nav_footer_spacer);
            }
            itemIdToSectionMap.clear();
            itemIdToSectionMap.put(R.id.nav_most_viral, new GallerySection(32767));
            itemIdToSectionMap.put(R.id.nav_user_sub, new GallerySection(32766));
            itemIdToSectionMap.put(R.id.nav_random, new GallerySection(32765));
            initSelectedItem(currentGallerySection);
        }
    }

    /**
     * Walks the menu depth first, restyling a submenu's items before their parent. Items with a
     * submenu get the regular face and leaf items the semibold face, and each title is rebuilt
     * with a span made from that face.
     */
    private void updateTypeface(Menu menu) {
        Context context = ImgurApplication.getAppContext();
        Typeface regularTypeface = TypefaceUtils.a(context.getAssets(), context.getString(R.string.font_opensans_regular));
        Typeface semiboldTypeface = TypefaceUtils.a(context.getAssets(), context.getString(R.string.font_opensans_semibold));
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);

            if (item.hasSubMenu()) {
                updateTypeface(item.getSubMenu());
            }

            Typeface typeface = item.hasSubMenu() ? regularTypeface : semiboldTypeface;
            CharSequence newTitle = new Truss().pushSpan(TypefaceUtils.a(typeface)).append(item.getTitle()).build();
            item.setTitle(newTitle);
        }
    }

    /**
     * Returns true when the drawer handled the back press, so the caller should not; false leaves
     * it to the caller.
     */
    public boolean onBackPressed() {
        if (mDrawerLayout.f(Gravity.LEFT)) {
            mDrawerLayout.b();
            return true;

        } else {
            return false;
        }
    }

    /**
     * Header references are cleared and views unbound before unsubscribing; a cursor arriving in
     * between finds mNavView null and is ignored by setTopics.
     */
    public void destroyDrawer() {
        mAvatar = null;
        mUsername = null;

        ButterKnife.unbind(this);

        // clean up subscriptions
        RxUtils.safeUnsubscribe(topicsRequestSub);
        RxUtils.safeUnsubscribe(topicsLoadSub);
    }
}
