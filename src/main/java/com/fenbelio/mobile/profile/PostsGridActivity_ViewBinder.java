/*
 * Entry point ButterKnife calls for PostsGridActivity; each bind call creates a new
 * PostsGridActivity_ViewBinding, which looks up the views and is returned as the Unbinder.
 */
package com.fenbelio.mobile.profile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PostsGridActivity_ViewBinder implements ViewBinder<PostsGridActivity> {
    @Override
    public Unbinder bind(final Finder finder, final PostsGridActivity target, final Object source) {
        return new PostsGridActivity_ViewBinding<>(target, finder, source);
    }
}
