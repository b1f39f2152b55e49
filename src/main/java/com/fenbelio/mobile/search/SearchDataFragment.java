/*
 * Holds the user search results in a fragment that outlives activity recreation. get finds it
 * under TAG in a FragmentActivity's fragment manager, and callers read or replace the list through
 * the getter and setter.
 */
package com.fenbelio.mobile.search;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * Retained fragment, found by TAG, that keeps the last user search results across activity recreation.
 */
public class SearchDataFragment extends Fragment {

    public static final String TAG = "SearchDataFragment";
    private List<UserViewModel> userResults;

    @Nullable
    public static SearchDataFragment get(Context context) {
        // Any other context, or no fragment under TAG, gives null.
        if (context instanceof FragmentActivity) {
            return (SearchDataFragment) ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag(TAG);
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps this instance, and its list, through a configuration change.
        setRetainInstance(true);
    }

    public List<UserViewModel> getUserResults() {
        return userResults;
    }

    public void setUserResults(List<UserViewModel> userResults) {
        this.userResults = userResults;
    }
}
