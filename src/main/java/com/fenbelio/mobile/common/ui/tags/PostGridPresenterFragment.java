/*
 * Finds, or adds, a headless fragment under TAG in the activity's support FragmentManager and
 * lazily creates a BaseGridPresenter through getPresenter. onCreate retains the instance, so the
 * fragment survives configuration changes. Whenever get finds an existing fragment it clears the
 * stored presenter, so the next getPresenter call builds a new one.
 */
package com.fenbelio.mobile.common.ui.tags;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fenbelio.mobile.gallery.grid.BaseGridPresenter;

/**
 * Retained fragment for holding the presenter to ensure keeping the same instance across
 * config changes.
 */
public class PostGridPresenterFragment extends Fragment {
  public static final String TAG = "PostGridPresenterFragment";

  /**
   * Gets the fragment with a presenter.
   */
  public static PostGridPresenterFragment get(Context context) {
    // Throws AssertionError for any Context that is not a FragmentActivity, such as an application
    // context.
    if (!(context instanceof FragmentActivity)) {
      throw new AssertionError(TAG + " can only be used with a FragmentActivity");
    }
    FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
    PostGridPresenterFragment postGridPresenterFragment =
        (PostGridPresenterFragment) fragmentManager.findFragmentByTag(TAG);

    if (postGridPresenterFragment == null) {
      postGridPresenterFragment = new PostGridPresenterFragment();
      // commitAllowingStateLoss lets the add proceed after the activity has saved its state
      // instead of throwing, though that add can then be lost if the state is restored.
      fragmentManager.beginTransaction().add(postGridPresenterFragment, TAG).commitAllowingStateLoss();

      return postGridPresenterFragment;
    } else {
      // configuration change or activity/fragment stack navigation
      postGridPresenterFragment.presenter = null;
      return postGridPresenterFragment;
    }
  }

  private BaseGridPresenter presenter;

  public BaseGridPresenter getPresenter(BaseGridPresenter.GridType gridType,
      BaseGridPresenter.PostType postType, Bundle arguments) {
    // The type and argument parameters are used only when a presenter is created. Later calls
    // return the cached presenter whatever they pass, until get resets it.
    if (presenter == null) {
      presenter = BaseGridPresenter.create(gridType, postType, arguments);
    }
    return presenter;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRetainInstance(true);
  }
}
