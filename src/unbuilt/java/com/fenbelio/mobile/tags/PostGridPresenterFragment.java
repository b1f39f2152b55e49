/*
 * Finds or adds a single headless PostGridPresenterFragment under TAG in a FragmentActivity's
 * support FragmentManager, and lazily builds one BaseGridPresenter inside it. Because the fragment
 * is retained, its presenter field outlives activity recreation, so callers get the same presenter
 * back.
 */
package com.fenbelio.mobile.tags;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenbelio.mobile.gallery.grid.BaseGridPresenter;

/**
 * Retained headless fragment that keeps a {@link BaseGridPresenter}
 * alive across configuration changes.
 */
public class PostGridPresenterFragment extends Fragment {
    public static final String TAG = "PostGridPresenterFragment";
    private BaseGridPresenter presenter;

    public static PostGridPresenterFragment get(Context context) {
        // Any other Context, such as an application context, fails fast with an AssertionError.
        if (!(context instanceof FragmentActivity)) {
            throw new AssertionError(TAG.concat(" can only be used with a FragmentActivity"));
        }

        FragmentActivity activity = (FragmentActivity) context;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        PostGridPresenterFragment postGridFragment = (PostGridPresenterFragment)
                fragmentManager.findFragmentByTag(TAG);

        // Only the first call adds the fragment; later calls reuse the one found by TAG.
        if (postGridFragment == null) {
            postGridFragment = new PostGridPresenterFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(postGridFragment, TAG);
            transaction.commit();
        }

        return postGridFragment;
    }

    public BaseGridPresenter getPresenter(BaseGridPresenter.GridType gridType,
                                          BaseGridPresenter.PostType postType,
                                          Bundle args) {
        // Built once; later calls return the existing presenter and ignore their gridType,
        // postType and args.
        if (presenter == null) {
            presenter = BaseGridPresenter.create(gridType, postType, args);
        }

        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment would be recreated after a configuration change with a null
        // presenter.
        setRetainInstance(true);
    }
}
