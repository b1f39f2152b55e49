/*
 * Keeps a TagGridPresenter in a headless, retained fragment so that the presenter survives
 * activity recreation. get looks the fragment up by TAG in the activity's support FragmentManager
 * and adds a new one if none is found. getPresenter creates the presenter lazily on its first call
 * and returns the same instance after that.
 */
package com.fenbelio.mobile.tags;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fenbelio.mobile.common.ui.tags.TagGridDataSource;
import com.fenbelio.mobile.common.ui.tags.TagGridPresenter;
import com.fenbelio.mobile.gallery.grid.BaseGridPresenter;

public class TagGridPresenterFragment extends Fragment {

    public static final String TAG = TagGridPresenterFragment.class.getSimpleName();
    private TagGridPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the presenter field across configuration changes.
        setRetainInstance(true);
    }

    public static TagGridPresenterFragment get(Context ctx) {
        if (!(ctx instanceof FragmentActivity)) {
            // Any context that is not a FragmentActivity fails at once, since a support
            // FragmentManager is needed.
            throw new AssertionError(TAG + " can only be used with a FragmentActivity");

        }

        FragmentActivity fragmentActivity = (FragmentActivity) ctx;
        FragmentManager fm = fragmentActivity.getSupportFragmentManager();
        TagGridPresenterFragment presenterFragment = (TagGridPresenterFragment) fm.findFragmentByTag(TAG);

        if (presenterFragment == null) {
            presenterFragment = new TagGridPresenterFragment();
            // Added without a view, under TAG, so that later lookups find this instance.
            fm.beginTransaction().add(presenterFragment, TAG).commit();
        }

        return presenterFragment;
    }

    public TagGridPresenter getPresenter() {
        if (presenter == null) {
            presenter = new TagGridPresenter(new TagGridDataSource(), BaseGridPresenter.PostType.UNKNOWN);
        }

        return presenter;
    }
}
