/*
 * Opens the profile of a stored author when either a view or a text link is clicked, first telling
 * an optional presenter. Callers set the author, and for link clicks also the context, before
 * clicks arrive. A request code, if set, selects the profile start call that takes it.
 */
package com.fenbelio.mobile.gallery.inside;

import com.klinker.android.link_builder.Link;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenbelio.mobile.profile.ProfileActivity;

import java.lang.ref.WeakReference;

public class AuthorOnClickListener implements View.OnClickListener, Link.OnClickListener {
    /**
     * Starts empty, so link clicks before setContext find no context and do nothing; the weak
     * reference does not keep the context alive.
     */
    private WeakReference<Context> context = new WeakReference<>(null);
    private String author;

    private final Presenter presenter;
    private Integer requestCode;

    public AuthorOnClickListener() {
        this.presenter = null;
    }

    @Override
    public void onClick(View v) {
        openProfile(v.getContext());
    }

    /**
     * The clicked username is ignored; the profile opened is always the stored author.
     */
    @Override
    public void onClick(String username) {
        openProfile(context.get());
    }

    private void openProfile(@Nullable Context context) {
        if (author != null && context != null) {
            if (!author.equals("[deleted]")) {
                if (presenter != null) {
                    presenter.onAuthorNameClicked();
                }

                if (requestCode != null) {
                    ProfileActivity.startProfile(context, author, requestCode);
                } else {
                    ProfileActivity.startProfile(context, author);
                }
            }
        }
    }

    public interface Presenter {
        void onAuthorNameClicked();
    }

    public AuthorOnClickListener(Presenter presenter) {
        this.presenter = presenter;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContext(Context context) {
        this.context = new WeakReference<>(context);
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
