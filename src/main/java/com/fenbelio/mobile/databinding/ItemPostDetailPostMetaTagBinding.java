/*
 * Binds the post meta tag layout, whose root is itself a PostTagView, so no children are looked up
 * and the root and tagView are the same object. The inflate overloads inflate the layout and
 * delegate to bind, which only checks for null and casts.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.tags.view.PostTagView;

public final class ItemPostDetailPostMetaTagBinding implements ViewBinding {

    @NonNull
    private final PostTagView rootView;

    @NonNull
    public final PostTagView tagView;

    @NonNull
    public static ItemPostDetailPostMetaTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params; attaching is done by addView, so bind always gets
     * the PostTagView root.
     */
    @NonNull
    public static ItemPostDetailPostMetaTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_post_detail_post_meta_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public PostTagView getRoot() {
        return this.rootView;
    }

    private ItemPostDetailPostMetaTagBinding(@NonNull PostTagView rootView, @NonNull PostTagView tagView) {
        this.rootView = rootView;
        this.tagView = tagView;
    }

    @NonNull
    public static ItemPostDetailPostMetaTagBinding bind(@NonNull View rootView) {
        // The null check is explicit because @NonNull is not enforced at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other class fails here with ClassCastException.
        PostTagView postTagView = (PostTagView) rootView;
        // The same view is passed twice, so tagView and getRoot() return one object.
        return new ItemPostDetailPostMetaTagBinding(postTagView, postTagView);
    }
}
