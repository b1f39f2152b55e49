/*
 * Builds a fragment view in code that stacks a centred progress spinner and a grid in one
 * FrameLayout, and switches between them. The adapter is kept in mAdapter so it can be set before
 * the view exists: setListAdapter applies it at once only when there is a view, and onViewCreated
 * applies it otherwise. setListShown makes one container visible and hides the other, with or
 * without a fade, and does nothing before onCreateView or after onDestroyView.
 */
package com.fenbelio.mobile.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * A ListFragment for a grid: its content is a progress bar and a container holding a GridView with
 * the id android.R.id.list (a subclass may swap that view for its own grid under the same id), with
 * the list calls that the profile grids make (setListAdapter, getGridView, setListShown).
 */
public class GridFragment extends Fragment {

    private View mProgressContainer;
    private View mListContainer;
    private ListAdapter mAdapter;
    /**
     * Starts true because a new view shows the list container and hides the progress container;
     * onDestroyView resets it so a recreated view matches.
     */
    private boolean mListShown = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ProgressBar progress = new ProgressBar(inflater.getContext());
        FrameLayout progressContainer = new FrameLayout(inflater.getContext());
        progressContainer.addView(progress, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressContainer.setVisibility(View.GONE);
        root.addView(progressContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout listContainer = new FrameLayout(inflater.getContext());
        GridView grid = new GridView(inflater.getContext());
        // The grid is found by this id on every call and no reference to it is kept.
        grid.setId(android.R.id.list);
        listContainer.addView(grid, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the progress container, so it draws above it.
        root.addView(listContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mProgressContainer = progressContainer;
        mListContainer = listContainer;
        return root;
    }

    @Override
    public void onDestroyView() {
        // These belong to the destroyed view; with them null, setListShown does nothing until the
        // next onCreateView.
        mProgressContainer = null;
        mListContainer = null;
        mListShown = true;
        super.onDestroyView();
    }

    /** The grid now under android.R.id.list in this fragment's view. */
    public GridView getGridView() {
        // getView() is null outside the span from onCreateView to onDestroyView, so this needs a
        // live view.
        return (GridView) getView().findViewById(android.R.id.list);
    }

    public void setListAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        // Without a view the adapter is only stored, and onViewCreated sets it on the grid later.
        if (getView() != null) {
            getGridView().setAdapter(adapter);
        }
    }

    public ListAdapter getListAdapter() {
        return mAdapter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mAdapter != null) {
            getGridView().setAdapter(mAdapter);
        }
    }

    public void setListShown(boolean shown) {
        setListShown(shown, true);
    }

    public void setListShownNoAnimation(boolean shown) {
        setListShown(shown, false);
    }

    private void setListShown(boolean shown, boolean animate) {
        // Returns when there is no view, or when the requested state is already showing, so the
        // fade is not replayed.
        if (mListContainer == null || mListShown == shown) {
            return;
        }
        mListShown = shown;
        // shown=true hides the progress container and shows the list; false does the reverse.
        View hide = shown ? mProgressContainer : mListContainer;
        View show = shown ? mListContainer : mProgressContainer;
        if (animate) {
            hide.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
            show.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
        }
        // A GONE view is still drawn while its animation runs, so the fade-out plays out after
        // this.
        hide.setVisibility(View.GONE);
        show.setVisibility(View.VISIBLE);
    }
}
