package com.fenbelio.mobile.feed.userfeed;

import android.content.Context;

/**
 * A providing interface to supply a subpresenter for the images of posts.
 */
public interface PostImageSubPresenterProvider {
    /**
     * Provide a FeedPostImageSubPresenter for the given context.
     * @param context A context.
     * @return A FeedPostImageSubPresenter
     */
    FeedPostImageSubPresenter getPostImageSubPresenter(Context context);
}
