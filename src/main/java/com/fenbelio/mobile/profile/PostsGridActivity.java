/*
 * Lets a logged-in user pick one of their own posts or favorites and hands a link to it back to
 * the calling activity. startForResult stores the post type's id in the intent and starts the
 * screen with ADD_POST_REQ_CODE. onCreate reads that id back, sets the title and adds a
 * ProfilePostsView for the current username to the view switcher. When a post is tapped, the click
 * listener builds a link, sets it as the result and finishes the activity.
 */
package com.fenbelio.mobile.profile;

import android.app.Activity;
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

public class PostsGridActivity extends ImgurBaseActivity {
    /**
     * Intent key for the ProfilePostType id, written by startForResult and read back in onCreate.
     */
    private static final String POST_TYPE_EXTRA = "post_type";
    /**
     * setResult uses this value instead of RESULT_OK, so a caller's onActivityResult must compare
     * the result code against it.
     */
    public static final int SELECTED_POST_RES_CODE = 121;
    public static final int ADD_POST_REQ_CODE = 120;
    public static final String SELECTED_POST_EXTRA = "selected_post";

    @BindView(R.id.view_switcher) BetterViewAnimator viewSwitcher;

    public static void startForResult(final Activity activity, final ProfileFavoritesView.ProfilePostType type) {
        Intent intent = new Intent(activity, PostsGridActivity.class);
        intent.putExtra(POST_TYPE_EXTRA, type.getId());
        activity.startActivityForResult(intent, ADD_POST_REQ_CODE);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.posts_grid_activity);
        ButterKnife.bind(this);

        // A missing extra yields 0, which is handed to fromId unchanged; any type other than
        // FAVORITES gets the posts title.
        final ProfileFavoritesView.ProfilePostType type = ProfileFavoritesView.ProfilePostType.fromId(getIntent().getIntExtra(POST_TYPE_EXTRA, 0));
        final boolean isFavorites = type == ProfileFavoritesView.ProfilePostType.FAVORITES;
        setTitle(isFavorites ? R.string.title_favorites : R.string.title_posts);

        if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
            //shouldn't happen.
            finish();
        }

        final String userName = ImgurApplication.component().imgurAuth().getUsername();

        viewSwitcher.addView(new ProfilePostsView(this, userName, type, getProfilePostClickListener(), false));
    }

    private ProfilePostsAdapter.ProfilePostClickListener getProfilePostClickListener() {
        return new ProfilePostsAdapter.ProfilePostClickListener() {
            @Override
            public void onProfilePostClick(final PostViewModel postViewModel) {
                String link;
                if (!postViewModel.isAlbum()) {
                    // Single images link to the image file, with ".gif" for animated posts and
                    // ".png" for all others; albums instead get a post link that depends on
                    // whether they are in the gallery.
                    String ext = postViewModel.isAnimated() ? ".gif" : ".png";
                    link = CommentUtils.buildImgurImageLink(postViewModel.getId(), ext);
                } else {
                    link = CommentUtils.buildImgurLink(postViewModel.getId(), postViewModel.isInGallery());
                }
                Intent data = new Intent();
                data.putExtra(SELECTED_POST_EXTRA, link);
                setResult(SELECTED_POST_RES_CODE, data);
                finish();
            }
        };
    }
}
