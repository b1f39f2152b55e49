/*
 * Shows the signed-in user's favorite posts and hands the tapped one back to the calling activity
 * as a link. onCreate inflates the layout, binds the view animator and leaves at once when nobody
 * is logged in. Otherwise it adds a ProfilePostsView of type FAVORITES for the current username. A
 * tap goes through the click listener, which turns the post into a URL, sets it as the result and
 * finishes.
 */
package com.fenbelio.mobile.profile;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.profile.favorites.view.ProfileFavoritesView;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.CommentUtils;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;

public class FavoritesActivity extends ImgurBaseActivity {

    public static final int ADD_FAVORITES_REQ_CODE = 120;
    /**
     * The caller reads the chosen link under SELECTED_FAVORITE_EXTRA, and it comes back with code
     * 121 rather than RESULT_OK.
     */
    public static final int SELECTED_FAVORITE_RES_CODE = 121;
    public static final String SELECTED_FAVORITE_EXTRA = "selected_favorite";

    @BindView(R.id.view_animator)
    BetterViewAnimator viewSwitcher;

    @Override
    protected void onCreate(Bundle savedInstanced) {
        super.onCreate(savedInstanced);
        setContentView(R.layout.activity_favorites);
        // Binding has to happen before viewSwitcher is used below, or addView would hit a null
        // field.
        ButterKnife.bind(this);
        setTitle(R.string.favorites);

        // A logged-out user gets no list, and returning right after finish() keeps the username
        // lookup and the view setup from running.
        if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
            finish();
            return;
        }

        String username = ImgurApplication.component().imgurAuth().getUsername();
        ProfilePostsView postsView = new ProfilePostsView(this, username,
                ProfileFavoritesView.ProfilePostType.FAVORITES,
                getProfilePostClickListener(), false);
        viewSwitcher.addView(postsView);
    }

    private ProfilePostsAdapter.ProfilePostClickListener getProfilePostClickListener() {
        return new ProfilePostsAdapter.ProfilePostClickListener() {
            @Override
            public void onProfilePostClick(final PostViewModel postViewModel) {
                String selectedUrl;
                // A single image links straight to its file, with a .gif suffix when animated and
                // .png otherwise. An album links to its page, with its gallery flag passed
                // through.
                if (!postViewModel.isAlbum()) {
                    final String suffix = postViewModel.isAnimated() ? ".gif" : ".png";
                    selectedUrl = CommentUtils.buildImgurImageLink(postViewModel.getId(), suffix);
                } else {
                    selectedUrl = CommentUtils.buildImgurLink(postViewModel.getId(), postViewModel.isInGallery());
                }
                Intent resultIntent = new Intent();
                resultIntent.putExtra(SELECTED_FAVORITE_EXTRA, selectedUrl);
                setResult(SELECTED_FAVORITE_RES_CODE, resultIntent);
                finish();
            }
        };
    }
}
